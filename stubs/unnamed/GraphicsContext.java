/* Stand-in for the UI toolkit: drawing on the MIDP Graphics of the display's Canvas. */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GraphicsContext {
    final Graphics g;

    GraphicsContext(Graphics g) {
        this.g = g;
    }

    public int getColor() {
        return g.getColor();
    }

    public void setColor(int rgb) {
        g.setColor(rgb);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    public int getClipY() {
        return g.getClipY();
    }

    public int getClipHeight() {
        return g.getClipHeight();
    }

    public void drawRGB(int[] rgb, int offset, int x, int y, int w, int h, boolean processAlpha) {
        g.drawRGB(rgb, offset, w, x, y, w, h, processAlpha);
    }
}
