/*
 * Loads a 256-character bitmap font from two entries of an IndexedArchive and draws strings into
 * the target pixel array and clip bounds that the code reads as static members. The constructor
 * fills per-character tables of pixels, sizes, offsets and advances. Each draw method walks its
 * string, adds each character's advance to a running x, and passes visible glyphs to drawGlyph or
 * drawTranslucentGlyph. Those two clip the glyph and hand its rows to drawRows or blendRows.
 * Tag-aware methods skip five-character @xyz@ runs and ask colorForTag for a colour or an
 * underline toggle, using names that the static initializer builds once into tagNames.
 */
package gameclient;

import java.util.Random;

// Bitmap font read from an archive; draws plain, colour-tagged and animated text.
public final class FontRenderer extends RuntimeFlags {
    /**
     * One byte per pixel in row-major order, width times height long; a nonzero byte is drawn and
     * a zero byte leaves the target untouched. All tables are indexed by character code, so every
     * drawn or measured character must be below 256.
     */
    public byte[][] glyphPixels = new byte[256][];
    public int[] glyphWidths = new int[256];
    public int[] glyphHeights = new int[256];
    /**
     * Read from the metrics stream, then overwritten by the constructor with 1 or 0 depending on
     * whether the glyph keeps its left padding pixel.
     */
    public int[] glyphOffsetX = new int[256];
    public int[] glyphOffsetY = new int[256];
    /**
     * Distance to the next character: glyph width plus zero to two padding pixels, as set in the
     * constructor.
     */
    public int[] glyphAdvances = new int[256];
    /**
     * Height of the tallest glyph below code 128; draw methods subtract it from y, so their y
     * argument is the bottom of the line, not its top.
     */
    public int lineHeight;
    /**
     * drawSparkleString reseeds this with its seed argument, so the same seed repeats the same
     * alpha and spacing jitter on every call.
     */
    public Random random = new Random();
    /**
     * Set and cleared by two tags in colorForTag; drawTaggedString resets it first and reads it
     * only after the whole string, so the last underline tag in a string decides.
     */
    public boolean underline = false;
    /**
     * Filled by the static initializer with 25 entries: entry 24 is appended to the font name,
     * entry 23 names the shared metrics entry, and colorForTag compares tag codes against the
     * rest.
     */
    private static final String[] tagNames;

    /**
     * Metrics come from the shared entry tagNames[23], and pixels come from the font's own entry,
     * fontName plus tagNames[24]. The first int of the font's entry, plus 4, gives the position
     * where this font's metrics begin in the shared entry. After that int, the font's entry holds
     * every glyph's pixel bytes in glyph order.
     */
    public FontRenderer(boolean hasShadow, String fontName, IndexedArchive archive) {
        int flag = RuntimeFlags.flag;
        ByteReader header = new ByteReader(archive.getEntry(fontName + tagNames[24]));
        ByteReader data = new ByteReader(archive.getEntry(tagNames[23]));
        data.position = header.readInt() + 4;
        int count = data.readUnsignedShort();
        int glyph;
        if (flag != 0) {
            glyph = count;
        } else {
            // skip all but one of the 3-byte entries that follow the count
            if (count > 0) {
                // With count 5 this skips 12 bytes; a count of 0 skips nothing.
                data.position += 3 * (count - 1);
            }
            glyph = 0;
        }
        // Each pass reads 14 metric bytes (three unsigned shorts and two ints) and width*height
        // pixel bytes, so the two streams stay aligned only if every glyph is read in order.
        for (; glyph < 256; glyph++) {
            glyphOffsetX[glyph] = data.readUnsignedShort();
            glyphOffsetY[glyph] = data.readUnsignedShort();
            int w = glyphWidths[glyph] = data.readInt();
            int h = glyphHeights[glyph] = data.readInt();
            int format = data.readUnsignedShort();
            int area = w * h;
            glyphPixels[glyph] = new byte[area];
            if (flag != 0) {
                break;
            }
            // Format 0 is copied straight in row-major order; any format other than 0 or 1 reads
            // no pixel bytes and leaves the glyph blank, since a new byte array starts zeroed.
            if (format == 0) {
                for (int p = 0; p < area; p++) {
                    glyphPixels[glyph][p] = header.readByte();
                }
            } else if (format == 1) {
                // column-major pixel order
                for (int col = 0; col < w; col++) {
                    for (int row = 0; row < h; row++) {
                        // Stored row-major despite the column-major read order: with w=3, the
                        // second byte read goes to index 3, which is row 1 of column 0.
                        glyphPixels[glyph][col + row * w] = header.readByte();
                    }
                }
            }

            // Glyphs at code 128 and above never raise the line height.
            if (h > lineHeight && glyph < 128) {
                lineHeight = h;
            }
            // By default the glyph gets one pixel of padding on each side: it is drawn one pixel
            // right of x, and the advance is w+2.
            glyphOffsetX[glyph] = 1;
            glyphAdvances[glyph] = w + 2;
            int acc = 0;
            // Sums the left column while skipping its top seventh: with h=14, rows 2 to 13 are
            // added, and a sum of 2 or less counts as almost empty.
            for (int row = h / 7; row < h; row++) {
                acc += glyphPixels[glyph][row * w];
            }
            // an almost empty edge column loses its padding pixel
            if (acc <= h / 7) {
                glyphAdvances[glyph]--;
                glyphOffsetX[glyph] = 0;
            }
            acc = 0;
            // Repeats the test on the right column (index w-1); only the advance shrinks, since
            // the draw position depends on the left side alone. With w=6, the advance ends at 8
            // when both edges are inked and 6 when both are almost empty.
            for (int row = h / 7; row < h; row++) {
                acc += glyphPixels[glyph][w - 1 + row * w];
            }
            if (acc <= h / 7) {
                glyphAdvances[glyph]--;
            }
        }

        // Replaces the space's computed advance with that of character 73 ('I') or 105 ('i'),
        // depending on hasShadow and the flag.
        if (hasShadow && flag == 0) {
            glyphAdvances[32] = glyphAdvances[73];
        } else {
            glyphAdvances[32] = glyphAdvances[105];
        }
    }

