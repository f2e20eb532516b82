/*
 * Stores an image as one palette index byte per pixel, row by row, with an int ARGB palette, and
 * turns indices into colours only when they are read or drawn. Each index is masked with 0xff, so
 * it addresses entries 0 to 255. Cropping and scaling build new instances that share the same
 * palette array, and resize swaps in scaled indices. All instances draw through one static row
 * buffer.
 */
package unnamed;

public class IndexedImage extends Picture {

    private int width;
    private int height;
    byte[] pixels;
    int[] palette;
    static int[] rowBuffer;

    public IndexedImage(int width, int height, int[] rgbs, byte[] indices) {
        super(null);
        this.width = width;
        this.height = height;
        this.palette = rgbs;
        this.pixels = indices;
        // opaque only when every palette entry has full alpha
        if (palette != null) {
            for (int i = 0; i < palette.length; i++) {
                if ((palette[i] & 0xff000000) != 0xff000000) {
                    setOpaque(false);
                    return;
                }
            }
            setOpaque(true);
        } else {
            setOpaque(false);
        }
    }

    public final Picture crop(int x, int y, int width_, int height_, boolean keepReference) {
        // No bounds checks, so the region must lie inside the image. Example with width_ 4:
        // counter 6 is row 1, column 2, and is read from x + 2 + (y + 1) * width.
        byte[] cropped = new byte[width_ * height_];
        for (int counter = 0; counter < cropped.length; ++counter) {
            int row = counter / width_;
            int col = counter % width_;
            int idx = x + col + (y + row) * width;
            byte color = pixels[idx];
            cropped[counter] = color;
        }
        return new IndexedImage(width_, height_, palette, cropped);
    }

    public final Picture rotate(int degrees) {
        throw new RuntimeException("The rotate method is not supported by indexed images at the moment");
    }

    public final GraphicsContext createCopy() {
        throw new RuntimeException("Indexed image objects are immutable");
    }

    /**
     * Writes a w by h block at offset with a stride of w, while the source index moves on by the
     * full image width after each row.
     */
    final void getRGB(int[] RGBData, int offset, int x, int y, int w, int h) {
        int i = (y * width) + x;
        for (int row = 0; row < h; row++) {
            int p = row * w;
            for (int col = 0; col < w; col++) {
                int pixel = pixels[i + col] & 0xff;
                int rgb = palette[pixel];
                RGBData[offset + p + col] = rgb;
            }
            i += width;
        }
    }

    protected void paintRows(GraphicsContext currentGraphics, Object nativeGraphics, int x, int y) {
        // The shared buffer grows to hold three full rows and is never shrunk.
        if (rowBuffer == null || rowBuffer.length < 3 * width) {
            rowBuffer = new int[3 * width];
        }
        int clipY = currentGraphics.getClipY();
        int clipBottom = clipY + currentGraphics.getClipHeight();

        // startRow and stopIdx are row offsets from the image's top edge, limited to the clip so
        // rows outside it are not converted.
        int startRow = 0;
        int idx = 0;
        int stopIdx = height;
        if (clipY > y) {
            startRow = clipY - y;
        }
        if (clipBottom < y + height) {
            stopIdx = clipBottom - y;
        }
        // draws up to three rows per call
        for (int i = startRow; i < stopIdx; i += 3) {
            int p = i * width;
            // The last chunk can be shorter: with height 10 and a start of 0, chunks begin at rows
            // 0, 3, 6 and 9, and the last one draws a single row.
            int rows = Math.min(3, height - i);
            int numRowElements = rows * width;
            for (idx = 0; idx < numRowElements; idx++) {
                int pixel = pixels[idx + p] & 0xff;
                int rgb = palette[pixel];
                rowBuffer[idx] = rgb;
            }
            currentGraphics.drawRGB(rowBuffer, 0, x, y + i, width, rows, true);
        }
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public void resize(int width_, int height_) {
        // scale must run before width and height change, because it reads the current size; an
        // unchanged size returns this, and the pixels stay the same.
        Picture sc = scale(width_, height_);
        pixels = ((IndexedImage) sc).pixels;
        width = width_;
        height = height_;
    }

    public Picture scale(int width_, int height_) {
        int width = this.width;
        int height = this.height;
        if (width == width_ && height == height_) {
            return this;
        }

        Size size = new Size(width_, height_);
        // the cache lookup result is not used
        getCachedImage(size);

        byte[] result = resampleIndices(pixels, width_, height_);

        Picture sc = new IndexedImage(width_, height_, palette, result);
        cacheImage(size, sc);
        return sc;
    }

    final byte[] resampleIndices(byte[] data, int width_, int height_) {
        int width = this.width;
        int height = this.height;
        if (width == width_ && height == height_) {
            return data;
        }
        byte[] resampled = new byte[width_ * height_];

        // nearest neighbour sampling in 16.16 fixed point
        int yFactor = (height << 16) / height_;
        int xFactor = (width << 16) / width_;
        // Sampling starts half a step in. Shrinking width 4 to 2 gives xFactor 131072 and reads
        // columns 1 and 3; growing 2 to 4 gives 32768 and reads columns 0, 0, 1 and 1. A target
        // size of zero divides by zero.
        int x_ = xFactor / 2;
        int y_ = yFactor / 2;
        for (int x = 0; x < width_; x++) {
            int xSrc = x_ >> 16;
            for (int y = 0; y < height_; y++) {
                int ySrc = y_ >> 16;
                int idx = x + y * width_;
                int idx2 = xSrc + ySrc * width;
                // Samples outside either array are left as index 0 instead of throwing.
                if (idx >= 0 && idx < resampled.length && idx2 >= 0 && idx2 < data.length) {
                    resampled[idx] = data[idx2];
                }
                y_ += yFactor;
            }
            y_ = yFactor / 2;
            x_ += xFactor;
        }
        return resampled;
    }

    final int[] getPixels() {
        int[] rgb = new int[width * height];
        for (int i = 0; i < rgb.length; i++) {
            int idx = pixels[i] & 0xff;
            rgb[i] = palette[idx];
        }
        return rgb;
    }

    /**
     * Returns the live array, so changes to it change this image.
     */
    public final byte[] getIndices() {
        return pixels;
    }
}
