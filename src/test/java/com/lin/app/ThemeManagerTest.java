/*
 * Tests how ThemeManager loads the stored theme colour and how it walks a view tree by tag. store
 * writes raw JSON into the same preferences ThemeManager reads. tagged builds small trees of
 * tagged views. handler records every call, so the test can see which tags applyTheme hands off,
 * in what order, and with which theme and view.
 */
package com.lin.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.theme.ColorTheme;
import app.theme.ThemeManager;
import app.theme.ThemePalette;
import app.theme.ThemeTagHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ThemeManagerTest extends AppTestBase {

    public Context context = RuntimeEnvironment.getApplication();
    public List<Object[]> handled = new ArrayList<>();
    /**
     * Each call is saved as one array of theme, tag and view, in call order.
     */
    public ThemeTagHandler handler = (theme, tag, view) -> handled.add(new Object[] {theme, tag, view});

    public void store(String json) {
        context.getSharedPreferences("preference_theme", Context.MODE_PRIVATE)
                .edit().putString("preference_color_theme", json).commit();
    }

    public View tagged(View view, Object tag, View... children) {
        view.setTag(tag);
        for (View child : children) {
            ((FrameLayout) view).addView(child);
        }
        return view;
    }

    @Test
    public void getThemeReadsTheStoredColourFallsBackToTheDefaultAndCaches() {
        int fallback = ThemePalette.colors[0];
        // An absent value, truncated JSON and JSON without themeColor all fall back to
        // ThemePalette.colors[0].
        assertEquals(fallback, new ThemeManager().getTheme().color);
        store("{\"themeColor\": 5");
        assertEquals(fallback, new ThemeManager().getTheme().color);
        store("{\"other\": 5}");
        assertEquals(fallback, new ThemeManager().getTheme().color);

        // The colour is stored as a signed decimal int; -16776961 reads back as 0xFF0000FF.
        store("{\"themeColor\": -16776961}");
        ThemeManager manager = ThemeManager.getInstance();
        ColorTheme first = manager.getTheme();
        assertEquals(0xFF0000FF, first.color);
        // The first read is cached, so the same instance ignores a later change to the preference.
        store("{\"themeColor\": 7}");
        assertSame(first, manager.getTheme());
    }

    @Test
    public void tagsStyleMatchingViewsAndPassOtherTagsToTheHandler() {
        ThemeManager manager = ThemeManager.getInstance();
        // Known tags are styled with the manager's own theme colour, 0xFF112233; the passed theme
        // only reaches the handler.
        manager.theme = new ColorTheme();
        manager.theme.color = 0xFF112233;
        ColorTheme passed = new ColorTheme();
        passed.color = 0xFF445566;

        TextView themed = (TextView) tagged(new TextView(context), "ThemeTextView");
        View title = tagged(new FrameLayout(context), "titleBackgroundColor", themed);
        View hidden = tagged(new View(context), "titleBackgroundColor");
        // The "ignore" tag skips its whole subtree: hidden gets no background, and the nested
        // "custom" view never reaches the handler.
        View ignored = tagged(new FrameLayout(context), "ignore", hidden, tagged(new View(context), "custom"));
        View textBtn = tagged(new View(context), "TextBtn");
        View selectBox = tagged(new TextView(context), "SelectBox");
        View custom = tagged(new View(context), "custom");
        // The non-string tag 42 goes to the handler, yet its children are still walked, so title
        // below it is styled.
        View number = tagged(new FrameLayout(context), 42, title);
        View root = tagged(new FrameLayout(context), null, number, ignored, textBtn, selectBox, custom);

        manager.applyTheme(root, passed, handler);

        assertEquals(0xFF112233, ((ColorDrawable) title.getBackground()).getColor());
        assertEquals(0xFF112233, themed.getCurrentTextColor());
        assertNull(hidden.getBackground());
        assertNull(textBtn.getBackground());
        // Only two handler calls are made, so TextBtn and SelectBox are treated as known tags and
        // are not passed on.
        assertEquals(2, handled.size());
        // The calls follow depth-first tree order: number, root's first child, comes before
        // custom.
        assertArrayEquals(new Object[] {passed, 42, number}, handled.get(0));
        assertArrayEquals(new Object[] {passed, "custom", custom}, handled.get(1));

        title.setBackground(null);
        // A null handler is accepted, and known tags are still styled.
        manager.applyTheme(root, passed, null);
        assertEquals(0xFF112233, ((ColorDrawable) title.getBackground()).getColor());
    }
}
