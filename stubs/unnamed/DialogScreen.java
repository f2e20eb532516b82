/* Stand-in for the UI toolkit: a form shown over the current one; show waits until it is disposed. */
package unnamed;

public class DialogScreen extends FormScreen {
    MenuCommand result;
    boolean disposed;
    private boolean disposeOutside;

    public DialogScreen(String title) {
        setTitle(title);
        getStyle().setBorder(Border.createLine(1, 0x333333));
    }

    public DialogScreen(String styleName, String titleStyleName) {
        this("");
        setStyleName(styleName);
        getTitleComponent().setStyleName(titleStyleName);
    }

    /** Dialogs do not scroll here. */
    public void setScrollable(boolean scrollable) {
    }

    public void setDisposeWhenPointerOutOfBounds(boolean dispose) {
        disposeOutside = dispose;
    }

    /** There are no transitions here. */
    public void setTransitionIn(Transitions transition) {
    }

    /** There are no transitions here. */
    public void setTransitionOut(Transitions transition) {
    }

    public void placeButtonCommands(MenuCommand[] commands) {
        for (int n = 0; n < commands.length; n++) {
            addCommand(commands[n]);
        }
    }

    /** Shows the dialog at its preferred size in the middle of the screen (always modal here). */
    public MenuCommand showPacked(String position, boolean modal) {
        DeviceDisplay d = DeviceDisplay.getInstance();
        int w = Math.min(getPreferredWidth(), d.getWidth()), h = Math.min(getPreferredHeight(), d.getHeight());
        int top = (d.getHeight() - h) / 2, left = (d.getWidth() - w) / 2;
        return show(top, d.getHeight() - h - top, left, d.getWidth() - w - left, false, modal);
    }

    /** Shows the dialog with these margins from the screen edges; returns the command that closed it. */
    public MenuCommand show(int top, int bottom, int left, int right, boolean includeTitle, boolean modal) {
        DeviceDisplay d = DeviceDisplay.getInstance();
        setBounds(left, top, d.getWidth() - left - right, d.getHeight() - top - bottom);
        return d.showDialog(this);
    }

    public void dispose(MenuCommand command) {
        result = command;
        disposed = true;
    }

    void command(MenuCommand command) {
        super.command(command);
        if (!disposed) {
            dispose(command);
        }
    }

    void pointerPressed(int px, int py) {
        if (disposeOutside && !contains(px, py)) {
            dispose(null);
        } else {
            super.pointerPressed(px, py);
        }
    }
}
