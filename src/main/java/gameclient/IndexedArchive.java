/*
 * Parses an archive made of a six-byte header holding an unpacked and a packed size, followed by
 * an entry table and the packed entry bytes, and serves entries looked up by a hash of their name.
 * The constructor picks one of three layouts: the whole body gzip-compressed, stored as is, or
 * unpacked with BufferUtil.decompress. The compressed flag then tells getEntry whether each entry
 * still needs unpacking or can simply be copied out. The shared nestLevel is read at the start of
 * both the constructor and getEntry and changes how both behave. The constructor raises nestLevel
 * and writeFile toggles ArchiveFlags.enabled, so the order of these calls affects later ones.
 */
package gameclient;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.GZIPInputStream;

public class IndexedArchive {

    /**
     * Holds either the unpacked archive or the caller's own array, depending on the constructor
     * branch. getData returns it directly.
     */
    private byte[] data;
    private int count;
    private int[] hashes;
    private int[] sizes;
    private int[] compressedSizes;
    private int[] offsets;
    /**
     * True when the whole body was unpacked up front, so entries sit plain in data. False means
     * each entry is still packed and getEntry unpacks it.
     */
    private boolean compressed;
    /**
     * Shared by every instance. When it is nonzero, the table loop in the constructor and the hash
     * loop in getEntry each stop after one pass.
     */
    public static int nestLevel;
    private static final String[] strings;

    // each string is XOR-decoded with a repeating five-value key
    static {
        String[] decoded = new String[5];

        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int i = 0; length > i; ++i) {
            char c = chars[i];
            char key;
            switch (i % 5) {
                case 0:
                    key = 113;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 89;
                    break;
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
                    key = 113;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 89;
                    break;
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
                    key = 113;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 89;
                    break;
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
                    key = 113;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 89;
                    break;
            }

            chars[i] = (char) (c ^ key);
        }
        decoded[3] = (new String(chars)).intern();

        chars = "".toCharArray();
        length = chars.length;
        for (int i = 0; length > i; ++i) {
            char c = chars[i];
            char key;
            switch (i % 5) {
                case 0:
                    key = 113;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 89;
                    break;
            }

            chars[i] = (char) (c ^ key);
        }
        decoded[4] = (new String(chars)).intern();

