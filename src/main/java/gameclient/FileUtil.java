/*
 * Reads a whole file into memory; a failure prints a stack trace and gives null, so callers must
 * check.
 */
package gameclient;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class FileUtil {
    // The whole file, or null when it can't be read.
    public static byte[] readFile(String path) {
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
