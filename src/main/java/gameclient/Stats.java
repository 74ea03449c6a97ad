/*
 * Two static counters of the running download, in bytes.
 */
package gameclient;

// Byte counts of the running download.
public final class Stats {
    public static long downloadedBytes;
    public static long totalBytes;
}