        strings = decoded;
    }

    public IndexedArchive(byte[] archive) {
        int level = nestLevel;
        ByteReader buffer = new ByteReader(archive);
        // The header's two three-byte values are read here. A packed size of 0 selects the gzip
        // branch, and a packed size equal to size selects the stored branch.
        int size = buffer.readMedium();
        int compressedSize = buffer.readMedium();

        if (level == 0 && compressedSize == 0) {
            // the whole archive after the six-byte header is gzip-compressed
            byte[] packed = new byte[archive.length - 6];
            byte[] unpacked = new byte[size];
            // Bytes 0 to 5 are skipped so only the gzip stream reaches GZIPInputStream. readFully
            // throws EOFException, wrapped as UncheckedIOException, if the stream yields fewer
            // than size bytes.
            System.arraycopy(archive, 6, packed, 0, archive.length - 6);

            try (DataInputStream in = new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(packed)))) {
                in.readFully(unpacked, 0, unpacked.length);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }

            this.data = unpacked;
            // The reader is rebuilt over the unpacked bytes so the entry table is read from their
            // start.
            buffer = new ByteReader(this.data);
            this.compressed = true;
        } else if (level == 0 && compressedSize == size) {
            // stored as is; the index follows the header in the same buffer
            this.data = archive;
            this.compressed = false;
        } else {
            // The packed bytes start at offset 6, right after the header. They unpack into a
            // buffer sized by size, or by compressedSize when nestLevel is nonzero.
            byte[] unpacked = new byte[level != 0 ? compressedSize : size];
            BufferUtil.decompress(unpacked, size, archive, compressedSize, 6);
            this.data = unpacked;
            buffer = new ByteReader(this.data);
            this.compressed = true;

            // With a nonzero nestLevel, data falls back to the caller's array while the table is
            // still read from the unpacked bytes.
            if (level != 0) {
                this.data = archive;
                this.compressed = false;
            }
        }

        this.count = buffer.readShort();
        this.hashes = new int[this.count];
        this.sizes = new int[this.count];
        this.compressedSizes = new int[this.count];
        this.offsets = new int[this.count];
        // Each table row takes 10 bytes: a 4-byte hash and two 3-byte sizes. Entry bytes therefore
        // begin just past the table and follow one another by packed size. With the reader at
        // position 2 and 3 entries, the first entry starts at 32, and if its packed size is 100
        // the second starts at 132.
        int offset = buffer.position + this.count * 10;
        int i = 0;

        while (i < this.count) {
            this.hashes[i] = buffer.readInt();
            this.sizes[i] = buffer.readMedium();
            this.compressedSizes[i] = buffer.readMedium();
            this.offsets[i] = offset;
            offset += this.compressedSizes[i];
            ++i;

            if (level != 0) {
                break;
            }
        }

        // While ArchiveFlags.enabled is set, each construction raises nestLevel by one from the
        // value read on entry. That new value alters every later construction and lookup.
        if (ArchiveFlags.enabled) {
            nestLevel = level + 1;
        }
    }

    /**
     * Returns a new array holding the entry's bytes, or null when no table hash matches.
     */
    public byte[] getEntry(String name) {
        int level = nestLevel;
        int hash = 0;
        name = name.toUpperCase();

        int index = 0;
        while (index < name.length()) {
            // The upper-cased name is hashed as hash * 61 + char - 32, with int overflow wrapping.
            // For "AB", A gives 65 - 32 = 33 and B gives 33 * 61 + 66 - 32 = 2047. Names that
            // differ only in case therefore find the same entry.
            hash = hash * 61 + name.charAt(index) - 32;
            ++index;

            if (level != 0) {
                break;
            }
        }

        if (level == 0) {
            index = 0;
        }

        int size;
        // A linear scan over the table in which the first matching hash wins. When nestLevel is 0,
        // two names sharing a hash always return the earlier entry.
        while (true) {
            if (index >= this.count) {
                return null;
            }

            if (level != 0) {
                size = this.hashes[index];
                break;
            }

            if (this.hashes[index] == hash) {
                size = this.sizes[index];
                break;
            }

            ++index;
        }

        byte[] entry = new byte[size];

        // If the archive was not unpacked as a whole, its entries are still packed one by one, so
        // each is unpacked from its offset into a buffer of its stored size. Otherwise the bytes
        // are copied as they sit in data.
        if (level == 0 && !this.compressed) {
            BufferUtil.decompress(entry, this.sizes[index], this.data, this.compressedSizes[index], this.offsets[index]);
            return entry;
        }

        System.arraycopy(this.data, this.offsets[index], entry, 0, this.sizes[index]);
        return entry;
    }

    /**
     * Writes data to a file named by the lower-cased location inside a folder under
     * FileSystem.getBasePath(), printing a line before and after.
     */
    public static void writeFile(String location, byte[] data) throws IOException {
        boolean nested = nestLevel != 0;
        System.out.println(strings[4] + location + strings[3]);
        DataOutputStream out = null;
        File dir = new File(FileSystem.getBasePath() + strings[0]);
        // mkdir creates only the last folder level and its result is ignored. A missing parent
        // therefore surfaces as a FileNotFoundException from FileOutputStream.
        dir.mkdir();

        try {
            // The separator between folder and file name is taken from a system property whose key
            // is one of the decoded strings.
            out = new DataOutputStream(new FileOutputStream(dir.getAbsolutePath() + System.getProperty(strings[2]) + location.toLowerCase()));
            out.write(data, 0, data.length);
            out.close();
        } finally {
            // Closes the stream when write throws before the close above. The closing message is
            // printed whether or not writing succeeded.
            if (out != null) {
                out.close();
            }
            System.out.println(strings[1] + location.toLowerCase() + "");
        }

        // nested was captured before writing. The flag therefore toggles only when nestLevel was
        // nonzero on entry, and only if the write did not throw.
        if (nested) {
            ArchiveFlags.enabled = !ArchiveFlags.enabled;
        }

    }

    /**
     * Returns the internal array itself, so changes made by the caller are seen by later getEntry
     * calls.
     */
    public byte[] getData() {
        return this.data;
    }
}
