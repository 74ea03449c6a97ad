/*
 * Works out whether the main cache file on disk is smaller than the size the cache settings expect
 * and, while it is, draws an update prompt that reacts to the mouse. checkCacheSize sets the
 * shared cacheTooSmall flag and must run first, because showCacheDialog returns at once while that
 * flag is false. A click on the hovered prompt, with clickState zero, opens a two-option dialog.
 * Choosing the first option calls applyUpdate, and a failure there is reported in an error box.
 * cacheNeedsUpdate is held true from just before the dialog is shown until showDialog returns,
 * which blocks a second dialog through the same path.
 */
package gameclient;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.plaf.metal.MetalComboBoxIcon;

public class CacheChecker {
    /**
     * Set true just before the dialog is built and cleared once showDialog returns, so a click in
     * that span does not open another dialog.
     */
    public static boolean cacheNeedsUpdate;
    /**
     * Recomputed from the mouse position on each showCacheDialog call, and cleared before
     * applyUpdate runs.
     */
    public static boolean updateAccepted;
    /**
     * Result of the last checkCacheSize call; it stays false until that method has run.
     */
    private static boolean cacheTooSmall;
    private static final ViewWidget updateButton;
    /**
     * When true, both methods take their alternate branches, and checkCacheSize flips
     * Settings.toggled on each call.
     */
    public static boolean skipChecks;
    /**
     * Eight strings filled in slot order by the static initialiser; index 1 is used as a system
     * property name, 0 as the file name, 2 and 5 as the option texts, and 3 and 6 as the error
     * message and title.
     */
    private static final String[] strings;

    /**
     * File.length gives 0 for a missing file, so a missing cache file counts as too small whenever
     * the expected size is positive.
     */
    public static void checkCacheSize() {
        int flag = skipChecks ? 1 : 0;
        // The path joins the base path, the cache directory, the value of the property named by
        // strings[1] and strings[0], with no separators added here.
        File mainCacheFile = new File(FileSystem.getBasePath() + GameClient.getInstance().getCacheSettings().getCacheDirectory() + System.getProperty(strings[1]) + strings[0]);
        long currentSize = mainCacheFile.length();
        long totalSize = GameClient.getInstance().getCacheSettings().getMainCacheSize();
        int comparison = currentSize < totalSize ? -1 : currentSize == totalSize ? 0 : 1;
        if (flag == 0) {
            // Normally only a smaller file counts: with an expected size of 1000, a 900-byte file
            // maps -1 to 1 (too small), while 1000 or 1100 bytes map to 0.
            comparison = comparison < 0 ? 1 : 0;
        }

        // Only the low bit is tested, so with skipChecks set the raw -1 and 1 both give true, and
        // only an exact size match gives false.
        cacheTooSmall = (comparison & 1) != 0;
        if (flag != 0) {
            Settings.toggled = !Settings.toggled;
        }
    }

    public static void showCacheDialog() {
        int flag = skipChecks ? 1 : 0;
        int cacheAlpha = cacheTooSmall ? 1 : 0;

        if (flag == 0) {
            if (!cacheTooSmall) {
                return;
            }

            // The hover result is kept in the shared field so the colour, offset and click test
            // below all use the same answer.
            updateAccepted = GameClient.getInstance().isMouseOver(0, updateButton.x,
                    0, updateButton.y);
            // A hovered button renders with alpha 255 and an unhovered one with 180.
            cacheAlpha = updateAccepted ? 255 : 180;
        }

        // Hovering moves the label's fourth argument from 28 to 29 and also passes 1 to the
        // button's render call.
        int updateOffset = updateAccepted ? 1 : 0;
        int updateColor = updateAccepted ? 1 : 0;
        if (flag == 0) {
            // 16776960 is 0xFFFF00 and 16777215 is 0xFFFFFF, so the label changes from white to
            // yellow on hover.
            updateColor = updateAccepted ? 16776960 : 16777215;
        }

        GameClient.getInstance().fonts[0].drawStringWithShadow(updateColor,
                13, strings[2],
                28 + updateOffset, true);
        updateButton.render(0, updateOffset, cacheAlpha);

        int optionCount = updateAccepted ? 1 : 0;
        if (flag == 0) {
            // The dialog opens only when the button is hovered, clickState is zero and no dialog
            // is already pending.
            if (!updateAccepted || GameClient.getInstance().clickState != 0 || cacheNeedsUpdate) {
                return;
            }
            // Marked before the dialog is shown, so any call that arrives while it is open returns
            // at the check above.
            cacheNeedsUpdate = true;
            optionCount = 2;
        }

        String[] options = new String[optionCount];
        options[0] = strings[2];
        options[1] = strings[5];

        OptionDialog optionDialog = new OptionDialog(GameClient.getInstance(), strings[7], strings[4],
                options, 0, 1, new MetalComboBoxIcon());

        int selectedOption = optionDialog.showDialog();
        if (flag == 0) {
            // Index 0 is the first option, whose text strings[2] is also the label drawn on
            // screen.
            if (selectedOption == 0) {
                try {
                    updateAccepted = false;
                    GameClient.getInstance().applyUpdate();
                } catch (Exception exception) {
                    // The message box is shown and the trace printed, and cacheTooSmall is left
                    // unchanged, so the prompt stays on screen for another attempt.
                    JOptionPane.showMessageDialog(GameClient.getInstance(), strings[3],
                            strings[6], JOptionPane.ERROR_MESSAGE);
                    exception.printStackTrace();
                }
            }
            // Forcing 0 makes the last line clear cacheNeedsUpdate whatever was chosen, so a later
            // click can open the dialog again.
            selectedOption = 0;
        }

        cacheNeedsUpdate = (selectedOption & 1) != 0;
    }

