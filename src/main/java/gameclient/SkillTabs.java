/*
 * Sixteen tab entries whose shortcut keys run from A to P in declaration order, each fetching its
 * options and size from the matching SkillCategory slot methods. The option classes find their tab
 * through indexOf, so the declaration order is also the tab numbering.
 */
package gameclient;

import java.awt.Dimension;
import java.util.function.Supplier;

// The tabs of the skill category, one for each slot of SkillCategory in slot order.
enum SkillTabs implements MenuItem {
    /**
     * The method references run on every getOptions or getDimension call, not when the constants
     * are created.
     */
    MINING('A', SkillCategory::getSlot1Options, SkillCategory::getSlot1Size),
    FISHING('B', SkillCategory::getSlot2Options, SkillCategory::getSlot2Size),
    SLOT3('C', SkillCategory::getSlot3Options, SkillCategory::getSlot3Size),
    SLOT4('D', SkillCategory::getSlot4Options, SkillCategory::getSlot4Size),
    SLOT5('E', SkillCategory::getSlot5Options, SkillCategory::getSlot5Size),
    SLOT6('F', SkillCategory::getSlot6Options, SkillCategory::getSlot6Size),
    SLOT7('G', SkillCategory::getSlot7Options, SkillCategory::getSlot7Size),
    FIREMAKING('H', SkillCategory::getSlot8Options, SkillCategory::getSlot8Size),
    SLOT9('I', SkillCategory::getSlot9Options, SkillCategory::getSlot9Size),
    SLOT10('J', SkillCategory::getSlot10Options, SkillCategory::getSlot10Size),
    RUNECRAFTING('K', SkillCategory::getSlot11Options, SkillCategory::getSlot11Size),
    SLAYER('L', SkillCategory::getSlot12Options, SkillCategory::getSlot12Size),
    SMITHING('M', SkillCategory::getSlot13Options, SkillCategory::getSlot13Size),
    SUMMONING('N', SkillCategory::getSlot14Options, SkillCategory::getSlot14Size),
    THIEVING('O', SkillCategory::getSlot15Options, SkillCategory::getSlot15Size),
    FARMING('P', SkillCategory::getSlot16Options, SkillCategory::getSlot16Size);

    private final int shortcutKey;
    private final Supplier<MenuItem[]> options;
    private final Supplier<Dimension> size;

    SkillTabs(int shortcutKey, Supplier<MenuItem[]> options, Supplier<Dimension> size) {
        this.shortcutKey = shortcutKey;
        this.options = options;
        this.size = size;
    }

    /**
     * Returns the ordinal, so moving a constant renumbers its tab and every option index built
     * from it; SLOT4 is 3, which makes OptionSlot4B answer {3, 1}.
     */
    static int indexOf(SkillTabs tab) {
        return tab.ordinal();
    }

    @Override
    public Dimension getDimension() {
        return size.get();
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public int getShortcutKey() {
        return shortcutKey;
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public int[] getIndex() {
        // A tab has no index pair, unlike the option entries that point into it.
        return null;
    }

    @Override
    public MenuItem[] getOptions() {
        return options.get();
    }
}
