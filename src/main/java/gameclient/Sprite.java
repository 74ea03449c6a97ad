/*
 * Holds a static sprite table indexed by id, which initialize sizes and reset clears. Between
 * those calls, getSprite and getSpriteOrRequest read the table, and loadFromBytes fills a slot
 * with a subclass chosen by the header type. Until initialize runs, or after reset, the static
 * arrays are null and the static accessors fail with a NullPointerException. getSpriteOrRequest
 * differs from getSprite only in asking the loader for an entry that is not loaded yet.
 */
package gameclient;

public class Sprite {

	public final int width;
	public final int height;
	public boolean visible;
	public boolean solid;
	private static boolean[] loaded;
	private static Sprite[] sprites;
	private static Loader loader;
	public static Sprite placeholder;
	private static final String[] strings;

	public Sprite(int width, int height) {
		this.width = width;
		this.height = height;
		this.visible = true;
	}

	public int getFrameIndex(int index) {
		// The base class has no frames, so every index maps to -1.
		return -1;
	}

	public static Sprite getSprite(int spriteId) {
		if (spriteId < 0 || spriteId >= sprites.length || !loaded[spriteId])
			return null;
		return sprites[spriteId];
	}

	public static Sprite getSpriteOrRequest(int spriteId) {
		if (spriteId < 0 || spriteId >= sprites.length) {
			return null;
		}
		if (!loaded[spriteId]) {
			// not loaded yet: ask the loader for it
			loader.request(4, spriteId);
			return null;
		}
		return sprites[spriteId];
	}

	public static void initialize(int capacity, Loader spriteLoader) {
		sprites = new Sprite[capacity];
		loaded = new boolean[capacity];
		Allocator.initialize(capacity);
		loader = spriteLoader;
	}

	public static void loadFromBytes(int spriteId, byte[] data) {
		// The id is flagged before validation, so a null or short payload, or an unknown type,
		// leaves the slot null yet loaded, and it is never requested again. spriteId must lie
		// below capacity, as nothing here checks it.
		loaded[spriteId] = true;

		if (data == null || data.length < 5) {
			return;
		}

		ByteReader reader = new ByteReader(data);
		int type = reader.readByte();
		int width = reader.readShort();
		int height = reader.readShort();

		if (type == 0) {
			sprites[spriteId] = new RawFrame(width, height, reader, false);
		} else if (type == 1) {
			sprites[spriteId] = new PixelBitmap(width, height, reader);
		} else if (type == 2) {
			sprites[spriteId] = new IndexedFrame(width, height, reader);
		} else if (type == 3) {
			sprites[spriteId] = new IntGrid(width, height, reader);
		}
	}

	@Override
	public String toString() {
		return width + strings[1] + height + "\t" + (visible ? strings[3] : strings[0]) + "\t"
				+ (solid ? strings[4] : strings[2]);
	}

	public static void reset() {
		// Afterwards initialize must run again before any lookup.
		loaded = null;
		sprites = null;
		loader = null;
	}
	
	public static int getCount() {
		return sprites.length;
	}

	static {
		// decodes the string table
		String[] decodedStrings = new String[5];
		int slot = 0;

		String encoded = "";
		int step = -1;

		while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;

			for (int pos = 0; length > pos; pos++) {
				chars[pos] = (char) (chars[pos] ^ (pos % 5 == 0 ? '/'
						: pos % 5 == 1 ? 'J' : pos % 5 == 2 ? 'e' : pos % 5 == 3 ? '\t' : '\n'));
			}

			String decoded = new String(chars).intern();

			switch (step) {
			case 0:
				decodedStrings[slot] = decoded;
				slot = 2;
				encoded = "";
				step = 1;
				continue;
			case 1:
				decodedStrings[slot] = decoded;
				slot = 3;
				encoded = "";
				step = 2;
				continue;
			case 2:
				decodedStrings[slot] = decoded;
				slot = 4;
				encoded = "";
				step = 3;
				continue;
			case 3:
				decodedStrings[slot] = decoded;
				break;
			default: {
				decodedStrings[slot] = decoded;
				slot = 1;
				encoded = "";
				step = 0;
				continue;
			}
			}
			break;
		}
		strings = decodedStrings;
		placeholder = new Sprite(64, 64);
	}
}
