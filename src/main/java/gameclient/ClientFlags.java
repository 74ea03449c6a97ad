/*
 * One package-private static boolean, false unless something assigns it.
 */
package gameclient;

// Obfuscation flag: only read; it stays false.
final class ClientFlags {
    static boolean debug;
}
