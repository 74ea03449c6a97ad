/*
 * Checks the shared client end to end: the cache contents after loading, non-uniform pixels from
 * the loading screen and a game frame, a sprite frame written to index store 4 coming back through
 * Sprite, and a session flushing the outgoing buffer on a tick. The screen test captures the
 * canvas with Robot, so it needs a real display.
 */
package gameclient;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * Fewer than two distinct values counts as blank, so a uniform fill of any colour fails the
     * draw asserts. An empty array also counts as blank.
     */
    private static boolean blank(int[] pixels) {
        return Arrays.stream(pixels).distinct().count() < 2;
    }

    @Test
    void startedClientLoadsTheCacheAndDrawsLoadingAndGameFrames() throws Exception {
        GameClient client = TestClient.start();
        assertNotNull(client.textFont);
        assertEquals(6, CacheDefinition.definitions.length);
        assertEquals(1, Definition.count);
        // Item 2 is written by TestClient as "Iron bar", and 218 is one of the sprites packed with
        // the cache.
        assertEquals("Iron bar", SpriteCache.forId(2).name);
        assertNotNull(SpriteBank.sprites[218]);

        Robot robot = new Robot();
        // Waiting for idle and syncing before the capture lets it see the progress screen rather
        // than an earlier frame.
        robot.waitForIdle();
        new ProgressScreen().drawProgress(50, "", false);
        Toolkit.getDefaultToolkit().sync();
        Rectangle area = new Rectangle(client.getCanvas().getLocationOnScreen(), client.getCanvas().getSize());
        BufferedImage shown = robot.createScreenCapture(area);
        assertFalse(blank(shown.getRGB(0, 0, area.width, area.height, null, 0, area.width)));

        client.drawFrame();
        assertFalse(blank(RuntimeFlags.targetPixels));
    }

    @Test
    void loaderBringsASpriteFrameFromIndexStoreFour() throws Exception {
        GameClient client = TestClient.start();
        // The colour bytes 0x12 0x34 0x56 are expected back as the opaque colour 0xff123456.
        byte[] frame = { 1, 0, 1, 0, 1, 0, 0x12, 0x34, 0x56 };
        client.indexStores[4].write(500, frame.length, frame);
        // The first lookup gives null; the later getSprite call must then find the frame in the
        // store.
        assertNull(Sprite.getSpriteOrRequest(500));
        assertEquals(0xff123456, Sprite.getSprite(500).getFrameIndex(0));
    }

    @Test
    void sessionSendsWhatOutgoingHolds() throws Exception {
        GameClient client = TestClient.start();
        // Port 0 lets the system pick a free port. accept runs after setSession, so the client has
        // connected before the test writes.
        try (ServerSocket server = new ServerSocket(0)) {
            client.setSession(new Session("localhost", server.getLocalPort()));
            try (Socket socket = server.accept()) {
                client.outgoing.putOpcode(149);
                client.outgoing.putInt(1234);
                client.tick();
                DataInputStream in = new DataInputStream(socket.getInputStream());
                assertEquals(149, in.readUnsignedByte());
                assertEquals(1234, in.readInt());
                assertEquals(0, client.outgoing.position);
            }
        } finally {
            // Cleared in finally so that later ticks of the shared client have no session from
            // this test.
            client.setSession(null);
        }
    }
}
