/*
 * Tests the offline tools around the cache: loading a folder's numbered files into an index store,
 * reporting file names, packing and reloading sprites, dumping sprites into a new home folder,
 * class-path images, tab code lookup and ColorFilter. Tests that change the static CacheState
 * fields or the home property restore them in finally blocks, because the client and its state are
 * shared.
 */
package gameclient;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class ToolsTest {
    @Test
    void indexFilesOfAFolderAreStored() throws Exception {
        GameClient client = TestClient.start();
        // Files 7 and 8 in folder 3 must land under those ids in index store 3, and an id with no
        // file reads back null.
        Path folder = Files.createDirectories(Path.of(FileSystem.getCachePath(), "3"));
        Files.write(folder.resolve("7"), new byte[] { 1, 2, 3 });
        Files.write(folder.resolve("8"), new byte[] { 4 });
        CacheLoader.loadIndexFiles(3);
        assertArrayEquals(new byte[] { 1, 2, 3 }, client.indexStores[3].read(7));
        assertArrayEquals(new byte[] { 4 }, client.indexStores[3].read(8));
        assertNull(client.indexStores[3].read(9));
    }

    @Test
    void aNameThatIsNoNumberIsReported() throws Exception {
        TestClient.start();
        Path folder = Files.createDirectories(Path.of(FileSystem.getCachePath(), "2"));
        Files.write(folder.resolve("notes.txt"), new byte[] { 1 });
        // Only the output of loadIndexFiles is captured. A file named notes.txt must print exactly
        // three lines, each holding 2.
        String printed = TestClient.printed(() -> CacheLoader.loadIndexFiles(2));
        assertEquals("2\n2\n2\n", printed);
    }

    @Test
    void packedSpritesAreReadBackTheSame() throws IOException {
        TestClient.start();
        BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        // Pixel (1,1) of a 3-wide image is index 1 + 1*3 = 4, which is the pixel checked after
        // loading.
        image.setRGB(1, 1, 0x123456);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        List<CacheEntry> before = CacheState.entries;
        CacheState.entries = List.of(new CacheEntry(40, "icon", 2, 5, png.toByteArray()));
        String oldFile = CacheState.outputFile;
        CacheState.outputFile = File.createTempFile("sprites", ".pack").getPath();
        try {
            CachePacker.writeCache();
            SpriteBank.load(CacheState.outputFile);
            // After load, the last entry of CacheState.entries is taken as the one read back from
            // the pack.
            CacheEntry read = CacheState.entries.get(CacheState.entries.size() - 1);
            assertEquals(40, read.getId());
            assertEquals("icon", read.getName());
            assertEquals(2, read.getOffsetX());
            assertEquals(5, read.getOffsetY());
            assertArrayEquals(png.toByteArray(), read.getData());
            assertEquals(0x123456, SpriteBank.sprites[40].pixels[4]);
        } finally {
            CacheState.outputFile = oldFile;
            CacheState.entries = before;
            // Reloading the old pack puts back the sprites that other tests expect.
            SpriteBank.load(oldFile);
        }
    }

    @Test
    void spriteDumpMakesItsFolderAndImagesLoadFromTheClassPath() throws Exception {
        GameClient client = TestClient.start();
        Path home = Files.createTempDirectory("dump").resolve("new");
        // Points home at a folder that does not exist yet; the dump must create it.
        System.setProperty("gameclient.home", home.toString());
        try {
            client.runTools(new String[] { "dump-sprites", "0", "1" });
        } finally {
            System.setProperty("gameclient.home", TestClient.HOME.toString());
        }
        assertTrue(Files.isDirectory(home));
        // Written next to the compiled test class, so /gameclient/loaded.png resolves on the class
        // path.
        Path png = Path.of(ToolsTest.class.getResource("ToolsTest.class").toURI()).resolveSibling("loaded.png");
        ImageIO.write(new BufferedImage(2, 3, BufferedImage.TYPE_INT_RGB), "png", png.toFile());
        assertEquals(3, SpriteExporter.loadImage("/gameclient/loaded.png").getHeight());
    }

    @Test
    void frameStyleFallsBackToTheFirstEntry() throws IOException {
        GameClient client = TestClient.start();
        TabManager.selectTab(2);
        assertEquals(562, TabManager.getTabCode(TabManager.MODE_ONE));
        // Tab 9 and alt tab 4 fall outside the known entries. After alt tab 4, the stored index is
        // expected back at 0.
        TabManager.selectTab(9);
        assertEquals(474, TabManager.getTabCode(TabManager.MODE_ONE));
        TabManager.setAltTab(3);
        assertEquals(717, TabManager.getTabCode(TabManager.MODE_FOUR));
        TabManager.setAltTab(4);
        assertEquals(317, TabManager.getTabCode(TabManager.MODE_FOUR));
        assertEquals(0, client.tabPanel.settings.altTabIndex);
        assertEquals(602, TabManager.getTabCode(TabManager.MODE_TWO));
        assertEquals(602, TabManager.getTabCode(TabManager.MODE_THREE));
        assertEquals(562, TabManager.getTabCode(0));
        // By the end, the settings are expected to have been saved to a file.
        assertTrue(TabManager.saveFileExists());
    }

    @Test
    void colorFilterClearsExactlyTheColour() {
        ColorFilter filter = new ColorFilter(new Color(10, 20, 30));
        // Only an exact RGB match loses its alpha: 0xff0a141e becomes 0x000a141e, while a blue one
        // step off keeps 0xff.
        assertEquals(0x000a141e, filter.filterRGB(0, 0, 0xff0a141e));
        assertEquals(0xff0a141f, filter.filterRGB(0, 0, 0xff0a141f));
    }
}
