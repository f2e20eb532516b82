/* Stand-in for the UI toolkit: the base of the layouts (RegionLayout, br). */
package unnamed;

public abstract class Layout {
    /** Places the children inside the container's padding. */
    abstract void layout(i c);

    abstract Size preferredSize(i c);
}
