/*
 * Decodes a palette-indexed frame from the buffer, leaving the buffer just past it, and looks each
 * pixel's colour up through the palette.
 */
package gameclient;

// Frame type 2: a palette (a count byte, then 24-bit colours) and a palette index byte for each pixel; index 0 is transparent.
public final class IndexedFrame extends Sprite {
    public int[] palette;
    public byte[] indices;

    public IndexedFrame(int width, int height, ByteReader buffer) {
        super(width, height);
        // The count byte is the highest index, so a count of 3 gives four slots: slot 0 stays 0,
        // and slots 1 to 3 each read an opaque colour.
        palette = new int[buffer.readUnsignedByte() + 1];
        for (int index = 1; index < palette.length; index++) {
            palette[index] = 0xff000000 | buffer.readMedium();
        }
        indices = buffer.slice(buffer.position, width * height);
        buffer.position += indices.length;
    }

    @Override
    public int getFrameIndex(int frame) {
        // Masking turns the signed byte into 0 to 255, so byte -1 picks slot 255.
        return palette[indices[frame] & 0xff];
    }
}
