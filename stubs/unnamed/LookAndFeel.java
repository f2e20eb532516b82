/* Stand-in for the UI toolkit: the look and feel, plain drawing of the combo box. */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Returns fixed ticker and scroll sizes, and paints a combo box as its selected item's widget
 * beside a square arrow cell.
 */
public class LookAndFeel {

    /** Ticker step in milliseconds. */
    public long getTickerSpeed() {
        return 100;
    }

    public int getVerticalScrollWidth() {
        return 4;
    }

    private static Widget selectedItem(ComboBox box) {
        int index = box.getSelectedIndex();
        return box.getRenderer().getItemComponent(box, box.getModel().getItemAt(index), index, false);
    }

    public void drawComboBox(GraphicsContext g, ComboBox box) {
        Graphics gr = g.g;
        int arrow = box.height;
        if (box.hasFocus()) {
            gr.setColor(0xcce0ff);
            gr.fillRect(box.x, box.y, box.width, box.height);
        }
        Widget item = selectedItem(box);
        item.place(box.x, box.y, box.width - arrow, box.height);
        item.paint(g);
        gr.setColor(0x666666);
        gr.drawRect(box.x, box.y, box.width - 1, box.height - 1);
        int ax = box.x + box.width - arrow, my = box.y + box.height / 2;
        gr.fillTriangle(ax + 3, my - 2, ax + arrow - 3, my - 2, ax + arrow / 2, my + 3);
    }

    public Size getComboBoxPreferredSize(ComboBox box) {
        Widget item = selectedItem(box);
        int height = item.outer(true) + 2;
        return new Size(item.outer(false) + height, height);
    }
}
