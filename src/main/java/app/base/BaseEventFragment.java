/*
 * Keeps a fragment's view in step with ThemeManager's current theme. onViewCreated registers the
 * fragment as a theme listener and paints the new view. onThemeChanged repaints rootView using the
 * manager's current theme, and onDestroyView unregisters so no listener outlives its view.
 * Subclasses override handleTag to style their own tagged views.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.theme.ColorTheme;
import app.theme.ThemeListener;
import app.theme.ThemeManager;
import app.theme.ThemeTagHandler;

import core.base.BaseFragment;

public abstract class BaseEventFragment extends BaseFragment implements ThemeListener, ThemeTagHandler {
    @Override
    public void onThemeChanged(ColorTheme theme) {
        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.applyTheme(rootView, themeManager.getTheme(), this);
    }

    @Override
    public void handleTag(ColorTheme theme, Object tag, View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ThemeManager.getInstance().listeners.remove(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ThemeManager themeManager = ThemeManager.getInstance();
        // The contains check stops a duplicate registration when the view is created again while
        // the fragment is still registered.
        if (!themeManager.listeners.contains(this)) {
            themeManager.listeners.add(this);
        }
        themeManager.applyTheme(view, themeManager.getTheme(), this);
    }
}
