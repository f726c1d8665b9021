package com.welvitix.handan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welvitix.handan.config.MyConfig;
import com.welvitix.handan.module.activity.HomeActivity;
import com.welvitix.handan.module.activity.JiNengActivity;
import com.welvitix.handan.module.activity.LianaiActivity;
import com.welvitix.handan.module.activity.NearByFriendActivity;
import com.welvitix.handan.module.activity.PersonHomeActivity;
import com.welvitix.handan.module.activity.SearchUserActivity;
import com.welvitix.handan.module.activity.ShuiXuanActivity;
import com.welvitix.handan.module.activity.XiangQingDaTingActivity;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Tests run against the shared TestServer; list assertions poll with idleUntil because pages
 * arrive asynchronously.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    @Before
    public void server() {
        TestServer.get();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    @After
    public void noLocation() {
        // Clears the position the app keeps in MyConfig, so a location set in one test does not
        // reach the next test's lists.
        MyConfig.Lat = null;
        MyConfig.Lon = null;
    }

    @Test
    public void homeListPagesAndRefreshes() {
        // Eleven other users, 13720001010 to 13720001020. Row 0 is not a user, so 11 rows means a
        // first page of ten, newest first, and 1010 only arrives once row 10 is reached.
        for (int i = 0; i <= 10; i++) Phone.of("137200010" + (10 + i));
        HomeActivity home = login("13720001100");
        PulltoRefreshRecyclerView list = home.findViewById(R.id.recyclerView);
        assertTrue(TestServer.idleUntil(() -> "用户1020".equals(text(row(list, 1), R.id.tv_name)), 10000));
        assertEquals(11, list(list).getAdapter().getItemCount());
        // Scrolling to the last row is what loads page 2.
        row(list, 10);
        assertTrue(TestServer.idleUntil(() -> "用户1010".equals(text(row(list, 11), R.id.tv_name)), 10000));
        // Registered after the list was loaded, so only a refresh can bring this user to the top.
        Phone fresh = Phone.of("13720001101");
        pull(list);
        assertTrue(TestServer.idleUntil(() -> "用户1101".equals(text(row(list, 1), R.id.tv_name)), 10000));
        row(list, 1).performClick();
        assertEquals(fresh.id, next(home, PersonHomeActivity.class).getIntent().getStringExtra("userid"));
    }

    @Test
    public void filterNarrowsTheHomeListUntilReset() {
        // Income 3 passes the filter chosen below and income 2 does not.
        Phone.of("13720003001").patch("name", "筛选甲", "income", "3");
        Phone.of("13720003002").patch("name", "筛选乙", "income", "2");
        HomeActivity home = login("13720003000");
        PulltoRefreshRecyclerView list = home.findViewById(R.id.recyclerView);
        // 筛选乙 registered later and so leads the unfiltered list. 甲 leading after the filter shows
        // the filter took effect.
        assertTrue(TestServer.idleUntil(() -> "筛选乙".equals(text(row(list, 1), R.id.tv_name)), 10000));
        home.findViewById(R.id.iv_shaixuan).performClick();
        ShuiXuanActivity filter = next(home, ShuiXuanActivity.class);
        filter.findViewById(R.id.rl_money).performClick();
        pick(3);
        // The label shown is the array entry at the picked index.
        assertEquals(home.getResources().getStringArray(R.array.shouru_text)[3], text(filter.getWindow().getDecorView(), R.id.txt_info_money));
        tap(filter, R.id.txt_select_sure);
        assertTrue(filter.isFinishing());
        assertTrue(TestServer.idleUntil(() -> "筛选甲".equals(text(row(list, 1), R.id.tv_name)), 10000));
        for (int i = 1; i < list(list).getAdapter().getItemCount(); i++) {
            assertNotEquals("筛选乙", text(row(list, i), R.id.tv_name));
        }
        home.findViewById(R.id.iv_shaixuan).performClick();
        ShuiXuanActivity again = next(home, ShuiXuanActivity.class);
        // the last minimum height and age still have a maximum above them
        for (int id : new int[]{R.id.txt_info_shengao, R.id.txt_info_birthday}) {
            tap(again, id);
            View range = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            NumberPicker lowest = find(range, NumberPicker.class);
            lowest.setValue(lowest.getMaxValue());
            click(range, "确定");
        }
        ShadowLooper.idleMainLooper();
        assertEquals("230 ~ 231", text(again.getWindow().getDecorView(), R.id.txt_info_shengao));
        assertEquals("68 ~ 69", text(again.getWindow().getDecorView(), R.id.txt_info_birthday));
        tap(again, R.id.txt_select_reset);
        // After a reset the unfiltered order returns.
        assertTrue(TestServer.idleUntil(() -> "筛选乙".equals(text(row(list, 1), R.id.tv_name)), 10000));
    }

    @Test
    public void pinnedUserShowsAboveTheList() {
        // Service 2 is top placement.
        Phone pinned = Phone.of("13720004001").patch("name", "置顶甲").buy(2);
        // Ten more users push the card list past one page, as the check below needs.
        for (int i = 10; i < 20; i++) Phone.of("137200040" + i);
        HomeActivity home = login("13720004000");
        RecyclerView header = home.findViewById(R.id.list_guanzhu);
        assertTrue(TestServer.idleUntil(() -> "置顶甲".equals(text(row(header, 0), R.id.txt_name)), 10000));
        // with the card list on page 2, coming back from 我要置顶 reloads the pinned row's page 1
        PulltoRefreshRecyclerView list = home.findViewById(R.id.recyclerView);
        assertTrue(TestServer.idleUntil(() -> row(list, 10) != null && list(list).getAdapter().getItemCount() > 11, 10000));
        row(list, 0).findViewById(R.id.txt_zhiding).performClick();
        // The placement screen is answered as cancelled without being run.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        TestServer.idle(1000);
        assertEquals("置顶甲", text(row(header, 0), R.id.txt_name));
        row(header, 0).performClick();
        assertEquals(pinned.id, next(home, PersonHomeActivity.class).getIntent().getStringExtra("userid"));
    }

    @Test
    public void nearbyUsersComeNearestFirst() {
        // 0.02 and 0.01 degrees north of the position set below. At about 111 km per degree of
        // latitude that is 2.22 km and 1.11 km, so 乙 comes first.
        Phone.of("13720002001").patch("name", "近邻甲").at(36.62, 114.49);
        Phone.of("13720002002").patch("name", "近邻乙").at(36.61, 114.49);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.60);
        here.setLongitude(114.49);
        // Permission, an enabled provider and a last known fix let the app read a position without
        // waiting for an update.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        HomeActivity home = login("13720002000");
        home.findViewById(R.id.ll_nearby).performClick();
        NearByFriendActivity near = next(home, NearByFriendActivity.class);
        PulltoRefreshRecyclerView list = near.findViewById(R.id.list_friend);
        assertTrue(TestServer.idleUntil(() -> "近邻乙".equals(text(row(list, 0), R.id.txt_name)), 10000));
        assertEquals("1.11Km", text(row(list, 0), R.id.txt_address));
        assertEquals("近邻甲", text(row(list, 1), R.id.txt_name));
        assertEquals("2.22Km", text(row(list, 1), R.id.txt_address));
    }

    @Test
    public void loveListOpensTheUsersItShows() {
        // This user has a position and is the one the love list is expected to show first.
        Phone placed = Phone.of("13720008001").at(36.5, 114.5);
        HomeActivity home = login("13720008000");
        mine(home, R.id.txt_mine_lianai);
        LianaiActivity love = next(home, LianaiActivity.class);
        PulltoRefreshRecyclerView list = love.findViewById(R.id.list_friend);
        assertTrue(TestServer.idleUntil(() -> row(list, 0) != null, 10000));
        row(list, 0).performClick();
        assertEquals(placed.id, next(love, PersonHomeActivity.class).getIntent().getStringExtra("userid"));
    }

    @Test
    public void userListsStopLoadingWhenTheNetworkIsDown() {
        HomeActivity home = login("13720009000");
        PulltoRefreshRecyclerView cards = home.findViewById(R.id.recyclerView);
        // Lets the first page load before the network goes down, so only the refresh below meets
        // the outage.
        TestServer.idle(1000);
        TestServer.offline(true);
        assertTrue(settles(cards, null));
        for (Class<? extends BaseActivity> c : java.util.Arrays.asList(NearByFriendActivity.class, JiNengActivity.class,
                LianaiActivity.class, SearchUserActivity.class)) {
            // Each screen is built while offline; its spinner and its loading dialog must both
            // clear.
            BaseActivity a = Robolectric.setupActivity(c);
            assertTrue(c.getSimpleName(), settles(a.findViewById(R.id.list_friend), a));
        }
    }

    @Test
    public void searchFindsUsersByName() {
        Phone wanted = Phone.of("13720005001").patch("name", "搜索目标");
        // Eleven same-name users plus the target give 12 matches for "搜索": ten on page 1 and two
        // on page 2.
        for (int i = 10; i < 21; i++) Phone.of("137200050" + i).patch("name", "搜索同名" + i);
        HomeActivity home = login("13720005000");
        mine(home, R.id.txt_mine_search);
        SearchUserActivity search = next(home, SearchUserActivity.class);
        ((EditText) search.findViewById(R.id.et_phone)).setText("搜索");
        PulltoRefreshRecyclerView list = search.findViewById(R.id.list_friend);
        assertTrue(TestServer.idleUntil(() -> row(list, 9) != null && list(list).getAdapter().getItemCount() == 12, 10000));
        // a narrower key after page 2 starts again at page 1
        ((EditText) search.findViewById(R.id.et_phone)).setText("搜索目标");
        // Only the target matches the longer key, and the list holds it alone rather than adding
        // to page 2.
        assertTrue(TestServer.idleUntil(() -> list(list).getAdapter().getItemCount() == 1, 10000));
        assertEquals("搜索目标", text(row(list, 0), R.id.txt_name));
        row(list, 0).performClick();
        assertEquals(wanted.id, next(search, PersonHomeActivity.class).getIntent().getStringExtra("userid"));
    }

    @Test
    public void skilledUsersListShowsTheirSkills() {
        // 21 other skilled users plus the one below make three pages of ten.
        for (int i = 10; i < 31; i++) Phone.of("137200060" + i).patch("skills", "烹饪");
        // Created last, so it comes first.
        Phone skilled = Phone.of("13720006001").patch("name", "技能甲", "skills", "摄影");
        HomeActivity home = login("13720006000");
        home.findViewById(R.id.ll_find).performClick();
        // Gives the switched tab time to set up before its button is clicked.
        TestServer.idle(100);
        home.findViewById(R.id.iv_jineng).performClick();
        JiNengActivity skills = next(home, JiNengActivity.class);
        PulltoRefreshRecyclerView list = skills.findViewById(R.id.list_friend);
        assertTrue(TestServer.idleUntil(() -> "技能甲".equals(text(row(list, 0), R.id.txt_name)), 10000));
        assertEquals("摄影", text(row(list, 0), R.id.txt_intros));
        // Reaching rows 9 and 19 loads pages 2 and 3.
        assertTrue(TestServer.idleUntil(() -> row(list, 9) != null && row(list, 19) != null, 10000));
        assertTrue(TestServer.idleUntil(() -> list(list).getAdapter().getItemCount() > 20, 10000));
        row(list, 0).performClick();
        assertEquals(skilled.id, next(skills, PersonHomeActivity.class).getIntent().getStringExtra("userid"));
    }

    @Test
    public void blindDateHallHidesNamesUntilVip() {
        Phone.of("13720007001").patch("name", "大厅甲");
        Phone me = Phone.of("13720007000");
        HomeActivity home = TestServer.login(me.phone, Phone.PASSWORD);
        home.findViewById(R.id.iv_xiangqing).performClick();
        PulltoRefreshRecyclerView list = next(home, XiangQingDaTingActivity.class).findViewById(R.id.list_friend);
        // A viewer without VIP sees names masked as "XXXX".
        assertTrue(TestServer.idleUntil(() -> "XXXX".equals(text(row(list, 0), R.id.txt_name)), 10000));
        me.buy(1);
        // A new login makes the app pick up the VIP bought above.
        home = TestServer.login(me.phone, Phone.PASSWORD);
        home.findViewById(R.id.iv_xiangqing).performClick();
        PulltoRefreshRecyclerView vipList = next(home, XiangQingDaTingActivity.class).findViewById(R.id.list_friend);
        assertTrue(TestServer.idleUntil(() -> "大厅甲".equals(text(row(vipList, 0), R.id.txt_name)), 10000));
    }

    // ---- helpers shared with ProfileTest ----

    static HomeActivity login(String phone) {
        return TestServer.login(Phone.of(phone).phone, Phone.PASSWORD);
    }

    /** A row of the hub's Me tab. */
    static void mine(HomeActivity home, int id) {
        home.findViewById(R.id.ll_mine).performClick();
        home.findViewById(id).performClick();
    }

    /** A click on a view of the activity once the main looper is idle (ButterKnife ignores a click right after another). */
    static void tap(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    static RecyclerView list(View pull) {
        // A PulltoRefreshRecyclerView holds its RecyclerView as a direct child.
        if (pull instanceof RecyclerView) return (RecyclerView) pull;
        ViewGroup g = (ViewGroup) pull;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof RecyclerView) return (RecyclerView) g.getChildAt(i);
        }
        throw new AssertionError("no list");
    }

    static View row(View pull, int position) {
        RecyclerView rv = list(pull);
        // Returns null past the loaded rows, so polling lambdas can ask for rows not yet loaded
        // without throwing.
        if (position >= rv.getAdapter().getItemCount()) return null;
        // Scrolling binds the row; it is also how a test reaches the end of a page and triggers
        // the next load.
        rv.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    static String text(View root, int id) {
        // Null-safe so polls can compare with a constant's equals.
        if (root == null) return null;
        TextView t = root.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the next started intent from the queue, so each call consumes one start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Builds the started screen from the very intent the app sent, extras included.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The end of a pull-down on a pull-to-refresh list (its spinner animation never ends without a real screen). */
    static void pull(SwipeRefreshLayout v) {
        try {
            // The listener is private in SwipeRefreshLayout and only reachable by reflection.
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            // Set first so that settles can wait for the list's own code to clear it.
            v.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(v)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Pulls the list down and waits until its spinner, and the screen's loading dialog if a screen is given, are gone. */
    static boolean settles(SwipeRefreshLayout list, BaseActivity screen) {
        pull(list);
        return TestServer.idleUntil(() -> !list.isRefreshing() && (screen == null || !screen.getLoadDialog().isShowing()), 10000);
    }

    /** Chooses the item at index in the last shown DropdownPickerDialog and confirms. */
    static void pick(int index) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        NumberPicker picker = find(root, NumberPicker.class);
        picker.setValue(index);
        click(root, "确定");
    }

    /**
     * Depth-first; the first match wins, null if there is none.
     */
    static <V extends View> V find(View v, Class<V> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = find(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Clicks the first TextView, depth-first, whose text is exactly the label; false if none
     * matches.
     */
    static boolean click(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }
}