    /**
     * Here x is the right edge; measureWidth counts tag characters, which matches drawString
     * drawing '@' literally.
     */
    public void drawRightAligned(String s, int x, int color, int y) {
        drawString(color, s, y, x - measureWidth(s));
    }

    /**
     * Here x is the centre; integer halving puts a 15-pixel string 7 pixels left of x.
     */
    public void drawCentered(int color, String s, int y, int x) {
        drawString(color, s, y, x - measureWidth(s) / 2);
    }

    /**
     * Centres with measureTaggedWidth, so colour tags, which drawTaggedString does not draw, do
     * not shift the text.
     */
    public void drawCenteredWithShadow(int color, int x, String s, int y, boolean shadow) {
        drawTaggedString(shadow, x - measureTaggedWidth(s) / 2, color, s, y);
    }

    public void drawStringWithShadow(int color, int x, String s, int y, boolean shadow) {
        drawTaggedString(shadow, x, color, s, y);
    }

    // Like measureWidth, but skips @xyz@ colour tags.
    public int measureTaggedWidth(String s) {
        int flag = RuntimeFlags.flag;
        if (s == null) {
            return 0;
        }
        int total = 0;

        for (int pos = 0; pos < s.length(); pos++) {
            char ch = s.charAt(pos);
            if (flag != 0) {
                return ch;
            }
            if (ch == '@' && pos + 4 < s.length() && s.charAt(pos + 4) == '@') {
                // This plus the loop increment skips all five tag characters.
                pos += 4;
                continue;
            }
            total += glyphAdvances[s.charAt(pos)];
        }

        return total;
    }

    /**
     * Sums every character's advance, tags included; null and empty strings give 0.
     */
    public int measureWidth(String s) {
        int flag = RuntimeFlags.flag;
        if (s == null) {
            return 0;
        }
        int total = 0;

        for (int pos = 0; pos < s.length(); pos++) {
            total += glyphAdvances[s.charAt(pos)];
            if (flag != 0) {
                break;
            }
        }

        return total;
    }

    /**
     * Left-aligned at x, with each glyph's top at y - lineHeight + its offsetY. Spaces only move
     * x, and '@' tags are drawn as plain characters.
     */
    public void drawString(int color, String s, int y, int x) {
        int flag = RuntimeFlags.flag;
        if (flag == 0) {
            if (s == null) {
                return;
            }
            y -= lineHeight;
        }

        for (int pos = 0; pos < s.length(); pos++) {
            char ch = s.charAt(pos);
            if (flag != 0) {
                break;
            }
            if (ch != 32) {
                drawGlyph(glyphPixels[ch], x + glyphOffsetX[ch], y + glyphOffsetY[ch], glyphWidths[ch], glyphHeights[ch], color);
            }
            x += glyphAdvances[ch];
        }
    }

