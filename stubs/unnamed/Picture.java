/* Stand-in for the UI toolkit: an image, with a cache of scaled copies by size. */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Wraps a MIDP image; scale builds a nearest-neighbour copy from getRGB pixels and caches it by
 * Size, so repeat sizes reuse one copy.
 */
public class Picture {
    private Image image;
    private boolean opaque;
    private Hashtable scaledCopies = new Hashtable();

    public Picture(Object image) {
        this.image = (Image) image;
    }

    /** Loads an image resource; IOException when it is missing. */
    public static Picture load(String path) throws IOException {
        return new Picture(Image.createImage(path));
    }

    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    Picture getCachedImage(Size size) {
        return (Picture) scaledCopies.get(size);
    }

    void cacheImage(Size size, Picture scaled) {
        scaledCopies.put(size, scaled);
    }

    protected void paintRows(GraphicsContext g, Object nativeGraphics, int x, int y) {
        ((Graphics) nativeGraphics).drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /** Nearest neighbour copy of that size. */
    public Picture scale(int w, int h) {
        Size size = new Size(w, h);
        Picture scaled = getCachedImage(size);
        if (scaled == null) {
            int sw = getWidth(), sh = getHeight();
            int[] source = new int[sw * sh];
            int[] rgb = new int[w * h];
            image.getRGB(source, 0, sw, 0, 0, sw, sh);
            for (int n = 0; n < rgb.length; n++) {
                rgb[n] = source[(n / w) * sh / h * sw + (n % w) * sw / w];
            }
            scaled = new Picture(Image.createRGBImage(rgb, w, h, true));
            cacheImage(size, scaled);
        }
        return scaled;
    }
}
