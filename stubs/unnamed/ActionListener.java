/* Stand-in for the UI toolkit: an action listener. */
package unnamed;

public interface ActionListener {
    void actionPerformed(ActionEvent event);
}