    /**
     * Centres on x and lifts each glyph by 5*sin(pos/2 + phase/5), cast to int, so the shift
     * truncates toward zero and stays within -5..5. Raising phase by 5 moves the wave one radian,
     * and pos counts spaces too, so the wave keeps its spacing across words.
     */
    public void drawWavyString(int color, String s, int x, int phase, int y) {
        int flag = RuntimeFlags.flag;
        if (flag == 0) {
            if (s == null) {
                return;
            }
            x -= measureWidth(s) / 2;
            y -= lineHeight;
        }

        for (int pos = 0; pos < s.length(); pos++) {
            char ch = s.charAt(pos);
            if (flag != 0) {
                break;
            }
            if (ch != 32) {
                drawGlyph(glyphPixels[ch], x + glyphOffsetX[ch], y + glyphOffsetY[ch] + (int) (Math.sin(pos / 2D + phase / 5D) * 5D), glyphWidths[ch], glyphHeights[ch], color);
            }
            x += glyphAdvances[ch];
        }
    }

    /**
     * Centres on x and jitters each glyph by 5*sin(pos/5 + phase/5) sideways and 5*sin(pos/3 +
     * phase/5) vertically. The sideways jitter shifts only where the glyph is drawn, never the
     * running x, so offsets do not accumulate along the string.
     */
    public void drawWobblyString(int x, String s, int phase, int y, int color) {
        int flag = RuntimeFlags.flag;
        if (flag == 0) {
            if (s == null) {
                return;
            }
            x -= measureWidth(s) / 2;
            y -= lineHeight;
        }

        for (int pos = 0; pos < s.length(); pos++) {
            char ch = s.charAt(pos);
            if (flag != 0) {
                break;
            }
            if (ch != 32) {
                drawGlyph(glyphPixels[ch], x + glyphOffsetX[ch] + (int) (Math.sin(pos / 5D + phase / 5D) * 5D), y + glyphOffsetY[ch] + (int) (Math.sin(pos / 3D + phase / 5D) * 5D), glyphWidths[ch], glyphHeights[ch], color);
            }
            x += glyphAdvances[ch];
        }
    }

    public void drawSineString(int elapsed, String s, int phase, int y, int x, int color) {
        int flag = RuntimeFlags.flag;
        if (s == null) {
            return;
        }
        // Amplitude falls as elapsed grows: 0 gives 7, 16 gives 5, and 56 or more gives 0 after
        // the clamp below, so the text settles flat.
        double amp = 7D - elapsed / 8D;
        int start;
        if (flag != 0) {
            // the flagged path starts at the sign of the amplitude
            start = amp < 0.0D ? -1 : amp == 0.0D ? 0 : 1;
        } else {
            if (amp < 0.0D) {
                amp = 0.0D;
            }
            x -= measureWidth(s) / 2;
            y -= lineHeight;
            start = 0;
        }

        // Unlike the wavy string, phase is not divided, so each unit of phase is a full radian,
        // and neighbouring characters are 1/1.5 radian apart.
        for (int pos = start; pos < s.length(); pos++) {
            char ch = s.charAt(pos);
            if (flag != 0) {
                break;
            }
            if (ch != 32) {
                drawGlyph(glyphPixels[ch], x + glyphOffsetX[ch], y + glyphOffsetY[ch] + (int) (Math.sin(pos / 1.5D + phase) * amp), glyphWidths[ch], glyphHeights[ch], color);
            }
            x += glyphAdvances[ch];
        }
    }

