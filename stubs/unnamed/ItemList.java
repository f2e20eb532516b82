/* Stand-in for the UI toolkit: a scrolling list with a selection; fire or a pointer press fires an action. */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

public class ItemList extends Widget {
    private ItemListModel model;
    private ItemRenderer renderer = new DefaultItemRenderer();
    // the action listeners; a combo's popup list shares its combo's
    Vector actionDispatcher = new Vector();
    Object eventSource = this;
    boolean disposeDialogOnSelection;
    private boolean inputOnFocus = true;
    private boolean scrollVisible = true;
    /**
     * Smooth scrolling and the fixed selection mode are only stored: paintContent jumps the view
     * just far enough to show the selected row, where the toolkit's list animates its scrolling
     * and can hold the selection at a fixed place while the items move.
     */
    private boolean smoothScrolling;
    private int fixedSelection;
    private int itemGap;
    private int scroll;

    public ItemList(ItemListModel model) {
        this.model = model;
        focusable = true;
    }

    public ItemList(Object[] items) {
        this(new ItemListModel(items));
    }

    public ItemListModel getModel() {
        return model;
    }

    public ItemRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(ItemRenderer renderer) {
        this.renderer = renderer;
    }

    /** When false, up and down are left to the form. */
    public void setInputOnFocus(boolean inputOnFocus) {
        this.inputOnFocus = inputOnFocus;
    }

    public void setScrollVisible(boolean scrollVisible) {
        this.scrollVisible = scrollVisible;
    }

    public boolean isSmoothScrolling() {
        return smoothScrolling;
    }

    public void setSmoothScrolling(boolean smoothScrolling) {
        this.smoothScrolling = smoothScrolling;
    }

    public int getFixedSelection() {
        return fixedSelection;
    }

    public void setFixedSelection(int fixedSelection) {
        this.fixedSelection = fixedSelection;
    }

    public int getItemGap() {
        return itemGap;
    }

    public void setItemGap(int itemGap) {
        this.itemGap = itemGap;
    }

    public void addActionListener(ActionListener listener) {
        actionDispatcher.addElement(listener);
    }

    public int getSelectedIndex() {
        return model.selectedIndex;
    }

    public void selectIndex(int index, boolean isEvent) {
        model.selectedIndex = index;
        if (isEvent) {
            fireAction();
        }
    }

    protected ContentModel getContentModel() {
        return model;
    }

    ContentModel getDefaultContentModel() {
        return model;
    }

    void fireAction() {
        ActionEvent event = new ActionEvent(eventSource);
        for (int n = 0; n < actionDispatcher.size(); n++) {
            ((ActionListener) actionDispatcher.elementAt(n)).actionPerformed(event);
        }
        FormScreen form = getParentForm();
        if (disposeDialogOnSelection && form instanceof DialogScreen) {
            ((DialogScreen) form).dispose(form.getMenuBar().getSelectCommand());
        }
    }

    public void processKey(int keyCode) {
        int action = DeviceDisplay.getInstance().getGameAction(keyCode);
        int selected = getSelectedIndex();
        if (action == Canvas.FIRE) {
            fireAction();
        } else if (inputOnFocus && action == Canvas.UP && selected > 0) {
            selectIndex(selected - 1, false);
        } else if (inputOnFocus && action == Canvas.DOWN && selected < getContentModel().getSize() - 1) {
            selectIndex(selected + 1, false);
        }
    }

    public void handleKey(int keyCode) {
        processKey(keyCode);
    }

    public void onActivated(int px, int py) {
        int rowHeight = rowHeight();
        int row = rowHeight == 0 ? -1 : (py - y + scroll) / rowHeight;
        if (row >= 0 && row < getContentModel().getSize()) {
            selectIndex(row, true);
        }
    }

    private int rowHeight() {
        ContentModel m = getContentModel();
        return m.getSize() == 0 ? 0 : renderer.getItemComponent(this, m.getItemAt(0), 0, false).outer(true) + itemGap;
    }

    protected Size calcPreferredSize() {
        ContentModel m = getContentModel();
        int w = 0;
        for (int n = 0; n < m.getSize(); n++) {
            w = Math.max(w, renderer.getItemComponent(this, m.getItemAt(n), n, false).outer(false));
        }
        return new Size(w, m.getSize() * rowHeight());
    }

    public void paintContent(GraphicsContext g) {
        ContentModel m = getContentModel();
        int rowHeight = rowHeight(), selected = getSelectedIndex();
        // keeps the selected row in view
        scroll = Math.min(scroll, selected * rowHeight);
        scroll = Math.max(scroll, (selected + 1) * rowHeight - height);
        for (int n = 0; n < m.getSize(); n++) {
            int top = y - scroll + n * rowHeight;
            if (top + rowHeight > y && top < y + height) {
                if (n == selected) {
                    Widget focus = renderer.getFocusComponent();
                    focus.place(x, top, width, rowHeight - itemGap);
                    focus.paint(g);
                }
                Widget row = renderer.getItemComponent(this, m.getItemAt(n), n, n == selected);
                row.place(x, top, width, rowHeight - itemGap);
                row.paint(g);
            }
        }
        int total = m.getSize() * rowHeight;
        if (scrollVisible && total > height) {
            int bar = ThemeManager.getInstance().getLookAndFeel().getVerticalScrollWidth();
            // The scroll bar is a fixed grey block here, where the toolkit paints it with its
            // theme's scroll styles.
            g.g.setColor(0x999999);
            g.g.fillRect(x + width - bar, y + scroll * height / total, bar, height * height / total);
        }
    }
}
