/*
 * ViewPager2 adapter that serves pages from a caller-supplied list of BaseFragment instances by
 * position. A null list counts as zero pages.
 */
package app.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import core.base.BaseFragment;

public class FragmentPageAdapter extends FragmentStateAdapter {

    public List<BaseFragment> items;

    public FragmentPageAdapter(FragmentActivity fragmentActivity, List<BaseFragment> items) {
        super(fragmentActivity);
        this.items = items;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance rather than a new fragment, so the same object comes
        // back for a position every time.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
