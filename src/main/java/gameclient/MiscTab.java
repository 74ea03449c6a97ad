/*
 * A menu entry with no submenu, sized by ClientMenu's narrow size. Its name and description come
 * from a two-entry table computed when the class loads, its shortcut is S, and its index is the
 * fixed pair 23 and 0.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class MiscTab implements MenuItem {

    /**
     * Entry 0 is returned as the name and entry 1 as the description.
     */
    private static final String labels[] = new String[] { decode(""), decode("") };

    @Override
    public Dimension getDimension() {
        return ClientMenu.getNarrowSize();
    }

    @Override
    public String getName() {
        return labels[0];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_S;
    }

    @Override
    public String getDescription() {
        return labels[1];
    }

    @Override
    public int[] getIndex() {
        // Unlike FishingTab and SummoningTab, this index is a fixed pair rather than a position
        // looked up in SkillTabs. A new array is built on each call.
        return new int[] { 23, 0 };
    }

    @Override
    public MenuItem[] getOptions() {
        return null;
    }

    // Undoes the XOR masking of the string literals.
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys picked by its position modulo 5, and the
        // result is interned.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
            case 0:
                key = 7;
                break;
            case 1:
                key = 47;
                break;
            case 2:
                key = 36;
                break;
            case 3:
                key = 32;
                break;
            default:
                key = 8;
                break;
            }
            chars[index] ^= key;
        }
        return new String(chars).intern();
    }

}
