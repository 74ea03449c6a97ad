/*
 * Stores an image with its drawing offset folded into x and y, and draws it into the RuntimeFlags
 * raster by blending each non-zero pixel, clipped row by row.
 */
package gameclient;

// A drawable image; x and y are the full width and height of its frame, the image sitting at its lower right.
public final class ViewWidget {
    public int width;
    public int height;
    public int[] pixels;
    public int x;
    public int y;

    public ViewWidget(int width, int height, int[] pixels, int offsetX, int offsetY) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        this.x = offsetX + width;
        this.y = offsetY + height;
    }

    public void draw(int drawX, int drawY) {
        render(drawX, drawY, 256);
    }

    // Draws the image blended by the alpha (0 to 256); pixels of colour 0 are left out.
    public void render(int drawX, int drawY, int alpha) {
        // x minus width is the original offsetX, so an image made with offsets 4 and 2 is drawn 4
        // pixels right of and 2 pixels below the point given.
        drawX += x - width;
        drawY += y - height;
        // Starting the rows and columns past the clip edges keeps every offset handed to blend
        // inside the clip.
        for (int row = Math.max(0, RuntimeFlags.clipTop - drawY); row < height && drawY + row < RuntimeFlags.clipBottom; row++) {
            for (int col = Math.max(0, RuntimeFlags.clipLeft - drawX); col < width && drawX + col < RuntimeFlags.clipRight; col++) {
                int color = pixels[col + row * width];
                if (color != 0) {
                    RuntimeFlags.blend(drawX + col + (drawY + row) * RuntimeFlags.targetWidth, color, alpha);
                }
            }
        }
    }
}
