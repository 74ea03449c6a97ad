/*
 * A menu of one constant, FIRST, with a fixed size of 100 by 13, an empty name and description,
 * and no sub-options.
 */
package gameclient;

import java.awt.Dimension;

// The options of DefaultTab.
enum TabOption implements MenuItem {
    FIRST;

    @Override
    public Dimension getDimension() {
        return new Dimension(100, 13);
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public int getShortcutKey() {
        // The key is 'A' plus the ordinal, so FIRST answers to A, and its index pair below is {0,
        // 0}.
        return 'A' + ordinal();
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public int[] getIndex() {
        return new int[] { 0, ordinal() };
    }

    @Override
    public MenuItem[] getOptions() {
        return null;
    }
}
