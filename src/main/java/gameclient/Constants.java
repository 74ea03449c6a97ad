/*
 * Holds two parallel tables of SIZE entries, NAMES and FLAGS, where index i of one pairs with
 * index i of the other. NAMES is built at class load by the static initializer, and FLAGS is a
 * literal in which every entry is true except the last.
 */
package gameclient;

/**
 * A final list of constants.
 *
 */
public final class Constants {

    /**
     * The number of entries in {@link #NAMES} and {@link #FLAGS}.
     */
    public static final int SIZE = 25;

    public static final String[] NAMES;

    public static final boolean[] FLAGS;

    // Decodes the XOR-obfuscated names.
    static {
        // Sized by SIZE, so NAMES always has exactly 25 entries.
        String[] decoded = new String[SIZE];

        for (int index = 0; index < decoded.length; index++) {
            char[] chars = "".toCharArray();

            // Each char is XORed with a key chosen by its position modulo 5, cycling through the
            // five cases.
            for (int i = 0, length = chars.length; i < length; i++) {
                switch (i % 5) {
                    case 0:
                        chars[i] ^= 109;
                        break;
                    case 1:
                        chars[i] ^= 56;
                        break;
                    case 2:
                        chars[i] ^= 1;
                        break;
                    case 3:
                        chars[i] ^= 22;
                        break;
                    default:
                        chars[i] ^= 79;
                        break;
                }
            }
            decoded[index] = (new String(chars).intern());
        }
        NAMES = decoded;
        // The literal holds 25 values to match SIZE, and only index 24 is false.
        FLAGS = new boolean[] {
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                false
        };
    }
}
