/*
 * Parses the views text into a fixed table of widgets by id and a map from view number to the
 * widgets shown on it, and answers hit tests. load clears the view map but not the widget table,
 * so a second load leaves any widget it does not list in place.
 */
package gameclient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// A component of an interface view. The views ship in views.txt, a line a widget:
// id, the views it shows on (comma-separated, - for none), type, x, y, width, height,
// font index, colour, action (- for none) and the rest of the line as its text.
public final class Widget {
    /**
     * Ids from the file index this array directly, so each must lie between 0 and 51999.
     */
    public static final Widget[] widgets = new Widget[52000];
    private static final Map<Integer, List<Widget>> views = new HashMap<>();
    public int id;
    public String type;
    public int x;
    public int y;
    public int width;
    public int height;
    public int color;
    public String action;
    public String text = "";
    public String defaultText = "";
    public boolean visible = true;
    public boolean hovered;
    public int[] values = new int[3];
    public int state;
    public int price;
    public FontRenderer font;

    public static void load(InputStream source, FontRenderer[] fonts) throws IOException {
        views.clear();
        BufferedReader reader = new BufferedReader(new InputStreamReader(source, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            // The limit of 11 keeps everything after the tenth field, spaces included, as the
            // text; a line with fewer than ten fields fails at the first missing index.
            String[] parts = line.trim().split("\\s+", 11);
            Widget widget = new Widget();
            widget.id = Integer.parseInt(parts[0]);
            widget.type = parts[2];
            widget.x = Integer.parseInt(parts[3]);
            widget.y = Integer.parseInt(parts[4]);
            widget.width = Integer.parseInt(parts[5]);
            widget.height = Integer.parseInt(parts[6]);
            widget.font = fonts[Integer.parseInt(parts[7])];
            widget.color = Integer.parseInt(parts[8]);
            widget.action = parts[9];
            widget.text = widget.defaultText = parts.length > 10 ? parts[10] : "";
            widgets[widget.id] = widget;
            if (!parts[1].equals("-")) {
                for (String view : parts[1].split(",")) {
                    views.computeIfAbsent(Integer.parseInt(view), key -> new ArrayList<>()).add(widget);
                }
            }
        }
    }

    // The widgets shown on a view, in drawing order.
    public static List<Widget> children(int view) {
        // A view with no widgets gets an immutable empty list; a listed view gets the live list
        // that load fills.
        return views.getOrDefault(view, List.of());
    }

    public boolean contains(int pointX, int pointY) {
        // The bounds are half-open on the right and bottom: x 10 with width 5 covers columns 10 to
        // 14.
        return pointX >= x && pointX < x + width && pointY >= y && pointY < y + height;
    }
}
