/*
 * A teleport-menu leaf under 22 at position 5, with shortcut F, the same key as MenuEntryFive.
 */
package gameclient;

import java.awt.Dimension;

final class MenuEntryFourteen implements MenuItem {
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
        return ClientMenu.getWideSize();
    }
    
    @Override
    public MenuItem[] getOptions() {
        // No options, so selecting this entry doesn't open a submenu.
        return null;
    }
    
    @Override
    public int[] getIndex() {
        return new int[] {
            22, 5
        };
    }
    
    @Override
    public int getShortcutKey() {
        return 'F';
    }
}
