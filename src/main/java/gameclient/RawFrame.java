/*
 * Decodes a raw pixel block of width times height pixels, each a 3-byte colour plus an optional
 * alpha byte, into one packed ARGB int per pixel.
 */
package gameclient;

// Frame type 0: a 24-bit colour for each pixel, each followed by an alpha byte when the frame has one.
public final class RawFrame extends Sprite {
    public int[] pixels;

    public RawFrame(int width, int height, ByteReader buffer, boolean hasAlpha) {
        super(width, height);
        pixels = new int[width * height];
        for (int index = 0; index < pixels.length; index++) {
            int rgb = buffer.readMedium();
            // Without an alpha byte each pixel is fully opaque, so a colour of 0x123456 is stored
            // as 0xff123456.
            int alpha = hasAlpha ? buffer.readUnsignedByte() : 0xff;
            pixels[index] = alpha << 24 | rgb;
        }
    }

    @Override
    public int getFrameIndex(int frame) {
        return pixels[frame];
    }
}
