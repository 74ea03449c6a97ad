/*
 * A leaf option under SLAYER at second index 4, taken with E.
 */
package gameclient;

import java.awt.Dimension;

final class OptionSlot12E implements MenuItem {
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
        // Sized by SkillCategory.getSlot12Size, like the other SLAYER options.
        return SkillCategory.getSlot12Size();
    }
    
    @Override
    public MenuItem[] getOptions() {
        // No options, so this entry is a leaf.
        return null;
    }
    
    @Override
    public int[] getIndex() {
        return new int[] {
            SkillTabs.indexOf(SkillTabs.SLAYER), 4
        };
    }
    
    @Override
    public int getShortcutKey() {
        return 'E';
    }
}
