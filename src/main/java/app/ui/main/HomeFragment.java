/*
 * Shows every record in the shared RecordCache as a two-column grid, with no login check, loading
 * step or event subscription. initView points records at the cache's own list, and HomeAdapter
 * binds each entry to an item_record row. In each row, tapping the author name opens the author
 * screen and tapping anywhere else opens the commodity screen.
 */
package app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shared.util.UiUtils;

import app.base.BaseEventFragment;
import app.cache.RecordCache;

import com.bumptech.glide.Glide;
import com.lin.app.activity.project.AuthorActivity;
import com.lin.app.activity.project.CommodityActivity;
import com.lin.app.entity.RecordEntity;
import com.lin.linbase.base.BaseActivity;
import com.lin.weiyiyishu.R;

import java.util.List;

public class HomeFragment extends BaseEventFragment {

    /**
     * Refers to the same list object as RecordCache's records field rather than a copy, so
     * getItemCount and binding read the cache directly.
     */
    public List<RecordEntity.Records> records;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Nothing here calls notifyDataSetChanged, so the grid shows whatever the cache list holds
     * when the adapter first lays out.
     */
    public class HomeAdapter extends RecyclerView.Adapter {

        public BaseActivity activity;

        public HomeAdapter(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HomeViewHolder(LayoutInflater.from(activity).inflate(
                    R.layout.item_record, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
            // With a non-empty payload list the row is left as is; otherwise the base class calls
            // the two-argument overload for a full bind.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates HomeViewHolder.
            HomeViewHolder h = (HomeViewHolder) holder;
            h.record = records.get(position);
            Glide.with(owner).load(h.record.getCommodity().getCover()).into(h.coverView);
            Glide.with(owner).load(h.record.getAuthor().getCover()).into(h.authorCoverView);
            h.commodityNameView.setText(h.record.getCommodity().getName());
            h.authorNameView.setText(h.record.getAuthor().getNickname());
            // The price is shown after a yuan sign, e.g. a price of 120 reads "¥120".
            h.priceView.setText("¥" + h.record.getPrice());
        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows instead of throwing.
            return records == null ? 0 : records.size();
        }
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView authorCoverView;
        public RecordEntity.Records record;

        public ImageView coverView;
        public TextView commodityNameView;
        public TextView authorNameView;
        public TextView priceView;

        public HomeViewHolder(final View view) {
            super(view);
            coverView = view.findViewById(R.id.iv_commodity_cover);
            authorCoverView = view.findViewById(R.id.iv_author_cover);
            commodityNameView = view.findViewById(R.id.tv_commodity_name);
            authorNameView = view.findViewById(R.id.tv_author_name);
            priceView = view.findViewById(R.id.tv_price);
            // The author name has its own listener, so onClick can tell it apart from a tap on the
            // row.
            authorNameView.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_author_name:
                    AuthorActivity.start(owner, record.getAuthor());
                    break;
                default:
                    CommodityActivity.start(owner, record);
                    break;
            }
        }
    }

    @Override
    public void initView(View root, LayoutInflater inflater, Bundle savedInstanceState) {
        UiUtils.setStatusBarHeight(owner, root.findViewById(R.id.statusBar));

        // Must run before setAdapter, because the adapter reads records as soon as it lays out.
        records = RecordCache.getInstance().records;

        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(owner, 2));
        recyclerView.setAdapter(new HomeAdapter(owner));
    }
}
