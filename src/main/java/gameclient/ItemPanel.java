/*
 * Draws the entries, detail view, selection and status slots of a panel built from numbered
 * widgets, and keeps a quantity, a unit price and a total in step across paired text widgets. The
 * draw methods read a widget's values array as item id, maximum and current count, plus its state
 * and price, and draw bars, sprites and labels. drawEntry blanks the name widget 51890, and the
 * other three draw methods can fill it with an item name. select and setSelection record an item,
 * reset the displays and queue opcode 149 with the item id on the client's outgoing writer.
 * setValue, setSlotLabel and refreshCounters share the static quantity, unitPrice and savedPrice,
 * where -2 and -1 act as markers that show fixed labels instead of numbers.
 */
package gameclient;

import java.text.DecimalFormat;

final public class ItemPanel {
   /**
    * Unit price stashed by refreshCounters when a total comes out as -1; setValue copies it back
    * into unitPrice whenever it is positive, and resetAll zeroes it.
    */
   public static int savedPrice;
   public static int quantity;
   /**
    * The values -2 and -1 are markers that make the price and total fields show fixed labels; any
    * other value is multiplied by quantity to get the total.
    */
   public static int unitPrice;
   /**
    * Set to false by clearDisplays.
    */
   public static boolean dirty;
   /**
    * Zero or below means no item; drawStatus and drawSelection then skip the sprite, and resetAll
    * sets both ids to -1.
    */
   public static int selectedId;
   public static int pendingId;
   /**
    * Pulse value stepped by adjustGauge; once adjustGauge has run it stays between 1 and 49.
    */
   private static int gauge;
   private static boolean gaugeFull;
   private static final String[] labels;
   static {
      String[] encoded = {
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", ""
      };
      // The labels are looked up by index 0 to 21 throughout the class, so the order of the
      // encoded entries must not change.
      String[] decoded = new String[encoded.length];
      // labels are stored XOR-obfuscated with a five-step rolling key
      for (int index = 0; index < encoded.length; index++) {
         char[] chars = encoded[index].toCharArray();
         for (int pos = 0; pos < chars.length; pos++) {
            int key;
            // The key cycles with position: characters 0, 5, 10 and so on use the first constant,
            // characters 1, 6, 11 and so on use the second, and so on.
            switch (pos % 5) {
               case 0:
                  key = 75;
                  break;
               case 1:
                  key = 91;
                  break;
               case 2:
                  key = 47;
                  break;
               case 3:
                  key = 67;
                  break;
               default:
                  key = 21;
                  break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
         }
         // Interning lets equal labels share one String instance.
         decoded[index] = new String(chars).intern();
      }
      labels = decoded;
   }

   /**
    * Slot ids come in pairs that mapItemCode maps to one linked widget. The odd id draws the bar,
    * sprite and status label, and the even id draws the name, amount and price. If the linked
    * widget is null or its values[0] is at most 0, a placeholder title is drawn instead, and ids
    * from 51011 up without client access get a dark cover with two lines of text.
    */
   public static void drawEntry(GameClient client, Widget widget,
         int slotX, int slotY) {
      int linkedId = mapItemCode(widget.id);
      Widget linked = Widget.widgets[linkedId];
      boolean odd = widget.id % 2 != 0;
      boolean even = widget.id % 2 == 0;
      // The hover box spans slotX-10 to slotX+130 and slotY-20 to slotY+69; hovered is recomputed
      // only for odd ids, so an even id keeps the value it already had.
      int boxX = slotX - 10;
      int boxY = slotY - 40;
      long current = linked == null
            ? 0L
            : linked.values[2];
      long maximum = linked == null
            ? 0L
            : linked.values[1];
      // Blanked on every entry draw; the detail, selection and status draws write an item name
      // here, so whichever of them runs last in a frame decides what is shown.
      Widget.widgets[51890].text = "";
      if (linked != null && linked.values[0] > 0) {
         widget.visible = true;
         boolean active = linked.state == 1;
         int itemId = linked.values[0];
         if (odd) {
            if (client.mouseX >= boxX
                  && client.mouseX <= boxX + 140
                  && client.mouseY >= boxY + 20
                  && client.mouseY <= boxY + 109) {
               widget.hovered = true;
            } else {
               widget.hovered = false;
            }

            int barWidth = 127;
            int barColor = 16711680;
            // The width is 127*current/maximum in integer steps, and the trailing *127/127 cancels
            // out. Example: current 20 of maximum 100 gives 2540/100 = 25, which is below 30, so
            // the first color stays. A state of 0 or below leaves the full 127-pixel bar in the
            // first color.
            if (linked.state > 0) {
               barWidth = (int) (127L
                     * current
                     / maximum
                     * 127L)
                     / 127;
               barColor = 16711680;
               if (barWidth >= 127) {
                  barColor = 65280;
               } else if (barWidth >= 30) {
                  barColor = 16757248;
               }
            }

            // Layers: a faint full-width track, the filled part at alpha 180, shading strips 3
            // pixels tall along the top and 4 pixels wide at the left, then a 127x14 outline
            // starting one pixel higher.
            RuntimeFlags.fillRect(slotX - 8,
                  slotY + 39,
                  127,
                  12, 0,
                  80);
            RuntimeFlags.fillRect(slotX - 8,
                  slotY + 39,
                  barWidth, 12,
                  barColor, 180);
            int shadeAlpha = 70;
            int edge = 4;
            RuntimeFlags.fillRect(
                  slotX - 8 + edge,
                  slotY + 39, 127 - edge,
                  3, 0, shadeAlpha);
            RuntimeFlags.fillRect(slotX - 8,
                  slotY + 39, edge, 12, 0,
                  shadeAlpha);
            RuntimeFlags.drawRect(slotX - 8,
                  slotY + 38, 127, 14,
                  0);
            if (itemId > 0) {
               int offset = 0;
               SpriteCache definition = SpriteCache
                     .forId(itemId);
               // Items with a linked template draw the sprite of their linked id instead of their
               // own.
               int spriteId = definition.linkedTemplate != -1
                     ? definition.linkedId
                     : itemId;
               ViewWidget sprite = SpriteCache.getSprite(spriteId,
                     current, 0, null);
               if (sprite != null) {
                  int x = slotX - 5;
                  int y = slotY - 15
                        + offset;
                  // Sprite 218 is drawn first, behind the item sprite, which is offset 2 pixels
                  // right and down.
                  SpriteBank.sprites[218].draw(x,
                        y);
                  sprite.draw(x + 2,
                        y + 2);
               }
            }

            String label;
            // State 0 picks labels[8] and state 1 picks labels[13]; any other state, negative ones
            // included, picks labels[11].
            if (linked.state == 0) {
               label = labels[8];
            } else if (!active) {
               label = labels[11];
            } else {
               label = labels[13];
            }

            client.titleFont
                  .drawCenteredWithShadow(13408256,
                        slotX + 55, label,
                        slotY - 28,
                        true);
         } else if (even) {
            FontRenderer font = client.textFont;
            String name = SpriteCache.forId(itemId).name;
            // these items drop the first five characters of their name
            if (itemId == 13255
                  || itemId == 13256
                  || itemId == 22315
                  || itemId == 22317
                  || itemId == 22319
                  || itemId == 2542
                  || itemId == 2544
                  || itemId == 2546) {
               name = name.substring(5, name.length());
            }

            // The name is wrapped to 75 pixels, and the price line is placed below the last
            // wrapped line, at slotY + lines.length * lineHeight.
            String[] lines = Settings
                  .wrapText(font, name, 75);
            String price = client.numberFormat
                  .format(linked.price);
            // Amounts below 100000, such as 99999, print as plain digits; from 100000 up,
            // client.formatAmount produces the text.
            String amountText = linked.values[1]
                  < 100000
                        ? linked.values[1]
                              + ""
                        : client
                              .formatAmount(linked
                                    .values[1]);
            int amountColor = client.amountColor(
                  linked.values[1]);
            int lineY = slotY - 5;
            for (String line : lines) {
               font.drawStringWithShadow(16750623,
                     slotX - 22, line,
                     lineY,
                     true);
               lineY += font.lineHeight;
            }

            font.drawStringWithShadow(
                  amountColor,
                  slotX - 63,
                  amountText + "",
                  slotY - 2,
                  true);
            font.drawStringWithShadow(12171349,
                  slotX - 23,
                  price + labels[12],
                  slotY
                        + lines.length
                              * font.lineHeight,
                  true);
         }

         // Drawn after the text, so the alpha-30 tint lies over the whole entry.
         if (widget.hovered) {
            RuntimeFlags.fillRect(boxX - 2,
                  boxY + 20, 135, 83,
                  16777215, 30);
         }
         return;
      }

      // Ids from 51011 up, which among the mapped ids are the pairs linked to 51564 and 51565, are
      // gated by client.hasAccess().
      boolean upperTier = widget.id >= 51011;
      if (odd) {
         String label;
         if (upperTier && !client.hasAccess()) {
            label = labels[17];
         } else {
            label = labels[16];
         }

         client.titleFont
               .drawCenteredWithShadow(16750623, slotX + 55,
                     label,
                     slotY - 28, true);
      }

      // A locked entry stays visible so that its cover shows; an empty unlocked entry is hidden
      // below.
      if (upperTier && !client.hasAccess()) {
         if (odd) {
            int textY = slotY + 17;
            RuntimeFlags.fillRect(
                  boxX - 5, boxY - 6, 140,
                  111, 0, 180);
            client.textFont
                  .drawCenteredWithShadow(16750623, slotX
                              + 55,
                        labels[14],
                        textY, true);
            client.textFont
                  .drawCenteredWithShadow(16750623, slotX
                              + 55,
                        labels[15],
                        textY
                              + client.textFont.lineHeight, true);
         }

         widget.visible = true;
         return;
      }

      widget.visible = false;
   }

   /**
    * Draws the 320-pixel progress bar, sprite, status, name and totals for one offer widget, whose
    * values hold item id, maximum and current count. An item id of -1 instead switches the client
    * to interface 51000 and resets all panel state.
    */
   public static void drawDetail(GameClient client, Widget widget,
         int slotX, int slotY) {
      long current = widget == null
            ? 0L
            : widget.values[2];
      long maximum = widget == null
            ? 0L
            : widget.values[1];
      boolean active = widget.state == 1;
      int itemId = widget.values[0];
      if (itemId == -1) {
         client.setInterface(51000);
         resetAll();
         return;
      }

      int offsetY = -14;
      int barWidth = 320;
      int barColor = 16711680;
      // Same scaling as the entry bar, but over 320 pixels with thresholds 320 and 80. Example:
      // current 30 of maximum 120 gives 9600/120 = 80, which picks the middle color.
      if (widget.state > 0) {
         barWidth = (int) (320L
               * current / maximum * 320L)
               / 320;
         barColor = 16711680;
         if (barWidth >= 320) {
            barColor = 65280;
         } else if (barWidth >= 80) {
            barColor = 16757248;
         }
      }

      RuntimeFlags.fillRect(
            slotX - 345, slotY + 39
                  + offsetY, 320, 12,
            0, 80);
      RuntimeFlags.fillRect(
            slotX - 345, slotY + 39
                  + offsetY, barWidth,
            12, barColor, 180);
      int shadeAlpha = 70;
      int edge = 6;
      RuntimeFlags.fillRect(
            slotX - 345 + edge,
            slotY + 39 + offsetY,
            320 - edge, 3, 0,
            shadeAlpha);
      RuntimeFlags.fillRect(
            slotX - 345, slotY + 39
                  + offsetY,
            edge, 12, 0, shadeAlpha);
      RuntimeFlags.drawRect(
            slotX - 345, slotY + 38
                  + offsetY, 320,
            14, 0);
      SpriteCache definition = SpriteCache
            .forId(itemId);
      if (itemId > 0) {
         // offsetY is reused: -14 lifts the bar, and 182 places the sprite and, 15 pixels above
         // it, the label. For an item id of 0 or below it stays -14, so the label lands at slotY -
         // 1.
         offsetY = 182;
         // Unlike drawEntry, the sprite comes from itemId itself, not from the linked id.
         ViewWidget sprite = SpriteCache
               .getSprite(itemId, current, 0, null);
         if (sprite != null) {
            int x = slotX - 310;
            int y = slotY - offsetY;
            SpriteBank.sprites[218].draw(x, y);
            sprite.draw(x + 2, y + 2);
         }
      }

      String label;
      if (widget.state == 0) {
         label = labels[8];
      } else if (!active) {
         label = labels[4];
      } else {
         label = labels[5];
      }

      client.titleFont
            .drawCenteredWithShadow(13408256, slotX - 290,
                  label,
                  slotY - offsetY
                        - 15, true);
      Widget amountField = Widget.widgets[51806];
      int textWidth = amountField.font.measureWidth(amountField.text);
      int shift;
      // Sprite 178 sits left of the amount text and is shifted right by 20 or 30 for wider text.
      // Example: a text width of 52 gives shift 30, so x = slotX - 312.
      if (textWidth >= 55) {
         shift = 20;
      } else if (textWidth >= 50) {
         shift = 30;
      } else {
         shift = 0;
      }

      SpriteBank.sprites[178].draw(slotX - textWidth - 290 + shift,
            slotY - 143);
      if (definition.name != null) {
         String name;
         if (definition.linkedTemplate != -1) {
            name = SpriteCache.forId(
                  definition.linkedId).name;
         } else {
            name = definition.name;
         }

         Widget.widgets[51890].text = name;
      }

      FontRenderer font = client.textFont;
      String mode;
      if (active) {
         mode = labels[3];
      } else {
         mode = labels[6];
      }

      int price = widget.price;
      // current is a long, so the product is computed in long and totals above Integer.MAX_VALUE
      // still print. Example: 1,500,000 at price 2,000 gives 3,000,000,000.
      long total = current * price;
      font.drawCenteredWithShadow(9600859,
            slotX - 185,
            labels[2]
                  + mode
                  + labels[7]
                  + client.numberFormat.format(current),
            slotY + 3, true);
      font.drawCenteredWithShadow(9600859,
            slotX - 185,
            labels[9]
                  + client.numberFormat.format(total)
                  + labels[10],
            slotY
                  + font.lineHeight
                  + 5, true);
      // Widget 51507 shows only while the offer's state is 0.
      Widget.widgets[51507].visible = widget.state == 0;
   }

   public static void drawSelection(GameClient client,
         Widget widget, int slotX,
         int slotY) {
      // Only the item chosen by select (pendingId) is drawn here, not the one set by setSelection.
      if (pendingId <= 0) {
         return;
      }

      ViewWidget sprite = SpriteCache.getSprite(
            pendingId, 1L, 0, null);
      if (sprite != null) {
         sprite.draw(slotX - 83,
               slotY - 168);
      }
      SpriteCache definition = SpriteCache
            .forId(pendingId);
      if (definition.name != null) {
         String name;
         if (definition.linkedTemplate != -1) {
            name = SpriteCache
                  .forId(
                        definition.linkedId).name;
         } else {
            name = definition.name;
         }

         Widget.widgets[51890].text = name;
      }
   }

   public static void drawStatus(GameClient client, Widget widget, int slotX, int slotY) {
      // Runs on every draw, so the highlight pulses while no item is set; the empty case passes
      // gauge to highlightRect and hides widget 51829, which is shown again once an item is set.
      adjustGauge();
      int boxWidth = 38;
      int boxHeight = 34;
      if (selectedId <= 0) {
         RuntimeFlags.highlightRect(slotX - 3,
               slotY - 4, boxWidth, boxHeight,
               16764928, gauge, true,
               false);
         Widget.widgets[51829].visible = false;
         return;
      }

      ViewWidget sprite = SpriteCache
            .getSprite(selectedId, 1L, 0, null);
      if (sprite != null) {
         // The sprite is nudged left and up by a twelfth of its own x and y values.
         sprite.draw(
               slotX
                     - sprite.x / 12
               + 1, slotY
                     - sprite.y / 12);
      }

      Widget.widgets[51829].visible = true;
      SpriteCache definition = SpriteCache.forId(selectedId);
      if (definition.name != null) {
         String name;
         if (definition.linkedTemplate != -1) {
            name = SpriteCache.forId(
                  definition.linkedId).name;
         } else {
            name = definition.name;
         }

         Widget.widgets[51890].text = name;
      }
   }

   // pulses the highlight value up to 50 and back down again
   private static void adjustGauge() {
      // Starting from 0, successive calls give 1, 2 … 49, 49, 48 … 1, 1, 2 …: reaching 50 flips to
      // falling and steps back to 49, and reaching 0 flips to rising and steps up to 1, so neither
      // 50 nor 0 remains after a call.
      gauge += gaugeFull ? -1 : 1;
      if (!gaugeFull) {
         if (gauge >= 50) {
            gaugeFull = true;
            --gauge;
         }
         return;
      }

      if (gauge <= 0) {
         gaugeFull = false;
         gauge = gauge + 1;
      }
   }

   public static void select(
         int itemId) {
      SpriteCache definition = SpriteCache
            .forId(itemId);
      // Rejects items with no name, items flagged in SpriteCache.blocked, and items InputState
      // excludes. Because && binds tighter than ||, the exception for base id 19780 applies only
      // to the blocked check.
      boolean rejected = definition.name == null
            || SpriteCache.blocked[definition.baseId]
                  && definition.baseId != 19780
            || InputState.isExcluded(definition);
      if (rejected) {
         GameClient.getInstance().showMessage(labels[1]);
      } else {
         // Sets pendingId, not selectedId, so drawSelection shows the item while drawStatus is
         // unaffected.
         pendingId = itemId;
         clearDisplays();
         InputState.text = "";
         InputState.setText(InputState.text);
         // setValue(1) followed by setSlotLabel(-2) leaves quantity 1, with the price and total
         // fields showing the -2 label.
         setValue(1);
         setSlotLabel(-2);
         if (definition.description != null) {
            Widget descriptionField = Widget.widgets[51808];
            String[] lines = Settings
                  .wrapText(
                        descriptionField.font,
                        definition.description, 230);
            // labels[0] is appended to every wrapped line, the last one included.
            StringBuilder builder = new StringBuilder();
            for (String line : lines) {
               builder.append(line + labels[0]);
            }

            descriptionField.text = builder.toString();
         }

         // Opcode 149 followed by the item id as an int is queued on the client's outgoing writer;
         // setSelection queues the same packet.
         ByteReader writer = GameClient.getInstance().outgoing;
         writer.putOpcode(149);
         writer.putInt(itemId);
      }
   }

   public static void setSelection(
         int itemId) {
      // Does the same reset and sends the same packet as select, but skips the rejection checks,
      // stores the id in selectedId and puts labels[20] in the description field instead of the
      // wrapped description.
      selectedId = itemId;
      clearDisplays();
      InputState.text = "";
      InputState.setText(InputState.text);
      SpriteCache definition = SpriteCache
            .forId(itemId);
      setValue(1);
      setSlotLabel(-2);
      if (definition.description != null) {
         Widget.widgets[51808].text = labels[20];
      }

      ByteReader writer = GameClient.getInstance().outgoing;
      writer.putOpcode(149);
      writer.putInt(itemId);
   }

   public static void clearDisplays() {
      dirty = false;
      // setValue(0) runs first, so any price it restores from savedPrice is then overwritten when
      // setSlotLabel(0) sets unitPrice to 0 and the totals to 0.
      setValue(0);
      setSlotLabel(0);
      Widget.widgets[51890].text = "";
      Widget.widgets[51808].text = "";
   }

   public static int mapItemCode(int slotId) {
      // Each pair of slot ids from 51003 to 51014 maps to one linked widget; for example, 51007
      // and 51008 both give 51562. Any other id gives -1.
      int offerId = -1;
      switch (slotId) {
         case 51003:
         case 51004:
            offerId = 51560;
            break;
         case 51005:
         case 51006:
            offerId = 51561;
            break;
         case 51007:
         case 51008:
            offerId = 51562;
            break;
         case 51009:
         case 51010:
            offerId = 51563;
            break;
         case 51011:
         case 51012:
            offerId = 51564;
            break;
         case 51013:
         case 51014:
            offerId = 51565;
      }

      return offerId;
   }

   public static void addAmount(
         long delta) {
      // The sum is formed in long so it can be tested against Integer.MAX_VALUE; a larger sum
      // becomes -1, which setValue clamps to 0. Example: quantity 2,000,000,000 plus 200,000,000
      // gives 2,200,000,000, so the quantity resets to 0.
      delta += quantity;
      int comparison;
      if (delta < Integer.MAX_VALUE) {
         comparison = -1;
      } else if (delta == Integer.MAX_VALUE) {
         comparison = 0;
      } else {
         comparison = 1;
      }

      if (comparison > 0) {
         delta = -1L;
      }

      setValue((int) delta);
   }

   public static void setValue(
         int value) {
      if (value < 0) {
         value = 0;
      }

      DecimalFormat format = new DecimalFormat();
      // A price stashed by refreshCounters comes back here before refreshCounters multiplies it by
      // the new quantity.
      if (savedPrice > 0) {
         unitPrice = savedPrice;
      }

      quantity = value;
      Widget.widgets[51805].text = format.format(value);
      Widget.widgets[51855].text = format
            .format(value);
      refreshCounters();
   }

   public static void setSlotLabel(int status) {
      DecimalFormat format = new DecimalFormat();
      // Every status, the -2 and -1 markers included, becomes the unit price that refreshCounters
      // uses.
      unitPrice = status;
      Widget field = Widget.widgets[51806];
      String text;
      if (status == -2) {
         text = labels[19];
      } else if (status == -1) {
         text = labels[18];
      } else {
         // Other values are formatted by a default-locale DecimalFormat, with labels[12] appended.
         text = format.format(status)
               + labels[12];
      }

      field.text = text;
      field = Widget.widgets[51856];
      if (status == -2) {
         text = labels[19];
      } else if (status == -1) {
         text = labels[18];
      } else {
         text = format.format(status)
               + labels[12];
      }

      field.text = text;
      refreshCounters();
   }

   public static void refreshCounters() {
      DecimalFormat format = new DecimalFormat();
      long total;
      if (unitPrice == -2) {
         total = -2L;
      } else if (unitPrice == -1) {
         total = -1L;
      } else {
         // The cast keeps the multiplication in long. Example: unitPrice 1,000 times quantity
         // 3,000,000 gives 3,000,000,000 rather than wrapping.
         total = (long) unitPrice * quantity;
      }

      int comparison;
      if (total < Integer.MAX_VALUE) {
         comparison = -1;
      } else if (total == Integer.MAX_VALUE) {
         comparison = 0;
      } else {
         comparison = 1;
      }

      // Totals above Integer.MAX_VALUE become -1. In the example above, savedPrice becomes 1,000,
      // unitPrice becomes -1, and both total fields show labels[18] until setValue restores the
      // price.
      if (comparison > 0) {
         total = -1L;
      }

      int shown = (int) total;
      // This branch also runs when unitPrice was already -1, which copies -1 into savedPrice.
      if (total == -1L) {
         savedPrice = unitPrice;
         unitPrice = -1;
      }

      Widget field = Widget.widgets[51807];
      String text;
      if (shown == -2) {
         text = labels[19];
      } else if (shown == -1) {
         text = labels[18];
      } else {
         text = format.format(shown)
               + labels[12];
      }

      field.text = text;
      field = Widget.widgets[51857];
      if (shown == -2) {
         text = labels[19];
      } else if (shown == -1) {
         text = labels[18];
      } else {
         text = format.format(shown)
               + labels[12];
      }

      field.text = text;
   }

   public static void resetAll() {
      selectedId = -1;
      pendingId = -1;
      unitPrice = 0;
      quantity = 0;
      // Zeroing savedPrice stops setValue from bringing back an old price after a reset; the price
      // and total fields get labels[21], and the quantity fields are blanked.
      savedPrice = 0;
      Widget.widgets[51805].text = "";
      Widget.widgets[51855].text = "";
      Widget.widgets[51806].text = labels[21];
      Widget.widgets[51856].text = labels[21];
      Widget.widgets[51807].text = labels[21];
      Widget.widgets[51857].text = labels[21];
      Widget.widgets[51808].text = Widget.widgets[51808].defaultText;
      InputState.text = "";
      InputState.setText(InputState.text);
   }

}
