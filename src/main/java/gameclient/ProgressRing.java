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
            final int x = GameClient.getInstance().width / 2 - diameter + 5;
            final int y = GameClient.getInstance().height / 2 - diameter + 25;
            this.center = new Point(x, y);
        }
        final Graphics2D g = this.getGraphics2D();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
    }

    @Override
    public void drawProgress(final int percentage, final String step, final boolean fadeIn) {
        final Graphics2D g2d = this.getGraphics2D();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        this.drawRing(g2d, percentage);
        final Font titleFont = new Font(strings[2], Font.BOLD, 16);
        final FontMetrics titleMetrics = GameClient.getInstance().getCanvas().getFontMetrics(titleFont);
        final String title = strings[6] + step + strings[5] + percentage + "";
        final int h = titleMetrics.getHeight();
        final int y = (int) (this.center.getY() + this.size.getHeight()) - h + 5;
        this.drawCenteredText(g2d, title, titleFont, Color.white, GameClient.getInstance().width, y);
        final Font textFont = new Font(strings[2], Font.PLAIN, 13);
        final FontMetrics textMetrics = GameClient.getInstance().getCanvas().getFontMetrics(textFont);
        final StringBuilder sizeText = new StringBuilder().append(strings[7])
                .append(decimalFormat.format(Stats.downloadedBytes / 1000000.0)).append(strings[4])
                .append(Stats.totalBytes / 1000000L).append(strings[3]);
        final int textY = y + h * 2;
        this.drawCenteredText(g2d, sizeText.toString(), textFont, Color.white, GameClient.getInstance().width, textY);
        final String countdownText = ((getCountdown() == -1) ? strings[10]
                : (new StringBuilder().append(strings[8]).append(getCountdown()).append(strings[9]).toString()));
        this.drawCenteredText(g2d, countdownText, textFont, Color.white, GameClient.getInstance().width, textY + (textMetrics.getHeight() + 2));
        this.drawDecoration(g2d, Color.white, Color.white);
        this.drawOutline(g2d, Color.white);
        this.present(g2d);
        if (LoadingScreen.debugMode)
            Flags.alternate = !Flags.alternate;
    }

    @Override
    public void onClick(final int x, final int y, final int button) {
        switch (button) {
        case 1: {
            // cycle to the next palette
            int next = this.colorIndex + 1;
            if (next >= palettes.length) {
                next = 0;
            }
            this.colorIndex = next;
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
        final Font titleFont = new Font(strings[2], Font.BOLD, 16);
        final FontMetrics titleMetrics = GameClient.getInstance().getCanvas().getFontMetrics(titleFont);
        final String title = strings[1];
        final int h = titleMetrics.getHeight();
        final int y = (int) (this.center.getY() + this.size.getHeight()) - h + 10;
        this.drawCenteredText(g2d, title, titleFont, Color.white, GameClient.getInstance().width, y);
        final Font textFont = new Font(strings[2], Font.PLAIN, 13);
        this.drawCenteredText(g2d, strings[0], textFont, Color.white, GameClient.getInstance().width, y + titleMetrics.getHeight() * 2);
        this.present(g2d);
    }

    private void drawRing(final Graphics2D graphics, final int percentage) {
        final Color topColor = palettes[this.colorIndex][0];
        final Color bottomColor = palettes[this.colorIndex][1];
        final GradientPaint background = new GradientPaint(0.0f, 0.0f, topColor, 0.0f,
                GameClient.getInstance().height + GameClient.getInstance().height / 2 - 150, bottomColor);
        graphics.setPaint(background);
        graphics.fillRect(0, 0, GameClient.getInstance().width + 5, GameClient.getInstance().height + 25);
        final Color circleColor = palettes[this.colorIndex][2];
        final int ringWidth = 30;
        final GradientPaint ringPaint = new GradientPaint(0.0f, 0.0f, circleColor, 0.0f, 10.0f, circleColor.darker());
        final Ellipse2D outerCircle = new Ellipse2D.Double(this.center.getX(), this.center.getY(),
                2.0 * this.size.getWidth(), 2.0 * this.size.getHeight());
        graphics.setPaint(ringPaint);
        graphics.fill(outerCircle);
        final Ellipse2D innerCircle = new Ellipse2D.Double(this.center.getX() + ringWidth, this.center.getY() + ringWidth,
                2.0 * this.size.getWidth() - 2 * ringWidth, 2.0 * this.size.getHeight() - 2 * ringWidth);
        graphics.setPaint(background);
        graphics.fill(innerCircle);
        final int drawAngle = percentage * 360 / 100;
        final Arc2D.Double arc = new Arc2D.Double(this.center.getX() - 4.0, this.center.getY() - 4.0,
                this.size.getWidth() * 2.0 + 8.0, this.size.getHeight() * 2.0 + 8.0, 90.0, drawAngle, Arc2D.PIE);
        graphics.setStroke(new BasicStroke(8.0f));
        graphics.setPaint(background);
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
        decimalFormat = new DecimalFormat(strings[11]);
    }

    // decodes the string table
    private static String[] decodeStrings() {
        final String[] decoded = new String[12];
        int slot = 0;
        String encoded = "";
        int step = -1;
        while (true) {
            final char[] chars = encoded.toCharArray();
            final int length = chars.length;
            for (int pos = 0; length > pos; ++pos) {
                switch (pos % 5) {
                case 0: {
                    chars[pos] = (char) (chars[pos] ^ '\u000f');
                    break;
                }
                case 1: {
                    chars[pos] = (char) (chars[pos] ^ 'b');
                    break;
                }
                case 2: {
                    chars[pos] = (char) (chars[pos] ^ 'E');
                    break;
                }
                case 3: {
                    chars[pos] = (char) (chars[pos] ^ '&');
                    break;
                }
                default: {
                    chars[pos] = (char) (chars[pos] ^ 'E');
                    break;
                }
                }
            }
            final String value = new String(chars).intern();
            switch (step) {
            case 0: {
                decoded[slot] = value;
                slot = 2;
                encoded = "";
                step = 1;
                continue;
            }
            case 1: {
                decoded[slot] = value;
                slot = 3;
                encoded = "";
                step = 2;
                continue;
            }
            case 2: {
                decoded[slot] = value;
                slot = 4;
                encoded = "";
                step = 3;
                continue;
            }
            case 3: {
                decoded[slot] = value;
                slot = 5;
                encoded = "";
                step = 4;
                continue;
            }
            case 4: {
                decoded[slot] = value;
                slot = 6;
                encoded = "";
                step = 5;
                continue;
            }
            case 5: {
                decoded[slot] = value;
                slot = 7;
                encoded = "";
                step = 6;
                continue;
            }
            case 6: {
                decoded[slot] = value;
                slot = 8;
                encoded = "";
                step = 7;
                continue;
            }
            case 7: {
                decoded[slot] = value;
                slot = 9;
                encoded = "";
                step = 8;
                continue;
            }
            case 8: {
                decoded[slot] = value;
                slot = 10;
                encoded = "";
                step = 9;
                continue;
            }
            case 9: {
                decoded[slot] = value;
                slot = 11;
                encoded = "";
                step = 10;
                continue;
            }
            case 10: {
                decoded[slot] = value;
                return decoded;
            }
            default: {
                decoded[slot] = value;
                slot = 1;
                encoded = "";
                step = 0;
                continue;
            }
            }
        }
    }
}
