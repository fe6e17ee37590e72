/*
 * Single-method callback that is handed a ColorTheme through onThemeChanged.
 */
package app.theme;

public interface ThemeListener {
    void onThemeChanged(ColorTheme themeColor);
}
