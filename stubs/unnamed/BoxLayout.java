/* Stand-in for the UI toolkit: box layout; children stacked top to bottom. */
package unnamed;

public class BoxLayout extends Layout {

    /** Only the vertical axis (2) is used here. */
    public BoxLayout(int axis) {
    }

    void layout(Container c) {
        int[] p = c.getStyle().padding;
        int top = c.y + p[0];
        for (int n = 0; n < c.getComponentCount(); n++) {
            Widget w = c.getComponentAt(n);
            int h = w.outer(true);
            w.place(c.x + p[1], top, c.width - p[1] - p[3], h);
            top += h;
        }
    }

    Size preferredSize(Container c) {
        Size s = new Size(0, 0);
        for (int n = 0; n < c.getComponentCount(); n++) {
            s.width = Math.max(s.width, c.getComponentAt(n).outer(false));
            s.height += c.getComponentAt(n).outer(true);
        }
        return s;
    }
}