    static {
        // Decodes the XOR-obfuscated string tables.
        String[] decoded = new String[8];
        // Each pass XORs the characters of the current string with a key picked by index mod 5,
        // interns the result and stores it in the current slot.
        String[] target = decoded;
        int slot = 0;
        String encoded = "";
        int state = -1;

        decoding:
        while (true) {
            char[] chars = encoded.toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 5) {
                    case 0 -> key = 55;
                    case 1 -> key = 107;
                    case 2 -> key = 78;
                    case 3 -> key = 5;
                    default -> key = 85;
                }

                chars[index] = (char) (chars[index] ^ key);
            }

            String value = new String(chars).intern();
            // state starts at -1, so the default branch fills slot 0 first; each later case fills
            // the next slot, and case 6 fills slot 7 and leaves the loop after eight passes.
            switch (state) {
                case 0 -> {
                    target[slot] = value;
                    target = decoded;
                    slot = 2;
                    encoded = "";
                    state = 1;
                }
                case 1 -> {
                    target[slot] = value;
                    target = decoded;
                    slot = 3;
                    encoded = "";
                    state = 2;
                }
                case 2 -> {
                    target[slot] = value;
                    target = decoded;
                    slot = 4;
                    encoded = "";
                    state = 3;
                }
                case 3 -> {
                    target[slot] = value;
                    target = decoded;
                    slot = 5;
                    encoded = "";
                    state = 4;
                }
                case 4 -> {
                    target[slot] = value;
                    target = decoded;
                    slot = 6;
                    encoded = "";
                    state = 5;
                }
                case 5 -> {
                    target[slot] = value;
                    target = decoded;
                    slot = 7;
                    encoded = "";
                    state = 6;
                }
                case 6 -> {
                    target[slot] = value;
                    break decoding;
                }
                default -> {
                    target[slot] = value;
                    target = decoded;
                    slot = 1;
                    encoded = "";
                    state = 0;
                }
            }
        }
        strings = decoded;

        // A two-pass run of the same scheme fills the two strings passed to createWidget.
        GameClient client = GameClient.getInstance();
        String[] widgetStrings = new String[2];
        String[] widgetTarget = widgetStrings;
        int widgetSlot = 0;
        String widgetEncoded = "";
        int widgetState = -1;

        widgetDecoding:
        while (true) {
            char[] chars = widgetEncoded.toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 5) {
                    case 0 -> key = 55;
                    case 1 -> key = 107;
                    case 2 -> key = 78;
                    case 3 -> key = 5;
                    default -> key = 85;
                }

                chars[index] = (char) (chars[index] ^ key);
            }

            String value = new String(chars).intern();
            switch (widgetState) {
                case 0 -> {
                    widgetTarget[widgetSlot] = value;
                    break widgetDecoding;
                }
                default -> {
                    widgetTarget[widgetSlot] = value;
                    widgetTarget = widgetStrings;
                    widgetSlot = 1;
                    widgetEncoded = "";
                    widgetState = 0;
                }
            }
        }
        // The button is created once, while the class initialises, so GameClient.getInstance()
        // must already be usable at that point.
        updateButton = client.createWidget(widgetStrings);
    }

}
