package gameclient;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.text.DecimalFormat;

public final class ProgressRing extends LoadingScreen {
    private Point center;
    private Dimension size;
    private int colorIndex;
    private static final Color[][] palettes;
    private static final DecimalFormat decimalFormat;
    private static final String[] strings;

    @Override
    public void tick() {
        if (GameClient.getInstance() == null) {
            return;
        }
        final int diameter = 180;
        if (this.size == null) {
            this.size = new Dimension(diameter, diameter);
        }
        if (this.center == null) {
            final int i = GameClient.getInstance().width / 2 - diameter + 5;
            final int j = GameClient.getInstance().height / 2 - diameter + 25;
            this.center = new Point(i, j);
        }
        final Graphics2D g = this.getGraphics2D();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
    }

    @Override
    public void drawProgress(final int percentage, final String text2, final boolean fadeIn) {
        final Graphics2D g2d = this.getGraphics2D();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        this.drawRing(g2d, percentage);
        final Font f = new Font(ProgressRing.strings[2], Font.BOLD, 16);
        final FontMetrics fm = GameClient.getInstance().getCanvas().getFontMetrics(f);
        final String text3 = ProgressRing.strings[6] + text2 + ProgressRing.strings[5] + percentage + "";
        final int h = fm.getHeight();
        final int y = (int) (this.center.getY() + this.size.getHeight()) - h + 5;
        this.drawCenteredText(g2d, text3, f, Color.white, GameClient.getInstance().width, y);
        final Font f2 = new Font(ProgressRing.strings[2], Font.PLAIN, 13);
        final FontMetrics fm2 = GameClient.getInstance().getCanvas().getFontMetrics(f2);
        final StringBuilder sb2 = new StringBuilder().append(ProgressRing.strings[7])
                .append(ProgressRing.decimalFormat.format(Stats.downloadedBytes / 1000000.0)).append(ProgressRing.strings[4])
                .append(Stats.totalBytes / 1000000L).append(ProgressRing.strings[3]);
        final int y2 = y + h * 2;
        this.drawCenteredText(g2d, sb2.toString(), f2, Color.white, GameClient.getInstance().width, y2);
        final String text4 = ((getCountdown() == -1) ? ProgressRing.strings[10]
                : (new StringBuilder().append(ProgressRing.strings[8]).append(getCountdown()).append(ProgressRing.strings[9]).toString()));
        this.drawCenteredText(g2d, text4, f2, Color.white, GameClient.getInstance().width, y2 + (fm2.getHeight() + 2));
        this.drawDecoration(g2d, Color.white, Color.white);
        this.drawOutline(g2d, Color.white);
        this.present(g2d);
        if (LoadingScreen.debugMode)
            Flags.alternate = !Flags.alternate;
    }

    @Override
    public void onClick(final int w, final int h, final int id) {
        switch (id) {
        case 1: {
            // cycle to the next palette
            int i = this.colorIndex + 1;
            if (i >= ProgressRing.palettes.length) {
                i = 0;
            }
            this.colorIndex = i;
            break;
        }
        case 3: {
            this.colorIndex = 0;
            break;
        }
        }
    }

    @Override
    public void drawComplete() {
        final Graphics2D g2d = this.getGraphics2D();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        this.drawRing(g2d, 100);
        final Font f = new Font(ProgressRing.strings[2], Font.BOLD, 16);
        final FontMetrics fm = GameClient.getInstance().getCanvas().getFontMetrics(f);
        final String text2 = ProgressRing.strings[1];
        final int h = fm.getHeight();
        final int y = (int) (this.center.getY() + this.size.getHeight()) - h + 10;
        this.drawCenteredText(g2d, text2, f, Color.white, GameClient.getInstance().width, y);
        final Font f2 = new Font(ProgressRing.strings[2], Font.PLAIN, 13);
        GameClient.getInstance().getCanvas().getFontMetrics(f2);
        this.drawCenteredText(g2d, ProgressRing.strings[0], f2, Color.white, GameClient.getInstance().width, y + fm.getHeight() * 2);
        this.present(g2d);
    }

