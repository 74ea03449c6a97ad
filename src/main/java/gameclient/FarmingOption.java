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
		int i = 0;
		String load_string = "";
		int x = -1;

		while (true) {
			char[] decoded_chars = load_string.toCharArray();
			int decoded_len = decoded_chars.length;
			for (int f = 0; decoded_len > f; f++)
				decoded_chars[f] = (char) (decoded_chars[f] ^ (f % 5 == 0 ? 36 : f % 5 == 1 ? 14 : f % 5 == 2 ? 89
						: f % 5 == 3 ? 123 : 67));
			String decoded = new String(decoded_chars).intern();
			switch (x) {
			case 0: {
				decodedStrings[i] = decoded;
				break;
			}
			default: {
				decodedStrings[i] = decoded;
				i = 1;
				load_string = "";
				x = 0;
				continue;
			}
			}
			break;
		}
		strings = decodedStrings;
	}
}
