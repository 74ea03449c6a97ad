/*
 * Menu entry bound to the C key, with no sub-options. Its name and description come from a
 * two-entry string table that the static initializer builds once. Its index pairs the farming
 * tab's position in SkillTabs with 1, and its size comes from SkillCategory.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingOption implements MenuItem {

	@Override
	public Dimension getDimension() {
		return SkillCategory.getSlot16Size();
	}

	@Override
	public String getName() {
		return strings[1];
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_C;
	}

	@Override
	public String getDescription() {
		return strings[0];
	}

	@Override
	public int[] getIndex() {
		return new int[] {SkillTabs.indexOf(SkillTabs.FARMING), 1};
	}

	@Override
	public MenuItem[] getOptions() {
		return null;
	}
	private static final String strings[];

	static {
		// decodes the string table
		String[] decodedStrings = new String[2];
		int slot = 0;
		String encoded = "";
		int step = -1;

		while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			for (int pos = 0; length > pos; pos++)
				chars[pos] = (char) (chars[pos] ^ (pos % 5 == 0 ? 36 : pos % 5 == 1 ? 14 : pos % 5 == 2 ? 89
						: pos % 5 == 3 ? 123 : 67));
			String value = new String(chars).intern();
			// Step starts at -1, so the default branch fills slot 0 and moves to slot 1; case 0
			// then fills that slot, and the trailing break ends the loop.
			switch (step) {
			case 0: {
				decodedStrings[slot] = value;
				break;
			}
			default: {
				decodedStrings[slot] = value;
				slot = 1;
				encoded = "";
				step = 0;
				continue;
			}
			}
			break;
		}
		strings = decodedStrings;
	}
}
