/*
 * Drives MainActivity and the screens it launches under Robolectric: bottom-bar tab switching,
 * demo user seeding, double back to exit, the home grid opening the commodity and author screens,
 * and the H5 web screen. main() builds a resumed activity and then calls settle(), so queued work
 * finishes before any assertion. Each click's launched intent is read with nextStarted and then
 * passed to buildActivity, which brings up the target screen the way the app would.
 */
package com.lin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.db.AppDatabase;
import app.ui.main.HomeFragment;

import com.lin.app.activity.H5Activity;
import com.lin.app.activity.MainActivity;
import com.lin.app.activity.ThemeActivity;
import com.lin.app.activity.project.AuthorActivity;
import com.lin.app.activity.project.CommodityActivity;
import com.lin.app.entity.RecordEntity;
import com.lin.weiyiyishu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    public MainActivity main() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without settle, the seeded user and the fragments' loaded data might not be in place
        // when the test inspects them.
        settle();
        return activity;
    }

    @Test
    public void theBottomBarSwitchesTabsAndTheDemoUserIsSeededOnce() throws Exception {
        MainActivity activity = main();
        // Clicking child 2 of the bar must move the pager to page 2, select that child and
        // deselect child 0.
        activity.navigationLayout.getChildAt(2).performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertTrue(activity.navigationLayout.getChildAt(2).isSelected());
        assertFalse(activity.navigationLayout.getChildAt(0).isSelected());
        // Launching a second time runs the seeding path again; the demo_user account must still be
        // readable afterwards.
        main();
        assertEquals("demo_user", AppDatabase.getInstance().queryUser("demo_user").getAccount());
    }

    @Test
    public void backTwiceClosesEveryScreen() throws Exception {
        MainActivity activity = main();
        // A second live screen shows that exiting finishes every open activity, not only
        // MainActivity.
        ThemeActivity other = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // The first back press only shows the exit-confirm toast and keeps the activity; the
        // second press finishes both screens.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_app_confirm), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void theHomeGridOpensAnItemAndItsAuthor() throws Exception {
        MainActivity activity = main();
        // The first fragment in the manager is taken to be the home page.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView grid = home.rootView.findViewById(R.id.recyclerView);
        // The grid's adapter holds one cell per record in home.records.
        assertEquals(home.records.size(), grid.getAdapter().getItemCount());
        // Cell 1 must show records.get(1), so adapter positions follow the list order.
        View cell = grid.getChildAt(1);
        RecordEntity.Records record = home.records.get(1);
        assertEquals(record.getCommodity().getName(), ((TextView) cell.findViewById(R.id.tv_commodity_name)).getText());

        cell.performClick();
        // Clicking the cell starts CommodityActivity, and its intent carries the record, as the
        // matching description text proves.
        Intent item = nextStarted(activity);
        assertEquals(CommodityActivity.class.getName(), item.getComponent().getClassName());
        CommodityActivity commodity = Robolectric.buildActivity(CommodityActivity.class, item).setup().get();
        assertEquals(record.getCommodity().getDescription(),
                ((TextView) commodity.findViewById(R.id.tv_commodity_description)).getText().toString());

        // The author name inside the cell has its own click handler, which opens AuthorActivity
        // with the name shown after the "姓名：" label.
        cell.findViewById(R.id.tv_author_name).performClick();
        Intent author = nextStarted(activity);
        AuthorActivity authorActivity = Robolectric.buildActivity(AuthorActivity.class, author).setup().get();
        assertEquals("姓名：" + record.getAuthor().getName(),
                ((TextView) authorActivity.findViewById(R.id.tv_author_name)).getText().toString());
    }

    @Test
    public void theH5ScreenShowsItsUrlInAWebView() {
        // The loopback URL is never fetched; ShadowWebView only records the last URL passed to it.
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/page");
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        // The agentWeb WebView must be attached as the first child of the container view.
        assertEquals(activity.agentWeb.webView, ((android.view.ViewGroup) activity.findViewById(R.id.container)).getChildAt(0));
        ShadowWebView web = shadowOf(activity.agentWeb.webView);
        assertEquals("http://127.0.0.1/page", web.getLastLoadedUrl());
    }
}
