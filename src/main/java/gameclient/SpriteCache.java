/*
 * Keeps a table of item definitions that load fills and forId reads; every id outside the table
 * gets one shared empty definition. getSprite uses that to refuse unknown items and returns a new
 * blank icon for the rest.
 */
package gameclient;

// Item definitions read from the cache, and the items' icons.
public final class SpriteCache {
    public static int count;
    public static boolean[] blocked = new boolean[0];
    private static SpriteCache[] definitions = new SpriteCache[0];
    /**
     * Its name stays null; since it is shared, changing its fields changes every unknown item.
     */
    private static final SpriteCache unknown = new SpriteCache();
    public String name;
    public String description;
    public int linkedTemplate = -1;
    public int linkedId = -1;
    public int baseId;

    // Reads the item table: a count, then for each item its name, description,
    // linked template, linked id, base id and a blocked byte (an empty name: no item).
    public static void load(IndexedArchive archive) {
        ByteReader reader = new ByteReader(archive.getEntry(""));
        count = reader.readUnsignedShort();
        definitions = new SpriteCache[count];
        blocked = new boolean[count];
        for (int id = 0; id < count; id++) {
            SpriteCache definition = new SpriteCache();
            definition.name = reader.readString();
            definition.description = reader.readString();
            definition.linkedTemplate = reader.readInt();
            definition.linkedId = reader.readInt();
            definition.baseId = reader.readInt();
            // This byte is read even for an item with an empty name, so the reader stays aligned
            // with the next record.
            blocked[id] = reader.readUnsignedByte() == 1;
            if (definition.name.isEmpty()) {
                definition = unknown;
            }
            definitions[id] = definition;
        }
    }

    public static SpriteCache forId(int id) {
        // Before load, count is 0, so every id gives the shared definition.
        return id >= 0 && id < count ? definitions[id] : unknown;
    }

    // A plain stand-in for the item model renderer, which is not part of this client:
    // every known item gets a blank 32 x 32 icon.
    public static ViewWidget getSprite(int id, long amount, int outlineColor, ViewWidget background) {
        if (forId(id).name == null) {
            return null;
        }
        return new ViewWidget(32, 32, new int[32 * 32], 0, 0);
    }
}
