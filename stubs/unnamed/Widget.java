/* Stand-in for the UI toolkit: the base component (bounds, style, painting, input hooks). */
package unnamed;

import java.util.Vector;

/**
 * Holds absolute bounds that a layout sets through place, which subtracts the margins; preferred
 * size is calcPreferredSize plus padding, and outer adds margins. paint clips to the bounds, runs
 * the background painter in local coordinates, then paintContent and the border with screen
 * coordinates, and restores the old clip. Focus is whichever widget the enclosing FormScreen's
 * focused field names.
 */
public class Widget {
    // absolute position on the screen and size, set by the parent's layout
    int x, y, width, height;
    Object constraint;
    Container parent;
    boolean focusable;
    private String styleName;
    private WidgetStyle style = new WidgetStyle();
    private WidgetStyle selectedStyle = new WidgetStyle();
    private BackgroundPainter painter = new BackgroundPainter(this);

    public WidgetStyle getStyle() {
        return style;
    }

    public WidgetStyle getSelectedStyle() {
        return selectedStyle;
    }

    public WidgetStyle getUnselectedStyle() {
        return style;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void repaint() {
        DeviceDisplay.getInstance().repaint();
    }

    public Container getParent() {
        return parent;
    }

    public void setStyleName(String name) {
        styleName = name;
    }

    public String getStyleName() {
        return styleName;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAbsoluteX() {
        return x;
    }

    public int getAbsoluteY() {
        return y;
    }

    public boolean isEnabled() {
        return true;
    }

    /** The painter of the background; null puts back the plain one. */
    public void setBackgroundPainter(BackgroundPainter p) {
        painter = p != null ? p : new BackgroundPainter(this);
        repaint();
    }

    /** Content size without padding. */
    protected Size calcPreferredSize() {
        return new Size(0, 0);
    }

    public int getPreferredWidth() {
        return calcPreferredSize().width + style.padding[1] + style.padding[3];
    }

    public int getPreferredHeight() {
        return calcPreferredSize().height + style.padding[0] + style.padding[2];
    }

    /** Preferred height (or width) with the margins. */
    int outer(boolean vertical) {
        int[] m = style.margin;
        return vertical ? getPreferredHeight() + m[0] + m[2] : getPreferredWidth() + m[1] + m[3];
    }

    /** Puts the component into a slot, less its margins. */
    void place(int sx, int sy, int sw, int sh) {
        int[] m = style.margin;
        setBounds(sx + m[1], sy + m[0], sw - m[1] - m[3], sh - m[0] - m[2]);
    }

    void setBounds(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        width = w;
        height = h;
        layoutChildren();
    }

    protected void layoutChildren() {
    }

    boolean contains(int px, int py) {
        return px >= x && py >= y && px < x + width && py < y + height;
    }

    FormScreen getParentForm() {
        Widget w = this;
        while (w != null && !(w instanceof FormScreen)) {
            w = w.parent;
        }
        return (FormScreen) w;
    }

    boolean hasFocus() {
        FormScreen f = getParentForm();
        return f != null && f.focused == this;
    }

    void focusables(Vector out) {
        if (focusable) {
            out.addElement(this);
        }
    }

    public void handleKey(int keyCode) {
    }

    public void onActivated(int px, int py) {
    }

    /** Paints the content. */
    public void paintContent(GraphicsContext g) {
    }

    void paint(GraphicsContext g) {
        javax.microedition.lcdui.Graphics gr = g.g;
        int cx = gr.getClipX(), cy = gr.getClipY(), cw = gr.getClipWidth(), ch = gr.getClipHeight();
        gr.clipRect(x, y, width, height);
        gr.translate(x, y);
        painter.paint(g, new Rect(0, 0, width, height));
        gr.translate(-x, -y);
        paintContent(g);
        if (style.border != null) {
            style.border.paint(gr, x, y, width, height);
        }
        gr.setClip(cx, cy, cw, ch);
    }
}
