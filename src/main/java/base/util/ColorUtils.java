/*
 * State lists take the first entry that matches. The empty state set matches every state, so it
 * must stay last: a selected view gets the selected colour, and any other view gets the normal
 * one.
 */
package base.util;

import android.content.res.ColorStateList;

public class ColorUtils {
    /** selected in the selected state, normal otherwise. */
    public static ColorStateList mixColor(int normal, int selected) {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selected, normal});
    }
}
