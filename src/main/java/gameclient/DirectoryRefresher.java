/*
 * Checks ScreenshotSaver.saveDirectory, creating missing folders, and throws IOException with the
 * absolute path on failure.
 */
package gameclient;

import java.io.File;
import java.io.IOException;

// Makes sure the chosen screenshot folder exists and can be written to.
public final class DirectoryRefresher {
    public static void refresh() throws IOException {
        File directory = new File(ScreenshotSaver.saveDirectory);
        // Reads as (not a folder and mkdirs fails) or not writable, so an existing read-only
        // folder also throws.
        if (!directory.isDirectory() && !directory.mkdirs() || !directory.canWrite()) {
            throw new IOException(directory.getAbsolutePath());
        }
    }
}
