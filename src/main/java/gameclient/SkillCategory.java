/*
 * Defines the skills menu category and sixteen fixed groups of child entries, each paired with the
 * size used for its items. The category itself reports SkillTabs.values() as its options. Each
 * numbered slot has static getters for its item array and its size. Leaf items such as
 * FishingOption and SmithingOption2 call these size getters from their own getDimension. Every
 * size here, including the category's own, is 13 high and differs only in width.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SkillCategory extends AbstractOption {

	private static final int OPTION_COUNT = 6;

	SkillCategory() {
	}

	private static final String categoryName = "";

	@Override
	public String getName() {
		return categoryName;
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_S;
	}

	@Override
	public Dimension getDimension() {
		return new Dimension(100, 13);
	}

	@Override
	public MenuItem[] getOptions() {
		// The returned options are SkillTabs entries, not the slot arrays declared below.
		return SkillTabs.values();
	}

	@Override
	public String getDescription() {
		return null;
	}

	/**
	 * Static fields initialize in source order. While a slot's array is building its items, any
	 * size declared after it is still null, so keep each size above the array that uses it.
	 */
	private static final Dimension slot1Size = new Dimension(120, 13);

	private static final MenuItem[] slot1Options = new MenuItem[] { new OptionSlot1A(), new OptionSlot1B(), new OptionSlot1C(), new MiningMenuItem(), new MiningSecondaryMenuItem(), 
	new MiningSkillTab(), };

	/**
	 * Each getter returns the shared array itself, so a change to its elements is seen by every
	 * caller.
	 */
	static MenuItem[] getSlot1Options() {
		return slot1Options;
	}

	static Dimension getSlot1Size() {
		return slot1Size;
	}


	private static final Dimension slot2Size = new Dimension(110, 13);

	/**
	 * The shown leaf items report their position in their slot array as the second number of
	 * getIndex. FishingOption gives 0 here, and SmithingOption2 gives 1 in slot 13, so reordering
	 * an array shifts these.
	 */
	private static final MenuItem[] slot2Options = new MenuItem[] { new FishingOption(), new OptionSlot2B(), new FishingTab(),
	new FishingEntry(), };

	static MenuItem[] getSlot2Options() {
		return slot2Options;
	}

	static Dimension getSlot2Size() {
		return slot2Size;
	}


	private static final Dimension slot3Size = new Dimension(75, 13);

	/**
	 * A one-item slot still uses an array, read through the same kind of getter as the larger
	 * slots.
	 */
	private static final MenuItem[] slot3Options = new MenuItem[] { new OptionSlot3A(), };

	static MenuItem[] getSlot3Options() {
		return slot3Options;
	}

	static Dimension getSlot3Size() {
		return slot3Size;
	}


	private static final Dimension slot4Size = new Dimension(140, 13);
	private static final MenuItem[] slot4Options = new MenuItem[] { new OptionSlot4A(), new OptionSlot4B(), new OptionSlot4C(),
	new OptionSlot4D(), };

	static Dimension getSlot4Size() {
		return slot4Size;
	}

	static MenuItem[] getSlot4Options() {
		return slot4Options;
	}


	private static final Dimension slot5Size = new Dimension(120, 13);

	private static final MenuItem[] slot5Options = new MenuItem[] { new OptionSlot5A(), new OptionSlot5B(), new OptionSlot5C(), };

	static MenuItem[] getSlot5Options() {
		return slot5Options;
	}

	static Dimension getSlot5Size() {
		return slot5Size;
	}

	private static final Dimension slot6Size = new Dimension(90, 13);

	private static final MenuItem[] slot6Options = new MenuItem[] { new OptionSlot6A(), new OptionSlot6B(), };

	static Dimension getSlot6Size() {
		return slot6Size;
	}

	static MenuItem[] getSlot6Options() {
		return slot6Options;
	}


	private static final Dimension slot7Size = new Dimension(95, 13);

	private static final MenuItem[] slot7Options = new MenuItem[] { new OptionSlot7A(), new OptionSlot7B(), new OptionSlot7C(), };

	static Dimension getSlot7Size() {
		return slot7Size;
	}

	static MenuItem[] getSlot7Options() {
		return slot7Options;
	}


	private static final Dimension slot8Size = new Dimension(65, 13);

	private static final MenuItem[] slot8Options = new MenuItem[] { new FiremakingOption(), };


	static Dimension getSlot8Size() {
		return slot8Size;
	}

	static MenuItem[] getSlot8Options() {
		return slot8Options;
	}


	private static final Dimension slot9Size = new Dimension(115, 13);

	private static final MenuItem[] slot9Options = new MenuItem[] { new OptionSlot9A(), };

	static Dimension getSlot9Size() {
		return slot9Size;
	}

	static MenuItem[] getSlot9Options() {
		return slot9Options;
	}

	private static final Dimension slot10Size = new Dimension(105, 13);

	private static final MenuItem[] slot10Options = new MenuItem[] { new OptionSlot10A(), new OptionSlot10B(),
	new OptionSlot10C(), };

	static MenuItem[] getSlot10Options() {
		return slot10Options;
	}

	static Dimension getSlot10Size() {
		return slot10Size;
	}


	private static final Dimension slot11Size = new Dimension(125, 13);

	private static final MenuItem[] slot11Options = new MenuItem[] { new RunecraftingSkillTab(), };

	static MenuItem[] getSlot11Options() {
		return slot11Options;
	}

	static Dimension getSlot11Size() {
		return slot11Size;
	}


	private static final Dimension slot12Size = new Dimension(130, 13);

	/**
	 * Slot 12 holds six items and shares slot 1's count.
	 */
	private static final MenuItem[] slot12Options = new MenuItem[] { new SlayerMenuEntry(), new SlayerTab(),	new SlayerMenuOption(),
	new OptionSlot12D(), new OptionSlot12E(), new OptionSlot12F(), };

	static Dimension getSlot12Size() {
		return slot12Size;
	}

	static MenuItem[] getSlot12Options() {
		return slot12Options;
	}


	private static final Dimension slot13Size = new Dimension(70, 13);

	private static final MenuItem[] slot13Options = new MenuItem[] { new SmithingOption(), new SmithingOption2(), };

	static Dimension getSlot13Size() {
		return slot13Size;
	}

	static MenuItem[] getSlot13Options() {
		return slot13Options;
	}

		/**
		 * The remaining slots follow the same pattern: a size field, an item array and one getter
		 * for each.
		 */
		private static final Dimension slot14Size = new Dimension(112, 13);

		private static final MenuItem[] slot14Options = new MenuItem[] { new OptionSlot14A(), new SummoningTab(), };

		static Dimension getSlot14Size() {
			return slot14Size;
		}

		static MenuItem[] getSlot14Options() {
			return slot14Options;
		}

		private static final Dimension slot15Size = new Dimension(105, 13);

		private static final MenuItem[] slot15Options = new MenuItem[] { new ThievingEntry(), new ShortcutEntryA(), };

		static Dimension getSlot15Size() {
			return slot15Size;
		}

		static MenuItem[] getSlot15Options() {
			return slot15Options;
		}

		private static final Dimension slot16Size = new Dimension(105, 13);

		/**
		 * The largest group, with eleven items. Any item that reports its position must match its
		 * place in this list.
		 */
		private static final MenuItem[] slot16Options = new MenuItem[] { new OptionSlot16A(), new FarmingOption(),new FarmingMenuItem(),
				new FarmingSkillTab(), new FarmingCompostTab(), new FarmingMenuEntry(), new FarmingTab(), new FarmingMenuOption(),new OptionSlot16I(), new OptionSlot16J(), new OptionSlot16K(), };

		static Dimension getSlot16Size() {
			return slot16Size;
		}

		static MenuItem[] getSlot16Options() {
			return slot16Options;
		}


}
