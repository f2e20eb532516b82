/*
 * MIDlet entry point: startApp binds the display to this MIDlet, themes MainForm by whether the
 * device lacks pointer events, then shows the main menu. The constructor keeps the instance so
 * MainMenuForm can reach notifyDestroyed through getInstance.
 */
package app.ui;

import javax.microedition.midlet.MIDlet;

import unnamed.DeviceDisplay;

public final class MWCMidlet extends MIDlet {

    private static MWCMidlet instance;

    public MWCMidlet() {
        instance = this;
    }

    public static MWCMidlet getInstance() {
        return instance;
    }

    /**
     * True when the screen is wider than tall.
     */
    public static boolean isLandscape() {
        DeviceDisplay display = DeviceDisplay.getInstance();
        return display.getWidth() > display.getHeight();
    }

    protected void startApp() {
        DeviceDisplay.getInstance().init(this);
        MainForm.getInstance().applyTheme(!DeviceDisplay.getInstance().hasPointerEvents(), MainMenuForm.normalFont);
        MainMenuForm.getInstance().show();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
