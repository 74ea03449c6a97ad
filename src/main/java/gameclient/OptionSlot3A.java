/*
 * A leaf option under the SLOT3 tab at second index 0, with shortcut A and the slot-3 size.
 */
package gameclient;

import java.awt.Dimension;

final class OptionSlot3A implements MenuItem {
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
        return SkillCategory.getSlot3Size();
    }
    
    @Override
    public MenuItem[] getOptions() {
        return null;
    }
    
    @Override
    public int[] getIndex() {
        // SLOT3's position is looked up on every call, so it follows SkillTabs; 0 is fixed.
        return new int[] {
            SkillTabs.indexOf(SkillTabs.SLOT3), 0
        };
    }
    
    @Override
    public int getShortcutKey() {
        return 'A';
    }
}
