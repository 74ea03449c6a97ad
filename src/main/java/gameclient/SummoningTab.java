/*
 * A menu entry sized by SkillCategory's fourteenth slot, with shortcut T and no description or
 * submenu. Its index pairs the SUMMONING position in SkillTabs with 1, and its name is computed
 * once when the class loads.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SummoningTab implements MenuItem {

    private static final String title = decode("");

    @Override
    public Dimension getDimension() {
        return SkillCategory.getSlot14Size();
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public int getShortcutKey() {
        // DefaultTab returns the same VK_T shortcut.
        return KeyEvent.VK_T;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public int[] getIndex() {
        // A new two-element array is allocated per call, so callers may modify it freely.
        return new int[] { SkillTabs.indexOf(SkillTabs.SUMMONING), 1 };
    }

    @Override
    public MenuItem[] getOptions() {
        return null;
    }

    // Undoes the XOR masking of the string literal.
    private static String decode(String encoded) {
        // The key is chosen by character position modulo 5, so characters 0 and 5 share a key; the
        // result is interned.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
            case 0:
                key = 91;
                break;
            case 1:
                key = 38;
                break;
            case 2:
                key = 122;
                break;
            case 3:
                key = 13;
                break;
            default:
                key = 80;
                break;
            }
            chars[index] ^= key;
        }
        return new String(chars).intern();
    }

}
