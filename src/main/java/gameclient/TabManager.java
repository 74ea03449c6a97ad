/*
 * Tracks two selected tab ids: a main one drawn from anchors and a fallback one from altAnchors.
 * Each is kept in a private static and, when GameClient has a tab panel, as an index in the
 * panel's settings. Readers prefer the panel's stored index and use the statics only when no panel
 * exists. getTabCode and setTabMode route modes 1 and 4 to these two values. The class also checks
 * that the base directory, and a save file inside it, exist.
 */
package gameclient;

import java.io.File;

public class TabManager {

    /**
     * Positions in these arrays are the indexes stored in the panel settings; selectTab and
     * setAltTab turn an index into an id here.
     */
    public static final int[] anchors = new int[] { 474, 508, 562, 718 };
    public static final int[] altAnchors = new int[] { 317, 562, 634, 717 };

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;

    /**
     * Starts at anchors[1] and is read back only when no tab panel exists.
     */
    private static int lastSelected = 508;
    private static int fallbackValue = 562;

    public static boolean flagActive = false;

    public static int[] weights = new int[] { 1, 1, 1, 1, 1 };

    public static int[] stepIds = new int[] { 474, 508, 602 };
    public static int[] altIds = new int[] { 317, 474, 562, 634 };

    public static void onInit() {}

    public static void onExit() {}

    public static final String saveFileSuffix = decode("");

    public static void selectTab(int index) {
        // Indexes at or past the array length fall back to 0, so 7 selects 474. Negative indexes
        // are not clamped and throw ArrayIndexOutOfBoundsException on the next line.
        int tabIndex = index >= anchors.length ? 0 : index;
        int tabId = anchors[tabIndex];
        setSelected(tabId);
        if (GameClient.getInstance() != null && GameClient.getInstance().tabPanel != null) {
            // Stores the index rather than the id, so getTabId maps it back through anchors;
            // refreshLayout runs only when the panel exists.
            GameClient.getInstance().tabPanel.settings.tabIndex = tabIndex;
            GameClient.getInstance().refreshLayout();
        }
    }

    public static void setAltTab(int slot) {
        // Uses the same clamp, so slot 4 or higher becomes 0, giving 317.
        int altIndex = slot >= altAnchors.length ? 0 : slot;
        int altTabId = altAnchors[altIndex];
        setFallback(altTabId);
        if (GameClient.getInstance() != null && GameClient.getInstance().tabPanel != null
                && GameClient.getInstance().tabPanel.settings != null) {
            GameClient.getInstance().tabPanel.settings.altTabIndex = altIndex;
        }
    }

    public static int getTabId() {
        // GameClient.getInstance() must be non-null here. While a panel exists, its stored index
        // wins over lastSelected.
        return GameClient.getInstance().tabPanel != null
                ? anchors[GameClient.getInstance().tabPanel.settings.tabIndex]
                : lastSelected;
    }

    public static void setSelected(int tabId) {
        if (lastSelected != tabId) {
            lastSelected = tabId;
        }
    }

    public static boolean isHighTier() {
        // True for anchors 562 and 718 and false for 474 and 508. It reads the static, not the
        // panel's setting.
        return lastSelected >= 562;
    }

    public static int getFallbackId() {
        return GameClient.getInstance().tabPanel != null
                ? altAnchors[GameClient.getInstance().tabPanel.settings.altTabIndex]
                : fallbackValue;
    }

    public static void setFallback(int tabId) {
        fallbackValue = tabId;
    }

    public static boolean ensureDirectory() {
        // mkdir creates only the last path element, so it fails when a parent is missing; the
        // final exists() call reports the outcome.
        File dir = new File(FileSystem.getBasePath());
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir.exists();
    }

    public static boolean saveFileExists() {
        if (!ensureDirectory()) {
            return false;
        }
        // The suffix is appended directly to the base path, so any separator must already be part
        // of one of them.
        File saveFile = new File(FileSystem.getBasePath() + saveFileSuffix);
        return saveFile.exists();
    }

    public static int getTabCode(int mode) {
        switch (mode) {
        case MODE_ONE: {
            return getTabId();
        }

        case MODE_TWO: {
            // Modes 2 and 3 both give the fixed id 602. Any other unlisted mode, such as 0 or 5,
            // reaches the 562 default below.
            return 602;
        }

        case MODE_THREE: {
            return 602;
        }

        case MODE_FOUR: {
            return getFallbackId();
        }

        default:
            break;
        }

        return 562;
    }

    public static void setTabMode(int mode, int value) {
        // Only modes 1 and 4 store a value; every other mode is ignored. setSelected changes only
        // the static, so while a tab panel exists getTabCode(1) keeps returning the panel's
        // choice.
        switch (mode) {
        case MODE_ONE:

            setSelected(value);
            return;

        case MODE_FOUR:

            setFallback(value);
            return;
        }
    }

    // Undoes the XOR masking of the string literal.
    private static String decode(String encoded) {
        // Each character is XORed with a key picked by its position modulo 5, and the result is
        // interned.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
            case 0:
                key = 37;
                break;
            case 1:
                key = 99;
                break;
            case 2:
                key = 43;
                break;
            case 3:
                key = 76;
                break;
            default:
                key = 68;
                break;
            }
            chars[index] ^= key;
        }
        return new String(chars).intern();
    }

}
