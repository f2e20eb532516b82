/*
 * Background painter that scatters 40 points to the right of and below an origin and draws each
 * one as a small cross. The constructor fixes the points once, and the box scales with spread as
 * 240*spread/1000 by 120*spread/1000. For example, spread 500 gives x offsets 0 to 119 and y
 * offsets 0 to 59. paint draws the normal background first, then the points, and restores the
 * caller's color.
 */
package app.ui;

import java.util.Random;

import unnamed.Widget;
import unnamed.Rect;
import unnamed.GraphicsContext;
import unnamed.BackgroundPainter;

final class Sparkles extends BackgroundPainter {

    private Random random = new Random();
    private int[] xs = new int[40];
    private int[] ys = new int[40];
    private int originX;
    private int originY;
    private int count;
    private Widget target;
    private int spread;

    public Sparkles(Widget overlayed, int originX, int originY, int spread) {
        super(overlayed);
        target = overlayed;
        this.originX = originX;
        this.originY = originY;
        this.spread = spread;

        // nextInt needs a positive bound, so spread must be at least 9 to make 120*spread/1000
        // nonzero.
        for (int i = 0; i < 40; i++) {
            if (count < 40) {
                xs[count] = originX + (random.nextInt(240 * spread / 1000));
                ys[count] = originY + (random.nextInt(120 * spread / 1000));
                count++;
            }
            target.repaint();
        }


    }

    public final void paint(GraphicsContext g, Rect area) {
        super.paint(g, area);
        int c = g.getColor();
        g.setColor(0xffffff);

        // Each point is a 3-pixel horizontal and a 3-pixel vertical line in light gray, with the
        // center pixel drawn over them in white.
        for (int i = 0; i < count; i++) {

            g.setColor(0xdddddd);
            g.drawLine(xs[i] - 1, ys[i], xs[i] + 1, ys[i]);
            g.drawLine(xs[i], ys[i] - 1, xs[i], ys[i] + 1);
            g.setColor(0xffffff);
            g.drawLine(xs[i], ys[i], xs[i], ys[i]);
        }

        g.setColor(c);
    }
}
