package ads.util;

import android.graphics.Color;

/**
 * Reads CSS colours as ARGB ints.
 */
public class ColorParser {
    /**
     * Reads #rrggbb, rgb(r,g,b) and colour names; with allowAlpha also #rrggbbaa and
     * rgba(r,g,b,a) with a from 0 to 1. Anything else throws IllegalArgumentException.
     */
    public static int parseCssColor(String value, boolean allowAlpha) {
        // Spaces are dropped first, so "rgb(1, 2, 3)" parses.
        String color = value.replace(" ", "");
        if (color.startsWith("#")) {
            String hex = color.substring(1);
            // Parsed as a long, because eight hex digits overflow an int.
            long rgb = Long.parseLong(hex, 16);
            // Six digits give full opacity: #FF0000 is 0xFFFF0000.
            if (hex.length() == 6) return (int)rgb | 0xFF000000;
            // CSS puts alpha last and ARGB puts it first, so #11223344 becomes 0x44112233.
            if (hex.length() == 8 && allowAlpha) return (int)((rgb & 0xFF) << 24 | rgb >>> 8);
            throw new IllegalArgumentException("Invalid color: " + value);
        }
        boolean rgba = allowAlpha && color.startsWith("rgba(");
        if ((rgba || color.startsWith("rgb(")) && color.endsWith(")")) {
            String[] parts = color.substring(rgba ? 5 : 4, color.length() - 1).split(",", -1);
            if (parts.length != (rgba ? 4 : 3)) throw new IllegalArgumentException("Invalid color: " + value);
            // An alpha of 0.5 rounds to 128.
            int alpha = rgba ? Math.round(Float.parseFloat(parts[3]) * 255) : 255;
            return Color.argb(alpha, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        }
        return Color.parseColor(color);
    }
}
