/*
 * Exercises the cache readers on small in-memory inputs: archives built with ArchiveWriter,
 * definition records, int tables in each layout, a gzip entry file looked up by hashed words, and
 * sprite frames of each type. Readers that keep static tables are reset before and after their
 * test, and the strings compared against TestClient.printed are what each reader is expected to
 * report.
 */
package gameclient;

import static org.junit.jupiter.api.Assertions.*;

import gameclient.stubs.ArchiveWriter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class CacheReadersTest {
    private static final byte[] FIRST = "first entry, first entry, first entry".getBytes();
    private static final byte[] SECOND = new byte[300];

    /**
     * Each int is cast to a byte, keeping its low 8 bits, so values such as 0xaa can be written
     * without casts.
     */
    private static ByteReader bytes(int... values) {
        byte[] data = new byte[values.length];
        for (int index = 0; index < values.length; index++) {
            data[index] = (byte) values[index];
        }
        return new ByteReader(data);
    }

    @Test
    void archiveReadsEntriesCompressedOneByOneAndWhole() {
        ArchiveWriter writer = new ArchiveWriter().put("first", FIRST).put("second", SECOND);
        // Both layouts must yield the same entries, so the assertions run once for each.
        for (byte[] file : new byte[][] { writer.writePerEntry(), writer.writeWhole() }) {
            IndexedArchive archive = new IndexedArchive(file);
            // The name is asked for in capitals, yet it must still find the entry stored as first.
            assertArrayEquals(FIRST, archive.getEntry("FIRST"));
            assertArrayEquals(SECOND, archive.getEntry("second"));
            assertNull(archive.getEntry("third"));
        }
        // packed whole, a small archive grows
        byte[] small = new ArchiveWriter().put("a", new byte[] { 1, 2, 3 }).writeWhole();
        assertArrayEquals(new byte[] { 1, 2, 3 }, new IndexedArchive(small).getEntry("a"));
    }

    @Test
    void definitionsReadEachOpcodeAndReportAnUnknownOne() {
        ByteReader data = bytes(0, 2, 1, 7, 2, 9, 3, 5, 1, 2, 7, 0, 0, 1, 0, 8, 10, 'h', 'i', 10, 12, 0, 0, 0, 40, 0,
                99, 11, 0);
        IndexedArchive archive = new IndexedArchive(new ArchiveWriter().put("", data.buffer).writePerEntry());
        // Cleared so the load starts from nothing and the assertions see only this input; they are
        // cleared again at the end so no other test inherits them.
        Definition.instances = null;
        Definition.indices = null;
        String printed = TestClient.printed(() -> Definition.load(archive));
        Definition first = Definition.instances[0];
        assertEquals(7, first.variant);
        assertEquals(9, first.extra);
        assertEquals(0, Definition.indices[0]);
        assertEquals(258, first.offset);
        assertEquals(256, first.width);
        assertEquals("hi", first.label);
        assertEquals(40, first.height);
        assertTrue(first.flag);
        assertTrue(Definition.instances[1].flag);
        assertEquals("99\n", printed);
        Definition.instances = null;
        Definition.indices = null;
    }

    @Test
    void cacheDefinitionsReadEachRecord() {
        ByteReader data = bytes(0, 2, 0, 3, 0, 0, 0, 4, 0, 0, 0, 5, 0, 6, 0, 0, 0, 7, 0, 0, 1, 0);
        CacheDefinition.definitions = null;
        String printed = TestClient.printed(() -> CacheDefinition.loadDefinitions(
                new IndexedArchive(new ArchiveWriter().put("", data.buffer).writePerEntry())));
        assertEquals(3, CacheDefinition.definitions[0].version);
        assertEquals(4, CacheDefinition.definitions[0].count);
        assertEquals(5, CacheDefinition.definitions[0].offset);
        assertEquals(256, CacheDefinition.definitions[1].offset);
        // Nothing may be reported for well-formed records.
        assertEquals("", printed);
        CacheDefinition.definitions = null;
    }

    @Test
    void intTableReadsItsThreeLayouts() {
        // two rows: id 5 with { 1, 2 }, id 300 with { 400 }
        ByteReader legacy = bytes(0, 2, 0, 5, 1, 44, 0, 2, 0, 1, 0, 1, 0, 2, 1, 144);
        int[] current = { 2, 5, 130, 44, 2, 1, 1, 2, 131, 16 };
        ByteReader rowByRow = bytes(0, 2, 0, 5, 1, 44, 0, 2, 0, 1, 0, 2, 0, 1, 1, 144);
        // Four constructors over three layouts, and the same two rows must come out of each.
        IntTable[] tables = { new IntTable(legacy, 1000), new IntTable(bytes(current), 1845), new IntTable(bytes(current)),
                new IntTable(rowByRow, true) };
        for (IntTable table : tables) {
            assertArrayEquals(new int[] { 5, 300 }, table.ids);
            assertArrayEquals(new int[] { 1, 2 }, table.rows[0]);
            assertArrayEquals(new int[] { 400 }, table.rows[1]);
        }
    }

    @Test
    void intTableReportsAShortLegacyTable() {
        String printed = TestClient.printed(() -> new IntTable(bytes(0, 2, 0, 5), 1000));
        // The expected output is the 1000 passed to the constructor.
        assertEquals("1000\n", printed);
    }

    @Test
    void packedEntryLookupFindsTheSlotStoredUnderTheWords() throws IOException {
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream headerOut = new DataOutputStream(header);
        DataOutputStream bodyOut = new DataOutputStream(body);
        // The file written is a short giving the header size, then the header (an entry count,
        // then a key and a length for each entry), then the bodies, each repeating its key and
        // length before its three data bytes.
        headerOut.writeShort(2);
        String[][] words = { { "north", "gate" }, { "south" } };
        for (int index = 0; index < words.length; index++) {
            // The key hashes the words joined with no separator, and findSlot with north and gate
            // is expected to match this entry.
            int key = BlockCodec.hash(String.join("", words[index]));
            headerOut.writeInt(key);
            headerOut.writeInt(3);
            bodyOut.writeInt(key);
            bodyOut.writeInt(3);
            // The first data byte is the entry's index, which tells the two entries apart in the
            // assertions.
            bodyOut.write(new byte[] { (byte) index, 1, 2 });
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        new DataOutputStream(file).writeShort(header.size());
        file.writeBytes(header.toByteArray());
        file.writeBytes(body.toByteArray());
        Path path = TestClient.HOME.resolve("entries");
        Files.write(path, ArchiveWriter.gzip(file.toByteArray()));

        CacheEntry2 entries = new CacheEntry2(null, "entries", 4, false);
        entries.load();
        assertArrayEquals(new byte[] { 1, 1, 2 }, entries.findSlot(new String[] { "south" }).data);
        assertArrayEquals(new byte[] { 0, 1, 2 }, entries.findSlot(new String[] { "north", "gate" }).data);
        assertNull(entries.findSlot(new String[] { "east" }));
    }

    @Test
    void spriteFramesOfEachType() throws IOException {
        TestClient.start();
        Sprite.loadFromBytes(0, bytes(0, 0, 1, 0, 1, 0x12, 0x34, 0x56).buffer);
        Sprite.loadFromBytes(1, bytes(1, 0, 2, 0, 1, 0, 0x11, 0x22, 0x33, 0, 0, 0, 0).buffer);
        Sprite.loadFromBytes(2, bytes(2, 0, 2, 0, 1, 1, 0xaa, 0xbb, 0xcc, 1, 0).buffer);
        Sprite.loadFromBytes(3, bytes(3, 0, 2, 0, 1, 0xff, 1, 2, 3, 0x80, 4, 5, 6).buffer);
        Sprite.loadFromBytes(4, bytes(3, 0, 1, 0, 1, 0xff, 1, 2, 3).buffer);
        // The colour bytes 0x12, 0x34 and 0x56 are expected back as 0xff123456, which is what
        // RawFrame gives when a frame has no alpha byte.
        assertEquals(0xff123456, Sprite.getSprite(0).getFrameIndex(0));
        assertEquals(0xff112233, Sprite.getSprite(1).getFrameIndex(0));
        assertFalse(Sprite.getSprite(1).visible);
        assertEquals(0xffaabbcc, Sprite.getSprite(2).getFrameIndex(0));
        assertEquals(0, Sprite.getSprite(2).getFrameIndex(1));
        Sprite grid = Sprite.getSprite(3);
        assertEquals(0x80040506, grid.getFrameIndex(1));
        assertFalse(grid.visible);
        assertTrue(grid.solid);
        assertTrue(Sprite.getSprite(4).visible);
        assertFalse(Sprite.getSprite(4).solid);
        // Id 5 was never loaded, so getSprite must return null for it.
        assertNull(Sprite.getSprite(5));
    }
}
