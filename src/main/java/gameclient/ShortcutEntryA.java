/*
 * Describes a menu entry bound to the A key, sized by SkillCategory's slot-15 size and placed at
 * slot 1 of the thieving tab. It has a single decoded name and returns no description or options.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class ShortcutEntryA implements MenuItem
{

	private static final String name;

	// the name is XOR-decoded with a repeating five-value key
	static
	{
		// Character i takes key i % 5, so i = 6 uses the second key, 91. The result is interned
		// once at class load.
		char[] chars = "".toCharArray();
		int length = chars.length;

		for (int i = 0; length > i; ++i)
		{
			char c = chars[i];
			char key;
			switch (i % 5)
			{
				case 0:
					key = 87;
					break;
				case 1:
					key = 91;
					break;
				case 2:
					key = 74;
					break;
				case 3:
					key = 123;
					break;
				default:
					key = 6;
					break;
			}

			chars[i] = (char) (c ^ key);
		}

		name = (new String(chars)).intern();
	}

	@Override
	public Dimension getDimension()
	{
		return SkillCategory.getSlot15Size();
	}

	@Override
	public String getName()
	{

		return name;
	}

	@Override
	public int getShortcutKey()
	{
		return KeyEvent.VK_A;
	}

	@Override
	public String getDescription()
	{

		return null;
	}

	@Override
	public int[] getIndex()
	{
		return new int[] { SkillTabs.indexOf(SkillTabs.THIEVING), 1 };
	}

	@Override
	public MenuItem[] getOptions()
	{
		return null;
	}

}
