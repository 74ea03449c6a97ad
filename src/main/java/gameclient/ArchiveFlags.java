/*
 * One package-private static boolean, false unless something assigns it.
 */
package gameclient;

// Obfuscation flag: only read or flipped behind another flag; it stays false.
final class ArchiveFlags {
    static boolean enabled;
}
