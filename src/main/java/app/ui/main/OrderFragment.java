/*
 * Lists the logged-in user's orders, newest first, in a single-column list. loadData reads the
 * user_order rows for the session's account into OrderEntity objects, and onDataLoaded casts the
 * list back, stores it and redraws. When a row is bound, the order's stored index picks a record
 * from RecordCache to supply the cover, commodity name and price, while the buyer name and time
 * come from the order. OrderCreatedEvent and LoginEvent both call refresh on the main thread;
 * EventBus registration is done in initView and undone in onDestroy. Tapping a row opens the order
 * screen with both the record and the order.
 */
package app.ui.main;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shared.util.UiUtils;

import app.base.BaseEventFragment;
import app.cache.RecordCache;
import app.data.db.AppDatabase;
import app.net.config.LoginEvent;
import app.net.config.OrderCreatedEvent;
import app.user.DateFormats;
import app.user.UserSession;

import com.bumptech.glide.Glide;
import com.lin.app.activity.project.OrderActivity;
import com.lin.app.entity.OrderEntity;
import com.lin.app.entity.RecordEntity;
import com.lin.linbase.base.BaseActivity;
import com.lin.weiyiyishu.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseEventFragment {

    public OrderAdapter adapter;
    /**
     * Null while logged out; getItemCount turns null into zero rows.
     */
    public List<OrderEntity> orders;

    @Override
    public Object loadData() {
        // Logged out gives null; logged in with no orders gives an empty list.
        if (UserSession.isLoggedIn) {
            AppDatabase helper = AppDatabase.getInstance();
            String account = UserSession.user.getAccount();
            List<OrderEntity> list = new ArrayList<>();
            Cursor cursor = null;
            try {
                // The account is passed as a bound argument, not joined into the SQL; descending
                // create time puts newest first, e.g. times 200 and 100 list 200 first.
                cursor = helper.openDatabase()
                        .rawQuery("SELECT * FROM user_order WHERE _account=? ORDER BY _create_time DESC",
                                new String[]{account});
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        OrderEntity entity = new OrderEntity();
                        // Columns are looked up by name, so their order in the table does not
                        // matter.
                        entity.setAccount(cursor.getString(cursor.getColumnIndex("_account")));
                        // _index is a position in RecordCache's list, used when the row is bound.
                        entity.setIndex(cursor.getInt(cursor.getColumnIndex("_index")));
                        entity.setName(cursor.getString(cursor.getColumnIndex("_name")));
                        entity.setPhone(cursor.getString(cursor.getColumnIndex("_phone")));
                        entity.setAddress(cursor.getString(cursor.getColumnIndex("_address")));
                        entity.setCreate_time(cursor.getLong(cursor.getColumnIndex("_create_time")));
                        list.add(entity);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed before the database it reads from.
                UiUtils.closeQuietly(cursor, null);
                helper.closeDatabase();
            }
            return list;
        }
        return null;
    }

    /**
     * An OrderCreatedEvent, like a login, just reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrder(OrderCreatedEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public OrderEntity order;
        /**
         * Looked up from the cache in onBindViewHolder, not stored with the order.
         */
        public RecordEntity.Records record;

        public ImageView coverView;
        public TextView nameView;
        public TextView priceView;
        public TextView buyerNameView;
        public TextView timeView;

        public OrderViewHolder(final View view) {
            //会调用item_order.xml的布局
            super(view);
            coverView = view.findViewById(R.id.iv_commodity_cover);
            nameView = view.findViewById(R.id.tv_commodity_name);
            priceView = view.findViewById(R.id.tv_price);
            buyerNameView = view.findViewById(R.id.tv_name);
            timeView = view.findViewById(R.id.tv_create_time);
            // Only the whole row is clickable, so every tap opens the order screen.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            OrderActivity.start(owner, record, order);
        }
    }

    public class OrderAdapter extends RecyclerView.Adapter {

        public BaseActivity activity;

        public OrderAdapter(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //填充布局
            return new OrderViewHolder(LayoutInflater.from(activity).inflate(
                    R.layout.item_order, parent, false));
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
            // The cast holds because onCreateViewHolder only creates OrderViewHolder.
            OrderViewHolder h = (OrderViewHolder) holder;
            h.order = orders.get(position);
            // The stored index must still be within the cache list, or get throws during binding.
            h.record = RecordCache.getInstance().records.get(h.order.getIndex());
            Glide.with(owner).load(h.record.getCommodity().getCover()).into(h.coverView);
            h.nameView.setText(h.record.getCommodity().getName());
            h.priceView.setText("¥" + h.record.getPrice());
            h.buyerNameView.setText(h.order.getName());
            // create_time is the long read from _create_time, formatted through the shared
            // DateFormats.timeFormat.
            h.timeView.setText(DateFormats.timeFormat.format(h.order.getCreate_time()));
        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows instead of throwing.
            return orders == null ? 0 : orders.size();
        }
    }

    @Override
    public void initView(View root, LayoutInflater inflater, Bundle savedInstanceState) {
        // Registered before the first refresh and matched by unregister in onDestroy.
        EventBus.getDefault().register(this);
        UiUtils.setStatusBarHeight(owner, root.findViewById(R.id.statusBar));

        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(owner));
        recyclerView.setAdapter(adapter = new OrderAdapter(owner));

        // First load as soon as the views and adapter exist.
        refresh();
    }

    @Override
    public void onDataLoaded(Object data) {
        // Unchecked cast; loadData returns either null or a list of OrderEntity.
        orders = data == null ? null : (List<OrderEntity>) data;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
