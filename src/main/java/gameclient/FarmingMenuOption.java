/*
 * Describes one menu entry tied to the Farming skill tab. Its name and description come from a
 * decoded string table, its size from SkillCategory's slot-16 size, and its shortcut is the L key.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingMenuOption implements MenuItem {
   private static final String[] strings = new String[]{
            decode(""),
            decode("")
   };

   // XOR-decodes an embedded string with a five-byte repeating key.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 39;
               break;
            case 1:
               key = 68;
               break;
            case 2:
               key = 90;
               break;
            case 3:
               key = 111;
               break;
            default:
               key = 55;
               break;
         }
         // XOR with the same key restores the input, so one routine both encodes and decodes; i
         // mod 5 picks the key, so the sixth character (i = 5) reuses the key of the first, 39.
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   @Override
   public Dimension getDimension() {
      return SkillCategory.getSlot16Size();
   }

   @Override
   public String getName() {
      return strings[0];
   }

   @Override
   public int getShortcutKey() {
      return KeyEvent.VK_L;
   }

   @Override
   public String getDescription() {
      return strings[1];
   }

   @Override
   public MenuItem[] getOptions() {
      return null;
   }

   @Override
   public int[] getIndex() {
      // The first entry is the Farming tab's position in SkillTabs; the second is the fixed value
      // 7.
      return new int[]{SkillTabs.indexOf(SkillTabs.FARMING), 7};
   }
}
