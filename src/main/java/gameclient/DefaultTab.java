/*
 * Describes a menu entry with a fixed 100 by 13 size, the T shortcut, no description, and a
 * submenu made of every TabOption constant. Its title is computed once, when the class loads, by a
 * private routine that XORs each character of a string literal.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class DefaultTab extends AbstractOption {

    private static final int DEFAULT_FLAG = 0;

    private static final String title = decode("");

    DefaultTab() {}

    @Override
    public Dimension getDimension() {
        return new Dimension(100, 13);
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_T;
    }

    @Override
    public MenuItem[] getOptions() {
        // values() returns a new array on every call, so a caller may change the result without
        // affecting later calls.
        return TabOption.values();
    }

    @Override
    public String getDescription() {
        return null;
    }

    // Undoes the XOR masking of the string literal.
    private static String decode(String encoded) {
        // Each character is XORed with a key chosen by its position modulo 5, so index 5 reuses
        // the key of index 0; interning makes equal results share one instance.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
            case 0:
                key = 25;
                break;
            case 1:
                key = 58;
                break;
            case 2:
                key = 66;
                break;
            case 3:
                key = 53;
                break;
            default:
                key = 3;
                break;
            }
            chars[index] ^= key;
        }
        return new String(chars).intern();
    }

}
