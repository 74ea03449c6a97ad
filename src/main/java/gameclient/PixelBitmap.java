/*
 * Holds a sprite's colours as one int per pixel, read in sequence from a ByteReader. Non-zero
 * values get their top byte forced to 0xff, and any zero value marks the whole sprite not visible.
 * getFrameIndex reads a single entry. toString prefixes the sprite's description with a string
 * built once when the class loads.
 */
package gameclient;

public final class PixelBitmap extends Sprite {
    /**
     * Has width × height entries after construction, unless setPixels replaces it.
     */
    public int[] pixels;
    private static final String prefix;

    static {
        // Decodes the XOR-obfuscated prefix string.
        char[] chars = "".toCharArray();
        // Each character is XORed with a key picked by its index mod 5.
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 74;
                    break;
                default:
                    key = 117;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        prefix = new String(chars).intern();
    }

    public PixelBitmap(int width, int height, ByteReader buffer) {
        super(width, height);
        int flag = ClientState.debugMode;
        // One readInt per pixel, so a 4 × 2 bitmap reads 8 ints.
        int pixelCount = width * height;
        int[] pixels = this.pixels = new int[pixelCount];
        int index = 0;
        while (index != pixelCount) {
            int pixel = buffer.readInt();
            if (flag == 0 && pixel != 0) {
                // Sets the top byte, so 0x00123456 becomes 0xFF123456.
                pixel |= 0xff000000;
            } else {
                // A zero pixel clears visible for the whole bitmap, not only for that pixel; one
                // zero among eight pixels is enough.
                this.visible = false;
            }
            pixels[index] = pixel;
            index++;
            if (flag != 0) {
                break;
            }
        }
    }

    @Override
    public int getFrameIndex(int frame) {
        // frame is used directly as a pixel index, so it must lie between 0 and pixels.length - 1.
        return this.pixels[frame];
    }

    @Override
    public String toString() {
        return prefix + super.toString();
    }

    public void setPixels(int[] pixels) {
        // Stores the given array as it is, without copying it or checking its length against width
        // × height.
        this.pixels = pixels;
    }
}
