/* Stand-in for the UI toolkit: the style of a component. */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The four-value setters take top, bottom, left, right and store them in the arrays' side order;
 * font() falls back to Font.getDefaultFont.
 */
public final class WidgetStyle {
    int bg = 0xffffff;
    int fg;
    // 0 is transparent; any opacity above 0 fills the background
    int opacity;
    Typeface font;
    Border border;
    // by side: 0 top, 1 left, 2 bottom, 3 right
    int[] padding = new int[4];
    int[] margin = new int[4];

    public void setBgColor(int rgb) {
        bg = rgb;
    }

    public void setFgColor(int rgb) {
        fg = rgb;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setFont(Typeface font) {
        this.font = font;
    }

    public void setBorder(Border border) {
        this.border = border;
    }

    public void setPadding(int top, int bottom, int left, int right) {
        padding = new int[] {top, left, bottom, right};
    }

    public void setMargin(int top, int bottom, int left, int right) {
        margin = new int[] {top, left, bottom, right};
    }

    public void setPadding(int side, int value) {
        padding[side] = value;
    }

    public void setMargin(int side, int value) {
        margin[side] = value;
    }

    public int getPadding(boolean rightToLeft, int side) {
        return padding[side];
    }

    public int getMargin(int side) {
        return margin[side];
    }

    Font font() {
        return font != null ? font.font : Font.getDefaultFont();
    }
}
