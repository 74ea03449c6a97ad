/*
 * Immutable holder for one sprite image's id, name, draw offsets and raw bytes, all set once by
 * the constructor.
 */
package gameclient;

// One image of the sprite pack.
public final class CacheEntry {
    private final int id;
    private final String name;
    private final int offsetX;
    private final int offsetY;
    private final byte[] data;

    public CacheEntry(int id, String name, int offsetX, int offsetY, byte[] data) {
        this.id = id;
        this.name = name;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    /**
     * Hands out the held array itself, so changes to it show in this entry.
     */
    public byte[] getData() {
        return data;
    }
}
