/*
 * A leaf option under FARMING at second index 9, taken with J.
 */
package gameclient;

import java.awt.Dimension;

final class OptionSlot16J implements MenuItem {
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
        // The pair is rebuilt each call, with FARMING's position from SkillTabs.indexOf and 9
        // fixed.
        return new int[] {
            SkillTabs.indexOf(SkillTabs.FARMING), 9
        };
    }
    
    @Override
    public int getShortcutKey() {
        return 'J';
    }
}
