/*
 * A leaf menu item for the FIREMAKING skill tab: it takes its size from SkillCategory's slot 8,
 * uses 'O' as its shortcut, and returns a name and description from a two-entry table that the
 * static initializer fills at class load.
 */
package gameclient;

import java.awt.Dimension;

final class FiremakingOption implements MenuItem {

    @Override
    public Dimension getDimension() {
        return SkillCategory.getSlot8Size();
    }

    @Override
    public String getName() {
        
        return strings[0];
    }

    @Override
    public int getShortcutKey() {
        return 'O';
    }

    @Override
    public String getDescription() {
        return strings[1];
    }

    @Override
    public int[] getIndex() {
        // The first element is the position of FIREMAKING within SkillTabs; the second is always
        // 0.
        return new int[]{SkillTabs.indexOf(SkillTabs.FIREMAKING), 0};
    }

    @Override
    public MenuItem[] getOptions() {
        // Null rather than an empty array marks an item with no sub-options, so callers must check
        // for it.
        return null;
    }

    private static final String[] strings;

    // Decodes the XOR-obfuscated name and description.
    static {
        // Entry 0 is returned by getName and entry 1 by getDescription.
        String[] decoded = new String[2];

        for (int index = 0; index < decoded.length; index++) {
            char[] chars = "".toCharArray();

            for (int i = 0, length = chars.length; i < length; i++) {
                switch (i % 5) {
                    case 0:
                        chars[i] ^= 95;
                        break;
                    case 1:
                        chars[i] ^= 22;
                        break;
                    case 2:
                        chars[i] ^= 42;
                        break;
                    case 3:
                        chars[i] ^= 92;
                        break;
                    default:
                        chars[i] ^= 126;
                        break;
                }
            }
            decoded[index] = (new String(chars).intern());
        }
        strings = decoded;
    }
}
