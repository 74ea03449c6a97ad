package gameclient;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public final class ProgressScreen extends Widget {
    @Override
    public void drawProgress(int i, String name, boolean flag) {
        boolean toggled = Widget.toggled;
        Graphics2D c = getCanvasGraphics();
        c.setColor(Color.black);
        c.fillRect(0, 0, Client.getInstance().shellWidth + 5, Client.getInstance().shellHeight + 25);
        final Font font = new Font("", 0, 13);
        FontMetrics m = Client.getInstance().getComponent().getFontMetrics(font);
        Color color = new Color(0, 162, 232);
        final int k = Client.getInstance().shellHeight / 2 + 10;
        c.setColor(color);
        c.drawRect(Client.getInstance().shellWidth / 2 - 152, k, 304, 34);
        c.fillRect(Client.getInstance().shellWidth / 2 - 150, k + 2, 3 * i, 30);
        c.setColor(Color.black);
        c.fillRect(Client.getInstance().shellWidth / 2 - 150 + 3 * i, k + 2, 300
            - 3 * i, 30);
        c.setFont(font);
        c.setColor(Color.white);
        String string;
        
        if(getProgress() == -1) {
            string = "";
        } else {
            string = "" + getProgress() + "";
        }
        
        c.drawString(string, (Client.getInstance().shellWidth - m.stringWidth(string))
            / 2 + 5, k + 22);
        
        drawBorder(c, Color.white, Color.white);
        drawOverlay(c, Color.white);
        drawEffects(c);
        if(!Flags.active) {
            return;
        }
        Widget.toggled = !toggled;
        
    }

    public ProgressScreen() {
    }

    @Override
    public void onProgress(int i, int i1, int j) {

    }

    @Override
    public void prepareCanvas() {
        Graphics2D c = getCanvasGraphics();
        c.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        c.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
        c.setColor(Color.black);
        c.fillRect(0,0,Client.getInstance().shellWidth + 5, Client.getInstance().shellHeight + 25);
    }
    
    
    @Override
    public void drawLoadingScreen() {
        Graphics2D c = getCanvasGraphics();
        c.setColor(Color.black);
        c.fillRect(0, 0, Client.getInstance().shellWidth + 5, Client.getInstance().shellHeight + 25);
        final Font font = new Font("", 0, 13);
        FontMetrics m = Client.getInstance().getComponent().getFontMetrics(font);
        Color color = new Color(0, 162, 232);
        final int k = Client.getInstance().shellHeight / 2 + 10;
        int filled = 300;
        c.setColor(color);
        c.drawRect(Client.getInstance().shellWidth / 2 - 152, k, 304, 34);
        c.fillRect(Client.getInstance().shellWidth / 2 - 150, k + 2, 300, 30);
        c.setColor(Color.black);
        c.fillRect(Client.getInstance().shellWidth / 2 - 150 + filled, k + 2, 300 - filled, 30);
        c.setFont(font);
        c.setColor(Color.white);
        String s = "" + FileSystem.getBasePath();
        c.drawString(s, (Client.getInstance().shellWidth - m.stringWidth(s)) / 2 + 5, k + 22);
        drawBorder(c, Color.white, Color.white);
        drawOverlay(c, Color.white);
        drawEffects(c);
    }
}
