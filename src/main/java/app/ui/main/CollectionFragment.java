/*
 * Shows the logged-in user's collected records in a two-column grid. loadData turns a
 * comma-separated string of indexes from AppSettings into records taken from the shared
 * RecordCache list, and onDataLoaded casts the result back, stores it in records and redraws the
 * adapter. Collection-change and login events call refresh on the main thread, so the grid follows
 * both. EventBus registration is done in initView and undone in onDestroy. In each row, tapping
 * the author name opens the author screen and tapping anywhere else opens the commodity screen.
 */
package app.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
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
import app.net.config.CollectionChangedEvent;
import app.net.config.LoginEvent;
import app.user.AppSettings;
import app.user.UserSession;

import com.bumptech.glide.Glide;
import com.lin.app.activity.project.AuthorActivity;
import com.lin.app.activity.project.CommodityActivity;
import com.lin.app.entity.RecordEntity;
import com.lin.linbase.base.BaseActivity;
import com.lin.weiyiyishu.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionFragment extends BaseEventFragment {

    /**
     * Kept as a field so onDataLoaded can notify it; it is assigned in initView before the first
     * refresh.
     */
    public CollectionAdapter adapter;
    /**
     * Null while logged out; getItemCount turns null into zero rows.
     */
    public List<RecordEntity.Records> records;

    @Override
    public Object loadData() {
        // A logged-out user gets null rather than an empty list, and both end up as an empty grid.
        if (UserSession.isLoggedIn) {
            RecordCache cache = RecordCache.getInstance();
            ArrayList<RecordEntity.Records> list = new ArrayList<>();
            //收藏的记录下标以逗号分隔保存
            String ids = AppSettings.getInstance().getCollection();
            // isEmpty covers both null and "", so no collection yields an empty list;
            // "".split(",") would give one empty part, which parseInt rejects.
            if (!TextUtils.isEmpty(ids)) {
                String[] parts = ids.split(",");
                for (String part : parts) {
                    // Each part must be a bare integer index into the cache list, e.g. "0,3" adds
                    // records 0 and 3 in that order; a repeated index adds the same record twice,
                    // and an index outside the list makes get throw.
                    int index = Integer.parseInt(part);
                    list.add(cache.records.get(index));
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Runs on the main thread because refresh ends in a UI update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollection(CollectionChangedEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection;
    }

    /**
     * record is set in onBindViewHolder and read in onClick, so it always matches the row
     * currently shown.
     */
    public class CollectionViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        public final ImageView authorCoverView;
        public RecordEntity.Records record;

        public ImageView coverView;
        public TextView commodityNameView;
        public TextView authorNameView;
        public TextView priceView;

        public CollectionViewHolder(final View view) {
            super(view);
            coverView = view.findViewById(R.id.iv_commodity_cover);
            authorCoverView = view.findViewById(R.id.iv_author_cover);
            commodityNameView = view.findViewById(R.id.tv_commodity_name);
            authorNameView = view.findViewById(R.id.tv_author_name);
            priceView = view.findViewById(R.id.tv_price);
            // The name view gets its own listener, so taps on it go to the author branch and not
            // the whole-row branch.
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

    public class CollectionAdapter extends RecyclerView.Adapter {

        public BaseActivity activity;

        public CollectionAdapter(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //填充对应的布局
            return new CollectionViewHolder(LayoutInflater.from(activity).inflate(
                    R.layout.item_record, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
            // An empty payload list means a full rebind, which the base class passes to the
            // two-argument overload; a partial update with payloads changes nothing in the row.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates CollectionViewHolder.
            CollectionViewHolder h = (CollectionViewHolder) holder;
            h.record = records.get(position);
            Glide.with(owner).load(h.record.getCommodity().getCover()).into(h.coverView);
            Glide.with(owner).load(h.record.getAuthor().getCover()).into(h.authorCoverView);
            h.commodityNameView.setText(h.record.getCommodity().getName());
            h.authorNameView.setText(h.record.getAuthor().getNickname());
            h.priceView.setText("¥" + h.record.getPrice());
        }

        @Override
        public int getItemCount() {
            return records == null ? 0 : records.size();
        }
    }

    @Override
    public void initView(View root, LayoutInflater inflater, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        UiUtils.setStatusBarHeight(owner, root.findViewById(R.id.statusBar));

        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(owner, 2));
        recyclerView.setAdapter(adapter = new CollectionAdapter(owner));

        // First load as soon as the views and adapter exist.
        refresh();
    }

    @Override
    public void onDataLoaded(Object data) {
        // Unchecked cast; loadData returns either null or an ArrayList of records.
        records = data == null ? null : (List<RecordEntity.Records>) data;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
