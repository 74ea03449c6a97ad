/*
 * Holds one shared menu widget and the fixed item arrays it and other classes read, and opens that
 * widget when a shortcut key or tab index is given. matchesShortcut turns a key code into a tab
 * index, and selectTab marks the matching entry of menuItems on the shared instance and makes that
 * instance GameClient.activeMenu. showHoverText draws a caption made from the stored strings and
 * the selected item's name. When Settings.enabled is set, it flips flag after each draw, so the
 * next draw and any shortcut check take the other branch.
 */
package gameclient;

import java.awt.Dimension;

public final class ClientMenu extends ClientWidget {
    
    private static final int maxWidth = 100;
    /**
     * Used as the height of both size objects below.
     */
    private static final int rowHeight = 13;
    private static final String titleText = decode("");
    private static final String subtitleText = decode("");
    /**
     * A single instance shared by every static method, so selecting a tab changes the one widget
     * that becomes active.
     */
    private static final ClientMenu instance = new ClientMenu();
    /**
     * Array position is the tab index used by selectTab, so reordering entries changes which item
     * each shortcut opens.
     */
    private static final MenuItem[] menuItems = new MenuItem[] {new DefaultTab(), new MenuEntryTwo(), new MenuEntryThree(), new MenuSection(), new MenuEntryFive(), new MenuEntrySix(), new SkillCategory(), new MenuEntrySeven()};
    /**
     * This field and narrowSize are returned as the same objects, so any change a caller makes to
     * them is seen by every other caller.
     */
    private static Dimension wideSize = new Dimension(145, rowHeight);
    private static Dimension narrowSize = new Dimension(145, rowHeight);
    private static final MenuItem[] tabItems = new MenuItem[] {new MiscTab()};
    private static final MenuItem[] sideItems = new MenuItem[] {new MenuEntryNine(), new MenuEntryTen(), new MenuEntryEleven(), new MenuEntryTwelve(), new MenuEntryThirteen(), new MenuEntryFourteen(), new MenuEntryFifteen(), new MenuEntrySixteen(), new ShortcutEntryN()};
    
    private static final String[] strings = new String[] {decode(""), decode("")};
    
    // Strings are stored XOR-ed with a repeating five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        // Each character's key depends only on its position mod 5, so index 7 gives 7 % 5 = 2 and
        // is XOR-ed with 80.
        for(int i = 0; i < chars.length; i++) {
            int key;
            switch(i % 5) {
                case 0:
                    key = 124;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 80;
                    break;
                case 3:
                    key = 31;
                    break;
                default:
                    key = 53;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }
    
    public static boolean matchesShortcut(int key) {
        // While flag is set, no tab is selected and the result is just whether the low bit of the
        // key is 1, so 13045 gives true and 1164 gives false.
        if(flag)
            return (key & 1) != 0;
        else
            // Each tab is reachable through three key codes
            switch(key) {
                case 1164:
                case 13035:
                case 30064:
                    // These groups only select indices 0 to 6 of menuItems, and any code outside
                    // them falls through to return false.
                    selectTab(0);
                    return true;
                case 1167:
                case 13045:
                case 30083:
                    selectTab(1);
                    return true;
                case 1170:
                case 13053:
                case 30106:
                    selectTab(3);
                    return true;
                case 1174:
                case 13061:
                case 30138:
                    selectTab(6);
                    return true;
                case 1540:
                case 13069:
                case 30162:
                    selectTab(2);
                    return true;
                case 1541:
                case 13079:
                case 30226:
                    selectTab(5);
                    return true;
                case 7455:
                case 13087:
                case 30250:
                    selectTab(4);
                    return true;
            }
        return false;
    }
    
    public static void selectTab(int index) {
        if(flag)
            return;
        // An index of -1 or 8 clears the selection but still makes the menu active, so the widget
        // opens with nothing selected.
        if(index < 0 || index >= menuItems.length) {
            instance.setSelectedItem(null);
            GameClient.activeMenu = instance;
            return;
        }
        instance.setSelectedItem(menuItems[index]);
        GameClient.activeMenu = instance;
    }
    
    @Override
    public void showHoverText(int menuChoice, int x, int y) {
        // Read before the superclass call so the caption, colour and toggle all use the value flag
        // had on entry.
        boolean wasFlag = flag;
        super.showHoverText(menuChoice, x, y);
        FontRenderer chat = GameClient.getInstance().chat;
        // With flag set, the caption is strings[1] alone, otherwise strings[0] and the item name
        // are added when an item is selected.
        String s = wasFlag ? strings[1] : strings[1] + (getSelectedItem() != null ? strings[0] + getSelectedItem().getName() : "");
        // A resizable window gives 1 or 128 and a fixed one gives 0 or 7833753. The last argument
        // is false only for a resizable window with flag clear, where the inner value is -1.
        chat.drawStringWithShadow(GameClient.getInstance().isResizable() ? (wasFlag ? 1 : 128) : (wasFlag ? 0 : 7833753), 28, s, y + 21, (GameClient.getInstance().isResizable() ? (wasFlag ? 1 : -1) : 0) != -1);
        // Toggling here alternates the caption and shortcut behaviour on each hover draw.
        if(Settings.enabled)
            flag = !wasFlag;
    }

    @Override
    public MenuItem[] getMenuItems() {
        return menuItems;
    }
    
    static MenuItem[] getTabItems() {
        return tabItems;
    }
    
    static MenuItem[] getSideItems() {
        return sideItems;
    }
    
    static Dimension getNarrowSize() {
        return narrowSize;
    }
    
    static Dimension getWideSize() {
        return wideSize;
    }
}
