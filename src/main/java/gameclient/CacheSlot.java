/*
 * Loads one keyed record from a ByteReader; the key stays -1 until load runs.
 */
package gameclient;

// One entry of a CacheEntry2 file, held in memory: its key and its bytes.
public class CacheSlot {
    // obfuscation flag: only flipped behind another flag; it stays false
    public static boolean toggled;
    private int key = -1;
    public byte[] data;

    public int getKey() {
        return key;
    }

    // Reads the entry at the stream's position: key, size, then the bytes.
    public void load(int offset, ByteReader stream) {
        stream.position = offset;
        key = stream.readInt();
        int size = stream.readInt();
        // slice does not advance the stream, so position ends at the start of the data, not after
        // it.
        data = stream.slice(stream.position, size);
    }
}
