/*
 * Describes one menu entry: the V shortcut key and a size taken from SkillCategory's slot-16 size.
 * Its position pairs the farming tab index with slot 5, and it has no sub-options. Its name and
 * description come from the two strings that decode yields at class load.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingMenuEntry implements MenuItem {

    private static final String[] strings = new String[] {decode(""), decode("")};

    // Strings are stored XOR-ed with a repeating five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        // The key for each character is picked by its position mod 5, so position 6 gives 6 % 5 =
        // 1 and uses 78.
        for(int i = 0; i < chars.length; i++) {
            int key;
            switch(i % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 78;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 65;
                    break;
                default:
                    key = 5;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public Dimension getDimension() {
        return SkillCategory.getSlot16Size();
    }

    @Override
    public String getName() {
        return strings[0];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_V;
    }

    @Override
    public String getDescription() {
        return strings[1];
    }

    @Override
    public int[] getIndex() {
        // A new array is built on each call, pairing the farming tab's index with slot 5.
        return new int[] {SkillTabs.indexOf(SkillTabs.FARMING), 5};
    }

    @Override
    public MenuItem[] getOptions() {
        // Returning null marks this entry as having no nested items.
        return null;
    }

}
