/*
 * Describes one menu entry: its size, name, shortcut key, description, index pair and sub-entries.
 */
package gameclient;

import java.awt.Dimension;

// An entry of the teleport menu: a category when it has options, a leaf otherwise.
interface MenuItem {
    Dimension getDimension();

    String getName();

    int getShortcutKey();

    String getDescription();

    int[] getIndex();

    MenuItem[] getOptions();
}
