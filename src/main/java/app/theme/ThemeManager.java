/*
 * Holds one app-wide ColorTheme and paints views with it. getTheme loads the theme lazily from
 * shared preferences, falls back to the first ThemePalette color, and caches it in the theme
 * field. applyTheme walks a view tree depth first, styling each view by its string tag with that
 * cached color and passing unrecognized tags to an optional ThemeTagHandler. The styling branches
 * read the theme field directly, so it must be set, for example by calling getTheme, before
 * applyTheme runs.
 */
package app.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import shared.util.UiUtils;

import base.util.AppHolder;
import base.util.ColorUtils;
import base.util.DebugConfig;

import com.google.android.material.tabs.TabLayout;
import com.lin.linbase.view.navigationbar.NavigationItem;
import com.lin.weiyiyishu.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeManager {
    public static ThemeManager instance;
    public final List<ThemeListener> listeners = new ArrayList<>();
    /**
     * Null until getTheme loads it or a caller assigns it; once set, getTheme never reads
     * preferences again.
     */
    public ColorTheme theme;

    /**
     * Double-checked creation of the single shared instance.
     */
    public static ThemeManager getInstance() {
        if (null == instance) {
            synchronized (ThemeManager.class) {  // 只在第一次创建实例时生效，提高效率
                if (null == instance) {
                    instance = new ThemeManager();
                }
            }
        }
        return instance;
    }

    public ColorTheme getTheme() {
        if (theme == null) {
            SharedPreferences preferences = AppHolder.getInstance().application.getSharedPreferences(
                    "preference_theme", Context.MODE_PRIVATE);

            // Stored as a JSON object string whose int field themeColor is the ARGB color; a
            // missing key yields null and skips parsing.
            String json = preferences.getString("preference_color_theme", null);
            if (DebugConfig.debug) {
                Log.i("ColorThemeFactory", "loadFromSharedPreference:" + json);
            }
            if (json != null) {
                try {
                    JSONObject jo = new JSONObject(json);
                    ColorTheme parsed = new ColorTheme();
                    parsed.color = jo.getInt("themeColor");
                    theme = parsed;
                } catch (JSONException e) {
                    // Malformed JSON or a missing themeColor ends here with theme still null, so
                    // the default below is used.
                    e.printStackTrace();
                }
            }

            // The default is cached but never written back to preferences.
            if (theme == null) {
                if (DebugConfig.debug) {
                    Log.i("ColorThemeFactory", "loadFromSharedPreference:default");
                }

                theme = new ColorTheme();
                theme.color = ThemePalette.colors[0];
            }
        }
        return theme;
    }


    // Styling uses the current theme field; the passed theme only goes to the handler and the recursion.
    public void applyTheme(View view, final ColorTheme theme, ThemeTagHandler handler) {
        if (view == null) {
            return;
        }
        final Object tag = view.getTag();
        // Returning before the recursion means an ignore tag also skips the view's whole subtree.
        if ("ignore".equals(tag)) {
            return;
        }

        // Untagged views are left unstyled, but their children are still visited below.
        if (tag != null) {
            if ("activityBackgroundColor".equals(tag)) {
                // Fixed light grey, whatever the theme.
                view.setBackgroundColor(0xFFF4F4F4);
            }
            else if ("titleBackgroundColor".equals(tag)) {
                view.setBackgroundColor(this.theme.color);
            }
            else if ("HomeTab".equals(tag)) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    int radius = UiUtils.dp2px(AppHolder.getInstance().application, 10.0F);
                    GradientDrawable bgDrawable = new GradientDrawable();
                    bgDrawable.setShape(GradientDrawable.RECTANGLE);
                    bgDrawable.setCornerRadius(radius);
                    // Alpha 230 of 255 keeps the theme's RGB at about 90 percent opacity, so the
                    // alpha byte becomes 0xE6.
                    bgDrawable.setColor(androidx.core.graphics.ColorUtils.setAlphaComponent(this.theme.color, 230));
                    textView.setBackground(bgDrawable);
                }
            }
            else if ("NavigationItem".equals(tag)) {
                // If a known tag is on a view of the wrong type, nothing is styled and the handler
                // is not called, because the else-if chain has already matched.
                if (view instanceof NavigationItem) {
                    NavigationItem button = (NavigationItem) view;
                    int color = this.theme.color;
                    button.normalColor = 0x80707070;
                    button.selectedColor = color;
                    button.refreshColors();
                }
            }
            else if ("EditLayoutBg".equals(tag)) {
                GradientDrawable bgDrawable = new GradientDrawable();
                bgDrawable.setShape(GradientDrawable.RECTANGLE);

                // Outlined pill with a 2dp stroke in the theme color, 25dp corners and a white
                // fill; this branch accepts any view type.
                bgDrawable.setStroke(UiUtils.dp2px(AppHolder.getInstance().application, 2.0F), this.theme.color);
                bgDrawable.setCornerRadius(UiUtils.dp2px(AppHolder.getInstance().application, 25.0F));
                bgDrawable.setColor(0xFFFFFFFF);
                view.setBackground(bgDrawable);
            }
            else if ("EditLayoutBg1".equals(tag)) {
                GradientDrawable bgDrawable = new GradientDrawable();
                bgDrawable.setShape(GradientDrawable.RECTANGLE);

                // Slimmer variant with a 1dp stroke and 5dp corners.
                bgDrawable.setStroke(UiUtils.dp2px(AppHolder.getInstance().application, 1.0F), this.theme.color);
                bgDrawable.setCornerRadius(UiUtils.dp2px(AppHolder.getInstance().application, 5.0F));
                bgDrawable.setColor(0xFFFFFFFF);
                view.setBackground(bgDrawable);
            }
            else if ("TextBtn".equals(tag)) {
                if (view instanceof TextView) {
                    GradientDrawable bgDrawable = new GradientDrawable();
                    bgDrawable.setShape(GradientDrawable.RECTANGLE);
                    bgDrawable.setCornerRadius(UiUtils.dp2px(AppHolder.getInstance().application, 10.0F));
                    bgDrawable.setColor(this.theme.color);
                    view.setBackground(bgDrawable);
                }
            }
            else if ("ThemeImageView".equals(tag)) {
                if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    // Multiplies each pixel's RGB by the theme color's channels, so white areas
                    // take the theme color and black stays black; the add value 1 raises blue by
                    // one step.
                    imageView.setColorFilter(new LightingColorFilter(this.theme.color, 1));
                }
            }
            else if ("ThemeTextView".equals(tag)) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(this.theme.color);
                }
            }
            else if ("SelectBox".equals(tag)) {
                if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    ImageViewCompat.setImageTintList(imageView, ColorUtils.mixColor(0x80000000, this.theme.color));
                }
            }
            else if ("TabLayout".equals(tag)) {
                if (view instanceof TabLayout) {
                    TabLayout tabLayout = (TabLayout) view;
                    // Unselected tab text is 70 percent black (alpha 0xB3); selected text and the
                    // indicator use the theme color.
                    tabLayout.setTabTextColors(0xB3000000, this.theme.color);
                    tabLayout.setSelectedTabIndicatorColor(this.theme.color);

                    // Each tab view in the first child strip gets its own selector drawable; tabs
                    // added after this call are not covered.
                    View firstView = tabLayout.getChildAt(0);
                    if (firstView != null && firstView instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) firstView;
                        for (int i = 0; i < viewGroup.getChildCount(); i++) {
                            viewGroup.getChildAt(i).setBackground(
                                    AppHolder.getInstance().application.getResources().getDrawable(
                                            R.drawable.btn_selector1));
                        }
                    }
                }
            }
            else {
                // With no handler, unmatched tags are ignored.
                if (handler != null) {
                    handler.handleTag(theme, tag, view);
                }
            }
        }


        // Every non-ignored ViewGroup is descended into, styled or not, so children are styled
        // after their parent.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTheme(group.getChildAt(i), theme, handler);
            }
        }
    }


}
