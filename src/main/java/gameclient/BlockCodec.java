/*
 * Static helpers that gunzip a whole byte array in memory and hash a string with String.hashCode.
 */
package gameclient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.GZIPInputStream;

public final class BlockCodec {
    // Unpacks a whole gzip file.
    public static byte[] decode(byte[] data) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return in.readAllBytes();
        } catch (IOException e) {
            // Read or format errors come out unchecked, so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    public static int hash(String text) {
        return text.hashCode();
    }
}
