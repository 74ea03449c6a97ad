/*
 * Subclasses supply the top-level entries, and a stack of opened categories picks the level that
 * draw, click and keyPressed work on. draw records which entry the mouse is over, and click acts
 * on that record, so a click uses whatever the last frame drew. Entries are numbered with the open
 * level first, then the side and tab column.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

// A menu drawn in the chat area: the entries of the open level in columns, and a column of the
// side and tab entries. A category opens its options; a leaf is sent to the server.
public abstract class ClientWidget {
    // obfuscation flag: only read or flipped behind another flag; it stays false
    static boolean flag;
    static final int CHOICE_OPCODE = 60;
    private static final int COLUMN_ROWS = 10;
    private static final int TOP = 26;
    /**
     * Stack of opened categories, newest at the head; empty means the top level shows.
     */
    private final Deque<MenuItem> path = new ArrayDeque<>();
    private MenuItem selectedItem;
    /**
     * Number of the entry under the mouse as of the last draw, -1 for none.
     */
    private int hovered = -1;

    public abstract MenuItem[] getMenuItems();

    // The marked entry: a category is opened at once, a leaf is marked on the top level.
    public MenuItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(MenuItem item) {
        selectedItem = item;
        // Any change of the marked entry drops the whole open path, so the menu restarts from the
        // top level or from the item itself.
        path.clear();
        if (item != null && item.getOptions() != null) {
            path.push(item);
        }
    }

    // The entries of the open category, or the top level.
    public MenuItem[] getLevel() {
        MenuItem open = path.peek();
        return open == null ? getMenuItems() : open.getOptions();
    }

    private MenuItem[] getSideColumn() {
        MenuItem[] side = ClientMenu.getSideItems();
        MenuItem[] tabs = ClientMenu.getTabItems();
        // A new array on each call: side entries first, tab entries after them.
        MenuItem[] column = Arrays.copyOf(side, side.length + tabs.length);
        System.arraycopy(tabs, 0, column, side.length, tabs.length);
        return column;
    }

    // Shows the description of the entry under the mouse at the foot of the area.
    public void showHoverText(int menuChoice, int x, int y) {
        MenuItem item = entryAt(menuChoice);
        if (item != null && item.getDescription() != null) {
            GameClient.getInstance().chat.drawString(0, item.getDescription(), y + 162, x + 8);
        }
    }

    public void draw(int x, int y) {
        GameClient client = GameClient.getInstance();
        hovered = -1;
        MenuItem[] level = getLevel();
        for (int row = 0; row < level.length; row++) {
            // Ten rows to a column, columns 150 apart, rows 13 apart: entry 13 lands in column 1,
            // row 3, that is at x + 158 and y + 65.
            drawRow(client, level[row], row, x + 8 + row / COLUMN_ROWS * 150, y + TOP + row % COLUMN_ROWS * 13);
        }
        MenuItem[] side = getSideColumn();
        for (int row = 0; row < side.length; row++) {
            // Side entries are numbered after the level's, so with 12 level entries the first side
            // entry is choice 12.
            drawRow(client, side[row], level.length + row, x + 360, y + TOP + row * 13);
        }
        // drawRow has just set hovered, so the text matches this frame; when boxes overlap, later
        // rows overwrite earlier ones.
        showHoverText(hovered, x, y);
    }

    private void drawRow(GameClient client, MenuItem item, int choice, int rowX, int rowY) {
        Dimension size = item.getDimension();
        // The hit box includes the right edge but stops one pixel above the bottom.
        if (client.isMouseOver(rowX, rowX + size.width, rowY, rowY + size.height - 1)) {
            hovered = choice;
            RuntimeFlags.fillRect(rowX, rowY, size.width, size.height, 16777215, 60);
        }
        // The marked entry gets its own outline colour, matched by identity.
        RuntimeFlags.drawRect(rowX, rowY, size.width, size.height, item == selectedItem ? 16776960 : 6052956);
        client.chat.drawString(0, item.getName(), rowY + size.height - 1, rowX + 2);
        client.chat.drawRightAligned(String.valueOf((char) item.getShortcutKey()), rowX + size.width - 3, 16776960,
                rowY + size.height - 1);
    }

    private MenuItem entryAt(int choice) {
        MenuItem[] level = getLevel();
        MenuItem[] side = getSideColumn();
        // Uses the same numbering as draw; -1, or anything past the side column, gives null.
        if (choice < 0 || choice >= level.length + side.length) {
            return null;
        }
        return choice < level.length ? level[choice] : side[choice - level.length];
    }

    public void click() {
        MenuItem item = entryAt(hovered);
        if (item != null) {
            choose(item);
        }
    }

    // A shortcut key picks an entry of the open level; Escape goes back up. True when the key was used.
    public boolean keyPressed(int keyCode) {
        if (keyCode == KeyEvent.VK_ESCAPE) {
            // Escape closes one category, and with none open it closes the whole menu; either way
            // the key counts as used.
            if (path.poll() == null) {
                GameClient.activeMenu = null;
            }
            return true;
        }
        // Only the open level's shortcuts count, not the side column's, and the first match wins.
        for (MenuItem item : getLevel()) {
            if (item.getShortcutKey() == keyCode) {
                choose(item);
                return true;
            }
        }
        return false;
    }

    // A category opens; a leaf sends its two index numbers to the server and closes the menu.
    public void choose(MenuItem item) {
        selectedItem = item;
        if (item.getOptions() != null) {
            path.push(item);
            return;
        }
        int[] index = item.getIndex();
        ByteReader out = GameClient.getInstance().outgoing;
        // The packet is one opcode byte and two four-byte ints, nine bytes in all.
        out.putOpcode(CHOICE_OPCODE);
        out.putInt(index[0]);
        out.putInt(index[1]);
        // Clears the mark and the open path before closing, so the next opening starts at the top
        // level.
        setSelectedItem(null);
        GameClient.activeMenu = null;
    }
}
