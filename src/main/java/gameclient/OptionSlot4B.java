/*
 * Second option of the SLOT4 tab, bound to B; like its siblings it has an empty name and
 * description, SLOT4's size and null options.
 */
package gameclient;

import java.awt.Dimension;

final class OptionSlot4B implements MenuItem {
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
        return SkillCategory.getSlot4Size();
    }
    
    @Override
    public MenuItem[] getOptions() {
        return null;
    }
    
    @Override
    public int[] getIndex() {
        // Gives {3, 1}, because indexOf returns SLOT4's ordinal, 3, and this is option 1 of that
        // tab.
        return new int[] {
            SkillTabs.indexOf(SkillTabs.SLOT4), 1
        };
    }
    
    @Override
    public int getShortcutKey() {
        return 'B';
    }
}
