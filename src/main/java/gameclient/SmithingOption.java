/*
 * A leaf menu item for the SMITHING skill tab: it takes its size from SkillCategory's slot 13,
 * uses 'E' as its shortcut, and returns a name and description from a two-entry table that the
 * static initializer fills at class load.
 */
package gameclient;

import java.awt.Dimension;

final class SmithingOption implements MenuItem {

    @Override
    public Dimension getDimension() {
        return SkillCategory.getSlot13Size();
    }

    @Override
    public String getName() {
        
        return strings[0];
    }

    @Override
    public int getShortcutKey() {
        return 'E';
    }

    @Override
    public String getDescription() {
        return strings[1];
    }

    @Override
    public int[] getIndex() {
        // The first element is the position of SMITHING within SkillTabs; the second is always 0.
        return new int[]{SkillTabs.indexOf(SkillTabs.SMITHING), 0};
    }

    @Override
    public MenuItem[] getOptions() {
        // Null, not an empty array, means there are no sub-options, so callers must check for it.
        return null;
    }

    private static final String[] strings;

    // Decodes the XOR-obfuscated name and description.
    static {
        // Entry 0 backs getName and entry 1 backs getDescription.
        String[] decoded = new String[2];

        for (int index = 0; index < decoded.length; index++) {
            char[] chars = "".toCharArray();

            for (int i = 0, length = chars.length; i < length; i++) {
                switch (i % 5) {
                    case 0:
                        chars[i] ^= 24;
                        break;
                    case 1:
                        chars[i] ^= 72;
                        break;
                    case 2:
                        chars[i] ^= 125;
                        break;
                    case 3:
                        chars[i] ^= 24;
                        break;
                    default:
                        chars[i] ^= 33;
                        break;
                }
            }
            decoded[index] = (new String(chars).intern());
        }
        strings = decoded;
    }
}
