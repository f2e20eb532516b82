/* Stand-in for the UI toolkit: the theme; no themes here, so each constant keeps its default. */
package unnamed;

public final class ThemeManager {
    private static ThemeManager instance;
    private LookAndFeel lookAndFeel = new LookAndFeel();

    public static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    public LookAndFeel getLookAndFeel() {
        return lookAndFeel;
    }

    public boolean isThemeConstant(String name, boolean defaultValue) {
        return defaultValue;
    }
}
