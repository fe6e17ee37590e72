/*
 * Keeps an activity's views in step with the shared ThemeManager. onCreate registers the activity
 * as a listener and applies the current theme to rootView, onThemeChanged applies it again, and
 * onDestroy unregisters it. The activity also passes itself to applyTheme as the tag handler.
 */
package com.lin.app.base;

import android.os.Bundle;
import android.view.View;

import app.theme.ColorTheme;
import app.theme.ThemeListener;
import app.theme.ThemeManager;
import app.theme.ThemeTagHandler;

import com.lin.linbase.base.BaseActivity;

public abstract class BaseThemeActivity extends BaseActivity implements ThemeListener, ThemeTagHandler
{
	@Override
	public void onThemeChanged(ColorTheme colorTheme)
	{
		ThemeManager themeManager = ThemeManager.getInstance();
		// Uses the manager's current theme, not the colorTheme argument.
		ColorTheme theme = themeManager.getTheme();
		themeManager.applyTheme(rootView, theme, this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		ThemeManager themeManager = ThemeManager.getInstance();
		if (!themeManager.listeners.contains(this))
		{
			themeManager.listeners.add(this);
		}
		themeManager.applyTheme(rootView, themeManager.getTheme(), this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		ThemeManager themeManager = ThemeManager.getInstance();
		// Removing the activity after super.onDestroy stops further theme callbacks to this
		// destroyed activity.
		themeManager.listeners.remove(this);
	}

	@Override
	public void handleTag(ColorTheme colorTheme, Object tag, View view)
	{

	}
}
