/*
 * Gunzips a block lying inside a larger array straight into a caller's buffer, with read errors
 * rethrown unchecked.
 */
package gameclient;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.GZIPInputStream;

public final class BufferUtil {
    // Unpacks the gzip block at the offset of the source into the first length bytes of the target.
    public static void decompress(byte[] target, int length, byte[] source, int sourceLength, int offset) {
        // sourceLength counts bytes from offset, not an end index; readFully throws when the block
        // yields fewer than length bytes, and target bytes past length stay untouched.
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(source, offset, sourceLength)))) {
            in.readFully(target, 0, length);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
