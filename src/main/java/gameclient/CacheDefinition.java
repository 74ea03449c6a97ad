/*
 * Loads a table of fixed-shape records from a named archive entry into the shared static
 * definitions array, one CacheDefinition per record. loadDefinitions reads a record count, then
 * each record's version, count and offset in that order. If any bytes are left in the entry
 * afterwards, it prints a message.
 */
package gameclient;

public final class CacheDefinition {
    /**
     * Allocated by the first load, using the count read from the entry; later loads reuse and
     * overwrite it, so their count must not exceed its length.
     */
    public static CacheDefinition[] definitions;
    public int version;
    public int count;
    public int offset;
    private static final String[] strings;

    public static void loadDefinitions(IndexedArchive archive) {
        int flag = ClientState.debugMode;
        byte[] data = archive.getEntry(strings[1]);
        ByteReader reader = new ByteReader(data);
        // The leading short gives the number of records that follow.
        int total = reader.readShort();
        if (flag == 0 && definitions == null) {
            definitions = new CacheDefinition[total];
        }

        int index = 0;

        while (total > index) {
            // With debugMode non-zero and a positive total, the method returns on the first pass,
            // before reading any record or checking for leftover bytes.
            if (flag != 0) {
                return;
            }

            // Existing objects are refilled in place, so references held elsewhere see the new
            // values.
            if (definitions[index] == null) {
                definitions[index] = new CacheDefinition();
            }

            definitions[index].readDefinition(reader);
            index++;
            if (flag != 0) {
                break;
            }
        }

        // A position other than the buffer end means the entry size does not match total records;
        // if readShort takes two bytes and readInt four, a total of 3 should end at 2 + 3 × 10 =
        // 32.
        if (reader.position != reader.buffer.length) {
            System.out.println(strings[0]);
        }

    }

    static {
        // Decodes the XOR-obfuscated string table.
        String[] decoded = new String[2];
        String[] target = decoded;
        int slot = 0;
        String encoded = "";
        int state = -1;

        decoding:
        while (true) {
            char[] chars = encoded.toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 5) {
                    case 0:
                        key = 114;
                        break;
                    case 1:
                        key = 56;
                        break;
                    case 2:
                        key = 106;
                        break;
                    case 3:
                        key = 122;
                        break;
                    default:
                        key = 13;
                }

                chars[index] = (char) (chars[index] ^ key);
            }

            String value = new String(chars).intern();
            // The first pass (state -1) fills slot 0 and the second fills slot 1, then ends the
            // loop.
            switch (state) {
                case 0:
                    target[slot] = value;
                    break decoding;
                default:
                    target[slot] = value;
                    target = decoded;
                    slot = 1;
                    encoded = "";
                    state = 0;
            }
        }
        strings = decoded;
    }

    /**
     * One short, then two ints, read in the order the entry stores them.
     */
    private void readDefinition(ByteReader buf) {
        this.version = buf.readShort();
        this.count = buf.readInt();
        this.offset = buf.readInt();
    }
}
