/*
 * Tests the lock dialog and the password asked when a guest leaves the guest screen. setUp starts
 * the local server with a second display and launches MainActivity before each test, and tearDown
 * stops both. toHomeByConfigurationCode reaches Home through code CFG1001, and enter types into a
 * dialog field, taps a button and runs the main looper once. The first test locks, restarts the
 * activity and unlocks with the lock number. The second shows the QR guest screen and ends it by
 * entering the configuration code again. The third logs in by account, syncs and opens a meeting,
 * then passes the forgotten-password check with the account password.
 */
package com.zensavo.intelligentsignin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensavo.intelligentsignin.JobFixture;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.host.AppHost;
import com.zensavo.intelligentsignin.host.LocalServer;
import com.zensavo.intelligentsignin.ui.activity.MainActivity;
import com.zensavo.intelligentsignin.ui.fragment.main.ChooseMeetingFragment;
import com.zensavo.intelligentsignin.ui.fragment.main.HomeFragment;
import com.zensavo.intelligentsignin.ui.presentation.QRPresentation;
import com.zensavo.intelligentsignin.util.app.Session;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewChangeHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Locking the kiosk from Home, and the password asked when a guest leaves the guest screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-normal-land")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LockDialogTest {

    private LocalServer mServer;
    private ActivityController<MainActivity> mController;

    @Before
    public void setUp() throws Exception {
        mServer = AppHost.start(true, true, true);
        mController = AppHost.launch();
    }

    @After
    public void tearDown() {
        AppHost.stop(mServer, mController);
    }

    private void toHomeByConfigurationCode() {
        JobFixture.configCodeLoginAndSync(mController.get(), "CFG1001");
        // waitFor never moves the clock, so this runs anything posted to the main looper with a
        // delay of up to one second before the test starts tapping.
        AppHost.advance(Duration.ofSeconds(1));
    }

    private static void enter(Dialog dialog, int field, String text, int button) {
        ((EditText) dialog.findViewById(field)).setText(text);
        dialog.findViewById(button).performClick();
        // A condition that is already true makes waitFor idle the main looper once and return. The
        // click's queued work runs, but no delayed task does.
        AppHost.waitFor(() -> true);
    }

    @Test
    public void theLockHoldsOverARestartAndOnlyTheLockPasswordEndsIt() {
        toHomeByConfigurationCode();
        String lockNumber = ((TextView) mController.get().findViewById(R.id.lockNumberTextView)).getText().toString();
        assertEquals("13800000001", lockNumber);
        mController.get().findViewById(R.id.lockTextView).performClick();
        AppHost.waitFor(() -> JobFixture.dialog(LockDialog.class) != null);
        // The last page is recorded as "lock" as soon as the dialog opens. That record is what
        // brings the lock back after the restart.
        assertEquals("lock", new Session().getLastPage());

        // Only the activity is rebuilt here; AppHost.start is not called again, so the server and
        // the app's singletons carry over. ShadowDialog.reset empties Robolectric's list of shown
        // dialogs, so the lookup below finds the new LockDialog and not the old one.
        mController.pause().stop().destroy();
        ShadowDialog.reset();
        mController = AppHost.launch();
        AppHost.waitFor(() -> JobFixture.shownFragment(mController.get()) instanceof HomeFragment);
        LockDialog lock = JobFixture.dialog(LockDialog.class);
        assertEquals("lock", new Session().getLastPage());
        // After a restart the lock has no cancel button, so only the password can end it.
        assertEquals(View.GONE, lock.findViewById(R.id.lockCancelTextView).getVisibility());

        // A different number keeps the dialog open and shows the wrong-password message.
        enter(lock, R.id.lockPasswordEditText, "13800000002", R.id.lockConfirmTextView);
        assertTrue(lock.isShowing());
        assertEquals("密码不正确", ((TextView) lock.findViewById(R.id.lockErrorTextView)).getText().toString());
        enter(lock, R.id.lockPasswordEditText, lockNumber, R.id.lockConfirmTextView);
        assertFalse(lock.isShowing());
        // Unlocking records Home as the last page again, so a later restart would not lock.
        assertEquals("home", new Session().getLastPage());
    }

    @Test
    public void aGuestLeavesTheGuestScreenWhenStaffReenterTheConfigurationCode() {
        toHomeByConfigurationCode();
        // Starting the service opens the QR guest screen on the second display that setUp added.
        mController.get().findViewById(R.id.stopOrStartServerTextView).performClick();
        AppHost.waitFor(() -> AppHost.guestScreen() instanceof QRPresentation);
        // the guest page's exit element, tapped three times
        for (int i = 0; i < 3; i++) {
            // Each call stands for one tap on the guest page's exit element. The password dialog
            // appears only after the third.
            RecognizeViewChangeHelper.getInstance().exitPresentation();
        }
        AppHost.waitFor(() -> JobFixture.dialog(LockDialog.class) != null);
        LockDialog ask = JobFixture.dialog(LockDialog.class);
        ask.findViewById(R.id.lockForgetPasswordTextView).performClick();
        AppHost.waitFor(() -> JobFixture.dialog(ForgetPasswordDialog.class) != null);
        ForgetPasswordDialog forget = JobFixture.dialog(ForgetPasswordDialog.class);

        // CFG2002 is a code the server knows, but not the one this kiosk logged in with. It is
        // refused and the guest screen stays up.
        enter(forget, R.id.configCodeEditText, "CFG2002", R.id.doConfigCodeLoginTextView);
        assertEquals("配置码不正确", ((TextView) forget.findViewById(R.id.errorTextView)).getText().toString());
        assertTrue(AppHost.guestScreen() instanceof QRPresentation);
        // Re-entering CFG1001 closes both dialogs and removes the guest screen, and the service
        // button goes back to its start label.
        enter(forget, R.id.configCodeEditText, "CFG1001", R.id.doConfigCodeLoginTextView);
        assertFalse(forget.isShowing());
        assertFalse(ask.isShowing());
        assertNull(AppHost.guestScreen());
        assertEquals("开始服务", ((TextView) mController.get().findViewById(R.id.stopOrStartServerTextView)).getText().toString());
    }

    @Test
    public void afterAnAccountLoginForgotPasswordReChecksTheAccountPassword() {
        // This test needs the login screen that setUp left showing, so it logs in by account
        // instead of by configuration code.
        MainActivity activity = mController.get();
        ((EditText) activity.findViewById(R.id.accountEditText)).setText("staff@example.com");
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText("Staff#2024");
        activity.findViewById(R.id.doLoginTextView).performClick();
        AppHost.waitFor(() -> JobFixture.shownFragment(activity) instanceof ChooseMeetingFragment);
        // Moves the clock half a second so that delayed work on the meeting list runs before the
        // test waits for its rows.
        AppHost.advance(Duration.ofMillis(500));
        RecyclerView meetings = activity.findViewById(R.id.meetingListRecyclerView);
        // Row 0 is the list's header, so the wait needs a second row that shows a meeting name.
        AppHost.waitFor(() -> meetings.getChildCount() > 1 && meetings.getChildAt(1).findViewById(R.id.meetingNameTextView) != null);
        activity.findViewById(R.id.doSyncMeetingImageView).performClick();
        JobFixture.chooseFirstSignPointAndSync();
        // The sync has finished once its dialog is gone. The meeting row can then be opened.
        AppHost.waitFor(() -> JobFixture.dialog(SyncMeetingDataDialog.class) == null);
        // open the synced meeting: the list's first row after its header
        meetings.getChildAt(1).performClick();
        AppHost.waitFor(() -> JobFixture.shownFragment(activity) instanceof HomeFragment);
        // Runs up to one second of delayed work on Home before the lock is tapped, as
        // toHomeByConfigurationCode does after its login.
        AppHost.advance(Duration.ofSeconds(1));
        activity.findViewById(R.id.lockTextView).performClick();
        AppHost.waitFor(() -> JobFixture.dialog(LockDialog.class) != null);
        LockDialog lock = JobFixture.dialog(LockDialog.class);
        lock.findViewById(R.id.lockForgetPasswordTextView).performClick();
        AppHost.waitFor(() -> JobFixture.dialog(ForgetPasswordDialog.class) != null);
        ForgetPasswordDialog forget = JobFixture.dialog(ForgetPasswordDialog.class);
        // The forgotten-password dialog names the account that logged in, and asks for that
        // account's password.
        assertEquals("staff@example.com", ((TextView) forget.findViewById(R.id.accountTextView)).getText().toString());

        enter(forget, R.id.passwordEditText, "Front#2024", R.id.doAccountLoginTextView);
        // The password is checked by a server call, so the single looper run in enter may not be
        // enough. The test waits until the error view becomes visible.
        AppHost.waitFor(() -> forget.findViewById(R.id.errorTextView).getVisibility() == View.VISIBLE);
        assertEquals("用户名或密码错误", ((TextView) forget.findViewById(R.id.errorTextView)).getText().toString());
        // A wrong password leaves the lock in place.
        assertTrue(lock.isShowing());
        enter(forget, R.id.passwordEditText, "Staff#2024", R.id.doAccountLoginTextView);
        // The right password closes the lock, and the forgotten-password dialog goes with it.
        AppHost.waitFor(() -> !lock.isShowing());
        assertFalse(forget.isShowing());
        assertEquals("home", new Session().getLastPage());
    }
}
