/* Stand-in for the UI toolkit: a border, a line all round or one per side. */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Border {
    private int thickness;
    private int colour;
    // top, bottom, left, right; null for a line all round
    private Border[] sides;

    public static Border createLine(int thickness, int colour) {
        Border border = new Border();
        border.thickness = thickness;
        border.colour = colour;
        return border;
    }

    public static Border createCompound(Border top, Border bottom, Border left, Border right) {
        Border border = new Border();
        border.sides = new Border[] {top, bottom, left, right};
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
