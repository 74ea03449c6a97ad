/*
 * One position cursor serves both reading and writing: reads advance it through a fixed array,
 * while putByte grows the array when the cursor reaches its end.
 */
package gameclient;

import java.util.Arrays;

// A byte buffer read and written in big-endian order.
public final class ByteReader {
    public byte[] buffer;
    public int position;

    public ByteReader(byte[] buffer) {
        this.buffer = buffer;
    }

    public byte readByte() {
        return buffer[position++];
    }

    public int readUnsignedByte() {
        return buffer[position++] & 0xff;
    }

    /**
     * Sign-extends the two bytes: 0xFF 0xFE gives 65534 as unsigned and -2 here.
     */
    public int readShort() {
        return (short) readUnsignedShort();
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    /**
     * Three bytes, high first: 0x01 0x02 0x03 gives 66051.
     */
    public int readMedium() {
        return (readUnsignedShort() << 8) | readUnsignedByte();
    }

    public int readInt() {
        return (readUnsignedShort() << 16) | readUnsignedShort();
    }

    // A string ends with a newline byte.
    public String readString() {
        int start = position;
        // The newline is consumed but left out of the string, which uses the platform's default
        // charset; a buffer without one runs past its end and throws.
        while (buffer[position++] != 10) {
        }
        return new String(buffer, start, position - start - 1);
    }

    // The current layout: seven bits a byte, the high bit set while more bytes follow.
    public int readValue() {
        int value = 0;
        int next;
        do {
            next = readUnsignedByte();
            // Example: 0x81 then 0x05 gives (1 << 7) | 5 = 133, and the loop stops at 0x05.
            value = (value << 7) | (next & 0x7f);
        } while (next >= 0x80);
        return value;
    }

    // The legacy layout: an unsigned short.
    public int readLegacyValue() {
        return readUnsignedShort();
    }

    public byte[] slice(int offset, int length) {
        // Copies from an absolute offset and leaves position where it was.
        byte[] part = new byte[length];
        System.arraycopy(buffer, offset, part, 0, length);
        return part;
    }

    public void putByte(int value) {
        if (position == buffer.length) {
            // Grows to twice the length plus 16, so even an empty buffer gets room: 5000 becomes
            // 10016.
            buffer = Arrays.copyOf(buffer, buffer.length * 2 + 16);
        }
        buffer[position++] = (byte) value;
    }

    public void putOpcode(int opcode) {
        putByte(opcode);
    }

    public void putInt(int value) {
        // The byte cast keeps only the low eight bits of each shift, so the four writes come out
        // high byte first.
        putByte(value >> 24);
        putByte(value >> 16);
        putByte(value >> 8);
        putByte(value);
    }
}
