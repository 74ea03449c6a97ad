/*
 * A teleport-menu leaf with the fixed 100 by 13 size, at index 7, 0, and shortcut V.
 */
package gameclient;

import java.awt.Dimension;

final class MenuEntrySeven implements MenuItem {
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
        // A fixed size, not the ClientMenu wide size used by the entries under 22.
        return new Dimension(100, 13);
    }
    
    @Override
    public MenuItem[] getOptions() {
        return null;
    }
    
    @Override
    public int[] getIndex() {
        return new int[] {
            7, 0
        };
    }
    
    @Override
    public int getShortcutKey() {
        return 'V';
    }
}
