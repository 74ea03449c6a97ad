// Not part of the client: writes archives in the format the client's IndexedArchive reads,
// for the placeholder cache maker (CacheMaker) and the tests.
package gameclient.stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class ArchiveWriter {
    private final Map<String, byte[]> entries = new LinkedHashMap<>();

    public ArchiveWriter put(String name, byte[] data) {
        entries.put(name, data);
        return this;
    }

    // Each entry gzip-compressed on its own; the header gives the archive's size twice.
    public byte[] writePerEntry() {
        ByteArrayOutputStream index = new ByteArrayOutputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        writeShort(index, entries.size());
        for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
            byte[] packed = gzip(entry.getValue());
            writeIndexEntry(index, entry.getKey(), entry.getValue().length, packed.length);
            body.writeBytes(packed);
        }
        index.writeBytes(body.toByteArray());
        return withHeader(index.size(), index.size(), index.toByteArray());
    }

    // The whole archive gzip-compressed; the header gives its unpacked size, then 0.
    public byte[] writeWhole() {
        ByteArrayOutputStream inner = new ByteArrayOutputStream();
        writeShort(inner, entries.size());
        for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
            writeIndexEntry(inner, entry.getKey(), entry.getValue().length, entry.getValue().length);
        }
        entries.values().forEach(inner::writeBytes);
        return withHeader(inner.size(), 0, gzip(inner.toByteArray()));
    }

    // The archive's name hash: upper case, each character minus 32, base 61.
    private static void writeIndexEntry(ByteArrayOutputStream out, String name, int size, int packedSize) {
        int hash = 0;
        for (char c : name.toUpperCase().toCharArray()) {
            hash = hash * 61 + c - 32;
        }
        writeShort(out, hash >>> 16);
        writeShort(out, hash);
        writeMedium(out, size);
        writeMedium(out, packedSize);
    }

    private static byte[] withHeader(int size, int packedSize, byte[] rest) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeMedium(out, size);
        writeMedium(out, packedSize);
        out.writeBytes(rest);
        return out.toByteArray();
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value >> 8);
        out.write(value);
    }

    private static void writeMedium(ByteArrayOutputStream out, int value) {
        out.write(value >> 16);
        writeShort(out, value);
    }

    public static byte[] gzip(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
