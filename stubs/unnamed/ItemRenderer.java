/* Stand-in for the UI toolkit: draws one item of a list. */
package unnamed;

public interface ItemRenderer {
    /** The component showing the value, set up for that row. */
    Widget getItemComponent(ItemList list, Object value, int index, boolean selected);

    /** Drawn behind the selected row. */
    Widget getFocusComponent();
}
