/* Stand-in for the UI toolkit: a rectangle. */
package unnamed;

public final class ac {
    int x, y, width, height;

    public ac(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
