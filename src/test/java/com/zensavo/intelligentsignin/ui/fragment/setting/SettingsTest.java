/*
 * Opens each tab of SettingActivity the way a user reaches it from Home, and checks that edits
 * land in ConfigHelper's configuration objects, survive reopening the tab and show on Home
 * afterwards. setUp starts the local server and the main activity for every test. openSettings
 * logs in with a configuration code when Home is not already shown, takes the intent Home started
 * and builds the SettingActivity from it. backToHome hands Home the settings result so it reloads.
 * click, tap and pickImage act like a user: a click, a finger lifted on one segment, and a picture
 * answered to the image picker. mSetting and mSettingIntent are shared by these helpers, so tab,
 * backToHome and pickImage need openSettings to have run first.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zensavo.intelligentsignin.JobFixture;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.appconfig.Element;
import com.zensavo.intelligentsignin.bean.appconfig.FieldDisplay;
import com.zensavo.intelligentsignin.db.DBCheckInHistory;
import com.zensavo.intelligentsignin.db.DBCheckInHistory_;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation_;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.db.DBParticipant_;
import com.zensavo.intelligentsignin.host.AppHost;
import com.zensavo.intelligentsignin.host.LocalServer;
import com.zensavo.intelligentsignin.ui.activity.MainActivity;
import com.zensavo.intelligentsignin.ui.activity.SettingActivity;
import com.zensavo.intelligentsignin.ui.fragment.main.HomeFragment;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.FileUtils;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.view.ConfirmDialog;
import com.zensavo.intelligentsignin.view.ElementSettingDialog;
import com.zensavo.intelligentsignin.view.ShowVboxConfigQRDialog;
import com.zensavo.intelligentsignin.view.SyncMeetingDataDialog;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/** The settings tabs from the app's start (Home's 设置 button), and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-normal-land")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsTest {

    /**
     * Server and main activity, created fresh in setUp for every test.
     */
    private LocalServer mServer;
    private ActivityController<MainActivity> mController;
    /**
     * Null until openSettings and again after backToHome. tearDown passes it to AppHost.stop
     * together with the others.
     */
    private ActivityController<SettingActivity> mSetting;
    /**
     * Kept so backToHome can return Home its result for the same intent it started.
     */
    private Intent mSettingIntent;

    @Before
    public void setUp() throws Exception {
        mServer = AppHost.start(true, true, true);
        mController = AppHost.launch();
    }

    @After
    public void tearDown() {
        // The settings controller is passed before the main one.
        AppHost.stop(mServer, mSetting, mController);
    }

    /**
     * Home's 设置 button (after a configuration-code login unless a test reached Home otherwise), then
     * the settings screen as Android starts it from that intent.
     */
    private SettingActivity openSettings() {
        MainActivity home = mController.get();
        // A test that reached Home through an account login skips the code login here.
        if (!(JobFixture.shownFragment(home) instanceof HomeFragment)) {
            JobFixture.configCodeLoginAndSync(home, "CFG1001");
        }
        // Home loads its configuration 300 ms after it shows
        AppHost.advance(Duration.ofMillis(400));
        // Home starts SettingActivity when the button is clicked.
        click(home.findViewById(R.id.doShowSettingTextView));
        // Robolectric does not start the activity Home asked for. The intent is taken from Home's
        // shadow and the settings screen is built and set up from it here.
        mSettingIntent = shadowOf(home).getNextStartedActivity();
        mSetting = Robolectric.buildActivity(SettingActivity.class, mSettingIntent).setup();
        // A short clock advance lets work the new screen posted run before it is used.
        AppHost.advance(Duration.ofMillis(20));
        return mSetting.get();
    }

    /** The settings menu item, then the fragment it shows. */
    private Fragment tab(int menuItemId) {
        // The fragment is read from the container only after the click and a 20 ms advance, so it
        // is the one this menu item put there.
        click(mSetting.get().findViewById(menuItemId));
        AppHost.advance(Duration.ofMillis(20));
        return mSetting.get().getSupportFragmentManager().findFragmentById(R.id.settingContainerLayout);
    }

    /** The settings screen's back item; Home gets the result and reloads its configuration. */
    private void backToHome() {
        // The back item only finishes SettingActivity. The asserted finishing shows the click was
        // handled.
        click(mSetting.get().findViewById(R.id.backTextView));
        assertTrue(mSetting.get().isFinishing());
        // Home does not get the result on its own here. It is delivered with the saved intent and
        // SETTING_FINISH_RESULT_CODE, which makes Home reload its configuration.
        shadowOf(mController.get()).receiveResult(mSettingIntent, SettingActivity.SETTING_FINISH_RESULT_CODE, null);
        // The settings controller is torn down and cleared, so tearDown does not stop it a second
        // time.
        mSetting.pause().stop().destroy();
        mSetting = null;
        // Covers Home's configuration load, which runs 300 ms after it shows, and then lets the
        // looper finish.
        AppHost.advance(Duration.ofMillis(400));
        AppHost.waitFor(() -> true);
    }

    /** A click, then the main looper runs (ButterKnife ignores a second click until it has). */
    private static void click(View view) {
        view.performClick();
        AppHost.waitFor(() -> true);
    }

    /**
     * Looks the id up in the fragment's own view, so views of the same id on other tabs or on Home
     * are not found.
     */
    private static View find(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    /** A finger lifted on the segment at index, of count segments. */
    private static void tap(View view, int index, int count) {
        // The tap goes straight to the control, not through the window, so only the control's own
        // touch handling is exercised.
        SegmentControl segment = (SegmentControl) view;
        float width = segment.getWidth() - segment.getPaddingLeft() - segment.getPaddingRight();
        // A control that has not been laid out has width 0, and every tap on it would land at the
        // same x.
        assertTrue("segment not laid out", width > 0);
        // The inner width is split into count equal parts and x is the middle of part index. With
        // a width of 300 and no padding, index 2 of 3 gives 300 × 2.5 / 3 = 250.
        float x = segment.getPaddingLeft() + width * (index + 0.5f) / count;
        // Only an ACTION_UP is sent, at half the control's height.
        segment.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, segment.getHeight() / 2f, 0));
        AppHost.waitFor(() -> true);
    }

    /** The text of the toast shown last (ShowUtils shows its text in a view of its own). */
    private static String toastText() {
        // Toasts with the app's own view are read from its messageTextView.
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.messageTextView)).getText().toString();
        }
        // Toasts without that view fall back to ShadowToast's plain text, which
        // LoginFragmentTest.toast does not do.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reads a label on Home, which is still shown under the settings screen.
     */
    private String homeText(int id) {
        return ((TextView) mController.get().findViewById(id)).getText().toString();
    }

    /**
     * Sign config edits are saved as they are made. Reopening the tab shows them, and Home's
     * work-mode label changes after returning.
     */
    @Test
    public void signConfigChangesReachHome() {
        openSettings();
        Fragment page = tab(R.id.signConfigSettingTextView);
        // Each tap or typed value is saved at once. The asserts below read ConfigHelper with no
        // save step between.
        tap(find(page, R.id.faceSegmentControl), 0, 2);
        tap(find(page, R.id.outputTypeSegmentControl), 2, 7);
        ((EditText) find(page, R.id.signMaxCountEditText)).setText("3");
        tap(find(page, R.id.enableShowFaceCollectSegmentControl), 1, 2);

        // Changing the face switch by hand moves the recognition mode to 4, the custom mode, as
        // the QR switch does in
        // recognitionModeRewritesTheDeviceSwitchesAndADeviceSwitchMakesItCustom.
        assertEquals(4, ConfigHelper.getInstance().getConfigUserSign().index_current_config_type);
        assertEquals(2, ConfigHelper.getInstance().getConfigUserSign().index_out_type);
        assertEquals(3, ConfigHelper.getInstance().getConfigUserSign().number_max_sign_count);
        assertEquals(1, ConfigHelper.getInstance().getConfigUserSign().index_collect_face);
        // Output type 2 shows the first output device row, and face collection set to 1 hides the
        // repeat-collection row.
        assertEquals(View.VISIBLE, find(page, R.id.firstOutputDeviceLayout).getVisibility());
        assertEquals(View.GONE, find(page, R.id.enableRepeatCollectFaceLayout).getVisibility());

        // reopened, the tab shows what was saved
        page = tab(R.id.faceSettingTextView);
        // Moving to another tab and back rebuilds the page from the saved configuration.
        page = tab(R.id.signConfigSettingTextView);
        assertEquals(0, ((SegmentControl) find(page, R.id.faceSegmentControl)).getSelectedIndex());
        assertEquals(4, ((SegmentControl) find(page, R.id.recognizeModeSegmentControl)).getSelectedIndex());
        assertEquals("3", ((EditText) find(page, R.id.signMaxCountEditText)).getText().toString());

        backToHome();
        AppHost.waitFor(() -> "自定义签到".equals(homeText(R.id.workModelTextView)));
    }

    /**
     * The alias is saved to the hardware configuration and to Zensavo/alias.txt on external
     * storage, and Home shows it after returning.
     */
    @Test
    public void hardwareAliasReachesHomeAndTheAliasFile() throws Exception {
        openSettings();
        Fragment page = tab(R.id.hardSettingTextView);
        ((EditText) find(page, R.id.deviceAliasTextView)).setText("Desk 9");

        // Typing alone saves the alias, in both places.
        assertEquals("Desk 9", ConfigHelper.getInstance().getConfigHard().string_alias);
        File aliasFile = new File(Environment.getExternalStorageDirectory(), "Zensavo/alias.txt");
        assertEquals("Desk 9", FileUtils.readTxtFile(aliasFile.getPath()));

        // The QR dialog is only checked to open, then closed before going back.
        click(find(page, R.id.doShowVboxConfigQR));
        assertNotNull(JobFixture.dialog(ShowVboxConfigQRDialog.class));
        JobFixture.dialog(ShowVboxConfigQRDialog.class).dismiss();

        backToHome();
        // Home shows the alias in its device number label once it reloads.
        AppHost.waitFor(() -> "Desk 9".equals(homeText(R.id.deviceNumberTextView)));
    }

    /**
     * On the account tab of a code login, the code can be updated from the server and the image
     * cache can be cleared.
     */
    @Test
    public void accountUpdatesTheConfigurationCodeAndClearsTheCache() throws Exception {
        openSettings();
        Fragment page = tab(R.id.hardSettingTextView);
        ((EditText) find(page, R.id.deviceAliasTextView)).setText("Desk 9");
        // A code login shows the code as the current account and hides the meeting list.
        page = tab(R.id.accountSettingTextView);
        assertEquals("CFG1001", ((TextView) find(page, R.id.currentAccountTextView)).getText().toString());
        assertEquals(View.GONE, find(page, R.id.meetingListRecyclerView).getVisibility());

        // the server's configuration for the code replaces the local change
        click(find(page, R.id.doUpdateConfigCodeTextView));
        // The text must match exactly, with its full-width exclamation mark.
        AppHost.waitFor(() -> "Success！".equals(toastText()));
        // The server's alias for the code replaces the "Desk 9" typed a moment before.
        assertEquals("Kiosk A", ConfigHelper.getInstance().getConfigHard().string_alias);

        // clearing the cache empties the app's cache folder
        File cached = new File(page.requireContext().getCacheDir(), "image_manager_disk_cache/1.0");
        // A file two levels below the cache dir. Because list() counts only the top level, a
        // length of 0 means the subfolder was removed as well.
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1});
        click(find(page, R.id.doClearGlideCacheTextView));
        AppHost.waitFor(() -> "清理成功！".equals(toastText()));
        assertEquals(0, page.requireContext().getCacheDir().list().length);
    }

    /**
     * After an account login and a first sync, the account tab lists the meetings. An unsynced
     * meeting is synced through the sign point dialog, and a synced one is switched to at once.
     */
    @Test
    public void accountLoginListsTheMeetingsAndAnUnsyncedOneGoesThroughTheSignPointDialog() {
        MainActivity activity = mController.get();
        ((EditText) activity.findViewById(R.id.accountEditText)).setText("staff@example.com");
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText("Staff#2024");
        // Pressing login moves from the login form to the meeting list.
        click(activity.findViewById(R.id.doLoginTextView));
        // the meeting list loads 500 ms after it shows
        AppHost.waitFor(() -> {
            // Each poll advances the clock 100 ms, so the delayed list load is reached without a
            // fixed sleep.
            AppHost.advance(Duration.ofMillis(100));
            return meetingRow(activity.findViewById(R.id.meetingListRecyclerView), "2024 开发者大会") != null;
        });
        // Opening a meeting, syncing it through the first sign point and confirming leads to Home.
        click(meetingRow(activity.findViewById(R.id.meetingListRecyclerView), "2024 开发者大会"));
        click(activity.findViewById(R.id.doSyncMeetingImageView));
        JobFixture.chooseFirstSignPointAndSync();
        AppHost.waitFor(() -> JobFixture.dialog(ConfirmDialog.class) != null);
        click(JobFixture.dialog(ConfirmDialog.class).findViewById(R.id.positiveFrame));
        AppHost.waitFor(() -> JobFixture.shownFragment(activity) instanceof HomeFragment);

        // Home is already shown, so openSettings skips the code login.
        openSettings();
        Fragment page = tab(R.id.accountSettingTextView);
        assertEquals("staff@example.com", ((TextView) find(page, R.id.currentAccountTextView)).getText().toString());
        // An account login hides the configuration-code update.
        assertEquals(View.GONE, find(page, R.id.doUpdateConfigCodeTextView).getVisibility());
        // Only laid-out rows can be found, so each poll scrolls to position 2 and advances the
        // clock until the row appears.
        View meetings = find(page, R.id.meetingListRecyclerView);
        AppHost.waitFor(() -> {
            // scrolled down to the second meeting
            ((RecyclerView) meetings).scrollToPosition(2);
            AppHost.advance(Duration.ofMillis(100));
            return meetingRow(meetings, "Partner Summit") != null;
        });

        // a meeting not synced yet is synced first, through the sign point dialog for it
        click(meetingRow(meetings, "Partner Summit"));
        // The unsynced meeting asks for confirmation before the sync.
        assertEquals("确定要同步当前会议?", ((TextView) JobFixture.dialog(ConfirmDialog.class).findViewById(R.id.message)).getText().toString());
        click(JobFixture.dialog(ConfirmDialog.class).findViewById(R.id.positiveFrame));
        JobFixture.chooseFirstSignPointAndSync();
        // once synced, the list marks it downloaded and it is the current meeting
        AppHost.waitFor(() -> shadowOf(((ImageView) meetingRow(meetings, "Partner Summit")
                .findViewById(R.id.meetingDownloadStatusImageView)).getDrawable()).getCreatedFromResId() == R.mipmap.icon_has_download);
        // The newly synced meeting becomes the current one, and its two participants are stored
        // under seminar 20002.
        assertEquals(20002, ConfigHelper.getInstance().getCurrentMeetingID());
        assertEquals(2, MainApplication.getInstance().getBoxStore().boxFor(DBParticipant.class).query()
                .equal(DBParticipant_.seminarId, 20002L).build().count());
        // with settings of its own, not a copy of the meeting current before it
        assertEquals("20002", ConfigHelper.getInstance().getConfigFace().string_face_group_name);

        // the synced meeting is switched back to at once, and Home shows it
        click(meetingRow(meetings, "2024 开发者大会"));
        // A synced meeting needs no dialog: the current id changes right after the click.
        assertEquals(20001, ConfigHelper.getInstance().getCurrentMeetingID());
        backToHome();
        // Home shows the meeting switched back to once it reloads.
        AppHost.waitFor(() -> "2024 开发者大会".equals(homeText(R.id.meetingNameTextView)));
    }

    /** The meeting list's row that shows that meeting name. */
    private static View meetingRow(View list, String meetingName) {
        // Returns the row's rootLayout, the view that takes the click. Returns null when no
        // laid-out row shows the name, which the polling waits rely on.
        RecyclerView rows = (RecyclerView) list;
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.meetingNameTextView);
            if (name != null && meetingName.equals(name.getText().toString())) {
                return rows.getChildAt(i).findViewById(R.id.rootLayout);
            }
        }
        return null;
    }

    /**
     * Face and security values are saved as they are set and shown again when their tabs are
     * reopened.
     */
    @Test
    public void faceAndSecuritySwitchesAreSavedAndShownAgain() {
        openSettings();
        Fragment page = tab(R.id.faceSettingTextView);
        // The flag is cleared first, so the assert below shows that the face page set it.
        HomeFragment.mNeedUpdateFaceConfig = false;
        ((EditText) find(page, R.id.faceSearchThresholdEditText)).setText("77");
        // Face SDK 2 of 3 is stored as 2 and shows the other-settings row.
        tap(find(page, R.id.faceSDKTypeSegmentControl), 2, 3);
        assertEquals(77, ConfigHelper.getInstance().getConfigFace().number_face_search_threshold);
        assertEquals(2, ConfigHelper.getInstance().getConfigFace().index_face_sdk);
        assertEquals(View.VISIBLE, find(page, R.id.otherLayout).getVisibility());
        assertTrue(HomeFragment.mNeedUpdateFaceConfig);

        page = tab(R.id.securitySettingTextView);
        // Name display 2 of 3 is stored as 2.
        tap(find(page, R.id.nameSegmentControl), 2, 3);
        assertEquals(2, ConfigHelper.getInstance().getConfigSecurity().index_name_display);

        // Going back and forth between the two tabs rebuilds each one from the saved
        // configuration.
        page = tab(R.id.faceSettingTextView);
        assertEquals("77", ((EditText) find(page, R.id.faceSearchThresholdEditText)).getText().toString());
        page = tab(R.id.securitySettingTextView);
        assertEquals(2, ((SegmentControl) find(page, R.id.nameSegmentControl)).getSelectedIndex());
    }

    /**
     * The search tab asks the server for the blank card range, first for the saved device code and
     * then for one typed by hand.
     */
    @Test
    public void searchGetsTheBlankCardRangeFromThePortal() {
        openSettings();
        Fragment page = tab(R.id.searchSettingTextView);
        TextView max = (TextView) find(page, R.id.currentUserNumberTextView);
        // The page loads its current user number from the server after it shows.
        AppHost.waitFor(() -> "10".equals(max.getText().toString()));

        // The fetched range runs from 1 to 200. The end and a non-empty device code are saved.
        click(find(page, R.id.getUserNumTextView));
        EditText start = (EditText) find(page, R.id.blankSearchIDStartEditText);
        EditText end = (EditText) find(page, R.id.blankSearchIDEndEditText);
        AppHost.waitFor(() -> "200".equals(end.getText().toString()));
        assertEquals("1", start.getText().toString());
        assertEquals("200", ConfigHelper.getInstance().getConfigSearch().string_blank_search_end);
        assertTrue(!ConfigHelper.getInstance().getConfigSearch().string_device_code.isEmpty());

        // a range set by hand for another device code
        click(find(page, R.id.updateUserNumTextView));
        // The dialog is the last one shown, and its input is found by searching its view tree.
        AlertDialog input = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        firstEditText(input.getWindow().getDecorView()).setText("KIOSK-B");
        click(input.getButton(AlertDialog.BUTTON_POSITIVE));
        // The range for the new code follows the first one: 201 to 400, another 200 numbers. The
        // typed code is saved and shown.
        AppHost.waitFor(() -> "400".equals(end.getText().toString()));
        assertEquals("201", ConfigHelper.getInstance().getConfigSearch().string_blank_search_start);
        assertEquals("KIOSK-B", ConfigHelper.getInstance().getConfigSearch().string_device_code);
        assertEquals("KIOSK-B", ((TextView) find(page, R.id.deviceCodeTextView)).getText().toString());
    }

    /**
     * Depth first, in child order: returns the first EditText found, or null when the tree has
     * none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Back logic 0 is saved, puts the home page first among the notice tabs, and makes Home show
     * its go-home control.
     */
    @Test
    public void backLogicReachesHomeAndTheNoticeTabs() {
        openSettings();
        Fragment page = tab(R.id.backSettingTextView);
        tap(find(page, R.id.backLogicSegmentControl), 0, 2);
        // Segment 0 of 2 is stored as 0.
        assertEquals(0, ConfigHelper.getInstance().getConfigBack().index_sign_in_success_back_logic);

        // the notice editors now offer the guest home page
        TabLayout tabs = (TabLayout) find(tab(R.id.noticeSettingTextView), R.id.noticeTabLayout);
        // The home page becomes the first notice tab.
        assertEquals("首页", tabs.getTabAt(0).getText().toString());

        backToHome();
        // After returning, Home shows its go-home control.
        AppHost.waitFor(() -> mController.get().findViewById(R.id.gotoHomeLayout).getVisibility() == View.VISIBLE);
    }

    /**
     * Picking another sign point and confirming resyncs the meeting. The new point and passage are
     * stored, and Home shows the point's name.
     */
    @Test
    public void signPointChangeResyncsTheCheckInHistory() {
        openSettings();
        Fragment page = tab(R.id.signPointSettingTextView);
        RecyclerView points = (RecyclerView) find(page, R.id.signPointRecyclerView);
        // Waits until both sign points of the meeting are listed.
        AppHost.waitFor(() -> points.getChildCount() == 2);
        // The second point, which is then confirmed.
        click(points.getChildAt(1).findViewById(R.id.signPointNameTextView));
        AppHost.waitFor(() -> JobFixture.dialog(ConfirmDialog.class) != null);
        click(JobFixture.dialog(ConfirmDialog.class).findViewById(R.id.positiveFrame));
        // The sync dialog closing marks the end of the resync.
        AppHost.waitFor(() -> JobFixture.dialog(SyncMeetingDataDialog.class) == null);

        // Meeting 20001's sync information now holds point 3012 with passage 403, and one check-in
        // history row is stored for that point.
        DBMeetingSyncInformation information = MainApplication.getInstance().getBoxStore().boxFor(DBMeetingSyncInformation.class)
                .query().equal(DBMeetingSyncInformation_.seminarId, 20001L).build().findFirst();
        assertEquals(3012, information.getSignPointID());
        assertEquals(403, information.getPassageID());
        assertEquals(1, MainApplication.getInstance().getBoxStore().boxFor(DBCheckInHistory.class).query()
                .equal(DBCheckInHistory_.signingPointId, 3012).build().count());

        backToHome();
        // Home shows the new sign point after returning.
        AppHost.waitFor(() -> "贵宾通道".equals(homeText(R.id.mCurrentSignPointTextView)));
    }

    /**
     * The mobile field's special flag and its two display switches are saved at index 2 of
     * field_display and shown again on reopening.
     */
    @Test
    public void userDisplaySpecialNameAndShowSwitches() {
        openSettings();
        Fragment page = tab(R.id.userDisplaySettingTextView);
        RecyclerView fields = (RecyclerView) find(page, R.id.userDisplayRecyclerView);
        // The third row, which the next assert checks is the mobile-number field.
        View mobile = fields.getChildAt(2);
        assertEquals("手机号", ((TextView) mobile.findViewById(R.id.userDisplayNameTextView)).getText().toString());
        // Clicking the label changes the special flag, which is saved as 0 below.
        click(mobile.findViewById(R.id.userDisplayNameTextView));
        tap(mobile.findViewById(R.id.enableShowAtParticipantListSegmentControl), 1, 2);
        tap(mobile.findViewById(R.id.enableShowAtResultSegmentControl), 0, 2);

        // field_display is read at the same index as the row.
        FieldDisplay saved = ConfigHelper.getInstance().getConfigUserDisplay().field_display.get(2);
        assertEquals(0, saved.index_special);
        assertEquals(1, saved.index_display_list);
        assertEquals(0, saved.index_display_result);

        page = tab(R.id.userDisplaySettingTextView);
        mobile = ((RecyclerView) find(page, R.id.userDisplayRecyclerView)).getChildAt(2);
        // The reopened page shows the saved list switch.
        assertEquals(1, ((SegmentControl) mobile.findViewById(R.id.enableShowAtParticipantListSegmentControl)).getSelectedIndex());
    }

    /**
     * An image element is added to the guest home page with a picked picture, saved, opened again
     * from its button and deleted.
     */
    @Test
    public void noticeHomeEditorAddsAnImageElementFromThePicturesAndDeletesIt() throws Exception {
        openSettings();
        // the guest home page is edited only when check-ins go back to it
        tap(find(tab(R.id.backSettingTextView), R.id.backLogicSegmentControl), 0, 2);
        // The notice tab hosts a child fragment of its own. The home editor is the one in its
        // noticeContainerLayout.
        Fragment home = tab(R.id.noticeSettingTextView).getChildFragmentManager().findFragmentById(R.id.noticeContainerLayout);
        assertTrue(home instanceof SettingNoticeHomeFragment);

        click(find(home, R.id.homeAddTextView));
        ElementSettingDialog dialog = JobFixture.dialog(ElementSettingDialog.class);
        ((EditText) dialog.findViewById(R.id.tagEditText)).setText("赞助商");
        // Element type 1 of 2, stored as 1. The test name calls it an image element.
        tap(dialog.findViewById(R.id.elementTypeSegmentControl), 1, 2);
        // The click starts the image picker, which pickImage answers.
        click(dialog.findViewById(R.id.backgroundImageView));
        byte[] picture = pickImage(Color.MAGENTA);
        assertNotNull(((ImageView) dialog.findViewById(R.id.backgroundImageView)).getDrawable());
        click(dialog.findViewById(R.id.saveTextView));
        // The element is kept only once the page is saved.
        click(find(home, R.id.homeSaveTextView));

        // The picture is copied into meeting 20001's resource folder under the element's image
        // name, byte for byte.
        Element saved = homePageElement("赞助商");
        assertEquals(1, saved.getElementType());
        File copy = new File(AppUtils.getMeetingResourcePath(20001), saved.getImageName());
        assertTrue(Arrays.equals(picture, Files.readAllBytes(copy.toPath())));

        // its button opens it again; deleted, it is gone from the saved page
        LinearLayout buttons = (LinearLayout) find(home, R.id.confirmCustomButtonContainerLayout);
        // The element's button is found by its text. The loop keeps the last match.
        View button = null;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if ("赞助商".equals(((TextView) buttons.getChildAt(i)).getText().toString())) {
                button = buttons.getChildAt(i);
            }
        }
        click(button);
        // Deleting asks for confirmation, and only saving the page again removes the element from
        // the configuration.
        click(JobFixture.dialog(ElementSettingDialog.class).findViewById(R.id.deleteTextView));
        click(JobFixture.dialog(ConfirmDialog.class).findViewById(R.id.positiveFrame));
        click(find(home, R.id.homeSaveTextView));
        assertEquals(null, homePageElement("赞助商"));
    }

    /**
     * Pictures picked in the result editor become the sign-success image and, on the
     * background-only tab, the normal background.
     */
    @Test
    public void noticeResultImageFromThePictures() throws Exception {
        openSettings();
        TabLayout tabs = (TabLayout) find(tab(R.id.noticeSettingTextView), R.id.noticeTabLayout);
        // The last notice tab shows the result editor. The always-true wait lets the child
        // fragment swap in.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        AppHost.waitFor(() -> true);
        Fragment result = mSetting.get().getSupportFragmentManager().findFragmentById(R.id.settingContainerLayout)
                .getChildFragmentManager().findFragmentById(R.id.noticeContainerLayout);
        assertTrue(result instanceof SettingNoticeResultFragment);

        click(find(result, R.id.alertShowFileChooserTextView));
        byte[] picture = pickImage(Color.CYAN);
        // The picked picture is copied into meeting 20001's resources under the name kept in
        // bg_sign_success, and it also shows in the preview.
        File successImage = new File(AppUtils.getMeetingResourcePath(20001), ConfigHelper.getInstance().getConfigNotice().bg_sign_success);
        assertTrue(Arrays.equals(picture, Files.readAllBytes(successImage.toPath())));
        assertNotNull(((ImageView) find(result, R.id.resultAlertTextView)).getDrawable());

        // on the background-only tab the picture becomes the background
        ((TabLayout) find(result, R.id.resultTablayout)).getTabAt(5).select();
        // On tab 5 the same chooser writes the file named in bg_image_normal.
        click(find(result, R.id.alertShowFileChooserTextView));
        picture = pickImage(Color.MAGENTA);
        File background = new File(AppUtils.getMeetingResourcePath(20001), ConfigHelper.getInstance().getConfigNotice().bg_image_normal);
        assertTrue(Arrays.equals(picture, Files.readAllBytes(background.toPath())));
    }

    /** The picker that the page started answers with a new picture of the device's Pictures, as the media store holds it. */
    private byte[] pickImage(int color) throws Exception {
        // Takes the activity the page started for a result, which must be an image pick.
        ShadowActivity.IntentForResult started = shadowOf(mSetting.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        // A media-store row named after the color, with a PNG mime type.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "picked" + color + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = mSetting.get().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // An 8 × 8 bitmap of one color, PNG-encoded at quality 100.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // the picture's bytes where the media store keeps them
        try (Cursor cursor = mSetting.get().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // The row's DATA column gives the file path, and the PNG is written there, so the app
            // finds real bytes when it reads the Uri.
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), png.toByteArray());
        }
        // The picker's answer: RESULT_OK with the new Uri as data. Then the looper runs the page's
        // handling.
        shadowOf(mSetting.get()).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
        AppHost.waitFor(() -> true);
        // The bytes are returned so callers can compare them with the copy the app made.
        return png.toByteArray();
    }

    /**
     * Searches the element list kept under key "8" of pageConfig. Returns the first element with
     * the tag, or null when none has it.
     */
    private static Element homePageElement(String tag) {
        return ConfigHelper.getInstance().getConfigNotice().pageConfig.get("8").stream()
                .filter(element -> tag.equals(element.getTag())).findFirst().orElse(null);
    }

    /**
     * Recognition mode 3 is refused. Mode 2 rewrites the device orders, and switching QR off by
     * hand moves the mode to custom.
     */
    @Test
    public void recognitionModeRewritesTheDeviceSwitchesAndADeviceSwitchMakesItCustom() {
        openSettings();
        Fragment page = tab(R.id.signConfigSettingTextView);
        SegmentControl mode = (SegmentControl) find(page, R.id.recognizeModeSegmentControl);

        // mode 3 is refused: the selection goes back and nothing is saved
        tap(mode, 3, 5);
        // Read without waiting: the toast and the reset happen during the tap. Device orders stay
        // [0].
        assertEquals("该版本不支持此模式", toastText());
        assertEquals(0, mode.getSelectedIndex());
        assertEquals(Arrays.asList(0), ConfigHelper.getInstance().getConfigUserSign().list_device_orders);

        tap(mode, 2, 5);
        // Mode 2 of 5 gives device orders [0, 1] and shows the QR camera row.
        assertEquals(Arrays.asList(0, 1), ConfigHelper.getInstance().getConfigUserSign().list_device_orders);
        assertEquals(View.VISIBLE, find(page, R.id.enableQRCameraLayout).getVisibility());

        // switching QR off by hand makes the mode custom
        tap(find(page, R.id.qrSegmentControl), 1, 2);
        // QR set to 1 of 2 moves the mode to 4, the custom one, and leaves [1], which hides the QR
        // camera row.
        assertEquals(4, mode.getSelectedIndex());
        assertEquals(4, ConfigHelper.getInstance().getConfigUserSign().index_current_config_type);
        assertEquals(Arrays.asList(1), ConfigHelper.getInstance().getConfigUserSign().list_device_orders);
        assertEquals(View.GONE, find(page, R.id.enableQRCameraLayout).getVisibility());
    }

    /**
     * Each custom time field shows only while its last, custom segment is chosen, and the value
     * typed there is saved as text.
     */
    @Test
    public void customTimesShowOnlyForTheirCustomSegment() {
        openSettings();
        Fragment page = tab(R.id.backSettingTextView);
        EditText backTime = (EditText) find(page, R.id.backTimeEditText);
        // Back time 1 of 4 hides its field, and 3 of 4 shows it.
        tap(find(page, R.id.backTimeSegmentControl), 1, 4);
        assertEquals(View.GONE, backTime.getVisibility());
        tap(find(page, R.id.backTimeSegmentControl), 3, 4);
        assertEquals(View.VISIBLE, backTime.getVisibility());
        backTime.setText("4000");
        // Both the segment index and the typed text are saved.
        assertEquals(3, ConfigHelper.getInstance().getConfigBack().index_sign_in_success_back_time);
        assertEquals("4000", ConfigHelper.getInstance().getConfigBack().string_sign_in_success_back_custom_time);

        EditText interval = (EditText) find(page, R.id.intervalTimeEditText);
        // Interval 4 of 5 shows its field.
        tap(find(page, R.id.intervalTimeSegmentControl), 4, 5);
        assertEquals(View.VISIBLE, interval.getVisibility());
        interval.setText("800");
        assertEquals("800", ConfigHelper.getInstance().getConfigBack().string_validate_interval_custom_time);
        // Waiting time segment 0 of 5 hides its field.
        tap(find(page, R.id.successWaittingTimeSegmentControl), 0, 5);
        assertEquals(View.GONE, find(page, R.id.successWaittingTimeEditText).getVisibility());
    }

    /**
     * Each value is typed and then the saved power is read back.
     */
    @Test
    public void rfidPowerOutside10To26IsStoredAs10() {
        openSettings();
        EditText power = (EditText) find(tab(R.id.hardSettingTextView), R.id.rfidPowerEditText);
        String[] typed = {"26", "27", "18", "9", ""};
        // stored[i] is what typed[i] should give: 26 and 18 are kept, while 27, 9 and the empty
        // string all become 10.
        int[] stored = {26, 10, 18, 10, 10};
        for (int i = 0; i < typed.length; i++) {
            power.setText(typed[i]);
            // The typed text is the assert message, so a failure names the input.
            assertEquals(typed[i], stored[i], ConfigHelper.getInstance().getConfigHard().string_rfid_power);
        }
    }

    /**
     * Runs on a large screen, which replaces the class's qualifiers for this test only. Printer
     * type 1 of 2 is saved and shown again.
     */
    @Test
    @Config(qualifiers = "w1024dp-h600dp-large-land")
    public void printerTypeIsKeptOnAPad() {
        openSettings();
        tap(find(tab(R.id.hardSettingTextView), R.id.printerDeviceTypeSegmentControl), 1, 2);
        assertEquals(1, ConfigHelper.getInstance().getConfigHard().index_printer_type);
        Fragment page = tab(R.id.hardSettingTextView);
        assertEquals(1, ((SegmentControl) find(page, R.id.printerDeviceTypeSegmentControl)).getSelectedIndex());
    }

    /**
     * Saving an element without a tag is refused and the dialog stays open. With a tag, the last
     * text size and color segments (6 of 7) are saved as 20 and "000000".
     */
    @Test
    public void anElementNeedsATagAndEmptyCustomValuesFallBack() {
        openSettings();
        // As in the other home-page test, back logic 0 comes first so the notice tab opens the
        // home editor.
        tap(find(tab(R.id.backSettingTextView), R.id.backLogicSegmentControl), 0, 2);
        Fragment home = tab(R.id.noticeSettingTextView).getChildFragmentManager().findFragmentById(R.id.noticeContainerLayout);
        click(find(home, R.id.homeAddTextView));
        ElementSettingDialog dialog = JobFixture.dialog(ElementSettingDialog.class);
        // Setting type 1 of 2, before the size and color are chosen.
        tap(dialog.findViewById(R.id.settingTypeSegmentControl), 1, 2);
        tap(dialog.findViewById(R.id.textSizeSegmentControl), 6, 7);
        tap(dialog.findViewById(R.id.textColorSegmentControl), 6, 7);

        click(dialog.findViewById(R.id.saveTextView));
        // The refusal toast is shown, and the dialog is still showing.
        assertEquals("元素标签不得为空！", toastText());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.tagEditText)).setText("提示");
        click(dialog.findViewById(R.id.saveTextView));
        click(find(home, R.id.homeSaveTextView));
        Element saved = homePageElement("提示");
        // The last segments save these values, as the test name says empty custom values fall
        // back.
        assertEquals(20, saved.getTextSize());
        assertEquals("000000", saved.getTextColor());
    }

    /**
     * The help tab's adapter holds nine pages, and the first laid-out page has an image.
     */
    @Test
    public void helpShowsItsNinePages() {
        openSettings();
        RecyclerView pages = (RecyclerView) find(tab(R.id.helpSettingTextView), R.id.helpRecyclerView);
        assertEquals(9, pages.getAdapter().getItemCount());
        assertNotNull(((ImageView) pages.getChildAt(0).findViewById(R.id.help_image)).getDrawable());
    }
}
