/*
 * Drives the meeting-choice screen end to end under Robolectric. A local server and the main
 * activity are started, and an account login is typed into the login screen. The meeting list's
 * rows are then read back from the RecyclerView's laid-out children. The test stores one meeting
 * detail as synced before logging in. It then refreshes by pulling and loads more, each time
 * emptying the DBMeeting box and waiting for the server's two meetings to be stored again. Last,
 * it checks that only the synced meeting opens Home.
 */
package com.zensavo.intelligentsignin.ui.fragment.main;

import static com.zensavo.intelligentsignin.ui.fragment.main.LoginFragmentTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zensavo.intelligentsignin.JobFixture;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.db.DBMeeting;
import com.zensavo.intelligentsignin.db.DBMeetingDetail;
import com.zensavo.intelligentsignin.host.AppHost;
import com.zensavo.intelligentsignin.host.LocalServer;
import com.zensavo.intelligentsignin.ui.activity.MainActivity;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;

import io.objectbox.Box;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Choosing a meeting: the tenant's meetings from the server, refresh, load more, open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-normal-land")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChooseMeetingFragmentTest {

    /**
     * tearDown passes both to AppHost.stop after each test, so the test must assign them as soon
     * as it starts the server and the activity.
     */
    private LocalServer mServer;
    private ActivityController<MainActivity> mController;

    @After
    public void tearDown() {
        AppHost.stop(mServer, mController);
    }

    /** Account login through the login screen; ends with the meeting list loaded. */
    public static void accountLoginToMeetings(MainActivity activity) {
        ((EditText) activity.findViewById(R.id.accountEditText)).setText("staff@example.com");
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText("Staff#2024");
        // The click only starts the login, so each later step polls for its outcome instead of
        // reading the screen at once.
        activity.findViewById(R.id.doLoginTextView).performClick();
        AppHost.waitFor(() -> JobFixture.shownFragment(activity) instanceof ChooseMeetingFragment);
        // The meeting list loads 500 ms after the fragment shows, so the clock is moved past that
        // delay before polling for rows.
        AppHost.advance(Duration.ofMillis(500));
        // Returns only on a settled list: at least one row and no visible spinner. An empty
        // meeting list never meets this condition.
        AppHost.waitFor(() -> !meetingRows(activity).isEmpty() && !spinning(activity));
    }

    /**
     * Keeps only children that contain a meeting name view, which leaves out the list's header and
     * footer. Rows scrolled off screen are not children and are not returned. A missing list gives
     * an empty result.
     */
    static List<View> meetingRows(MainActivity activity) {
        List<View> rows = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.meetingListRecyclerView);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.meetingNameTextView) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The list's refresh or load-more spinner shows. */
    private static boolean spinning(MainActivity activity) {
        // Unlike meetingRows, this needs the list to exist.
        RecyclerView list = activity.findViewById(R.id.meetingListRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A spinner row is taken to be a ViewGroup whose first child is a ProgressBar, so only
            // that first child is checked.
            View first = list.getChildAt(i) instanceof ViewGroup ? ((ViewGroup) list.getChildAt(i)).getChildAt(0) : null;
            if (first instanceof ProgressBar && first.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Names come back in the order the rows are laid out.
     */
    private static List<String> names(MainActivity activity) {
        List<String> names = new ArrayList<>();
        for (View row : meetingRows(activity)) {
            names.add(((TextView) row.findViewById(R.id.meetingNameTextView)).getText().toString());
        }
        return names;
    }

    /** A finger put down at y in the list and drawn 120 dp down, through the window as a touch screen delivers it. */
    private static void pull(MainActivity activity, View list, float y) {
        // y is measured from the list's top, so adding the list's window position turns it into
        // window coordinates.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The finger goes down at the list's horizontal centre.
        float x = at[0] + list.getWidth() / 2f;
        // 12 dp converted to pixels. At density 2 a step is 24 px, and ten steps cover 240 px, the
        // 120 dp in the comment above.
        float step = 12 * activity.getResources().getDisplayMetrics().density;
        long start = SystemClock.uptimeMillis();
        // Events go to the decor view, so the window's own touch dispatch decides which view gets
        // them.
        View window = activity.getWindow().getDecorView();
        for (int i = 0; i <= 10; i++) {
            // Eleven events 20 ms apart: DOWN at i = 0, MOVE for i = 1 to 9, UP at i = 10.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20, action, x, at[1] + y + i * step, 0));
        }
    }

    /**
     * Stores 20002's detail as synced, logs in, lists two meetings, refreshes and loads more, then
     * opens the first row (refused) and the second row (opened).
     */
    @Test
    public void listsTheTenantsMeetingsAndOpensOnlyASyncedOne() throws Exception {
        mServer = AppHost.start(true, true, true);
        mController = AppHost.launch();
        MainActivity activity = mController.get();
        // 20002 was synced before
        DBMeetingDetail synced = new DBMeetingDetail();
        // Only the seminar id and the sync-complete flag are set, and the detail is stored before
        // login so the list sees it when it loads.
        synced.setSeminarId(20002);
        synced.setHasSyncComplete();
        MainApplication.getInstance().getBoxStore().boxFor(DBMeetingDetail.class).put(synced);

        accountLoginToMeetings(activity);
        // Exactly these two rows, in the order the list lays them out.
        assertEquals(Arrays.asList("2024 开发者大会", "Partner Summit"), names(activity));

        // a pull down from the top of the list, over the first row, shows the refresh spinner at once and
        // reloads the list from the server; load more asks for the page after it (empty)
        Box<DBMeeting> meetings = MainApplication.getInstance().getBoxStore().boxFor(DBMeeting.class);
        // The cast to XRecyclerView is how the test reaches the list's adapter and its
        // scroll-state callback.
        XRecyclerView list = activity.findViewById(R.id.meetingListRecyclerView);
        // The box is emptied first, so a count of 2 later shows that the refresh fetched and
        // stored the meetings again.
        meetings.removeAll();
        // The first row's top is relative to the list, so 5 px below it puts the finger on that
        // row.
        pull(activity, list, meetingRows(activity).get(0).getTop() + 5);
        // Checked without waiting, so the spinner must show as the gesture ends.
        assertTrue(spinning(activity));
        AppHost.waitFor(() -> meetings.count() == 2 && !spinning(activity));
        // at rest at the end, load more (the one the pull's fling started, or this one) stores the list again
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // An always-true wait only lets the main looper run the scroll and its layout.
        AppHost.waitFor(() -> true);
        meetings.removeAll();
        // An idle scroll state sent straight to the list, while it rests at its last item, starts
        // load more. The box was emptied just before, so the count of 2 awaited next shows the
        // meetings were stored again.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        AppHost.waitFor(() -> meetings.count() == 2);
        // the header, the same two meetings, the footer
        assertEquals(4, list.getAdapter().getItemCount());

        // The first row has no synced detail, so opening it only raises the toast asking for the
        // meeting to be synced first.
        meetingRows(activity).get(0).performClick();
        AppHost.waitFor(() -> "尚未同步会议数据，请先同步会议数据!".equals(toast()));
        // The refusal leaves the meeting list up.
        assertTrue(JobFixture.shownFragment(activity) instanceof ChooseMeetingFragment);
        // The second row is the one stored as synced. Opening it shows Home and makes 20002 the
        // current meeting.
        meetingRows(activity).get(1).performClick();
        AppHost.waitFor(() -> JobFixture.shownFragment(activity) instanceof HomeFragment);
        assertEquals(20002, ConfigHelper.getInstance().getCurrentMeetingID());
    }
}
