/*
 * Checks how the guest display switches pages in response to the operator's MainActivity. The
 * covered pages are the configured home page, the QR page, the pause page reached through the
 * start/pause button, a timed message sent as a server command, and the member-list panel mirrored
 * between MemberListActivity and the guest screen. After each step the tests compare the guest
 * screen's presentation type with the operator's label for the current page. The member list
 * controller has its own field so that tearDown can close it together with the main activity.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import static com.zensavo.intelligentsignin.ui.presentation.QRCheckInTest.guestText;
import static com.zensavo.intelligentsignin.ui.presentation.QRCheckInTest.startService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.host.AppHost;
import com.zensavo.intelligentsignin.host.LocalServer;
import com.zensavo.intelligentsignin.ui.activity.MainActivity;
import com.zensavo.intelligentsignin.ui.activity.MemberListActivity;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The guest pages: home from the configuration, pause, message, and the panels mirrored with the member list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-normal-land")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GuestPagesTest {

    private LocalServer mServer;
    private ActivityController<MainActivity> mController;
    /**
     * Set only once the member list is opened, and set back to null after the second test destroys
     * it itself.
     */
    private ActivityController<MemberListActivity> mMemberList;

    @After
    public void tearDown() {
        AppHost.stop(mServer, mMemberList, mController);
    }

    private String currentPage() {
        // The label on the operator screen that names the page the guest currently sees.
        return ((TextView) mController.get().findViewById(R.id.currentRecognizeScreenName)).getText().toString();
    }

    private void click(View view) {
        // Each click is followed by 100 ms so the page change it posts has time to finish.
        view.performClick();
        AppHost.advance(Duration.ofMillis(100));
    }

    @Test
    public void theHomePageIsBuiltFromTheConfigAndTheServicePausesAndStarts() throws Exception {
        mServer = AppHost.start(true, true, true);
        mController = startService(0);
        assertTrue(AppHost.guestScreen() instanceof HomePresentation);
        assertEquals("主界面", currentPage());
        assertNotNull(AppHost.guestScreen().findViewById(R.id.presentationContainerRootLayout).getBackground());
        assertEquals(View.VISIBLE, guestText("欢迎您的到来").getVisibility());
        // guestText returns null when no view carries the text, so this only checks that the
        // configured title is on the page.
        assertNotNull(guestText("2024 开发者大会"));

        click(guestText("二维码识别"));
        assertTrue(AppHost.guestScreen() instanceof QRPresentation);
        assertEquals("二维码页面", currentPage());

        // The label reads "开始服务" while paused and "暂停服务" while running, and the asserts below use
        // it to tell the two states apart.
        TextView startOrPause = mController.get().findViewById(R.id.stopOrStartServerTextView);
        click(startOrPause);
        assertTrue(AppHost.guestScreen() instanceof PausePresentation);
        assertEquals("开始服务", startOrPause.getText().toString());
        click(startOrPause);
        assertTrue(AppHost.guestScreen() instanceof HomePresentation);
        assertEquals("暂停服务", startOrPause.getText().toString());

        // to open the first device with none set, a start stays paused, and the next tap tries again
        ConfigHelper.getInstance().getConfigBack().index_sign_in_success_back_logic = 1;
        // With back logic 1 and no device order, the first click pauses and the second tries a
        // start that stays paused.
        ConfigHelper.getInstance().getConfigUserSign().list_device_orders.clear();
        click(startOrPause);
        click(startOrPause);
        assertEquals("开始服务", startOrPause.getText().toString());
        // Clears earlier toasts so the count below covers only the third click.
        ShadowToast.reset();
        click(startOrPause);
        // The retry shows exactly one toast and the service still stays paused.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("开始服务", startOrPause.getText().toString());
    }

    @Test
    public void theMessageNormalAndParticipantPages() throws Exception {
        mServer = AppHost.start(true, true, true);
        mController = startService(0);

        // the portal's showMsg command, fetched by the 25 s timer, shows its message for its time
        mServer.queueCommand(AppUtils.getUniqueId(), "showMsg", "{\"remoteMsg\":\"请到二号门签到\",\"remoteMsgTime\":5}");
        // Advancing by the full 25 s lets the timer fire and fetch the queued command.
        AppHost.advance(Duration.ofSeconds(25));
        AppHost.waitFor(() -> AppHost.guestScreen() instanceof MessagePresentation);
        assertNotNull(guestText("请到二号门签到"));
        // The 5 s matches remoteMsgTime in the command, after which the guest is back on the home
        // page.
        AppHost.advance(Duration.ofSeconds(5));
        assertTrue(AppHost.guestScreen() instanceof HomePresentation);

        // the member list pauses the service and mirrors itself on the guest panel
        click(mController.get().findViewById(R.id.doShowParticipantListTextView));
        assertTrue(AppHost.guestScreen() instanceof NewCurrentParticipantPresentation);
        // The member list is started for a result, and its intent is reused both to build that
        // activity and to deliver its result later.
        Intent intent = shadowOf(mController.get()).getNextStartedActivityForResult().intent;
        mMemberList = Robolectric.buildActivity(MemberListActivity.class, intent).setup();
        // a search within the panel's first second leaves its list set up
        click(mMemberList.get().findViewById(R.id.doSearchImageView));
        AppHost.advance(Duration.ofSeconds(1));
        // The panel's recycler view is a static field, so the test reads it directly.
        assertNotNull(NewCurrentParticipantPresentation.mMemberRecyclerView.getLayoutManager());
        // select-all on the member list is mirrored on the guest panel, with its count
        CheckBox guestSelectAll = AppHost.guestScreen().findViewById(R.id.memberCheckBox);
        TextView total = AppHost.guestScreen().findViewById(R.id.txt_member_total);
        click(mMemberList.get().findViewById(R.id.selectAll));
        assertTrue(guestSelectAll.isChecked());
        // and the guest's select-all reaches the member list, which reports nobody selected back
        click(guestSelectAll);
        // The report back to the guest panel arrives later, so the test waits for the count text
        // to start with a zero selected.
        AppHost.waitFor(() -> total.getText().toString().startsWith("0/"));

        // back on Home the guest sees the normal page
        mMemberList.pause().stop().destroy();
        mMemberList = null;
        // Delivers RESULT_OK for the same intent to the main activity, and the guest then has to
        // switch to the normal page.
        shadowOf(mController.get()).receiveResult(intent, Activity.RESULT_OK, null);
        AppHost.advance(Duration.ofMillis(100));
        assertTrue(AppHost.guestScreen() instanceof NormalPresentation);
    }
}
