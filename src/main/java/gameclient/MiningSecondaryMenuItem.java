/*
 * Describes a second Mining menu entry at position 4 of that tab, sized by SkillCategory's slot-1
 * size and bound to the E key.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class MiningSecondaryMenuItem implements MenuItem {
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
        return SkillCategory.getSlot1Size();
    }
    
    @Override
    public MenuItem[] getOptions() {
        return null;
    }
    
    @Override
    public int[] getIndex() {
        // Pairs the tab index with the entry's position within that tab.
        return new int[] {
            SkillTabs.indexOf(SkillTabs.MINING), 4
        };
    }
    
    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_E;
    }
    
}
