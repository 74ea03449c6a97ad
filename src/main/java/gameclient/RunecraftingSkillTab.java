/*
 * Describes one runecrafting-tab menu entry. Its size is SkillCategory's slot-11 size, and its
 * name and description come from a two-string table filled when the class loads. Its position
 * pairs the runecrafting tab's index with 0, it uses the S shortcut, and it has no sub-options.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class RunecraftingSkillTab implements MenuItem {
    /**
     * Slot 0 holds the name and slot 1 the description.
     */
    private static final String[] strings;

    @Override
    public Dimension getDimension() {
        return SkillCategory.getSlot11Size();
    }

    @Override
    public String getName() {
        return strings[0];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_S;
    }

    @Override
    public String getDescription() {
        return strings[1];
    }

    @Override
    public int[] getIndex() {
        // The first element is the runecrafting tab's index and the second the position 0, the
        // first place within it.
        return new int[]{SkillTabs.indexOf(SkillTabs.RUNECRAFTING), 0};
    }

    @Override
    public MenuItem[] getOptions() {
        // Returns null rather than an empty array, so callers must check the result before
        // iterating it.
        return null;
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
            // Each pass XORs the current string's characters with a key picked by index mod 5 and
            // interns the result.
            char[] chars = encoded.toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 5) {
                    case 0:
                        key = 1;
                        break;
                    case 1:
                        key = 77;
                        break;
                    case 2:
                        key = 115;
                        break;
                    case 3:
                        key = 23;
                        break;
                    default:
                        key = 5;
                }

                chars[index] = (char) (chars[index] ^ key);
            }

            String value = new String(chars).intern();
            // The first pass fills slot 0; the second fills slot 1 and ends the loop.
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
}
