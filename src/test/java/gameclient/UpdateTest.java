/*
 * Checks applyUpdate against a zip named by the gameclient.updateUrl property. Entries must unpack
 * under the home folder, the download counters must match the zip's size, and the cache must still
 * load. A URL to a missing file must throw IOException and leave items.arc as it was. The property
 * is cleared after each test.
 */
package gameclient;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class UpdateTest {
    @AfterEach
    void clearUrl() {
        System.clearProperty("gameclient.updateUrl");
    }

    @Test
    void updateUnpacksTheDownloadedZipIntoTheBaseFolder() throws Exception {
        GameClient client = TestClient.start();
        Path zip = Files.createTempFile("update", ".zip");
        byte[] items = Files.readAllBytes(Path.of(FileSystem.getCachePath(), "items.arc"));
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip.toFile()))) {
            // The zip carries the current items.arc back unchanged, so item 2 must still read
            // "Iron bar".
            out.putNextEntry(new ZipEntry("cache/items.arc"));
            out.write(items);
            out.putNextEntry(new ZipEntry("notes/new.txt"));
            out.write("new".getBytes());
        }
        System.setProperty("gameclient.updateUrl", zip.toUri().toString());
        client.applyUpdate();
        assertEquals("new", Files.readString(TestClient.HOME.resolve("notes/new.txt")));
        // totalBytes must equal the zip's size, and downloadedBytes must reach it.
        assertEquals(Files.size(zip), Stats.totalBytes);
        assertEquals(Stats.totalBytes, Stats.downloadedBytes);
        assertEquals("Iron bar", SpriteCache.forId(2).name);
    }

    @Test
    void unreadableUrlFailsAndLeavesTheCache() throws Exception {
        GameClient client = TestClient.start();
        byte[] before = Files.readAllBytes(Path.of(FileSystem.getCachePath(), "items.arc"));
        System.setProperty("gameclient.updateUrl", TestClient.HOME.resolve("missing.zip").toUri().toString());
        assertThrows(IOException.class, client::applyUpdate);
        assertArrayEquals(before, Files.readAllBytes(Path.of(FileSystem.getCachePath(), "items.arc")));
    }

    @Test
    void countdownIsUnknownBeforeAnyByte() {
        // With 0 of 1000 bytes downloaded, the countdown is expected to be -1.
        Stats.downloadedBytes = 0;
        Stats.totalBytes = 1000;
        assertEquals(-1, new ProgressRing().getCountdown());
    }
}
