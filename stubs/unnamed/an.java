/* Stand-in for the UI toolkit: an action listener. */
package unnamed;

public interface an {
    void a(ab event);
}