    public void drawTaggedString(boolean shadow, int x, int color, String s, int y) {
        int flag = RuntimeFlags.flag;
        // Cleared first so an underline tag left open by an earlier string does not carry over.
        underline = false;
        // Kept so the underline can span from the start to the final x.
        int originX = x;
        if (flag == 0) {
            if (s == null) {
                return;
            }
            y -= lineHeight;
        }

        for (int pos = 0; pos < s.length(); pos++) {
            char ch = s.charAt(pos);
            if (flag != 0) {
                // flagged path: only the first character is read
                x = ch + 32;
                break;
            }
            if (ch == '@' && pos + 4 < s.length() && s.charAt(pos + 4) == '@') {
                // An unknown code returns -1 and keeps the current colour, but its five characters
                // are still skipped.
                int tagColor = colorForTag(s.substring(pos + 1, pos + 4));
                if (tagColor != -1) {
                    color = tagColor;
                }
                pos += 4;
                continue;
            }
            if (ch != 32) {
                // The shadow goes one pixel right and down in colour 0 and is drawn first, so the
                // main glyph overwrites where they overlap.
                if (shadow) {
                    drawGlyph(glyphPixels[ch], x + glyphOffsetX[ch] + 1, y + glyphOffsetY[ch] + 1, glyphWidths[ch], glyphHeights[ch], 0);
                }
                drawGlyph(glyphPixels[ch], x + glyphOffsetX[ch], y + glyphOffsetY[ch], glyphWidths[ch], glyphHeights[ch], color);
            }
            x += glyphAdvances[ch];
        }

        // line under the text while underlining is on
        int lineX = underline ? 1 : 0;
        if (flag == 0) {
            if (!underline) {
                return;
            }
            lineX = originX;
        }
        // y already had lineHeight subtracted, so with lineHeight 10 the line sits 7 pixels below
        // the text top and spans every advance, spaces included.
        RuntimeFlags.fillRect(lineX, y + (int) (lineHeight * 0.7D), x - originX, 8388608);
    }

    /**
     * One random draw gives alpha 192..223 (0xc0 plus 0..31) for the whole string. Each glyph gets
     * a 0xc0-alpha black shadow at +1,+1, then its own blended copy. Colour tags work here, while
     * underline tags only change the field and no line is drawn.
     */
    public void drawSparkleString(int x, int color, String s, int seed, int y) {
        int flag = RuntimeFlags.flag;
        if (flag == 0) {
            if (s == null) {
                return;
            }
            random.setSeed(seed);
        }
        int alpha = 0xc0 + (random.nextInt() & 0x1f);
        // Same baseline rule as the other draw methods: y is the line bottom.
        int baseY = y - lineHeight;

        for (int pos = 0; pos < s.length(); pos++) {
            char ch = s.charAt(pos);
            if (flag != 0) {
                break;
            }
            if (ch == '@' && pos + 4 < s.length() && s.charAt(pos + 4) == '@') {
                int tagColor = colorForTag(s.substring(pos + 1, pos + 4));
                if (tagColor != -1) {
                    color = tagColor;
                }
                pos += 4;
                continue;
            }

            if (ch != 32) {
                drawTranslucentGlyph(0xc0, x + glyphOffsetX[ch] + 1, glyphPixels[ch], glyphWidths[ch], baseY + glyphOffsetY[ch] + 1, glyphHeights[ch], 0);
                drawTranslucentGlyph(alpha, x + glyphOffsetX[ch], glyphPixels[ch], glyphWidths[ch], baseY + glyphOffsetY[ch], glyphHeights[ch], color);
            }
            x += glyphAdvances[ch];
            // random extra pixel of spacing
            if ((random.nextInt() & 3) == 0) {
                x++;
            }
        }
    }

    /**
     * Maps a three-character tag code to a packed colour, with the channels laid out as blendRows
     * splits them, or to -1, meaning keep the current colour. Two codes switch underline on or off
     * and also return -1, and unknown codes return -1 with no effect. Codes are tested in order,
     * so the first matching entry wins. With the flag set, the result is 1 for tagNames[20] and 0
     * otherwise.
     */
    private int colorForTag(String s) {
        int flag = RuntimeFlags.flag;
        if (flag != 0) {
            return s.equals(tagNames[20]) ? 1 : 0;
        }
        if (s.equals(tagNames[20])) {
            return 3368601;
        }
        if (s.equals(tagNames[6])) {
            return 65408;
        }
        if (s.equals(tagNames[4])) {
            return 16711680;
        }
        if (s.equals(tagNames[2])) {
            return 65280;
        }
        if (s.equals(tagNames[1])) {
            return 255;
        }
        if (s.equals(tagNames[15])) {
            return 16776960;
        }
        if (s.equals(tagNames[9])) {
            return 65535;
        }
        if (s.equals(tagNames[17])) {
            return 16711935;
        }
        if (s.equals(tagNames[19])) {
            return 16777215;
        }
        if (s.equals(tagNames[0])) {
            return 0;
        }
        if (s.equals(tagNames[7])) {
            return 16748608;
        }
        if (s.equals(tagNames[13])) {
            return 8388608;
        }
        if (s.equals(tagNames[11])) {
            return 128;
        }
        if (s.equals(tagNames[22])) {
            return 16756736;
        }
        if (s.equals(tagNames[8])) {
            return 16740352;
        }
        if (s.equals(tagNames[3])) {
            return 16723968;
        }
        if (s.equals(tagNames[21])) {
            return 12648192;
        }
        if (s.equals(tagNames[10])) {
            return 8453888;
        }
        if (s.equals(tagNames[5])) {
            return 4259584;
        }
        if (s.equals(tagNames[18])) {
            return 14745855;
        }
        if (s.equals(tagNames[16])) {
            return 28671;
        }
        if (s.equals(tagNames[14])) {
            underline = true;
            return -1;
        }
        if (s.equals(tagNames[12])) {
            underline = false;
        }
        return -1;
    }

