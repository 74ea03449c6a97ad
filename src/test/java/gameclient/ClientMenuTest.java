/*
 * Tests the menu that ClientMenu.matchesShortcut opens. They check which codes open it and on
 * which item, how skill leaves are indexed, and what key presses in an open menu send through
 * client.outgoing. Every test starts from the shared client with the outgoing buffer rewound and
 * no menu open.
 */
package gameclient;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientMenuTest {
    private GameClient client;

    @BeforeEach
    void start() throws Exception {
        client = TestClient.start();
        // Rewinding to 0 lets the later asserts read position as the count of bytes this test
        // wrote.
        client.outgoing.position = 0;
        GameClient.activeMenu = null;
    }

    @Test
    void eachOfATabsThreeCodesOpensIt() {
        // Row r holds the three codes expected to open the menu with item tabs[r] selected. For
        // example, each code in row 4 must select item 2.
        int[][] codes = { { 1164, 13035, 30064 }, { 1167, 13045, 30083 }, { 1170, 13053, 30106 }, { 1174, 13061, 30138 },
                { 1540, 13069, 30162 }, { 1541, 13079, 30226 }, { 7455, 13087, 30250 } };
        int[] tabs = { 0, 1, 3, 6, 2, 5, 4 };
        for (int tab = 0; tab < codes.length; tab++) {
            for (int code : codes[tab]) {
                // Cleared before each code, so the asserts see the menu this call opened and not
                // one left by the previous code.
                GameClient.activeMenu = null;
                assertTrue(ClientMenu.matchesShortcut(code));
                assertSame(ClientMenu.class, GameClient.activeMenu.getClass());
                assertSame(GameClient.activeMenu.getMenuItems()[tabs[tab]], GameClient.activeMenu.getSelectedItem());
            }
        }
        GameClient.activeMenu = null;
        // 1165 falls between two accepted codes, yet it must return false and open nothing.
        assertFalse(ClientMenu.matchesShortcut(1165));
        assertNull(GameClient.activeMenu);
    }

    @Test
    void everySkillLeafIsIndexedByItsTabAndPosition() {
        for (SkillTabs tab : SkillTabs.values()) {
            MenuItem[] options = tab.getOptions();
            for (int position = 0; position < options.length; position++) {
                assertNull(options[position].getOptions());
                assertArrayEquals(new int[] { SkillTabs.indexOf(tab), position }, options[position].getIndex(),
                        tab + " " + options[position].getClass().getSimpleName());
            }
        }
    }

    @Test
    void choosingALeafSendsItsTwoNumbers() {
        ClientMenu.matchesShortcut(1174);
        ClientWidget menu = GameClient.activeMenu;
        // 'B' is accepted without sending anything; only 'C' reaches a leaf.
        assertTrue(menu.keyPressed('B'));
        assertEquals(0, client.outgoing.position);
        assertTrue(menu.keyPressed('C'));
        ByteReader sent = new ByteReader(client.outgoing.buffer);
        // The expected message is 9 bytes: the one-byte CHOICE_OPCODE, then FISHING's tab index
        // and position 2 as ints. The menu must be closed once it is sent.
        assertEquals(ClientWidget.CHOICE_OPCODE, sent.readUnsignedByte());
        assertEquals(SkillTabs.indexOf(SkillTabs.FISHING), sent.readInt());
        assertEquals(2, sent.readInt());
        assertEquals(9, client.outgoing.position);
        assertNull(GameClient.activeMenu);
    }

    @Test
    void aShortcutKeyPicksOnlyInTheOpenLevel() {
        ClientMenu.matchesShortcut(1174);
        ClientWidget menu = GameClient.activeMenu;
        // T opens the first category on the top level, but the skill level has no T
        assertFalse(menu.keyPressed('T'));
        assertTrue(menu.keyPressed('A'));
        assertArrayEquals(SkillCategory.getSlot1Options(), menu.getLevel());
        assertTrue(menu.keyPressed(KeyEvent.VK_ESCAPE));
        assertArrayEquals(SkillTabs.values(), menu.getLevel());
        assertEquals(0, client.outgoing.position);
    }
}
