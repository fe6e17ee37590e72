/*
 * Lets the user pick the app's colour theme from a horizontal strip of swatches, one for each
 * ThemePalette.colors entry, and places a HomeFragment in the layout_home container. A swatch's
 * holder handles the click. It sets ThemeManager.theme, stores the colour as JSON in the
 * "preference_theme" shared preferences and calls every non-null ThemeListener. It then rebinds
 * the adapter so the check icon moves. A swatch counts as selected when its ColorTheme equals
 * ThemeManager's current theme.
 */
package com.lin.app.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shared.util.UiUtils;

import app.recycler.spacing.SpacingItemDecoration;
import app.theme.ColorTheme;
import app.theme.ThemeListener;
import app.theme.ThemeManager;
import app.theme.ThemePalette;
import app.ui.main.HomeFragment;

import base.util.AppHolder;
import base.util.DebugConfig;

import com.lin.app.base.BaseThemeActivity;
import com.lin.linbase.view.viewgroup.ScaleRelativeLayout;
import com.lin.weiyiyishu.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeActivity extends BaseThemeActivity {

    public ScaleRelativeLayout scaleLayout;
    public RecyclerView recyclerView;
    public ThemeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_theme;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        UiUtils.setTransparentStatusBar(this);

        Toolbar mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        scaleLayout = view.findViewById(R.id.scaleRelativeLayout);
        scaleLayout.setInterceptTouchEvent(true);

        // Done only on first creation; after a recreation the FragmentManager restores its
        // HomeFragment itself, so no new one is made.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.layout_home, new HomeFragment(), HomeFragment.class.getName());
            fragmentTransaction.commit();
        }

        recyclerView = view.findViewById(R.id.recyclerView);
        // 5 dp on every side of each swatch, so neighbouring swatches sit 10 dp apart.
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(UiUtils.dp2px(this, 5.0F));
        recyclerView.addItemDecoration(spacingItemDecoration);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ThemeActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new ThemeAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * A raw Adapter, so onBindViewHolder has to cast; every holder it creates is a
     * ThemeViewHolder, so the cast holds.
     */
    public class ThemeAdapter extends RecyclerView.Adapter {

        public List<ColorTheme> themes;

        public LayoutInflater inflater;

        /**
         * Builds one ColorTheme per palette entry, in palette order, with only color set.
         */
        public ThemeAdapter() {
            inflater = getLayoutInflater();
            themes = new ArrayList<>(ThemePalette.colors.length);

            for (int i = 0; i < ThemePalette.colors.length; i++) {
                ColorTheme theme = new ColorTheme();
                theme.color = ThemePalette.colors[i];
                themes.add(theme);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            ThemeViewHolder themeHolder = (ThemeViewHolder) holder;
            ColorTheme theme = themes.get(position);

            // Rewritten on every bind because holders are recycled; the click handler reads it to
            // know which theme this view shows.
            themeHolder.theme = theme;
            // 圆角矩形的主题色背景
            int radius = UiUtils.dp2px(ThemeActivity.this, 5.0F);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(radius);
            drawable.setColor(theme.color);
            themeHolder.colorView.setBackground(drawable);

            // The check is VISIBLE only on the swatch equal to the current theme and GONE on all
            // others, so a recycled view never keeps an old check.
            boolean isSelected = ThemeManager.getInstance().getTheme().equals(theme);
            themeHolder.checkIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_adapter_theme, parent, false);
            return new ThemeViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Returns 0 when themes is null.
            return themes == null ? 0 : themes.size();
        }
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView colorView;
        public ImageView checkIcon;
        public ColorTheme theme;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.iv_theme);
            checkIcon = itemView.findViewById(R.id.iv_theme_select);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicking the swatch that is already selected does nothing, not even a rebind.
            if (!ThemeManager.getInstance().getTheme().equals(theme)) {
                ThemeManager themeManager = ThemeManager.getInstance();
                ColorTheme selected = theme;
                if (!selected.equals(themeManager.getTheme())) {
                    // Set before saving and before the listeners run, so a listener that reads
                    // ThemeManager already sees the new theme.
                    themeManager.theme = selected;
                    // 保存所选主题并通知监听者
                    try {
                        JSONObject object = new JSONObject();
                        // The colour is an ARGB int. For example, opaque red 0xFFFF0000 is stored
                        // as {"themeColor":-65536} under the key preference_color_theme.
                        object.put("themeColor", selected.color);
                        String json = object.toString();
                        if (DebugConfig.debug) {
                            Log.i("ColorThemeFactory", "saveToSharedPreference:" + json);
                        }
                        AppHolder.getInstance().application.getSharedPreferences("preference_theme", Context.MODE_PRIVATE).edit()
                                .putString("preference_color_theme", json).apply();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Each non-null listener gets the newly set theme.
                    for (ThemeListener listener : themeManager.listeners) {
                        if (listener != null) {
                            listener.onThemeChanged(themeManager.theme);
                        }
                    }
                }
                // Rebinds every swatch so the check icon leaves the old theme and appears on the
                // new one.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