    private void drawRing(final Graphics2D graphics, final int n) {
        final Color rectColor = ProgressRing.palettes[this.colorIndex][0];
        final Color color2 = ProgressRing.palettes[this.colorIndex][1];
        final GradientPaint p1 = new GradientPaint(0.0f, 0.0f, rectColor, 0.0f,
                GameClient.getInstance().height + GameClient.getInstance().height / 2 - 150, color2);
        graphics.setPaint(p1);
        graphics.fillRect(0, 0, GameClient.getInstance().width + 5, GameClient.getInstance().height + 25);
        final Color circleColor = ProgressRing.palettes[this.colorIndex][2];
        final int j = 30;
        final GradientPaint p2 = new GradientPaint(0.0f, 0.0f, circleColor, 0.0f, 10.0f, circleColor.darker());
        final Ellipse2D outerCircle = new Ellipse2D.Double(this.center.getX(), this.center.getY(),
                2.0 * this.size.getWidth(), 2.0 * this.size.getHeight());
        graphics.setPaint(p2);
        graphics.fill(outerCircle);
        final Ellipse2D innerCircle = new Ellipse2D.Double(this.center.getX() + j, this.center.getY() + j,
                2.0 * this.size.getWidth() - 2 * j, 2.0 * this.size.getHeight() - 2 * j);
        graphics.setPaint(p1);
        graphics.fill(innerCircle);
        final int drawAngle = n * 360 / 100;
        final Arc2D.Double arc = new Arc2D.Double(this.center.getX() - 4.0, this.center.getY() - 4.0,
                this.size.getWidth() * 2.0 + 8.0, this.size.getHeight() * 2.0 + 8.0, 90.0, drawAngle, Arc2D.PIE);
        graphics.setStroke(new BasicStroke(8.0f));
        graphics.setPaint(p1);
        graphics.fill(arc);
    }

    static {
        strings = decodeStrings();
        palettes = new Color[][] {
                { Color.black, Color.gray, Color.white },
                { Color.red, Color.black, new Color(0, 0, 0, 175) },
                { new Color(15, 95, 125), new Color(27, 189, 117), new Color(28, 121, 74) },
                { new Color(67, 228, 241), new Color(154, 74, 181), new Color(174, 74, 181) },
                { new Color(71, 96, 141), Color.black, new Color(156, 147, 200) },
                { new Color(255, 113, 28), Color.black, new Color(255, 200, 34) },
                { new Color(30, 151, 0), new Color(0, 30, 0), new Color(105, 249, 0) },
                { new Color(255, 83, 169), new Color(136, 0, 68), new Color(118, 1, 135) } };
        decimalFormat = new DecimalFormat(ProgressRing.strings[11]);
    }

    // decodes the string table
    private static String[] decodeStrings() {
        final String[] array2 = new String[12];
        int x = 0;
        String load_str = "";
        int i = -1;
        while (true) {
            final char[] arrayOfChar = load_str.toCharArray();
            final int len = arrayOfChar.length;
            for (int cypy2 = 0; len > cypy2; ++cypy2) {
                switch (cypy2 % 5) {
                case 0: {
                    arrayOfChar[cypy2] = (char) (arrayOfChar[cypy2] ^ '\u000f');
                    break;
                }
                case 1: {
                    arrayOfChar[cypy2] = (char) (arrayOfChar[cypy2] ^ 'b');
                    break;
                }
                case 2: {
                    arrayOfChar[cypy2] = (char) (arrayOfChar[cypy2] ^ 'E');
                    break;
                }
                case 3: {
                    arrayOfChar[cypy2] = (char) (arrayOfChar[cypy2] ^ '&');
                    break;
                }
                default: {
                    arrayOfChar[cypy2] = (char) (arrayOfChar[cypy2] ^ 'E');
                    break;
                }
                }
            }
            final String str = new String(arrayOfChar).intern();
            switch (i) {
            case 0: {
                array2[x] = str;
                x = 2;
                load_str = "";
                i = 1;
                continue;
            }
            case 1: {
                array2[x] = str;
                x = 3;
                load_str = "";
                i = 2;
                continue;
            }
            case 2: {
                array2[x] = str;
                x = 4;
                load_str = "";
                i = 3;
                continue;
            }
            case 3: {
                array2[x] = str;
                x = 5;
                load_str = "";
                i = 4;
                continue;
            }
            case 4: {
                array2[x] = str;
                x = 6;
                load_str = "";
                i = 5;
                continue;
            }
            case 5: {
                array2[x] = str;
                x = 7;
                load_str = "";
                i = 6;
                continue;
            }
            case 6: {
                array2[x] = str;
                x = 8;
                load_str = "";
                i = 7;
                continue;
            }
            case 7: {
                array2[x] = str;
                x = 9;
                load_str = "";
                i = 8;
                continue;
            }
            case 8: {
                array2[x] = str;
                x = 10;
                load_str = "";
                i = 9;
                continue;
            }
            case 9: {
                array2[x] = str;
                x = 11;
                load_str = "";
                i = 10;
                continue;
            }
            case 10: {
                array2[x] = str;
                return array2;
            }
            default: {
                array2[x] = str;
                x = 1;
                load_str = "";
                i = 0;
                continue;
            }
            }
        }
    }
}
