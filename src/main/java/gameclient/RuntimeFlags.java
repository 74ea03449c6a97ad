/*
 * Keeps one shared drawing target as static state, so setTarget must run before any drawing,
 * because every routine writes through targetPixels within the clip bounds. Rectangles reduce to
 * clipped spans handed to blend.
 */
package gameclient;

// The pixel raster everything is drawn into, with its clip bounds.
public class RuntimeFlags {
    public static int[] targetPixels;
    public static int targetWidth;
    public static int targetHeight;
    public static int clipTop;
    public static int clipBottom;
    public static int clipLeft;
    public static int clipRight;
    // obfuscation flag: only read; it stays 0
    public static int flag;

    /**
     * Resets the clip to the whole raster, so a clip narrowed for an earlier target does not carry
     * over.
     */
    public static void setTarget(int[] pixels, int width, int height) {
        targetPixels = pixels;
        targetWidth = width;
        targetHeight = height;
        clipTop = 0;
        clipLeft = 0;
        clipBottom = height;
        clipRight = width;
    }

    // A line one pixel high.
    public static void fillRect(int x, int y, int width, int color) {
        fillRect(x, y, width, 1, color, 256);
    }

    public static void fillRect(int x, int y, int width, int height, int color, int alpha) {
        // Clamping both ranges to the clip keeps every offset inside the raster; a zero or
        // negative width or height draws nothing.
        for (int row = Math.max(y, clipTop); row < Math.min(y + height, clipBottom); row++) {
            for (int col = Math.max(x, clipLeft); col < Math.min(x + width, clipRight); col++) {
                blend(col + row * targetWidth, color, alpha);
            }
        }
    }

    /**
     * Four one-pixel edges; each corner is written twice, which alpha 256 leaves unchanged.
     */
    public static void drawRect(int x, int y, int width, int height, int color) {
        fillRect(x, y, width, color);
        fillRect(x, y + height - 1, width, color);
        fillRect(x, y, 1, height, color, 256);
        fillRect(x + width - 1, y, 1, height, color, 256);
    }

    public static void highlightRect(int x, int y, int width, int height, int color, int alpha, boolean filled, boolean outlined) {
        if (filled) {
            fillRect(x, y, width, height, color, alpha);
        }
        if (outlined) {
            drawRect(x, y, width, height, color);
        }
    }

    // Mixes the colour into one pixel; an alpha of 256 replaces it.
    static void blend(int offset, int color, int alpha) {
        int old = targetPixels[offset];
        int inverse = 256 - alpha;
        // Red and blue are mixed in one multiply and green in another. For example, red 0xff0000
        // at alpha 128 over black gives 0x7f000000 after the mask and 0x7f0000 after the shift;
        // the top byte always ends up 0.
        targetPixels[offset] = ((((color & 0xff00ff) * alpha + (old & 0xff00ff) * inverse) & 0xff00ff00)
                | (((color & 0xff00) * alpha + (old & 0xff00) * inverse) & 0xff0000)) >>> 8;
    }
}
