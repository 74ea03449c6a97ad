/*
 * Option A of the SLOT7 skill tab: an empty name and description, the size all SLOT7 options
 * share, null sub-options and the A key.
 */
package gameclient;

import java.awt.Dimension;

final class OptionSlot7A implements MenuItem {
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
        return SkillCategory.getSlot7Size();
    }
    
    @Override
    public MenuItem[] getOptions() {
        return null;
    }
    
    @Override
    public int[] getIndex() {
        // indexOf gives SLOT7's ordinal, 6, so this first option answers {6, 0}; reordering
        // SkillTabs would shift it.
        return new int[] {
            SkillTabs.indexOf(SkillTabs.SLOT7), 0
        };
    }
    
    @Override
    public int getShortcutKey() {
        return 'A';
    }
}