    /**
     * Clips the glyph rectangle to the clip bounds, then copies its nonzero pixels as color.
     * destOffset is the glyph's top-left in a row-major target targetWidth pixels wide, and
     * destStep is the jump from one row's last drawn pixel to the next row's first.
     */
    private void drawGlyph(byte[] pixels, int x, int y, int width, int height, int color) {
        int flag = RuntimeFlags.flag;
        int destOffset = x + y * FontRenderer.targetWidth;
        int destStep = FontRenderer.targetWidth - width;
        int srcStep = 0;
        int srcOffset = 0;

        if (flag == 0) {
            // Top clip example: y=-3 with clipTop 0 drops 3 rows, skips 3*width source bytes and
            // moves the destination down 3 rows.
            if (y < FontRenderer.clipTop) {
                int cut = FontRenderer.clipTop - y;
                height -= cut;
                y = FontRenderer.clipTop;
                srcOffset += cut * width;
                destOffset += cut * FontRenderer.targetWidth;
            }

            // clipBottom is exclusive: y=95, height 10 and clipBottom 100 leave 5 rows, 95 to 99.
            if (y + height >= RuntimeFlags.clipBottom) {
                height -= y + height - RuntimeFlags.clipBottom;
            }

            // Both offsets start cut pixels in, and both row steps grow by cut, so every later row
            // also skips the hidden columns.
            if (x < RuntimeFlags.clipLeft) {
                int cut = RuntimeFlags.clipLeft - x;
                width -= cut;
                x = RuntimeFlags.clipLeft;
                srcOffset += cut;
                destOffset += cut;
                srcStep += cut;
                destStep += cut;
            }
        }

        // with the flag set, the top edge decides the right-edge cut
        boolean pastRight = flag == 0 ? x + width >= RuntimeFlags.clipRight : y >= FontRenderer.clipTop;
        if (pastRight) {
            // clipRight is exclusive as well: x=95, width 8 and clipRight 100 give a cut of 3 and
            // 5 drawn columns.
            int cut = x + width - RuntimeFlags.clipRight;
            width -= cut;
            srcStep += cut;
            destStep += cut;
        }

        // A glyph entirely outside the clip ends with width or height at or below zero and draws
        // nothing.
        if (width > 0 && (flag != 0 || height > 0)) {
            drawRows(FontRenderer.targetPixels, pixels, color, srcOffset, destOffset, width, height, destStep, srcStep);
        }
    }

    /**
     * Counters run from negative values up to zero. Width 7 gives one group of four pixels and
     * three single pixels per row. A zero byte skips its target pixel, but both offsets still
     * advance.
     */
    private void drawRows(int[] dest, byte[] pixels, int color, int srcOffset, int destOffset, int width, int height, int destStep, int srcStep) {
        int flag = RuntimeFlags.flag;
        int quads = -(width >> 2);
        int rest = -(width & 3);

        for (int row = -height; row < 0; row++) {
            // four pixels per step, then the remainder
            for (int col = quads; col < 0; col++) {
                byte first = pixels[srcOffset++];
                if (flag != 0) {
                    return;
                }
                if (first != 0) {
                    dest[destOffset++] = color;
                } else {
                    destOffset++;
                }
                if (pixels[srcOffset++] != 0) {
                    dest[destOffset++] = color;
                } else {
                    destOffset++;
                }
                if (pixels[srcOffset++] != 0) {
                    dest[destOffset++] = color;
                } else {
                    destOffset++;
                }
                if (pixels[srcOffset++] != 0) {
                    dest[destOffset++] = color;
                } else {
                    destOffset++;
                }
            }

            for (int col = rest; col < 0; col++) {
                byte value = pixels[srcOffset++];
                if (flag != 0) {
                    return;
                }
                if (value != 0) {
                    dest[destOffset++] = color;
                } else {
                    destOffset++;
                }
            }

            // Steps past the clipped columns on both sides so the next row starts aligned.
            destOffset += destStep;
            srcOffset += srcStep;
        }
    }

