/* Stand-in for the UI toolkit: layout by region, "North", "South", "West", "East", "Center". */
package unnamed;

/**
 * Lays out inside the padding: North and South get full-width strips of preferred height, West and
 * East preferred-width columns between them, Center the rest; a repeated region uses its last
 * child.
 */
public class RegionLayout extends Layout {

    private static Widget get(Container c, String region) {
        Widget found = null;
        for (int n = 0; n < c.getComponentCount(); n++) {
            if (region.equals(c.getComponentAt(n).constraint)) {
                found = c.getComponentAt(n);
            }
        }
        return found;
    }

    void layout(Container c) {
        int[] p = c.getStyle().padding;
        int top = c.y + p[0], bottom = c.y + c.height - p[2];
        int left = c.x + p[1], right = c.x + c.width - p[3];
        Widget w;
        if ((w = get(c, "North")) != null) {
            w.place(left, top, right - left, w.outer(true));
            top += w.outer(true);
        }
        if ((w = get(c, "South")) != null) {
            bottom -= w.outer(true);
            w.place(left, bottom, right - left, w.outer(true));
        }
        if ((w = get(c, "West")) != null) {
            w.place(left, top, w.outer(false), bottom - top);
            left += w.outer(false);
        }
        if ((w = get(c, "East")) != null) {
            right -= w.outer(false);
            w.place(right, top, w.outer(false), bottom - top);
        }
        if ((w = get(c, "Center")) != null) {
            w.place(left, top, right - left, bottom - top);
        }
    }

    Size preferredSize(Container c) {
        int[] s = new int[10];
        String[] regions = {"North", "South", "West", "East", "Center"};
        for (int r = 0; r < 5; r++) {
            Widget w = get(c, regions[r]);
            if (w != null) {
                s[2 * r] = w.outer(false);
                s[2 * r + 1] = w.outer(true);
            }
        }
        int middleHeight = Math.max(s[5], Math.max(s[7], s[9]));
        return new Size(Math.max(Math.max(s[0], s[2]), s[4] + s[6] + s[8]), s[1] + s[3] + middleHeight);
    }
}
