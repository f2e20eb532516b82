/* Stand-in for the UI toolkit: a width and height, usable as a table key. */
package unnamed;

public final class Size {
    int width, height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean equals(Object o) {
        return o instanceof Size && ((Size) o).width == width && ((Size) o).height == height;
    }

    public int hashCode() {
        return width * 31 + height;
    }
}
