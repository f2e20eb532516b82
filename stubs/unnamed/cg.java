/* Stand-in for the UI toolkit: a border, a line all round or one per side. */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class cg {
    private int thickness;
    private int colour;
    // top, bottom, left, right; null for a line all round
    private cg[] sides;

    public static cg h(int thickness, int colour) {
        cg border = new cg();
        border.thickness = thickness;
        border.colour = colour;
        return border;
    }

    public static cg a(cg top, cg bottom, cg left, cg right) {
        cg border = new cg();
        border.sides = new cg[] {top, bottom, left, right};
        return border;
    }

    void paint(Graphics g, int x, int y, int w, int h) {
        if (sides == null) {
            g.setColor(colour);
            for (int t = 0; t < thickness; t++) {
                g.drawRect(x + t, y + t, w - 1 - 2 * t, h - 1 - 2 * t);
            }
            return;
        }
        for (int s = 0; s < 4; s++) {
            if (sides[s] != null) {
                int t = sides[s].thickness;
                g.setColor(sides[s].colour);
                g.fillRect(s == 3 ? x + w - t : x, s == 1 ? y + h - t : y, s < 2 ? w : t, s < 2 ? t : h);
            }
        }
    }
}
