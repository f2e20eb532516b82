/* Stand-in for the UI toolkit: multi-line text, wrapped at word ends. */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Wraps text at spaces to fit the width, never splitting a word; preferred width is the text's
 * width, at most display width less 16.
 */
public class TextArea extends TextLabel {

    public TextArea(String text) {
        super(text);
    }

    /** The text is never editable here. */
    public void setEditable(boolean editable) {
    }

    private Vector lines(int w) {
        Font f = getStyle().font();
        Vector lines = new Vector();
        String line = "";
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            end = end == -1 ? text.length() : end + 1;
            String word = text.substring(start, end);
            if (line.length() > 0 && f.stringWidth(line + word) > w) {
                lines.addElement(line);
                line = "";
            }
            line += word;
            start = end;
        }
        lines.addElement(line);
        return lines;
    }

    protected Size calcPreferredSize() {
        Font f = getStyle().font();
        int w = Math.min(f.stringWidth(text), DeviceDisplay.getInstance().getWidth() - 16);
        return new Size(w, lines(w).size() * f.getHeight());
    }

    public void paintContent(GraphicsContext g) {
        WidgetStyle s = getStyle();
        Vector lines = lines(width - s.padding[1] - s.padding[3]);
        g.g.setFont(s.font());
        g.g.setColor(s.fg);
        for (int n = 0; n < lines.size(); n++) {
            g.g.drawString((String) lines.elementAt(n), x + s.padding[1],
                    y + s.padding[0] + n * s.font().getHeight(), Graphics.TOP | Graphics.LEFT);
        }
    }
}
