/*
 * Starts one GameClient for all tests on a cache that CacheMaker writes into a temporary home
 * folder. It also captures standard output for tests that check printed text. The home property is
 * set on class load, and start is synchronized, so the cache is written and loaded only once.
 */
package gameclient;

import gameclient.stubs.CacheMaker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TreeMap;

// One client for all tests, started on a placeholder cache in a temporary base folder.
final class TestClient {
    static final Path HOME;
    private static GameClient client;

    static {
        try {
            HOME = Files.createTempDirectory("gameclient");
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        // Set in the static initializer, so it is already in place when start writes the cache.
        System.setProperty("gameclient.home", HOME.toString());
    }

    static synchronized GameClient start() throws IOException {
        if (client == null) {
            // The fields follow CacheMaker's line format: id, name, description, linked id,
            // blocked. For example, item 3 links to 2, and item 4 is blocked with no link.
            TreeMap<Integer, String[]> items = new TreeMap<>();
            items.put(1, new String[] { "1", "Bronze bar", "A bar." });
            items.put(2, new String[] { "2", "Iron bar" });
            items.put(3, new String[] { "3", "Iron bar", "", "2" });
            items.put(4, new String[] { "4", "Gold ring", "", "-1", "1" });
            CacheMaker.write(items);
            client = new GameClient();
            client.loadCache();
        }
        return client;
    }

    // What the action prints on standard output.
    static String printed(Runnable action) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        try {
            action.run();
        } finally {
            // Restored in finally so a throwing action cannot leave System.out redirected.
            System.setOut(old);
        }
        return out.toString();
    }
}
