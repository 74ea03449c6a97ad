/*
 * Describes one menu entry through MenuItem: its size is SkillCategory's slot-12 size, its text
 * comes from the class's string table, and its shortcut is the C key. getIndex places it at
 * position 1 within the slayer skill tab, and it offers no sub-options.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SlayerTab implements MenuItem {
    private static final String[] strings;

    static {
        // Built once at class load; index 0 is the name and index 1 the description.
        strings = new String[] {
            decodeString(""),
            decodeString("")
        };
    }

    // Reverses the XOR masking applied to the embedded string literals.
    private static String decodeString(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask cycles every five characters, e.g. i=8 gives 8 % 5 = 3, mask 46.
            switch (i % 5) {
                case 0:
                    mask = 89;
                    break;
                case 1:
                    mask = 35;
                    break;
                case 2:
                    mask = 114;
                    break;
                case 3:
                    mask = 46;
                    break;
                default:
                    mask = 50;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    @Override
    public Dimension getDimension() {
        return SkillCategory.getSlot12Size();
    }

    @Override
    public String getName() {
        return strings[0];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_C;
    }

    @Override
    public String getDescription() {
        return strings[1];
    }

    @Override
    public int[] getIndex() {
        // A fresh array is returned each call, so changing it affects no other caller.
        return new int[] { SkillTabs.indexOf(SkillTabs.SLAYER), 1 };
    }

    @Override
    public MenuItem[] getOptions() {
        // The result is null, not an empty array.
        return null;
    }
}
