/* Stand-in for the UI toolkit: an action event. */
package unnamed;

public class ActionEvent {
    private Object source;

    public ActionEvent(Object source) {
        this.source = source;
    }

    /** The command or the component that fired. */
    public Object getSource() {
        return source;
    }
}
