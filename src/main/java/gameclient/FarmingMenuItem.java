/*
 * Describes a menu entry for the Farming skill tab at position 2, sized by SkillCategory's slot-16
 * size and bound to the A key.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingMenuItem implements MenuItem {
    @Override
    public String getName() {
        return "";
    }
    
    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public Dimension getDimension() {
        return SkillCategory.getSlot16Size();
    }

    @Override
    public MenuItem[] getOptions() {
        return null;
    }

    @Override
    public int[] getIndex() {
        // Pairs the tab index with the entry's position within that tab.
        return new int[] {
            SkillTabs.indexOf(SkillTabs.FARMING),
            2
        };
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_A;
    }
}
