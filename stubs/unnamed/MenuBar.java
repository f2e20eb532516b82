/* Stand-in for the UI toolkit: a form's soft button bar; its first two commands go on the two soft keys. */
package unnamed;

import java.util.Vector;

/**
 * update copies the first two commands' names to the West and East labels, blank when absent.
 */
public class MenuBar extends Container {
    private MenuCommand selectCommand = new MenuCommand("Select");
    private MenuCommand cancelCommand = new MenuCommand("Cancel");
    Vector commands = new Vector();
    TextLabel[] buttons = {new TextLabel(""), new TextLabel("")};

    MenuBar() {
        super(new RegionLayout());
        addComponent("West", buttons[0]);
        addComponent("East", buttons[1]);
        getStyle().setOpacity(255);
        getStyle().setBgColor(0xdddddd);
        for (int n = 0; n < 2; n++) {
            buttons[n].getStyle().setPadding(1, 1, 2, 2);
        }
    }

    public MenuCommand getSelectCommand() {
        return selectCommand;
    }

    public MenuCommand getCancelCommand() {
        return cancelCommand;
    }

    void update() {
        for (int n = 0; n < 2; n++) {
            buttons[n].setText(n < commands.size() ? ((MenuCommand) commands.elementAt(n)).name : "");
        }
    }

    MenuCommand commandAt(int n) {
        return n < commands.size() ? (MenuCommand) commands.elementAt(n) : null;
    }
}
