/*
 * Twelve fully opaque ARGB theme colors; index 0 is ThemeManager's default.
 */
package app.theme;

public class ThemePalette {
    public static final int[] colors = {
            0xFF342F45, 0xFFFF7157, 0xFF006DCC,
            0xFF49AFCD, 0xFF5BB75B, 0xFFFAA732,
            0xFFDA4F49, 0xFF0088CC, 0xFFFF6666,
            0xFF009966, 0xFF9933FF, 0xFFFF9999
    };
}
