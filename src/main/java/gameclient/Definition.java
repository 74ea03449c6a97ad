/*
 * Loads a table of records from one archive entry: a count comes first, then each record's fields
 * are decoded from an opcode stream that ends at 0. The static arrays instances and indices are
 * allocated only while null, so later loads reuse them, and indexCursor restarts each load to
 * collect the records that carry opcode 3. Leftover input is only printed, never thrown.
 */
package gameclient;

public class Definition {

    public static int count = 0;
    public static Definition[] instances = null;
    public static int indexCursor = 0;
    public static int[] indices = null;
    public boolean flag = false;
    public int variant;
    public int extra;
    public int offset;
    public int width;
    public int height;
    public String label;

    public static void load(IndexedArchive archive) {
        byte[] data = archive.getEntry(strings[3]);
        ByteReader reader = new ByteReader(data);
        // The cursor must restart at zero before decoding, since opcode 3 appends into indices
        // through it.
        indexCursor = 0;
        count = reader.readUnsignedShort();

        if (instances == null) {
            instances = new Definition[count];
        }

        if (indices == null) {
            indices = new int[count];
        }

        for (int i = 0; i < count; i++) {
            // Existing objects are decoded again in place, so fields absent from the new data keep
            // earlier values.
            if (instances[i] == null) {
                instances[i] = new Definition();
            }
            instances[i].decode(reader, i);
        }

        // A mismatch means the data and this decoder disagree on the layout; it is only reported.
        if (reader.position != reader.buffer.length) {
            System.out.println(strings[2] + reader.position + strings[1] + reader.buffer.length);
        }
    }

    private void decode(ByteReader reader, int index) {
        while (true) {
            int opcode = reader.readUnsignedByte();
            if (opcode == 0) {
                break;
            } else if (opcode == 1) {
                this.variant = reader.readUnsignedByte();
            } else if (opcode == 2) {
                this.extra = reader.readUnsignedByte();
            } else if (opcode == 3) {
                // Indices fill in decode order, e.g. if records 2 and 5 carry opcode 3, indices
                // holds 2 then 5.
                indices[indexCursor++] = index;
            } else if (opcode == 5) {
                this.offset = reader.readUnsignedShort();
            } else if (opcode == 7) {
                this.width = reader.readInt();
            } else if (opcode == 8) {
                this.flag = true;
            } else if (opcode == 10) {
                this.label = reader.readString();
            } else if (opcode == 11) {
                this.flag = true;
            } else if (opcode == 12) {
                this.height = reader.readInt();
            } else {
                System.out.println(strings[0] + opcode);
            }
        }
    }

    private static final String[] strings;
    static {
        strings = new String[] {
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString("")
        };
    }

    // Reverses the XOR masking applied to the embedded string literals.
    private static String decodeString(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // Masks repeat every five characters; e.g. the character at i=7 takes case 7 % 5 = 2,
            // mask 77.
            switch (i % 5) {
                case 0:
                    mask = 82;
                    break;
                case 1:
                    mask = 39;
                    break;
                case 2:
                    mask = 77;
                    break;
                case 3:
                    mask = 45;
                    break;
                default:
                    mask = 47;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
