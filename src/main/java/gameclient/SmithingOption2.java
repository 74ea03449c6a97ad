/*
 * Supplies one leaf skill-menu entry whose name and description come from a two-slot table, whose
 * size is SkillCategory's slot-13 size and whose index pairs the SMITHING tab position with 1.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SmithingOption2 implements MenuItem {

	@Override
	public String getName() {
		return strings[1];
	}

	@Override
	public Dimension getDimension() {
		return SkillCategory.getSlot13Size();
	}

	@Override
	public String getDescription() {
		return strings[0];
	}

	@Override
	public int[] getIndex() {
		// The 1 matches this item's position as the second element of SkillCategory's slot-13
		// array.
		return new int[] { SkillTabs.indexOf(SkillTabs.SMITHING), 1 };
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_V;
	}

	@Override
	public MenuItem[] getOptions() {
		// No child options.
		return null;
	}


	private static final String[] strings;

	static {
		// State -1 fills slot 0, then state 0 fills slot 1 and exits. Each char is XORed with a
		// key chosen by its position modulo 5.
		String[] decoded = new String[2];
		int slot = 0;
		String encoded = "";
		int step = -1;

		while (true) {
			int current = step;
			char[] chars = encoded.toCharArray();
			int length = chars.length;

			for (int pos = 0; length > pos; pos++) {
				char ch = chars[pos];
				int key;
				switch (pos % 5) {
					case 0:
						key = 9;
						break;
					case 1:
						key = 112;
						break;
					case 2:
						key = 109;
						break;
					case 3:
						key = 121;
						break;
					default:
						key = 57;
						break;
				}

				chars[pos] = (char) (ch ^ key);
			}

			String value = new String(chars).intern();
			switch (current) {
				case 0:
					decoded[slot] = value;
					break;
				default:
					decoded[slot] = value;
					slot = 1;
					encoded = "";
					step = 0;
					continue;
			}
			break;
		}
		strings = decoded;

	}

}
