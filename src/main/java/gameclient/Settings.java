/*
 * Wraps text greedily: each word is added to the current line until the font measures the line
 * wider than the limit, and then that word starts a new line.
 */
package gameclient;

import java.util.ArrayList;
import java.util.List;

final class Settings {
    // obfuscation flags: only read or flipped behind another flag; they stay false
    static boolean toggled;
    static boolean enabled;
    static boolean debug;
    static boolean haltFlag;

    // Breaks the text into lines no wider than the width, at spaces.
    static String[] wrapText(FontRenderer font, String text, int width) {
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : text.split(" ")) {
            String joined = line.isEmpty() ? word : line + " " + word;
            // A word wider than the limit still gets a line of its own, unbroken; empty text
            // yields one empty line.
            if (!line.isEmpty() && font.measureWidth(joined) > width) {
                lines.add(line);
                joined = word;
            }
            line = joined;
        }
        lines.add(line);
        return lines.toArray(new String[0]);
    }
}
