/* Stand-in for the UI toolkit: a screen with a title, a content pane and a soft button bar. */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

public class FormScreen extends Container {
    /** Set while a combo's popup is open. */
    public static boolean comboLock;
    private TextLabel title = new TextLabel("");
    private Container contentPane = new Container(new BoxLayout(2));
    private MenuBar menuBar = new MenuBar();
    private Vector listeners = new Vector();
    private MenuCommand backCommand;
    private int tintColor;
    Widget focused;

    public FormScreen() {
        super(new RegionLayout());
        super.addComponent("North", title);
        super.addComponent("Center", contentPane);
        super.addComponent("South", menuBar);
        getStyle().setOpacity(255);
        title.getStyle().setOpacity(255);
        title.getStyle().setBgColor(0x335588);
        title.getStyle().setFgColor(0xffffff);
        title.getStyle().setPadding(2, 2, 2, 2);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public TextLabel getTitleComponent() {
        return title;
    }

    /** Shows the form. */
    public void show() {
        DeviceDisplay.getInstance().show(this);
    }

    public void addCommandListener(ActionListener listener) {
        listeners.addElement(listener);
    }

    public void addCommand(MenuCommand command) {
        menuBar.commands.addElement(command);
        menuBar.update();
    }

    public void removeCommand(MenuCommand command) {
        menuBar.commands.removeElement(command);
        menuBar.update();
    }

    public void setBackCommand(MenuCommand command) {
        backCommand = command;
    }

    /** The content pane's style. */
    public WidgetStyle getContentStyle() {
        return contentPane.getStyle();
    }

    /** The soft button bar's style. */
    public WidgetStyle getSoftButtonStyle() {
        return menuBar.getStyle();
    }

    /** A switch of the full toolkit that this stand-in has no use for. */
    public void f(boolean on) {
    }

    /** A switch of the full toolkit that this stand-in has no use for. */
    public void d(boolean on) {
    }

    /** Called by the display when the screen size changes. */
    protected void sizeChanged(int width, int height) {
        setBounds(0, 0, width, height);
    }

    public Container getContentPane() {
        return contentPane;
    }

    public MenuBar getMenuBar() {
        return menuBar;
    }

    public int getSoftButtonCount() {
        return menuBar.buttons.length;
    }

    public Widget getSoftButton(int n) {
        return menuBar.buttons[n];
    }

    public int getTintColor() {
        return tintColor;
    }

    /** The tint of this form under a dialog; kept, not drawn here. */
    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    public void setLayout(Layout layout) {
        contentPane.setLayout(layout);
    }

    public void addComponent(Object constraint, Widget w) {
        contentPane.addComponent(constraint, w);
    }

    public void removeComponent(Widget w) {
        contentPane.removeComponent(w);
    }

    /** Lays the form out at the size of the screen, focusing its first focusable component. */
    void showAt(int w, int h) {
        if (width != 0 && (width != w || height != h)) {
            sizeChanged(w, h);
        } else {
            setBounds(0, 0, w, h);
        }
        focusFirst();
    }

    void focusFirst() {
        if (!focusables().contains(focused)) {
            moveFocus(1);
        }
    }

    private Vector focusables() {
        Vector v = new Vector();
        focusables(v);
        return v;
    }

    private void moveFocus(int step) {
        Vector v = focusables();
        int n = v.indexOf(focused) + step;
        focused = v.isEmpty() ? null : (Widget) v.elementAt((n + v.size()) % v.size());
    }

    void keyPressed(int keyCode) {
        DeviceDisplay display = DeviceDisplay.getInstance();
        int action = display.getGameAction(keyCode);
        if (keyCode == display.leftSoftKey || keyCode == display.rightSoftKey) {
            MenuCommand command = menuBar.commandAt(keyCode == display.leftSoftKey ? 0 : 1);
            if (command != null) {
                command(command);
            }
        } else if (keyCode == display.backKey) {
            if (backCommand != null) {
                command(backCommand);
            }
        } else if (focused != null) {
            int before = selection();
            focused.handleKey(keyCode);
            // up and down that the component did not use move the focus
            if ((action == Canvas.UP || action == Canvas.DOWN) && before == selection()) {
                moveFocus(action == Canvas.UP ? -1 : 1);
            }
        }
    }

    private int selection() {
        return focused instanceof ItemList ? ((ItemList) focused).getSelectedIndex() : -1;
    }

    void pointerPressed(int px, int py) {
        if (menuBar.contains(px, py)) {
            MenuCommand command = menuBar.commandAt(px < menuBar.x + menuBar.width / 2 ? 0 : 1);
            if (command != null) {
                command(command);
            }
            return;
        }
        Vector v = focusables();
        for (int n = v.size() - 1; n >= 0; n--) {
            Widget w = (Widget) v.elementAt(n);
            if (w.contains(px, py)) {
                focused = w;
                w.onActivated(px, py);
                return;
            }
        }
    }

    void command(MenuCommand command) {
        if (command == menuBar.getSelectCommand() && focused != null) {
            focused.handleKey(DeviceDisplay.getInstance().fireKey);
            return;
        }
        ActionEvent event = new ActionEvent(command);
        for (int n = 0; n < listeners.size(); n++) {
            ((ActionListener) listeners.elementAt(n)).actionPerformed(event);
        }
    }
}
