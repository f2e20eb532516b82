/* Stand-in for the UI toolkit: the base of the layouts (RegionLayout, BoxLayout). */
package unnamed;

public abstract class Layout {
    /** Places the children inside the container's padding. */
    abstract void layout(Container c);

    abstract Size preferredSize(Container c);
}
