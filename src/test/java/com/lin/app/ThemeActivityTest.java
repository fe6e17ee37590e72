/*
 * Picks a colour in ThemeActivity and checks that ThemeManager adopts it, saves it in the
 * preference_theme preferences, recolours screens that are already open, and restores it for a new
 * manager instance. titleColor reads the colour from the background of the toolbar's parent view,
 * which is where the themed title colour appears.
 */
package com.lin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.ThemeManager;
import app.theme.ThemePalette;

import base.util.AppHolder;

import com.lin.app.activity.ThemeActivity;
import com.lin.app.activity.user.LoginActivity;
import com.lin.weiyiyishu.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ThemeActivityTest extends AppTestBase {

    public static int titleColor(android.app.Activity activity) {
        View title = (View) activity.findViewById(R.id.toolbar).getParent();
        // The cast assumes a ColorDrawable background; any other background type throws
        // ClassCastException.
        return ((ColorDrawable) title.getBackground()).getColor();
    }

    @Test
    public void aChosenThemeIsSavedRecoloursTheScreensAndOutlivesARestart() throws Exception {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        LoginActivity before = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(ThemePalette.colors[0], titleColor(before));
        RecyclerView colours = activity.recyclerView;

        // Row 3 of the list corresponds to ThemePalette.colors[3].
        colours.getChildAt(3).performClick();
        settle();
        assertEquals(ThemePalette.colors[3], ThemeManager.getInstance().getTheme().color);
        assertTrue(AppHolder.getInstance().application.getSharedPreferences("preference_theme", 0)
                .getString("preference_color_theme", "").contains(String.valueOf(ThemePalette.colors[3])));
        assertEquals(ThemePalette.colors[3], titleColor(activity));
        // before was built while colour 0 was active, yet it now shows colour 3, so the change
        // reaches screens that are already open.
        assertEquals(ThemePalette.colors[3], titleColor(before));
        assertEquals(View.VISIBLE, colours.getChildAt(3).findViewById(R.id.iv_theme_select).getVisibility());
        assertEquals(View.GONE, colours.getChildAt(0).findViewById(R.id.iv_theme_select).getVisibility());

        // Clearing the singleton makes the next getInstance read the saved preference again, as
        // after a restart.
        ThemeManager.instance = null;
        LoginActivity after = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(ThemePalette.colors[3], titleColor(after));
    }
}
