/*
 * Three package-private static booleans, each false unless assigned.
 */
package gameclient;

// Obfuscation flags: only read or flipped behind another flag; they stay false.
final class Flags {
    static boolean active;
    static boolean alternate;
    static boolean enabled;
}
