/*
 * A teleport-menu leaf with the fixed 100 by 13 size, at index 4, 0, taken with F.
 */
package gameclient;

import java.awt.Dimension;

final class MenuEntryFive implements MenuItem {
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
        return new Dimension(100, 13);
    }
    
    @Override
    public MenuItem[] getOptions() {
        return null;
    }
    
    @Override
    public int[] getIndex() {
        // The second number is 0, the same as in the other fixed-size entries.
        return new int[] {
            4, 0
        };
    }
    
    @Override
    public int getShortcutKey() {
        return 'F';
    }
}
