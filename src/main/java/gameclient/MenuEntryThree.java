/*
 * A teleport-menu leaf with the fixed 100 by 13 size, at index 2, 0, and shortcut C.
 */
package gameclient;

import java.awt.Dimension;

final class MenuEntryThree implements MenuItem {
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
        // The same key, C, belongs to MenuEntryEleven, whose index is 22, 2.
        return new int[] {
            2, 0
        };
    }
    
    @Override
    public int getShortcutKey() {
        return 'C';
    }
}
