/*
 * Loads a named cache file into an index of keys and entry offsets plus a decoded byte stream,
 * then serves lookups by turning a word array into a hashed key. load() must run before findSlot
 * or touchSlot, since it creates offsets, keys, stream and the slot array. In packed mode the
 * index comes from the raw file bytes and the stream from the decoded bytes. Otherwise one decoded
 * buffer is split into header and body by a length prefix. findSlot first checks the slots already
 * loaded, then fills the next slot in round-robin order from the stream.
 */
package gameclient;

import java.util.ArrayList;

public class CacheEntry2 {
    private IndexedArchive archive;
    private boolean packed;
    private String name;
    private int[] offsets;
    private int cursor;
    private int capacity;
    private CacheSlot[] slots;
    private ByteReader stream;
    private int currentKey;
    private int headerSize;
    private ArrayList keys;
    
  
    public CacheEntry2(IndexedArchive archive, String name, int capacity, boolean packedFormat) {
        boolean toggled = CacheSlot.toggled;
        this.archive = archive;                
        this.name = name;
        this.capacity = capacity;
        this.packed = packedFormat;
        if (Flags.active) {
            CacheSlot.toggled = !toggled;
        }
    }
    
    
    public void load() {
        ByteReader header;
        if (packed) {
            byte[] indexBytes = FileUtil.readFile(FileSystem.getBasePath() + name + "");
            byte[] dataBytes = FileUtil.readFile(FileSystem.getBasePath() + name + "");
            header = new ByteReader(indexBytes);
            stream = new ByteReader(BlockCodec.decode(dataBytes));
        } else {
            byte[] cacheBytes = FileUtil.readFile(FileSystem.getBasePath() +  name + "");
            ByteReader buffer = new ByteReader(BlockCodec.decode(cacheBytes));
            header = readHeader(buffer);
            stream = readBody(buffer);
        }
        // Offsets point into the body stream, where each entry takes 8 bytes plus its size, so
        // sizes 10 and 4 give offsets 0 and 18.
        int count = header.readShort();
        offsets = new int[count];
        keys = new ArrayList(count);
        int offset = 0;
        for (int i = 0; i < count; i++) {
            int key = header.readInt();
            int entrySize = header.readInt();
            offsets[i] = offset;            
            // Keys are boxed Integers, so indexOf in findSlot matches by value, and on duplicate
            // keys it finds the first.
            keys.add(i, key);
            offset += 8 + entrySize;
        }
        
        // All slots are created here so findSlot can call getKey on each one without a null check.
        slots = new CacheSlot[capacity];
        for (int i = 0; i < capacity; i++) {
            slots[i] = new CacheSlot();
        }
    }

   
    private ByteReader readHeader(ByteReader buffer) {
        headerSize = buffer.readShort();
        // The header starts after the 2-byte length just read.
        byte[] headerBytes = buffer.slice(2, headerSize);
        return new ByteReader(headerBytes);
    }

    private ByteReader readBody(ByteReader buffer) {
        int offset = 2 + headerSize;
        // The body is everything after the header; a 100-byte buffer with headerSize 20 gives a
        // body from 22 of length 78.
        int length = buffer.buffer.length - (2 + headerSize);
        byte[] bodyBytes = buffer.slice(offset, length);
        return new ByteReader(bodyBytes);
    }
    
    private int computeKey(String[] words) {
        String concatenated = "";
        if (words != null) {
            for (int i = 0; i < words.length; i++) {
                // Both branches add an empty string, so the words are joined with no separator and
                // null words hash the empty string.
                concatenated += (i != 0 ? "" : "") + words[i];
            }
        }
        return BlockCodec.hash(concatenated);
    }

    public CacheSlot findSlot(String[] words) {
        currentKey = computeKey(words);
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].getKey() == currentKey) {
                return slots[i];
            }
        }
        // The cursor advances on every miss, even when the key turns out to be absent; with
        // capacity 3, cursor 2 wraps to 0.
        cursor = (cursor + 1) % capacity;
        CacheSlot slot = slots[cursor];
        int index = keys.indexOf(currentKey);
        if (index != -1) {
            // The stream is positioned at the entry start before the slot reads from it.
            stream.position = offsets[index];
            slot.load(offsets[index], stream);
            touchSlot(slot);
        }
        
        // Returns null when the key is not in the index.
        return index != -1 ? slot : null;
    }
    
    /**
     * Puts a slot that is not yet held at the front, moving the others back by one and dropping
     * the last one.
     */
    public void touchSlot(CacheSlot slot) {
        if (slots == null) return;
        
        for (int i = 0; i < capacity; i++) {
            if (slots[i] == slot) return;
        }
        
        // shift from the end so each slot moves back by one
        for (int i = capacity - 1; i > 0; i--) {
            if (slots[i - 1] != null) {
                slots[i] = slots[i - 1];
            }
        }
        
        slots[0] = slot;
    }
}
