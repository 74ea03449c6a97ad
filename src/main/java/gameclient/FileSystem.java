/*
 * Builds folder paths that end in a separator, so file names can be appended directly; the
 * property is read on every call.
 */
package gameclient;

import java.io.File;

// The client's base folder: the system property gameclient.home, or a folder under the user's home.
public final class FileSystem {
    public static final String CACHE_FOLDER = "cache";

    public static String getBasePath() {
        return System.getProperty("gameclient.home", System.getProperty("user.home") + File.separator + ".gameclient")
                + File.separator;
    }

    public static String getCachePath() {
        // For example, with no property, user.home H and a / separator, this gives
        // H/.gameclient/cache/.
        return getBasePath() + CACHE_FOLDER + File.separator;
    }
}
