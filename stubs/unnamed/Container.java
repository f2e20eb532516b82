/* Stand-in for the UI toolkit: a container laid out by a Layout. */
package unnamed;

import java.util.Vector;

public class Container extends Widget {
    Vector children = new Vector();
    private Layout layout;

    public Container() {
        // With no layout given, children stack vertically here, where the toolkit's no-argument
        // container flows them left to right.
        this(new BoxLayout(2));
    }

    public Container(Layout layout) {
        this.layout = layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void addComponent(Widget w) {
        addComponent(null, w);
    }

    public void addComponent(Object constraint, Widget w) {
        w.constraint = constraint;
        w.parent = this;
        children.addElement(w);
    }

    public void removeComponent(Widget w) {
        children.removeElement(w);
        w.parent = null;
    }

    public int getComponentCount() {
        return children.size();
    }

    public Widget getComponentAt(int n) {
        return (Widget) children.elementAt(n);
    }

    protected Size calcPreferredSize() {
        return layout.preferredSize(this);
    }

    protected void layoutChildren() {
        layout.layout(this);
    }

    void focusables(Vector out) {
        super.focusables(out);
        for (int n = 0; n < children.size(); n++) {
            getComponentAt(n).focusables(out);
        }
    }

    public void paintContent(GraphicsContext g) {
        for (int n = 0; n < children.size(); n++) {
            getComponentAt(n).paint(g);
        }
    }
}
