/* Stand-in for the UI toolkit: draws an item as its text. */
package unnamed;

public class DefaultItemRenderer extends TextLabel implements ItemRenderer {
    private boolean showNumbers = true;
    private TextLabel focus = new TextLabel("");

    public DefaultItemRenderer() {
        super("");
        focus.setFocused(true);
        getStyle().setPadding(1, 1, 2, 2);
    }

    public void setShowNumbers(boolean showNumbers) {
        this.showNumbers = showNumbers;
    }

    public Widget getItemComponent(ItemList list, Object value, int index, boolean selected) {
        text = (showNumbers ? (index + 1) + ". " : "") + value;
        return this;
    }

    public Widget getFocusComponent() {
        return focus;
    }
}
