/*
 * Exercises ItemPanel's static selection and price state, and its drawing of slots and offer
 * details, against the items TestClient writes. The panel's state is static, so each test rewinds
 * client.outgoing and calls resetAll. Tests that change widget values set them back at the end.
 */
package gameclient;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ItemPanelTest {
    private GameClient client;

    @BeforeEach
    void start() throws Exception {
        client = TestClient.start();
        client.outgoing.position = 0;
        ItemPanel.resetAll();
    }

    private int pixel(int x, int y) {
        return RuntimeFlags.targetPixels[x + y * RuntimeFlags.targetWidth];
    }

    @Test
    void selectRefusesUnknownBlockedAndNotedItemsAndSendsAGoodOne() {
        // Item 99 is not in the cache, 4 is written as blocked and 3 with a linked id. Each must
        // leave pendingId at -1 and send nothing.
        for (int refused : new int[] { 99, 4, 3 }) {
            ItemPanel.select(refused);
            assertEquals(-1, ItemPanel.pendingId);
            assertEquals(0, client.outgoing.position);
        }
        ItemPanel.select(2);
        assertEquals(2, ItemPanel.pendingId);
        ByteReader sent = new ByteReader(client.outgoing.buffer);
        assertEquals(149, sent.readUnsignedByte());
        assertEquals(2, sent.readInt());
        // A good item sends opcode 149 with its id and shows a quantity of 1 in widget 51805.
        assertEquals("1", Widget.widgets[51805].text);
    }

    @Test
    void amountsPastTheIntRangeAreTooHigh() {
        ItemPanel.setValue(5);
        // Adding Integer.MAX_VALUE goes past the int range; the quantity must drop to 0 rather
        // than wrap.
        ItemPanel.addAmount(Integer.MAX_VALUE);
        assertEquals(0, ItemPanel.quantity);
        assertEquals("0", Widget.widgets[51805].text);

        ItemPanel.setSlotLabel(1000);
        // 3000000 is expected to be refused: unitPrice becomes -1, while savedPrice keeps the 1000
        // set just before.
        ItemPanel.setValue(3000000);
        assertEquals(-1, ItemPanel.unitPrice);
        assertEquals(1000, ItemPanel.savedPrice);
    }

    @Test
    void slotBarTakesTheColourOfItsProgress() {
        Widget offer = Widget.widgets[51560];
        int[] done = { 10, 50, 100 };
        int[] colors = { 16711680, 16757248, 65280 };
        for (int index = 0; index < done.length; index++) {
            // Only the third value changes between cases, and each done value must show the colour
            // at the same index of colors.
            offer.values = new int[] { 1, 100, done[index] };
            offer.state = 1;
            Arrays.fill(RuntimeFlags.targetPixels, 0);
            ItemPanel.drawEntry(client, Widget.widgets[51003], 30, 70);
            int shown = pixel(28, 115);
            for (int shift = 0; shift < 24; shift += 8) {
                // Each channel must be the bar colour scaled by 180/256, within 1. For example, a
                // channel of 255 must read 255*180/256 = 179.
                assertEquals((colors[index] >> shift & 0xff) * 180 / 256, shown >> shift & 0xff, 1, "case " + index);
            }
        }
        // Emptied again so other tests see a blank offer widget.
        offer.values = new int[3];
    }

    @Test
    void upperSlotIsLockedWithoutMemberAccess() {
        Widget slot = Widget.widgets[51011];
        Arrays.fill(RuntimeFlags.targetPixels, 0xffffff);
        ItemPanel.drawEntry(client, slot, 195, 195);
        assertTrue(slot.visible);
        // Without access the slot stays visible and darkens the white background. With access it
        // is hidden and (190,160) stays white.
        assertTrue((pixel(190, 160) & 0xff) < 0x80);

        client.access = true;
        Arrays.fill(RuntimeFlags.targetPixels, 0xffffff);
        ItemPanel.drawEntry(client, slot, 195, 195);
        // Reset straight after drawing, because the client is shared by every test.
        client.access = false;
        assertFalse(slot.visible);
        assertEquals(0xffffff, pixel(190, 160));
    }

    @Test
    void emptiedOfferDetailGoesBackToTheMainScreen() {
        ItemPanel.selectedId = 2;
        client.setInterface(51500);
        Widget offer = Widget.widgets[51561];
        // A first value of -1 is expected to send the client back to interface 51000 and clear
        // selectedId.
        offer.values = new int[] { -1, 0, 0 };
        ItemPanel.drawDetail(client, offer, 430, 230);
        assertEquals(51000, client.openInterface);
        assertEquals(-1, ItemPanel.selectedId);
        offer.values = new int[3];
    }
}
