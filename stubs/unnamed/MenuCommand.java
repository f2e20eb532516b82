/* Stand-in for the UI toolkit: a command shown on a soft button. */
package unnamed;

public class MenuCommand {
    final String name;

    public MenuCommand(String name) {
        this.name = name;
    }
}
