// Stand-in for the game's cache data: writes a blank placeholder cache into the client's base
// folder (system property gameclient.home). Item lines come from standard input:
//   id;name;description;linked id (the item a noted item stands for, -1 otherwise);blocked (1 or 0)
// all but the id and name optional. Glyphs are drawn from a system font; all other art is blank.
package gameclient.stubs;

import gameclient.CacheEntry;
import gameclient.CachePacker;
import gameclient.CacheState;
import gameclient.FileSystem;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.imageio.ImageIO;

public final class CacheMaker {
    private static final String[] FONT_NAMES = { "small", "plain", "bold", "fancy" };
    private static final Font[] FONTS = { new Font(Font.DIALOG, Font.PLAIN, 10), new Font(Font.DIALOG, Font.PLAIN, 12),
            new Font(Font.DIALOG, Font.BOLD, 12), new Font(Font.SERIF, Font.ITALIC, 16) };

    public static void main(String[] args) throws IOException {
        TreeMap<Integer, String[]> items = new TreeMap<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!line.isBlank()) {
                String[] fields = line.split(";", -1);
                items.put(Integer.parseInt(fields[0].trim()), fields);
            }
        }
        write(items);
        System.out.println("placeholder cache with " + items.size() + " items written to " + FileSystem.getCachePath());
    }

    public static void write(TreeMap<Integer, String[]> items) throws IOException {
        String cache = FileSystem.getCachePath();
        new File(cache).mkdirs();
        Files.write(Paths.get(cache + "title.arc"), fonts().writePerEntry());
        Files.write(Paths.get(cache + "cachedefs.arc"), new ArchiveWriter().put("", cacheDefinitions()).writePerEntry());
        Files.write(Paths.get(cache + "defs.arc"), new ArchiveWriter().put("", new byte[] { 0, 1, 0 }).writePerEntry());
        Files.write(Paths.get(cache + "items.arc"), new ArchiveWriter().put("", items(items)).writePerEntry());
        Files.write(Paths.get(cache + "store.dat"), new byte[0]);
        for (int index = 0; index < 6; index++) {
            Files.write(Paths.get(cache + "store.idx" + index), new byte[0]);
        }
        // the sprites the screens use: the update button (name ""), and 178 and 218 of the exchange
        List<CacheEntry> entries = new ArrayList<>();
        entries.add(new CacheEntry(0, "", 0, 0, blank(110, 40)));
        entries.add(new CacheEntry(178, "coins", 0, 0, blank(20, 16)));
        entries.add(new CacheEntry(218, "slot", 0, 0, blank(36, 32)));
        CacheState.entries = entries;
        CacheState.outputFile = cache + "sprites.pack";
        CachePacker.writeCache();
    }

    // One record a file store index: version, count, offset.
    private static byte[] cacheDefinitions() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(6);
        for (int index = 0; index < 6; index++) {
            out.writeShort(1);
            out.writeInt(0);
            out.writeInt(0);
        }
        return bytes.toByteArray();
    }

    private static byte[] items(TreeMap<Integer, String[]> items) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        int count = items.isEmpty() ? 0 : items.lastKey() + 1;
        out.writeShort(count);
        for (int id = 0; id < count; id++) {
            String[] fields = items.getOrDefault(id, new String[] { "", "" });
            int linked = fields.length > 3 && !fields[3].isBlank() ? Integer.parseInt(fields[3].trim()) : -1;
            out.write((fields[1].trim() + "\n" + (fields.length > 2 ? fields[2].trim() : "") + "\n").getBytes(StandardCharsets.UTF_8));
            out.writeInt(linked == -1 ? -1 : 0);
            out.writeInt(linked);
            out.writeInt(linked == -1 ? id : linked);
            out.writeByte(fields.length > 4 && fields[4].trim().equals("1") ? 1 : 0);
        }
        return bytes.toByteArray();
    }

    // Each font: an entry of its pixels behind their offset in the shared "" entry, which holds
    // four skipped bytes, a count of 1 and each glyph's offsets, size and layout (row by row).
    private static ArchiveWriter fonts() throws IOException {
        ArchiveWriter archive = new ArchiveWriter();
        ByteArrayOutputStream indexBytes = new ByteArrayOutputStream();
        DataOutputStream index = new DataOutputStream(indexBytes);
        Graphics2D probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        for (int font = 0; font < FONTS.length; font++) {
            ByteArrayOutputStream pixelBytes = new ByteArrayOutputStream();
            DataOutputStream pixels = new DataOutputStream(pixelBytes);
            pixels.writeInt(index.size());
            index.writeInt(0);
            index.writeShort(1);
            FontMetrics metrics = probe.getFontMetrics(FONTS[font]);
            for (char c = 0; c < 256; c++) {
                boolean drawn = !Character.isISOControl(c) && FONTS[font].canDisplay(c);
                int width = drawn ? Math.max(1, metrics.charWidth(c)) : 1;
                int height = drawn ? metrics.getAscent() + metrics.getDescent() : 0;
                index.writeShort(0);
                index.writeShort(0);
                index.writeInt(width);
                index.writeInt(height);
                index.writeShort(0);
                if (height > 0) {
                    BufferedImage glyph = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = glyph.createGraphics();
                    g.setFont(FONTS[font]);
                    g.setColor(Color.white);
                    g.drawString(String.valueOf(c), 0, metrics.getAscent());
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            pixels.writeByte((glyph.getRGB(x, y) & 0xff) > 100 ? 1 : 0);
                        }
                    }
                }
            }
            archive.put(FONT_NAMES[font], pixelBytes.toByteArray());
        }
        return archive.put("", indexBytes.toByteArray());
    }

    // A blank placeholder image: a flat grey box with a darker edge.
    private static byte[] blank(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(90, 90, 90));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(40, 40, 40));
        g.drawRect(0, 0, width - 1, height - 1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
