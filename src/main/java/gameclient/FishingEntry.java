/*
 * Describes one menu entry bound to the F key. Its size comes from SkillCategory and its name and
 * description are decoded once at class load. Its position pair is built from the fishing tab's
 * index in SkillTabs, and it has no sub-options.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FishingEntry implements MenuItem {

	private static final String[] strings;

	// each string is XOR-decoded with a repeating five-value key
	static {
		// Character i takes key i % 5, so i = 7 uses the third key, 73. Interning lets every
		// lookup share one pooled String.
		char[] chars = "".toCharArray();
		int length = chars.length;

		for (int i = 0; length > i; ++i) {
			char c = chars[i];
			char key;
			switch (i % 5) {
				case 0:
					key = 86;
					break;
				case 1:
					key = 98;
					break;
				case 2:
					key = 73;
					break;
				case 3:
					key = 5;
					break;
				default:
					key = 50;
			}

			chars[i] = (char) (c ^ key);
		}

		String[] decoded = new String[2];
		decoded[0] = (new String(chars)).intern();

		chars = "".toCharArray();
		length = chars.length;

		for (int i = 0; length > i; ++i) {
			char c = chars[i];
			char key;
			switch (i % 5) {
				case 0:
					key = 86;
					break;
				case 1:
					key = 98;
					break;
				case 2:
					key = 73;
					break;
				case 3:
					key = 5;
					break;
				default:
					key = 50;
			}

			chars[i] = (char) (c ^ key);
		}

		decoded[1] = (new String(chars)).intern();
		strings = decoded;
	}

	@Override
	public Dimension getDimension() {
		return SkillCategory.getSlot2Size();
	}

	@Override
	public String getName() {

		return strings[0];
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_F;
	}

	@Override
	public String getDescription() {

		return strings[1];
	}

	@Override
	public int[] getIndex() {
		// A new two-element array is built on each call, so changing it has no effect on later
		// calls. The second value is fixed at 3, while the first follows wherever SkillTabs places
		// FISHING.
		return new int[] { SkillTabs.indexOf(SkillTabs.FISHING), 3 };
	}

	@Override
	public MenuItem[] getOptions() {
		return null;
	}

}
