/*
 * Keeps the files of one index: write appends the bytes to the end of the data file and records an
 * (offset, length) entry at id times eight in the index file, and read looks that entry up and
 * reads the bytes back. Both methods lock on the data file, so no thread's seek can fall between
 * another thread's seek and its read or write, even across indexes that share the file.
 */
package gameclient;

import java.io.IOException;
import java.io.RandomAccessFile;

// One index of the file store: eight bytes a file id in the index file (offset, length)
// pointing into the data file that all indexes share.
public final class IndexStore {
    private final RandomAccessFile data;
    private final RandomAccessFile index;

    public IndexStore(RandomAccessFile data, RandomAccessFile index) {
        this.data = data;
        this.index = index;
    }

    public void write(int id, int length, byte[] bytes) throws IOException {
        synchronized (data) {
            // Bytes always go to the data file's current end, so writing an id again stores new
            // bytes and points the entry at them.
            long offset = data.length();
            data.seek(offset);
            data.write(bytes, 0, length);
            // Entry id sits at id times eight: id 3 is bytes 24 to 31, with the offset first and
            // then the length.
            index.seek(id * 8L);
            index.writeInt((int) offset);
            index.writeInt(length);
        }
    }

    // The file's bytes, or null when the store has none under the id.
    public byte[] read(int id) throws IOException {
        synchronized (data) {
            // An entry that ends past the index file is absent: id 10 in a 64-byte index needs
            // bytes 80 to 87.
            if (id < 0 || id * 8L + 8 > index.length()) {
                return null;
            }
            index.seek(id * 8L);
            int offset = index.readInt();
            int length = index.readInt();
            // An entry whose length is zero or negative also counts as no file.
            if (length <= 0) {
                return null;
            }
            byte[] bytes = new byte[length];
            data.seek(offset);
            data.readFully(bytes);
            return bytes;
        }
    }
}
