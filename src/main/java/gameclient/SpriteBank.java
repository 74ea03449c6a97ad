/*
 * Reads a gzip-compressed, tagged stream of images and publishes them twice: as decoded widgets in
 * sprites, indexed by id, and as raw CacheEntry records in CacheState.entries, which find decodes
 * again by name. Both are replaced only after the whole file has been read, so a load that throws
 * leaves the previous sprites and entries unchanged.
 */
package gameclient;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;

// The sprite pack that CachePacker writes: images by id, kept in CacheState.entries.
public final class SpriteBank {
    public static ViewWidget[] sprites = new ViewWidget[0];

    public static void load(String file) throws IOException {
        List<CacheEntry> entries = new ArrayList<>();
        List<ViewWidget> images = new ArrayList<>();
        // These values carry over from record to record: a block with no ID or NAME tag before it
        // reuses the previous values, and DATA_BLOCK reads as many bytes as the last DATA_LENGTH
        // gave.
        int id = 0;
        String name = "";
        int offsetX = 0;
        int offsetY = 0;
        int length = 0;
        int maxId = -1;
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(new FileInputStream(file)))) {
            while (true) {
                int tag;
                try {
                    // End of file is accepted only here, between tags; running out inside a value
                    // throws from that read instead.
                    tag = in.readUnsignedByte();
                } catch (EOFException end) {
                    break;
                }
                if (tag == EntryTag.ID.getOpCode()) {
                    id = in.readInt();
                } else if (tag == EntryTag.NAME.getOpCode()) {
                    name = in.readUTF();
                } else if (tag == EntryTag.OFFSET_X.getOpCode()) {
                    offsetX = in.readInt();
                } else if (tag == EntryTag.OFFSET_Y.getOpCode()) {
                    offsetY = in.readInt();
                } else if (tag == EntryTag.DATA_LENGTH.getOpCode()) {
                    length = in.readInt();
                } else if (tag == EntryTag.DATA_BLOCK.getOpCode()) {
                    byte[] data = new byte[length];
                    in.readFully(data);
                    ViewWidget image = decode(data, offsetX, offsetY);
                    // only images are kept: anything else packed from the folder is dropped
                    if (image != null) {
                        entries.add(new CacheEntry(id, name, offsetX, offsetY, data));
                        images.add(image);
                        maxId = Math.max(maxId, id);
                    }
                } else {
                    throw new IOException(file + ": tag " + tag);
                }
            }
        }
        // The array is sized by the highest id kept, so ids must not be negative. Gaps stay null,
        // a later block with the same id wins, and with no images the array is empty.
        sprites = new ViewWidget[maxId + 1];
        for (int index = 0; index < entries.size(); index++) {
            sprites[entries.get(index).getId()] = images.get(index);
        }
        CacheState.entries = entries;
    }

    // The first image packed under the name, or null.
    public static ViewWidget find(String name) {
        for (CacheEntry entry : CacheState.entries) {
            if (entry.getName().equals(name)) {
                // Decodes the data again on every call, so each caller gets a new widget.
                return decode(entry.getData(), entry.getOffsetX(), entry.getOffsetY());
            }
        }
        return null;
    }

    private static ViewWidget decode(byte[] data, int offsetX, int offsetY) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            if (image == null) {
                return null;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            for (int index = 0; index < pixels.length; index++) {
                // A fully transparent pixel becomes 0, which render skips; any other pixel keeps
                // only its RGB bits, so partial transparency is drawn opaque.
                pixels[index] = pixels[index] >>> 24 == 0 ? 0 : pixels[index] & 0xffffff;
            }
            return new ViewWidget(width, height, pixels, offsetX, offsetY);
        } catch (IOException e) {
            return null;
        }
    }
}
