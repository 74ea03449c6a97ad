/*
 * Holds the buy screen's search text, copies it into its input widget, and finds the item whose
 * name matches it.
 */
package gameclient;

// The search text typed on the exchange's buy screen.
public final class InputState {
    public static final int INPUT_WIDGET = 51801;
    public static String text = "";

    public static void setText(String value) {
        text = value;
        // The text is stored even when the widget isn't loaded, and the widget is updated only
        // when it exists.
        if (Widget.widgets[INPUT_WIDGET] != null) {
            Widget.widgets[INPUT_WIDGET].text = value;
        }
    }

    // Noted items, which stand for another item, can't be bought themselves.
    public static boolean isExcluded(SpriteCache definition) {
        return definition.linkedTemplate != -1;
    }

    // The first item whose name is the text, ignoring case; -1 when none is.
    public static int findItem() {
        // Scans ids upward from 0, so if two items share a name the lowest id wins; the typed text
        // is trimmed, but the item names are not.
        for (int id = 0; id < SpriteCache.count; id++) {
            String name = SpriteCache.forId(id).name;
            if (name != null && name.equalsIgnoreCase(text.trim())) {
                return id;
            }
        }
        return -1;
    }
}
