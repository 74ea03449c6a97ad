/*
 * A menu entry, based on AbstractOption, whose sub-options are all values of OptionSet; it has a
 * fixed 100 by 13 size, 'P' as its shortcut and no description, and its name is built once at
 * class load.
 */
package gameclient;

import java.awt.Dimension;

final class MenuSection extends AbstractOption {

    MenuSection() {

    }

    @Override
    public Dimension getDimension() {
        return new Dimension(100, 13);
    }

    @Override
    public String getName() {
        
        return name;
    }

    @Override
    public int getShortcutKey() {
        return 'P';
    }

    @Override
    public MenuItem[] getOptions() {
        // Sub-options come straight from OptionSet.values(), so a value added there shows up in
        // this menu.
        return OptionSet.values();
    }

    @Override
    public String getDescription() {
        // Null signals that this entry has no description text.
        return null;
    }

    private static final int SPACING = 3;

    private static final String name;

    // Decodes the XOR-obfuscated name.
    static {
        char[] chars = "".toCharArray();

        for (int i = 0, length = chars.length; i < length; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] ^= 101;
                    break;
                case 1:
                    chars[i] ^= 92;
                    break;
                case 2:
                    chars[i] ^= 51;
                    break;
                case 3:
                    chars[i] ^= 4;
                    break;
                default:
                    chars[i] ^= 43;
                    break;
            }
        }
        name = (new String(chars).intern());
    }
}
