/*
 * Writes a gzip-compressed cache file at CacheState.outputFile as a flat sequence of entry
 * records. Records for every file found under the cache folder come first, then one record per
 * entry in CacheState.entries, all in one layout: each field is an EntryTag byte followed by its
 * value, in the fixed order id, name, x offset, y offset, data length, data bytes. The static
 * initializer fills cacheFolderName at class load, before writeCache can build the folder path.
 */
package gameclient;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.GZIPOutputStream;

public class CachePacker {

    private static final String cacheFolderName;

    /**
     * Writes the cache directory and all cache entries to the packed cache file.
     */
    public static void writeCache() {
        try {
            // Closing the DataOutputStream through try-with-resources also closes the
            // GZIPOutputStream, which writes the gzip trailer; without the close the file would be
            // truncated.
            try (DataOutputStream stream = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(CacheState.outputFile)))) {
                writeDirectory(FileSystem.getBasePath() + cacheFolderName, stream);
                for (CacheEntry cacheEntry : CacheState.entries) {
                    stream.writeByte(EntryTag.ID.getOpCode());
                    stream.writeInt(cacheEntry.getId());

                    stream.writeByte(EntryTag.NAME.getOpCode());
                    // writeUTF throws UTFDataFormatException, an IOException, if the encoded name
                    // exceeds 65535 bytes, so it surfaces as UncheckedIOException.
                    stream.writeUTF(cacheEntry.getName());

                    stream.writeByte(EntryTag.OFFSET_X.getOpCode());
                    stream.writeInt(cacheEntry.getOffsetX());

                    stream.writeByte(EntryTag.OFFSET_Y.getOpCode());
                    stream.writeInt(cacheEntry.getOffsetY());

                    stream.writeByte(EntryTag.DATA_LENGTH.getOpCode());
                    stream.writeInt(cacheEntry.getData().length);

                    stream.writeByte(EntryTag.DATA_BLOCK.getOpCode());
                    stream.write(cacheEntry.getData(), 0, cacheEntry.getData().length);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Decodes the XOR-obfuscated folder name.
    static {
        char[] chars = "".toCharArray();

        // Each char is XORed with one of five keys chosen by its position modulo 5, so the keys
        // repeat every five chars; position 7 gives 7 % 5 = 2 and uses the case 2 key.
        for (int i = 0, length = chars.length; i < length; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] ^= 62;
                    break;
                case 1:
                    chars[i] ^= 87;
                    break;
                case 2:
                    chars[i] ^= 82;
                    break;
                case 3:
                    chars[i] ^= 46;
                    break;
                default:
                    chars[i] ^= 66;
                    break;
            }
        }
        cacheFolderName = (new String(chars).intern());
    }

    private static void writeDirectory(String path, DataOutputStream stream) throws IOException {
        File[] files = new File(path).listFiles();
        // listFiles returns null when path is not a readable directory, and nothing is written for
        // it then.
        if (files == null)
            return;
        for (File file : files) {
            if (file.isDirectory()) {
                writeDirectory(file.getAbsolutePath(), stream);
                continue;
            }
            String absPath = file.getAbsolutePath();
            // Strips the cache-folder prefix plus one separator by length, leaving the path
            // relative to the cache folder with any subdirectory names kept.
            String name = absPath.substring((FileSystem.getBasePath() + cacheFolderName + File.separator).length());

            String entryName = name.substring(0, name.indexOf("")).replace("", "").toLowerCase();
            byte[] data = FileUtil.readFile(absPath);

            stream.writeByte(EntryTag.ID.getOpCode());
            // Every file record gets id 1 and zero offsets, unlike records taken from
            // CacheState.entries.
            stream.writeInt(1);

            stream.writeByte(EntryTag.NAME.getOpCode());
            stream.writeUTF(entryName);

            stream.writeByte(EntryTag.OFFSET_X.getOpCode());
            stream.writeInt(0);

            stream.writeByte(EntryTag.OFFSET_Y.getOpCode());
            stream.writeInt(0);

            stream.writeByte(EntryTag.DATA_LENGTH.getOpCode());
            stream.writeInt(data.length);

            stream.writeByte(EntryTag.DATA_BLOCK.getOpCode());
            stream.write(data, 0, data.length);
        }
    }

}
