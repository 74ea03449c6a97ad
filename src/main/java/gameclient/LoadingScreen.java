/*
 * Subclasses override the empty hooks they need and draw into an off-screen image, which present
 * copies onto the client's canvas. getGraphics2D must run first, because it creates the image that
 * present draws. The helpers size their shapes from the client's width and height.
 */
package gameclient;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

// A screen drawn over the client's canvas while the cache loads or downloads.
public abstract class LoadingScreen {
    // obfuscation flags: only read or flipped behind another flag; they stay false
    public static boolean debugMode;
    public static boolean toggled;
    private BufferedImage image;
    private Graphics2D graphics;
    /**
     * The countdown's rate is measured from when this screen object was made.
     */
    private final long startTime = System.currentTimeMillis();

    public abstract void drawProgress(int percentage, String step, boolean fadeIn);

    // The steps a screen may draw; each screen overrides those it shows.
    public void tick() {
    }

    // A mouse click on the screen: its position and button.
    public void onClick(int x, int y, int button) {
    }

    public void drawComplete() {
    }

    public void onProgress(int done, int total, int step) {
    }

    public void prepareCanvas() {
    }

    public void drawLoadingScreen() {
    }

    // Drawing goes into an image the size of the client, shown by present.
    public Graphics2D getGraphics2D() {
        if (graphics == null) {
            GameClient client = GameClient.getInstance();
            // The image is made once, at the size the client has at the first call; later calls
            // reuse it.
            image = new BufferedImage(client.width + 5, client.height + 25, BufferedImage.TYPE_INT_RGB);
            graphics = image.createGraphics();
        }
        return graphics;
    }

    public void present(Graphics2D g) {
        Graphics target = GameClient.getInstance().getCanvas().getGraphics();
        // Component.getGraphics returns null while the canvas can't be displayed, and then the
        // frame is skipped.
        if (target != null) {
            target.drawImage(image, 0, 0, null);
            target.dispose();
        }
    }

    public void drawCenteredText(Graphics2D g, String text, Font font, Color color, int width, int y) {
        FontMetrics metrics = g.getFontMetrics(font);
        g.setFont(font);
        g.setColor(color);
        // x centres the string across width (text 60 wide in 200 starts at 70), and y is the
        // baseline.
        g.drawString(text, (width - metrics.stringWidth(text)) / 2, y);
    }

    // Two lines across the top and the bottom of the screen.
    public void drawDecoration(Graphics2D g, Color top, Color bottom) {
        GameClient client = GameClient.getInstance();
        g.setColor(top);
        g.drawLine(10, 10, client.width - 10, 10);
        g.setColor(bottom);
        g.drawLine(10, client.height - 10, client.width - 10, client.height - 10);
    }

    public void drawOutline(Graphics2D g, Color color) {
        GameClient client = GameClient.getInstance();
        g.setColor(color);
        // drawRect covers one pixel more than its width and height, so subtracting one keeps the
        // outline inside the client.
        g.drawRect(0, 0, client.width - 1, client.height - 1);
    }

    // Seconds until the download ends at its rate so far, or -1 while no byte has come.
    public int getCountdown() {
        long elapsed = System.currentTimeMillis() - startTime;
        if (Stats.downloadedBytes <= 0 || Stats.totalBytes <= 0 || elapsed <= 0) {
            return -1;
        }
        // Remaining bytes times milliseconds per byte so far, in seconds: 250 of 1000 bytes after
        // 5000 ms gives 750 * 5000 / 250 / 1000 = 15.
        return (int) ((Stats.totalBytes - Stats.downloadedBytes) * elapsed / Stats.downloadedBytes / 1000);
    }
}
