/* Stand-in for the UI toolkit: a list's items and its selected index. */
package unnamed;

import java.util.Vector;

public class ItemListModel implements ContentModel {
    private Vector items = new Vector();
    int selectedIndex;

    public ItemListModel() {
    }

    public ItemListModel(Object[] items) {
        for (int n = 0; n < items.length; n++) {
            addItem(items[n]);
        }
    }

    public void addItem(Object item) {
        items.addElement(item);
    }

    public int getSize() {
        return items.size();
    }

    public Object getItemAt(int index) {
        return items.elementAt(index);
    }
}
