/*
 * Writes cached sprites out as image files. The two dump methods walk sprite ids, fetch each from
 * SpriteCache and pass non-null ones to writeSpritePng. writeSpritePng copies the pixels into an
 * RGB image, filters it through makeTransparent with black, redraws the result into an ARGB image
 * and saves it with ImageIO. The output folder under FileSystem.getBasePath(), the image format
 * and the file suffix come from strings decoded at class load. loadImage is a separate helper that
 * reads an image from the classpath or, failing that, from the file system.
 */
package gameclient;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class SpriteExporter {

    private static final String[] strings;

    // each string is XOR-decoded with a repeating five-value key
    static {
        String[] decoded = new String[4];

        // Character i takes key i % 5, so i = 3 uses 89.
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int i = 0; length > i; ++i) {
            char c = chars[i];
            char key;
            switch (i % 5) {
                case 0:
                    key = 124;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 89;
                    break;
                default:
                    key = 16;
            }

            chars[i] = (char) (c ^ key);
        }
        decoded[0] = (new String(chars)).intern();

        chars = "".toCharArray();
        length = chars.length;
        for (int i = 0; length > i; ++i) {
            char c = chars[i];
            char key;
            switch (i % 5) {
                case 0:
                    key = 124;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 89;
                    break;
                default:
                    key = 16;
            }

            chars[i] = (char) (c ^ key);
        }
        decoded[1] = (new String(chars)).intern();

        chars = "".toCharArray();
        length = chars.length;
        for (int i = 0; length > i; ++i) {
            char c = chars[i];
            char key;
            switch (i % 5) {
                case 0:
                    key = 124;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 89;
                    break;
                default:
                    key = 16;
            }

            chars[i] = (char) (c ^ key);
        }
        decoded[2] = (new String(chars)).intern();

        chars = "".toCharArray();
        length = chars.length;
        for (int i = 0; length > i; ++i) {
            char c = chars[i];
            char key;
            switch (i % 5) {
                case 0:
                    key = 124;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 89;
                    break;
                default:
                    key = 16;
            }

            chars[i] = (char) (c ^ key);
        }
        decoded[3] = (new String(chars)).intern();

        strings = decoded;
    }

    public static void dumpAllSprites() throws IOException {
        // Settings.haltFlag is read once before the loop. When it is set, the first sprite is
        // still fetched, but the loop ends before anything is written or printed.
        boolean halt = Settings.haltFlag;
        File dir = new File(FileSystem.getBasePath() + strings[1]);
        // mkdirs also creates missing parent folders, and its result is ignored when the folder
        // already exists.
        dir.mkdirs();
        int i = 0;

        while (i < SpriteCache.count) {
            ViewWidget sprite = SpriteCache.getSprite(i, 0L, 0, null);

            if (halt) {
                break;
            }

            // Ids with no sprite are skipped, but a progress line is still printed for them.
            if (sprite != null) {
                writeSpritePng(sprite, i, dir);
            }

            System.out.println(strings[0] + i);
            ++i;
        }
    }

    /**
     * Covers ids from start up to but not including end. When start is not below end, nothing is
     * fetched.
     */
    public static void dumpSpriteRange(int start, int end) throws IOException {
        boolean halt = Settings.haltFlag;
        File dir = new File(FileSystem.getBasePath() + strings[1]);
        dir.mkdirs();
        int i = start;

        while (i < end) {
            ViewWidget sprite = SpriteCache.getSprite(i, 0L, 0, null);

            if (halt) {
                break;
            }

            if (sprite != null) {
                writeSpritePng(sprite, i, dir);
            }

            System.out.println(strings[0] + i);
            ++i;
        }
    }

    public static void writeSpritePng(ViewWidget sprite, int id, File folder) {
        // The pixel array is read row by row with a stride of sprite.width, so it must hold at
        // least width * height values.
        BufferedImage buffer = new BufferedImage(sprite.width, sprite.height, BufferedImage.TYPE_INT_RGB);
        buffer.setRGB(0, 0, sprite.width, sprite.height, sprite.pixels, 0, sprite.width);
        // Pixels are filtered by a ColorFilter built for black. The result is redrawn into an ARGB
        // buffer so any alpha the filter produces survives the write.
        buffer = toBufferedImage(makeTransparent(buffer, new Color(0, 0, 0)));

        try {
            File output = new File(folder.getAbsolutePath() + "" + id + strings[3]);
            ImageIO.write(buffer, strings[2], output);
        } catch (Exception e) {
            // Write failures are printed and swallowed, so the dump loops carry on to the next id.
            e.printStackTrace();
        }

    }

    public static BufferedImage loadImage(String location) throws IOException {
        InputStream in = SpriteExporter.class.getResourceAsStream(location);

        try {
            // A classpath resource takes precedence. The plain file path is tried only when no
            // resource is found and the halt flag is clear.
            if (!Settings.haltFlag && in == null) {
                return ImageIO.read(new File(location));
            }

            return ImageIO.read(in);
        } finally {
            // Any stream that was opened is closed here, whether reading succeeded or threw.
            if (in != null) {
                in.close();
            }
        }
    }

    private static BufferedImage toBufferedImage(Image img) {
        // TYPE_INT_ARGB keeps the alpha channel that the RGB source image lacks.
        BufferedImage bufferedImage = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = bufferedImage.createGraphics();
        g2.drawImage(img, 0, 0, null);
        g2.dispose();
        return bufferedImage;
    }

    public static Image makeTransparent(BufferedImage image, Color color) {
        ColorFilter filter = new ColorFilter(color);
        FilteredImageSource fis = new FilteredImageSource(image.getSource(), filter);
        return Toolkit.getDefaultToolkit().createImage(fis);
    }

    private SpriteExporter() {
    }
}
