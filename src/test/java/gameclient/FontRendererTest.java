/*
 * Draws with the "plain" font from title.arc into a private 200×40 array made the render target,
 * then checks colours, widths, tag skipping and shadows. The previous target is captured when the
 * test instance is made and put back after each test, so other tests keep drawing to the client's
 * raster.
 */
package gameclient;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FontRendererTest {
    /**
     * Field initializers run for each test instance before loadFont, so these hold the target as
     * it was before setTarget.
     */
    private final int[] oldPixels = RuntimeFlags.targetPixels;
    private final int oldWidth = RuntimeFlags.targetWidth;
    private final int oldHeight = RuntimeFlags.targetHeight;
    private final int[] pixels = new int[200 * 40];
    private FontRenderer font;

    @BeforeEach
    void loadFont() throws IOException {
        TestClient.start();
        byte[] title = Files.readAllBytes(Paths.get(FileSystem.getCachePath() + "title.arc"));
        font = new FontRenderer(false, "plain", new IndexedArchive(title));
        RuntimeFlags.setTarget(pixels, 200, 40);
    }

    @AfterEach
    void restoreRaster() {
        RuntimeFlags.setTarget(oldPixels, oldWidth, oldHeight);
    }

    private long count(int color) {
        return Arrays.stream(pixels).filter(pixel -> pixel == color).count();
    }

    @Test
    void glyphsFromTheArchiveAreDrawnInTheColour() {
        assertTrue(font.lineHeight > 0);
        font.drawString(0xff0000, "Hello", 30, 5);
        assertTrue(count(0xff0000) > 10);
        // Every pixel must be either the text colour or the untouched 0, so no blended shades may
        // appear.
        assertEquals(pixels.length, count(0xff0000) + count(0));
        assertTrue(font.measureWidth("Hello") > font.measureWidth("Hell"));
    }

    @Test
    void taggedTextLeavesTheTagOutAndShadowsTheText() {
        font.drawString(0x00ff00, "ab", 30, 5);
        int[] plain = pixels.clone();
        Arrays.fill(pixels, 0);
        // The @xyz@ tag must add nothing: the result has to equal drawing "ab" alone, pixel for
        // pixel.
        font.drawTaggedString(false, 5, 0x00ff00, "@xyz@ab", 30);
        assertArrayEquals(plain, pixels);
        assertEquals(font.measureWidth("ab"), font.measureTaggedWidth("@xyz@ab"));

        // A white background makes the black shadow pixels countable, and the text pixels must
        // number exactly as in the plain draw.
        Arrays.fill(pixels, 0xffffff);
        font.drawStringWithShadow(0x00ff00, 5, "ab", 30, true);
        assertTrue(count(0) > 0);
        assertEquals(count(0x00ff00), Arrays.stream(plain).filter(pixel -> pixel != 0).count());
    }
}
