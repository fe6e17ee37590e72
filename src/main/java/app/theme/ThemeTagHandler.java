/*
 * Receives views whose tags applyTheme does not match, along with that call's theme.
 */
package app.theme;

import android.view.View;

public interface ThemeTagHandler {
     void handleTag(ColorTheme theme, Object tag, View view);
 }
