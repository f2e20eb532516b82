/* Stand-in for the UI toolkit: a one-line label with an optional icon and a ticker. */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws an optional icon, then one line of text, each centred vertically in the padding. A Timer
 * steps tickerShift by two, its direction chosen by rightToLeft, modulo the preferred width plus
 * one; the text is drawn shifted left by it, clipped past the icon.
 */
public class TextLabel extends Widget {
    String text;
    Picture icon;
    private int gap = 2;
    private boolean focusLook;
    private Timer ticker;
    private int tickerShift;

    public TextLabel(String text) {
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    public void setIcon(Picture icon) {
        this.icon = icon;
        repaint();
    }

    /** Gap between icon and text. */
    public void setGap(int gap) {
        this.gap = gap;
    }

    /** Draws the label as focused. */
    public void setFocused(boolean focused) {
        focusLook = focused;
    }

    protected Size calcPreferredSize() {
        Font f = getStyle().font();
        if (text.length() == 0 && icon == null) {
            return new Size(0, 0);
        }
        Size s = new Size(f.stringWidth(text), f.getHeight());
        if (icon != null) {
            s.width += icon.getWidth() + gap;
            s.height = Math.max(s.height, icon.getHeight());
        }
        return s;
    }

    /** True when the text is wider than the label. */
    public boolean isTickerNeeded() {
        int[] p = getStyle().padding;
        return calcPreferredSize().width > width - p[1] - p[3];
    }

    /** Starts the ticker, one step every ms. */
    public void startTicker(long ms, final boolean rightToLeft) {
        stopTicker();
        ticker = new Timer();
        ticker.schedule(new TimerTask() {
            public void run() {
                int span = calcPreferredSize().width + 1;
                tickerShift = (tickerShift + (rightToLeft ? 2 : span - 2)) % span;
                repaint();
            }
        }, ms, ms);
    }

    /** Stops the ticker. */
    public void stopTicker() {
        if (ticker != null) {
            ticker.cancel();
        }
        ticker = null;
        tickerShift = 0;
        repaint();
    }

    public void paintContent(GraphicsContext g) {
        Graphics gr = g.g;
        WidgetStyle s = getStyle();
        if (focusLook) {
            gr.setColor(0xcce0ff);
            gr.fillRect(x, y, width, height);
        }
        int left = x + s.padding[1];
        int top = y + s.padding[0], inner = height - s.padding[0] - s.padding[2];
        if (icon != null) {
            icon.paintRows(g, gr, left, top + (inner - icon.getHeight()) / 2);
            left += icon.getWidth() + gap;
        }
        Font f = s.font();
        gr.setFont(f);
        gr.setColor(s.fg);
        gr.clipRect(left, y, x + width - left, height);
        gr.drawString(text, left - tickerShift, top + (inner - f.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
    }
}
