/* Stand-in for the UI toolkit: a rectangle. */
package unnamed;

public final class Rect {
    int x, y, width, height;

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
