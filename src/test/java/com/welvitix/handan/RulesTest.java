package com.welvitix.handan;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static com.welvitix.handan.PeopleTest.row;
import static com.welvitix.handan.PeopleTest.tap;
import static com.welvitix.handan.PeopleTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;

import com.welvitix.handan.api.exception.ApiException;
import com.welvitix.handan.module.activity.PersonFindActivity;
import com.welvitix.handan.module.activity.RegisterCompleteActivity;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.handan.utils.UtilHelper;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Rules the jobs rest on: the server's dates, friendly times, star signs, API errors, list paging, the permission flow. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Offsets are written as "+08:00", or "Z" at zero offset, so the friendly-time inputs look
     * like server stamps.
     */
    private static final DateTimeFormatter SERVER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    /**
     * Expectations are given as UTC instants, so they hold whatever the device zone is.
     */
    private static long at(String instant) {
        return Instant.parse(instant).toEpochMilli();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    @Test
    public void serverDatesParseWithOffsetsAndFractionsAndBadOnesGiveNull() {
        // Three spellings of an offset name one instant: 14:30 − 8:00, 12:00 − 5:30 and 01:30 +
        // 5:00 all give 06:30Z.
        assertEquals(at("2019-03-05T06:30:00Z"), UtilHelper.parseDate("2019-03-05T14:30:00+08:00").getTime());
        assertEquals(at("2019-03-05T06:30:00Z"), UtilHelper.parseDate("2019-03-05T12:00:00+0530").getTime());
        assertEquals(at("2019-03-05T06:30:00Z"), UtilHelper.parseDate("2019-03-05T01:30:00-05").getTime());
        // Six fraction digits are kept only to milliseconds: .123456 gives .123.
        assertEquals(at("2019-03-05T06:30:00.123Z"), UtilHelper.parseDate("2019-03-05T06:30:00.123456Z").getTime());
        // A stamp with no offset is read in the device's default zone.
        assertEquals(LocalDateTime.of(2019, 3, 5, 14, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                UtilHelper.parseDate("2019-03-05 14:30:00").getTime());
        // Feb 30 must give null, not roll over into March.
        assertNull(UtilHelper.parseDate("2019-02-30T10:00:00+08:00"));
        assertNull(UtilHelper.parseDate("昨天"));
        assertNull(UtilHelper.parseDate(""));
    }

    @Test
    public void friendlyTimeBucketsAndStarSignEdges() {
        ZonedDateTime now = ZonedDateTime.now();
        // Bucket edges: 20 s is still the newest bucket, and 59 minutes and 23 hours still count
        // in their own units.
        assertEquals("刚刚", UtilHelper.forumFriendlyTime(SERVER.format(now.minusSeconds(20))));
        assertEquals("59分钟前", UtilHelper.forumFriendlyTime(SERVER.format(now.minusMinutes(59))));
        assertEquals("23小时前", UtilHelper.forumFriendlyTime(SERVER.format(now.minusHours(23))));
        // Past a day the text is month-day time in the device's zone, even when the stamp carries
        // another offset (−05 here).
        ZonedDateTime old = now.minusHours(25);
        assertEquals(DateTimeFormatter.ofPattern("MM-dd HH:mm").format(old),
                UtilHelper.forumFriendlyTime(SERVER.format(old.withZoneSameInstant(ZoneOffset.ofHours(-5)))));
        // Text that is not a date comes back unchanged.
        assertEquals("昨天", UtilHelper.forumFriendlyTime("昨天"));

        // Each pair is a sign's last day and the next sign's first day. The year is only a
        // carrier.
        String[] edges = {"1-19 摩羯座", "1-20 水瓶座", "2-18 水瓶座", "2-19 双鱼座", "3-20 双鱼座", "3-21 白羊座",
                "6-21 双子座", "6-22 巨蟹座", "10-23 天秤座", "10-24 天蝎座", "12-21 射手座", "12-22 摩羯座"};
        for (String e : edges) {
            String[] md = e.split("[- ]");
            // GregorianCalendar months are zero-based, hence the −1.
            GregorianCalendar day = new GregorianCalendar(1995, Integer.parseInt(md[0]) - 1, Integer.parseInt(md[1]));
            assertEquals(e, md[2], UtilHelper.constellation(day.getTime()));
        }
    }

    @Test
    public void apiErrorsKeepTheirOwnMessageAndCode() {
        ApiException first = new ApiException("密码错误");
        ApiException second = new ApiException(432);
        assertEquals("密码错误", first.getMessage());
        assertEquals(432, second.getCode());
    }

    @Test
    public void listPagesUntilNextIsNullAndRefreshStartsAtPageOne() {
        Phone author = Phone.of("13988000001");
        // 12 posts with 10 on a first page leave 2 for page 2.
        for (int i = 1; i <= 12; i++) author.post("api/finds/", "text", "第" + i + "条");
        TestServer.login(Phone.of("13988000002").phone, Phone.PASSWORD);
        PersonFindActivity a = Robolectric.buildActivity(PersonFindActivity.class,
                new Intent().putExtra("userid", author.id)).setup().get();
        PulltoRefreshRecyclerView list = a.findViewById(R.id.list_friend);
        RecyclerView.Adapter<?> rows = PeopleTest.list(list).getAdapter();
        assertTrue(TestServer.idleUntil(() -> rows.getItemCount() == 10, 10000));

        // a page that fails to load is asked for again at the next load-more
        TestServer.offline(true);
        // Reaching the last row asks for the next page.
        row(list, 9);
        assertTrue(TestServer.idleUntil(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A failed load leaves the counter at 1, so page 2 is asked for again.
        assertEquals(1, list.mCurPager);
        TestServer.offline(false);
        // Row 9 is rebound so that reaching it again counts as a new load-more.
        rows.notifyItemChanged(9);
        row(list, 9);
        assertTrue(TestServer.idleUntil(() -> rows.getItemCount() == 12, 10000));
        // Newest first, so the last row holds the oldest post.
        assertEquals("第1条", text(row(list, 11), R.id.findContent));
        TestServer.idle(300);
        assertEquals(2, list.mCurPager);

        PeopleTest.list(list).scrollToPosition(0);
        PeopleTest.pull(list);
        // A pull sets the counter back to 1 at once, before any reply.
        assertEquals(1, list.mCurPager);
        assertTrue(TestServer.idleUntil(() -> !list.isRefreshing(), 10000));
        assertEquals("第12条", text(row(list, 0), R.id.findContent));
        // A refresh replaces the rows. Appending would pass 12.
        assertTrue(rows.getItemCount() <= 12);

        TestServer.offline(true);
        assertTrue(PeopleTest.settles(list, null));
    }

    @Test
    public void photoPermissionDeniedLeadsToSettingsAndGrantedOpensThePicker() {
        RegisterCompleteActivity a = Robolectric.setupActivity(RegisterCompleteActivity.class);
        tap(a, R.id.me_info_avatar);
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, req.requestedPermissions);
        // Clears starts queued before the answer, so the null below is about the answer alone.
        shadowOf(a).getNextStartedActivity();
        // One denial out of two is enough to show the dialog instead of the picker.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        assertNull(shadowOf(a).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("相册"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.idle(0);
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Settings opens on this app's own details page.
        assertEquals("package:" + a.getPackageName(), settings.getDataString());

        tap(a, R.id.me_info_avatar);
        req = shadowOf(a).getLastRequestedPermission();
        shadowOf(a).getNextStartedActivity();
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        // Both granted opens the content picker.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).getNextStartedActivity().getAction());

        // a screen made anew while the request was open gets the answer without the listener that asked
        RegisterCompleteActivity recreated = Robolectric.setupActivity(RegisterCompleteActivity.class);
        recreated.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        // Nothing is started, and nothing throws.
        assertNull(shadowOf(recreated).getNextStartedActivity());
    }
}
