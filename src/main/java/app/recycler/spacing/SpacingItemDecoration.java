/*
 * Gives every item of the RecyclerView it is added to the same gap of spacing pixels on all four
 * sides, so two neighbouring items end up 2 × spacing apart.
 */
package app.recycler.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 设置itemView的间距
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read on each getItemOffsets call and set only in the constructor here; the value is pixels,
     * not dp.
     */
    public int spacing;

    /**
     * @param spacing ：单位像素
     */
    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
    }
}
