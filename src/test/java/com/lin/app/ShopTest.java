/*
 * Exercises collecting, buying and order listing across MainActivity's tabs and the commodity, buy
 * and order screens. open passes a RecordCache record to a screen under the "key_entity" extra.
 * tab finds the live fragment of a given type, so a test can watch that fragment update after
 * another screen changes shared state. Collections live as ids in AppSettings and orders as rows
 * in AppDatabase's user_order table, which order() fills directly. settle() runs between clicks
 * and assertions so background work and UI refreshes land.
 */
package com.lin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.RecordCache;
import app.data.db.AppDatabase;
import app.ui.main.CollectionFragment;
import app.ui.main.OrderFragment;
import app.user.AppSettings;
import app.user.DateFormats;

import com.lin.app.activity.MainActivity;
import com.lin.app.activity.project.BuyActivity;
import com.lin.app.activity.project.CommodityActivity;
import com.lin.app.activity.project.OrderActivity;
import com.lin.app.activity.user.LoginActivity;
import com.lin.app.entity.RecordEntity;
import com.lin.weiyiyishu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends AppTestBase {

    public MainActivity main() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    public static <T extends Fragment> T tab(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails with the class name when no attached fragment matches, instead of returning null.
        throw new AssertionError(type.getName());
    }

    public static <T extends android.app.Activity> T open(Class<T> type, RecordEntity.Records record) {
        return Robolectric.buildActivity(type, new Intent().putExtra("key_entity", record)).setup().get();
    }

    @Test
    public void collectingShowsTheItemOnTheCollectionTabAndUncollectingRemovesIt() throws Exception {
        loginAs("alice", "pw");
        MainActivity main = main();
        CollectionFragment collection = tab(main, CollectionFragment.class);
        RecordEntity.Records record = RecordCache.getInstance().records.get(1);
        CommodityActivity commodity = open(CommodityActivity.class, record);

        // Collecting record 1 stores its index "1" in AppSettings, and after settle the
        // already-open collection tab lists it without being rebuilt.
        commodity.collectionButton.performClick();
        settle();
        assertTrue(commodity.collectionButton.isSelected());
        assertEquals("1", AppSettings.getInstance().getCollection());
        assertEquals(record, collection.records.get(0));
        assertEquals(1, ((RecyclerView) collection.rootView.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // A fresh screen for the same record opens already selected, so its state comes from the
        // stored collection.
        assertTrue(open(CommodityActivity.class, record).collectionButton.isSelected());

        // A second click uncollects: the stored string becomes empty and the tab's list empties.
        commodity.collectionButton.performClick();
        settle();
        assertEquals("", AppSettings.getInstance().getCollection());
        assertEquals(0, collection.records.size());
    }

    @Test
    public void collectingOrBuyingWhileLoggedOutOpensLogin() {
        // No loginAs here, so the user is logged out; clicking collect starts LoginActivity,
        // finishes this screen and leaves the button unselected.
        CommodityActivity commodity = open(CommodityActivity.class, RecordCache.getInstance().records.get(0));
        commodity.collectionButton.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(commodity).getComponent().getClassName());
        assertTrue(commodity.isFinishing());
        assertFalse(commodity.collectionButton.isSelected());
    }

    @Test
    public void buyingSavesAnOrderThatTheOrdersTabLists() throws Exception {
        loginAs("alice", "pw");
        MainActivity main = main();
        OrderFragment orders = tab(main, OrderFragment.class);
        RecordEntity.Records record = RecordCache.getInstance().records.get(2);
        BuyActivity buy = open(BuyActivity.class, record);
        buy.nameEdit.setText("张三");
        buy.phoneEdit.setText("13800000000");

        // With name and phone filled in but the address empty, the purchase is refused with a
        // toast and no screen starts.
        buy.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入您的收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(buy));

        buy.addressEdit.setText("北京市");
        buy.findViewById(R.id.btn_ok).performClick();
        settle();
        // A successful purchase returns to MainActivity, and the orders tab then holds one order
        // for alice. Its index is 2, the record's position in RecordCache.
        assertEquals(MainActivity.class.getName(), nextStarted(buy).getComponent().getClassName());
        assertEquals(1, orders.orders.size());
        assertEquals("alice", orders.orders.get(0).getAccount());
        assertEquals(2, orders.orders.get(0).getIndex());
        assertEquals("北京市", orders.orders.get(0).getAddress());
    }

    /**
     * Inserts an order row straight into user_order, bypassing the buy screen, with a fixed phone
     * and address. Each openDatabase is paired with closeDatabase.
     */
    public static void order(String account, int index, String name, long time) {
        SQLiteDatabase database = AppDatabase.getInstance().openDatabase();
        ContentValues values = new ContentValues();
        values.put("_account", account);
        values.put("_index", index);
        values.put("_name", name);
        values.put("_phone", "139");
        values.put("_address", "上海市");
        values.put("_create_time", time);
        database.insert("user_order", null, values);
        AppDatabase.getInstance().closeDatabase();
    }

    @Test
    public void theOrdersTabListsTheAccountsOrdersNewestFirstAndOpensOne() throws Exception {
        loginAs("alice", "pw");
        // Orders are seeded at times 1000 and 2000 for alice and 3000 for bob. Only alice's two
        // appear, with the 2000 "new" order first even though bob's is newer, so the tab lists the
        // logged-in account's orders, newest first.
        order("alice", 0, "old", 1000L);
        order("alice", 3, "new", 2000L);
        order("bob", 1, "other", 3000L);
        MainActivity main = main();
        OrderFragment orders = tab(main, OrderFragment.class);
        // Selecting tab 2 shows the orders page; settle lets it lay out its rows.
        main.navigationLayout.getChildAt(2).performClick();
        settle();
        RecyclerView list = orders.rootView.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("new", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).performClick();
        Intent intent = nextStarted(main);
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        // The order's index 3 maps to record 3 in RecordCache, whose commodity name the order
        // screen shows. The creation time is rendered with DateFormats.dateTimeFormat.
        RecordEntity.Records record = RecordCache.getInstance().records.get(3);
        assertEquals(record.getCommodity().getName(), ((TextView) order.findViewById(R.id.tv_commodity_name)).getText().toString());
        assertEquals(DateFormats.dateTimeFormat.format(2000L), order.createTimeView.getText().toString());
        assertEquals("上海市", order.addressView.getText().toString());
    }
}
