/* Stand-in for the UI toolkit: the items a list draws. */
package unnamed;

public interface ContentModel {
    int getSize();

    Object getItemAt(int index);
}
