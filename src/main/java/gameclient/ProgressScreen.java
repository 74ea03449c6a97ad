/*
 * Draws the loading screen onto the client's canvas: a black background, a blue outlined bar
 * centred below mid-height, a line of white text, and the inherited decoration and outline, then
 * presents the frame. drawProgress fills the bar in proportion to a percentage. drawLoadingScreen
 * always draws it full, with the file system's base path as its text. prepareCanvas turns on
 * antialiasing and clears the canvas.
 */
package gameclient;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public final class ProgressScreen extends LoadingScreen {
    @Override
    public void drawProgress(int percentage, String step, boolean fadeIn) {
        boolean toggled = LoadingScreen.toggled;
        Graphics2D c = getGraphics2D();
        c.setColor(Color.black);
        // The clear runs 5 pixels past the width and 25 past the height.
        c.fillRect(0, 0, GameClient.getInstance().width + 5, GameClient.getInstance().height + 25);
        final Font font = new Font("", Font.PLAIN, 13);
        FontMetrics metrics = GameClient.getInstance().getCanvas().getFontMetrics(font);
        Color color = new Color(0, 162, 232);
        final int barY = GameClient.getInstance().height / 2 + 10;
        c.setColor(color);
        c.drawRect(GameClient.getInstance().width / 2 - 152, barY, 304, 34);
        // Each percent is 3 pixels, so 0 to 100 maps onto the 300-pixel interior of the 304-pixel
        // outline; 40 fills 120 pixels.
        c.fillRect(GameClient.getInstance().width / 2 - 150, barY + 2, 3 * percentage, 30);
        c.setColor(Color.black);
        // Paints the rest of the interior black, 180 pixels at 40 percent, so any earlier, longer
        // fill is covered.
        c.fillRect(GameClient.getInstance().width / 2 - 150 + 3 * percentage, barY + 2, 300
            - 3 * percentage, 30);
        c.setFont(font);
        c.setColor(Color.white);
        String string;
        
        // A countdown of -1 shows the empty text; any other value is shown as a number.
        if(getCountdown() == -1) {
            string = "";
        } else {
            string = "" + getCountdown() + "";
        }
        
        // Centres the text on the canvas, shifted right by 5 pixels, with its baseline 22 pixels
        // below the top of the bar.
        c.drawString(string, (GameClient.getInstance().width - metrics.stringWidth(string))
            / 2 + 5, barY + 22);
        
        drawDecoration(c, Color.white, Color.white);
        drawOutline(c, Color.white);
        present(c);
        // The shared LoadingScreen.toggled flag is inverted only when Flags.active is set.
        if(!Flags.active) {
            return;
        }
        LoadingScreen.toggled = !toggled;
        
    }

    public ProgressScreen() {
    }

    @Override
    public void onProgress(int done, int total, int step) {

    }

    @Override
    public void prepareCanvas() {
        Graphics2D c = getGraphics2D();
        c.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // LCD text antialiasing assumes a horizontal RGB subpixel order.
        c.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
        c.setColor(Color.black);
        c.fillRect(0,0,GameClient.getInstance().width + 5, GameClient.getInstance().height + 25);
    }
    
    
    @Override
    public void drawLoadingScreen() {
        Graphics2D c = getGraphics2D();
        c.setColor(Color.black);
        c.fillRect(0, 0, GameClient.getInstance().width + 5, GameClient.getInstance().height + 25);
        final Font font = new Font("", Font.PLAIN, 13);
        FontMetrics metrics = GameClient.getInstance().getCanvas().getFontMetrics(font);
        Color color = new Color(0, 162, 232);
        final int barY = GameClient.getInstance().height / 2 + 10;
        // A fill of 300 leaves a zero-width black rectangle, so the bar shows as complete.
        int filled = 300;
        c.setColor(color);
        c.drawRect(GameClient.getInstance().width / 2 - 152, barY, 304, 34);
        c.fillRect(GameClient.getInstance().width / 2 - 150, barY + 2, 300, 30);
        c.setColor(Color.black);
        c.fillRect(GameClient.getInstance().width / 2 - 150 + filled, barY + 2, 300 - filled, 30);
        c.setFont(font);
        c.setColor(Color.white);
        String s = "" + FileSystem.getBasePath();
        c.drawString(s, (GameClient.getInstance().width - metrics.stringWidth(s)) / 2 + 5, barY + 22);
        drawDecoration(c, Color.white, Color.white);
        drawOutline(c, Color.white);
        present(c);
    }
}
