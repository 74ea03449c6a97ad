/*
 * A menu entry with no submenu. Its size comes from SkillCategory's second slot, and its name and
 * description are the two entries of a table built when the class loads. Its shortcut is C, and
 * its index pairs the FISHING position in SkillTabs with 2.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FishingTab implements MenuItem {

    /**
     * Entry 0 serves as the name and entry 1 as the description; both are computed once, during
     * class initialization.
     */
    private static final String labels[] = new String[] { decode(""), decode("") };

    @Override
    public Dimension getDimension() {
        return SkillCategory.getSlot2Size();
    }

    @Override
    public String getName() {
        return labels[0];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_C;
    }

    @Override
    public String getDescription() {
        return labels[1];
    }

    @Override
    public int[] getIndex() {
        // A new array is built on each call, so a caller changing it affects no other caller.
        return new int[] { SkillTabs.indexOf(SkillTabs.FISHING), 2 };
    }

    @Override
    public MenuItem[] getOptions() {
        // Returns null rather than an empty array, so code reading the options has to handle null.
        return null;
    }

    // Undoes the XOR masking of the string literals.
    private static String decode(String encoded) {
        // The key cycles through five values by character position modulo 5, and the result is
        // interned.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
            case 0:
                key = 24;
                break;
            case 1:
                key = 3;
                break;
            case 2:
                key = 32;
                break;
            case 3:
                key = 19;
                break;
            default:
                key = 22;
                break;
            }
            chars[index] ^= key;
        }
        return new String(chars).intern();
    }

}
