/*
 * Reads a table of integer rows from a ByteReader, giving ids[i] paired with rows[i]. The stream
 * holds a count, then that many ids, then row lengths, then values. One constructor picks legacy
 * or current value reading by revision number. Another always uses current reading, and a third
 * uses legacy reading with each row's length placed directly before its values. All fields are
 * public and are filled in place as the stream is read.
 */
package gameclient;

public final class IntTable {

    /**
     * Stores row identifiers.
     */
    public int[] ids;

    /**
     * Stores the values of each row.
     */
    public int[][] rows;

    /**
     * Count of stored items.
     */
    public int count;

    public IntTable(ByteReader stream, int revision) {
        // Revisions below 1845 use readLegacyValue inside a try block, while 1845 and above use
        // readValue. For example, revision 1844 takes the legacy path and 1845 does not.
        if (revision < 1845) {
            try {
                count = stream.readLegacyValue();
                ids = new int[count];
                rows = new int[count][];

                // Every id comes before any row length, and every length comes before any value,
                // so these three loops must run in this order to match the stream.
                for (int i = 0; i < count; i++) {
                    ids[i] = stream.readLegacyValue();
                }

                for (int i = 0; i < count; i++) {
                    rows[i] = new int[stream.readLegacyValue()];
                }

                for (int i = 0; i < count; i++) {
                    for (int j = 0; j < rows[i].length; j++) {
                        rows[i][j] = stream.readLegacyValue();
                    }
                }
            } catch (Exception ex) {
                // Any exception is caught and the decoded prefix followed by the revision is
                // printed. Construction then completes with whatever was assigned so far, for
                // example ids filled but some rows entries still null.
                System.out.println(loadErrorPrefix + revision);
            }
        } else {
            // This branch has no try block, so a read failure here leaves the constructor by an
            // exception.
            count = stream.readValue();
            ids = new int[count];
            rows = new int[count][];

            for (int i = 0; i < count; i++) {
                ids[i] = stream.readValue();
            }

            for (int i = 0; i < count; i++) {
                rows[i] = new int[stream.readValue()];
            }

            for (int i = 0; i < count; i++) {
                for (int j = 0; j < rows[i].length; j++) {
                    rows[i][j] = stream.readValue();
                }
            }
        }
    }

    public IntTable(ByteReader stream) {
        count = stream.readValue();
        ids = new int[count];
        rows = new int[count][];

        // Header -> identifiers.
        for (int i = 0; i < count; i++) {
            ids[i] = stream.readValue();
        }

        // Header -> row lengths.
        for (int i = 0; i < count; i++) {
            rows[i] = new int[stream.readValue()];
        }

        // Rows -> tuple attributes.
        for (int i = 0; i < count; i++) {
            for (int j = 0; j < rows[i].length; j++) {
                rows[i][j] = stream.readValue();
            }
        }

        // With ClientFlags.debug set, every table built by this constructor flips the shared
        // Settings.toggled, so loading two tables restores its earlier value.
        if (ClientFlags.debug) {
            Settings.toggled = !Settings.toggled;
        }
    }

    public IntTable(ByteReader stream, boolean rowByRow) {
        count = stream.readLegacyValue();
        ids = new int[count];
        rows = new int[count][];

        // Header -> identifiers.
        for (int i = 0; i < count; i++) {
            ids[i] = stream.readLegacyValue();
        }

        // Each row: its length followed by its values.
        for (int i = 0; i < count; i++) {
            // Here each row's length is read right before its values, so a count of 2 reads id,
            // id, len0, row 0 values, len1, row 1 values.
            rows[i] = new int[stream.readLegacyValue()];
            for (int j = 0; j < rows[i].length; j++) {
                rows[i][j] = stream.readLegacyValue();
            }
        }
    }

    /**
     * Although it is declared after the constructors, this static field is set during class
     * initialization, before any constructor runs.
     */
    private static final String loadErrorPrefix = decode("");

    // Undoes the XOR masking of the string literal.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
            case 0:
                key = 53;
                break;
            case 1:
                key = 26;
                break;
            case 2:
                key = 47;
                break;
            case 3:
                key = 39;
                break;
            default:
                key = 39;
                break;
            }
            chars[index] ^= key;
        }
        return new String(chars).intern();
    }

}