    /**
     * Uses the same clipping rules as drawGlyph, so any change to one must be made in both, then
     * blends instead of copying.
     */
    private void drawTranslucentGlyph(int alpha, int x, byte[] pixels, int width, int y, int height, int color) {
        int flag = RuntimeFlags.flag;
        int destOffset = x + y * FontRenderer.targetWidth;
        int destStep = FontRenderer.targetWidth - width;
        int srcStep = 0;
        int srcOffset = 0;

        if (flag == 0) {
            if (y < FontRenderer.clipTop) {
                int cut = FontRenderer.clipTop - y;
                height -= cut;
                y = FontRenderer.clipTop;
                srcOffset += cut * width;
                destOffset += cut * FontRenderer.targetWidth;
            }

            if (y + height >= RuntimeFlags.clipBottom) {
                height -= y + height - RuntimeFlags.clipBottom;
            }

            if (x < RuntimeFlags.clipLeft) {
                int cut = RuntimeFlags.clipLeft - x;
                width -= cut;
                x = RuntimeFlags.clipLeft;
                srcOffset += cut;
                destOffset += cut;
                srcStep += cut;
                destStep += cut;
            }
        }

        // with the flag set, the top edge decides the right-edge cut
        boolean pastRight = flag == 0 ? x + width >= RuntimeFlags.clipRight : y >= FontRenderer.clipTop;
        if (pastRight) {
            int cut = x + width - RuntimeFlags.clipRight;
            width -= cut;
            srcStep += cut;
            destStep += cut;
        }

        if (width > 0 && (flag != 0 || height > 0)) {
            blendRows(pixels, height, destOffset, FontRenderer.targetPixels, srcOffset, width, srcStep, destStep, color, alpha);
        }
    }

    /**
     * Each inked pixel becomes (old*(256-alpha) + color*alpha) >> 8 per channel. Red and blue
     * share one multiply under the 0xff00ff mask and green gets its own, and each mask keeps only
     * the high byte of its product. With alpha 192, a red channel of 200 gives 150, and a
     * background red of 100 times 64 gives 25, totalling 175. Because the two weights add to 256,
     * each channel stays at or below 255 and never carries into its neighbour.
     */
    private void blendRows(byte[] pixels, int height, int destOffset, int[] dest, int srcOffset, int width, int srcStep, int destStep, int color, int alpha) {
        int flag = RuntimeFlags.flag;
        // Pre-multiply colour channels.
        int tint = (((color & 0xff00ff) * alpha & ~0xff00ff) + ((color & 0xff00) * alpha & 0xff0000) >> 8);
        int inverseAlpha = 256 - alpha;

        for (int row = -height; row < 0; row++) {
            for (int col = -width; col < 0; col++) {
                byte value = pixels[srcOffset++];
                if (flag != 0) {
                    return;
                }
                if (value != 0) {
                    int old = dest[destOffset];
                    dest[destOffset++] = (((old & 0xff00ff) * inverseAlpha & ~0xff00ff) + ((old & 0xff00) * inverseAlpha & 0xff0000) >> 8) + tint;
                } else {
                    destOffset++;
                }
            }
            destOffset += destStep;
            srcOffset += srcStep;
        }
    }

