/*
 * Links the direct children to a ViewPager2 by position: child i stands for page i. Every child is
 * treated as an item, so any child that is not an item throws off the numbering.
 */
package com.lin.linbase.view.navigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Bottom bar: tapping the i-th NavigationItem shows page i, and the current page's item is
 * selected.
 */
public class NavigationLayout extends LinearLayout {

    public NavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager2 viewPager) {
        for (int i = 0; i < getChildCount(); i++) {
            // A final copy, because each listener must hold its own index and not the changing
            // loop variable.
            final int position = i;
            // Matches the current page at once, before any page change has fired.
            getChildAt(i).setSelected(i == viewPager.getCurrentItem());
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // false jumps straight to the page without a scroll animation.
                    viewPager.setCurrentItem(position, false);
                }
            });
        }
        // Each call adds one more callback, so this method is meant to run once per pager.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setSelected(i == position);
                }
            }
        });
    }
}
