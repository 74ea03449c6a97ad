/*
 * Keeps one static frame count; each initialize call overwrites it.
 */
package gameclient;

// Holds how many sprite frames the frame table was made for.
public final class Allocator {
    public static int capacity;

    public static void initialize(int frames) {
        capacity = frames;
    }
}
