/*
 * Describes a menu entry bound to the N key whose size comes from ClientMenu.getWideSize(). Its
 * name and description are decoded once at class load and it has no sub-options.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class ShortcutEntryN implements MenuItem
{

	private static final String[] strings;

	// each string is XOR-decoded with a repeating five-value key
	static
	{
		// Character i takes key i % 5, so i = 4 and every later index with remainder 4 use the
		// default key, 63.
		char[] chars = "".toCharArray();
		int length = chars.length;

		for (int i = 0; length > i; ++i)
		{
			char c = chars[i];
			char key;
			switch (i % 5)
			{
				case 0:
					key = 81;
					break;
				case 1:
					key = 3;
					break;
				case 2:
					key = 62;
					break;
				case 3:
					key = 38;
					break;
				default:
					key = 63;
			}

			chars[i] = (char) (c ^ key);
		}

		String[] decoded = new String[2];
		decoded[0] = (new String(chars)).intern();

		chars = "".toCharArray();
		length = chars.length;

		for (int i = 0; length > i; ++i)
		{
			char c = chars[i];
			char key;
			switch (i % 5)
			{
				case 0:
					key = 81;
					break;
				case 1:
					key = 3;
					break;
				case 2:
					key = 62;
					break;
				case 3:
					key = 38;
					break;
				default:
					key = 63;
			}

			chars[i] = (char) (c ^ key);
		}

		decoded[1] = (new String(chars)).intern();
		strings = decoded;
	}

	@Override
	public Dimension getDimension()
	{
		return ClientMenu.getWideSize();
	}

	@Override
	public String getName()
	{

		return strings[0];
	}

	@Override
	public int getShortcutKey()
	{
		return KeyEvent.VK_N;
	}

	@Override
	public String getDescription()
	{

		return strings[1];
	}

	@Override
	public int[] getIndex()
	{
		// Unlike the skill entries, both position values are fixed literals rather than looked up
		// in SkillTabs. A new array is returned on each call.
		return new int[] { 22, 8 };
	}

	@Override
	public MenuItem[] getOptions()
	{
		return null;
	}
}
