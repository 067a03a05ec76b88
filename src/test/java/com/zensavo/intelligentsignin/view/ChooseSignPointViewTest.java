/*
 * Drives the sign point dialog through the real UI against the local server. waitForSignPoints
 * polls the main looper until the dialog's group list has rows, and names reads the name text of
 * each row of a list. One test logs in by account, syncs meeting 20001 through the dialog and the
 * two confirm dialogs, then checks what the sync stored and set. The other two log in by
 * configuration code and check which groups, points and passages the code offers and which passage
 * starts selected. tearDown stops the activity and server after each test.
 */
package com.zensavo.intelligentsignin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensavo.intelligentsignin.JobFixture;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.db.DBCheckInHistory;
import com.zensavo.intelligentsignin.db.DBFaceRelation;
import com.zensavo.intelligentsignin.db.DBMeetingDetail;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation_;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.db.DBParticipant_;
import com.zensavo.intelligentsignin.host.AppHost;
import com.zensavo.intelligentsignin.host.LocalServer;
import com.zensavo.intelligentsignin.ui.activity.MainActivity;
import com.zensavo.intelligentsignin.ui.fragment.main.ChooseMeetingFragmentTest;
import com.zensavo.intelligentsignin.ui.fragment.main.HomeFragment;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;

import io.objectbox.BoxStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Choosing a sign point (group, point, passage) and syncing the meeting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-normal-land")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChooseSignPointViewTest {

    /**
     * Set by each test (or by configCodeLogin) and stopped in tearDown; a null here is skipped by
     * AppHost.stop.
     */
    private LocalServer mServer;
    private ActivityController<MainActivity> mController;

    @After
    public void tearDown() {
        AppHost.stop(mServer, mController);
    }

    public static void waitForSignPoints() {
        // The checks are ordered so that each one guards the next. Before the dialog or its list
        // exists, the condition returns false and waitFor keeps polling instead of failing on a
        // null.
        AppHost.waitFor(() -> JobFixture.dialog(ChooseSignPointDialog.class) != null
                && JobFixture.dialog(ChooseSignPointDialog.class).findViewById(R.id.signGroupRecyclerView) != null
                && ((RecyclerView) JobFixture.dialog(ChooseSignPointDialog.class).findViewById(R.id.signGroupRecyclerView)).getChildCount() > 0);
    }

    /** The names a list of the open sign point dialog shows. */
    public static List<String> names(int listId) {
        // Only the rows the RecyclerView has laid out are read, because getChildCount counts
        // attached children. A row scrolled out of the list's height would be missing from the
        // result.
        RecyclerView list = JobFixture.dialog(ChooseSignPointDialog.class).findViewById(listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Group, point and passage rows share the signPointNameTextView id, so one reader
            // serves all three lists.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.signPointNameTextView)).getText().toString());
        }
        return names;
    }

    @Test
    public void choosingAGroupSyncsTheMeetingAndOpensHome() throws Exception {
        mServer = AppHost.start(true, true, true);
        mController = AppHost.launch();
        MainActivity activity = mController.get();
        // Ends on the meeting list after an account login, where the sync icon below opens the
        // sign point dialog.
        ChooseMeetingFragmentTest.accountLoginToMeetings(activity);
        activity.findViewById(R.id.doSyncMeetingImageView).performClick();
        waitForSignPoints();
        // The dialog lists both groups of the meeting in this order.
        assertEquals(Arrays.asList("主会场", "分会场"), names(R.id.signGroupRecyclerView));

        // the second group picks its only point and passage
        RecyclerView groups = JobFixture.dialog(ChooseSignPointDialog.class).findViewById(R.id.signGroupRecyclerView);
        // The click goes to the row's name view; the second group needs no point or passage tap
        // because it has just one of each.
        groups.getChildAt(1).findViewById(R.id.signPointNameTextView).performClick();
        AppHost.waitFor(() -> JobFixture.dialog(ConfirmDialog.class) != null);
        JobFixture.dialog(ConfirmDialog.class).findViewById(R.id.positiveFrame).performClick();
        // The sync dialog and its ProgressBar are captured right after confirming, while the
        // dialog is still showing. The progress can then be read after it closes, to prove the bar
        // moved above 0.
        SyncMeetingDataDialog sync = JobFixture.dialog(SyncMeetingDataDialog.class);
        ProgressBar progress = sync.findViewById(R.id.syncMeetingProgress);
        AppHost.waitFor(() -> !sync.isShowing());
        assertTrue(progress.getProgress() > 0);
        // "enter the synced meeting?"
        AppHost.waitFor(() -> JobFixture.dialog(ConfirmDialog.class) != null);
        JobFixture.dialog(ConfirmDialog.class).findViewById(R.id.positiveFrame).performClick();
        // The second confirm says yes, and the app moves on to Home.
        AppHost.waitFor(() -> JobFixture.shownFragment(activity) instanceof HomeFragment);

        BoxStore store = MainApplication.getInstance().getBoxStore();
        // All 24 participants of meeting 20001 were stored.
        assertEquals(24, store.boxFor(DBParticipant.class).query().equal(DBParticipant_.seminarId, 20001).build().count());
        // Exactly one check-in history came down, for contact 50013.
        assertEquals(Arrays.asList(50013L), store.boxFor(DBCheckInHistory.class).getAll().stream()
                .map(DBCheckInHistory::getContactId).collect(Collectors.toList()));
        // The face relations fetched during the sync are stored: three of them.
        assertEquals(3, store.boxFor(DBFaceRelation.class).count());
        DBMeetingSyncInformation info = store.boxFor(DBMeetingSyncInformation.class).query()
                .equal(DBMeetingSyncInformation_.seminarId, 20001).build().findFirst();
        // The saved choice is group 302, point 3021 and passage 404, which are the second group's
        // only point and passage.
        assertEquals(Arrays.asList(302, 3021, 404), Arrays.asList(info.getSignGroupID(), info.getSignPointID(), info.getPassageID()));
        // The sign JSON keeps the raw group data, including the gate name of the chosen group.
        assertTrue(info.getSignJSONData().contains("分会场闸机"));
        assertTrue(store.boxFor(DBMeetingDetail.class).get(20001).isHasSyncComplete());
        // The sync also marks the meeting as complete and makes it the current meeting.
        assertEquals(20001, ConfigHelper.getInstance().getCurrentMeetingID());
        // After the sync, the display config holds the field m_cardName under the meeting's own
        // display name.
        assertTrue(ConfigHelper.getInstance().getConfigUserDisplay().field_display.stream()
                .anyMatch(field -> "m_cardName".equals(field.key) && "胸卡姓名#".equals(field.displayName)));
        // an account login gets the default guest pages
        assertFalse(ConfigHelper.getInstance().getConfigNotice().pageConfig.get("8").isEmpty());
        // and the default config images in the meeting folder
        assertTrue(new File(AppUtils.getMeetingResourcePath(20001), "bg_image_home.png").isFile());
    }

    /** A configuration code login, up to its sign point dialog. */
    private void configCodeLogin(String code) throws Exception {
        // Leaves mServer and mController set for tearDown, and returns once the dialog's group
        // list has rows.
        mServer = AppHost.start(true, true, true);
        mController = AppHost.launch();
        JobFixture.configCodeLogin(mController.get(), code);
        waitForSignPoints();
    }

    @Test
    public void aConfigCodeOffersOnlyItsGroupAndPoints() throws Exception {
        // This code names one group with one point and one passage, so each list shows a single
        // row.
        configCodeLogin("CFG1003");

        assertEquals(Arrays.asList("主会场"), names(R.id.signGroupRecyclerView));
        assertEquals(Arrays.asList("贵宾通道"), names(R.id.signPointRecyclerView));
        assertEquals(Arrays.asList("贵宾门"), names(R.id.passageRecyclerView));
    }

    @Test
    public void aMultiPassagePointWithNoSavedPassageStartsOnItsDefaultPassage() throws Exception {
        // This code's point has three passages and no passage saved yet.
        configCodeLogin("CFG2002");

        assertEquals(Arrays.asList("侧门", "大厅", "后门"), names(R.id.passageRecyclerView));
        RecyclerView passages = JobFixture.dialog(ChooseSignPointDialog.class).findViewById(R.id.passageRecyclerView);
        // The middle passage, row 1, is the one marked selected. Only its mark is checked; the
        // marks on the other rows are not.
        assertEquals(View.VISIBLE, passages.getChildAt(1).findViewById(R.id.layout_select).getVisibility());
    }
}
