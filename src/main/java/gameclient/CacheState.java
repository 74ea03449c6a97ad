/*
 * Static shared state; outputFile is worked out once when the class loads, so later changes to
 * gameclient.home leave it unchanged.
 */
package gameclient;

import java.util.ArrayList;
import java.util.List;

// The sprite pack: the file it lives in and the entries read from it, which packing writes back.
public final class CacheState {
    public static List<CacheEntry> entries = new ArrayList<>();
    public static String outputFile = FileSystem.getCachePath() + "sprites.pack";
}