    static {
        // Fills the 25 entries in 25 passes. Each pass XORs every character of pending with a key
        // chosen by its position modulo 5, interns the result and stores it at index.
        String[] decoded = new String[25];
        String[] current = decoded;
        int index = 0;
        String pending = "";
        int nextState = -1;

        while (true) {
            int state = nextState;
            char[] chars = pending.toCharArray();
            int charCount = chars.length;

            for (int pos = 0; charCount > pos; pos++) {
                char ch = chars[pos];
                int key;

                switch (pos % 5) {
                    case 0:
                        key = 87;
                        break;
                    case 1:
                        key = 54;
                        break;
                    case 2:
                        key = 124;
                        break;
                    case 3:
                        key = 14;
                        break;
                    default:
                        key = 100;
                }

                chars[pos] = (char) (ch ^ key);
            }

            String text = new String(chars).intern();

            // The state starts at -1, whose default branch fills index 0. State k then fills index
            // k+1, and state 23 fills index 24, publishes the array and leaves the loop.
            switch (state) {
                case 0:
                    current[index] = text;
                    current = decoded;
                    index = 2;
                    pending = "";
                    nextState = 1;
                    continue;
                case 1:
                    current[index] = text;
                    current = decoded;
                    index = 3;
                    pending = "";
                    nextState = 2;
                    continue;
                case 2:
                    current[index] = text;
                    current = decoded;
                    index = 4;
                    pending = "";
                    nextState = 3;
                    continue;
                case 3:
                    current[index] = text;
                    current = decoded;
                    index = 5;
                    pending = "";
                    nextState = 4;
                    continue;
                case 4:
                    current[index] = text;
                    current = decoded;
                    index = 6;
                    pending = "";
                    nextState = 5;
                    continue;
                case 5:
                    current[index] = text;
                    current = decoded;
                    index = 7;
                    pending = "";
                    nextState = 6;
                    continue;
                case 6:
                    current[index] = text;
                    current = decoded;
                    index = 8;
                    pending = "";
                    nextState = 7;
                    continue;
                case 7:
                    current[index] = text;
                    current = decoded;
                    index = 9;
                    pending = "";
                    nextState = 8;
                    continue;
                case 8:
                    current[index] = text;
                    current = decoded;
                    index = 10;
                    pending = "";
                    nextState = 9;
                    continue;
                case 9:
                    current[index] = text;
                    current = decoded;
                    index = 11;
                    pending = "";
                    nextState = 10;
                    continue;
                case 10:
                    current[index] = text;
                    current = decoded;
                    index = 12;
                    pending = "";
                    nextState = 11;
                    continue;
                case 11:
                    current[index] = text;
                    current = decoded;
                    index = 13;
                    pending = "";
                    nextState = 12;
                    continue;
                case 12:
                    current[index] = text;
                    current = decoded;
                    index = 14;
                    pending = "";
                    nextState = 13;
                    continue;
                case 13:
                    current[index] = text;
                    current = decoded;
                    index = 15;
                    pending = "";
                    nextState = 14;
                    continue;
                case 14:
                    current[index] = text;
                    current = decoded;
                    index = 16;
                    pending = "";
                    nextState = 15;
                    continue;
                case 15:
                    current[index] = text;
                    current = decoded;
                    index = 17;
                    pending = "";
                    nextState = 16;
                    continue;
                case 16:
                    current[index] = text;
                    current = decoded;
                    index = 18;
                    pending = "";
                    nextState = 17;
                    continue;
                case 17:
                    current[index] = text;
                    current = decoded;
                    index = 19;
                    pending = "";
                    nextState = 18;
                    continue;
                case 18:
                    current[index] = text;
                    current = decoded;
                    index = 20;
                    pending = "";
                    nextState = 19;
                    continue;
                case 19:
                    current[index] = text;
                    current = decoded;
                    index = 21;
                    pending = "";
                    nextState = 20;
                    continue;
                case 20:
                    current[index] = text;
                    current = decoded;
                    index = 22;
                    pending = "";
                    nextState = 21;
                    continue;
                case 21:
                    current[index] = text;
                    current = decoded;
                    index = 23;
                    pending = "";
                    nextState = 22;
                    continue;
                case 22:
                    current[index] = text;
                    current = decoded;
                    index = 24;
                    pending = "";
                    nextState = 23;
                    continue;
                case 23:
                    current[index] = text;
                    // Assigned only once every entry is filled, so the static final field is never
                    // seen half-built.
                    tagNames = decoded;
                    break;
                default:
                    current[index] = text;
                    current = decoded;
                    index = 1;
                    pending = "";
                    nextState = 0;
                    continue;
            }
            break;
        }
    }
}
