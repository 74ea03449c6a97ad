package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SlayerMenuOption implements MenuItem {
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
               key = 51;
               break;
            case 1:
               key = 78;
               break;
            case 2:
               key = 7;
               break;
            case 3:
               key = 23;
               break;
            default:
               key = 24;
               break;
         }
         // This is the same self-inverse XOR as the other menu options but with its own five keys;
         // for example, the seventh character (i = 6) gives 6 mod 5 = 1 and so uses the key 78.
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   @Override
   public Dimension getDimension() {
      return SkillCategory.getSlot12Size();
   }

   @Override
   public String getName() {
      return strings[0];
   }

   @Override
   public int getShortcutKey() {
      return KeyEvent.VK_I;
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
      // Pairs the Slayer tab's position in SkillTabs with the fixed value 2.
      return new int[]{SkillTabs.indexOf(SkillTabs.SLAYER), 2};
   }
}
