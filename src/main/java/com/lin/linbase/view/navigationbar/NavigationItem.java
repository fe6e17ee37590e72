/*
 * Bottom-bar item whose text and drawable tint both follow its selected state. NavigationLayout
 * sets that state, and the colours come from ColorUtils.mixColor.
 */
package com.lin.linbase.view.navigationbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import base.util.ColorUtils;

/**
 * A bottom bar item: text with its icon on top, coloured by its selected state.
 */
public class NavigationItem extends AppCompatTextView {
    /**
     * Both colours take effect only when refreshColors is called; changing a field alone does not
     * recolour the item.
     */
    public int normalColor;
    public int selectedColor;

    public NavigationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshColors() {
        setTextColor(ColorUtils.mixColor(normalColor, selectedColor));
        // The same state list tints the compound drawables, so icon and text change colour
        // together.
        TextViewCompat.setCompoundDrawableTintList(this, ColorUtils.mixColor(normalColor, selectedColor));
    }
}
