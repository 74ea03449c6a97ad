/*
 * One package-private static int, zero unless something assigns it.
 */
package gameclient;

// Obfuscation flag: only read; it stays 0.
final class ClientState {
    static int debugMode;
}
