/*
 * A teleport-menu leaf with the fixed 100 by 13 size, at index 5, 0, taken with X.
 */
package gameclient;

import java.awt.Dimension;

final class MenuEntrySix implements MenuItem {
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
        // Null options make it a leaf, so it has no sub-entries to list.
        return null;
    }
    
    @Override
    public int[] getIndex() {
        return new int[] {
            5, 0
        };
    }
    
    @Override
    public int getShortcutKey() {
        return 'X';
    }
}
