/*
 * Image filter that clears alpha on pixels matching one colour's RGB.
 */
package gameclient;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

// Makes every pixel of the given colour transparent.
public final class ColorFilter extends RGBImageFilter {
    private final int rgb;

    public ColorFilter(Color color) {
        this.rgb = color.getRGB() & 0xffffff;
        // filterRGB ignores the position, so the filter may run on an indexed colour table instead
        // of on each pixel.
        canFilterIndexColorModel = true;
    }

    @Override
    public int filterRGB(int x, int y, int pixel) {
        return (pixel & 0xffffff) == rgb ? pixel & 0xffffff : pixel;
    }
}
