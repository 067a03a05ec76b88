/*
 * Launches the app under Robolectric against a local server and checks which first screen
 * MainActivity shows, or how it stops early. Each test starts the server with AppHost.start,
 * launching MainActivity through AppHost.launch or by building it directly. Its second and third
 * flags are the ones varied: a false second flag goes with the test where storage permission has
 * to be answered, and a false third flag with the test that lacks the overlay permission. tearDown
 * hands both fields to AppHost.stop after every test.
 */
package com.zensavo.intelligentsignin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.Display;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.smarket.LoginUserBean;
import com.zensavo.intelligentsignin.host.AppHost;
import com.zensavo.intelligentsignin.host.LocalServer;
import com.zensavo.intelligentsignin.ui.fragment.main.ChooseMeetingFragment;
import com.zensavo.intelligentsignin.ui.fragment.main.HomeFragment;
import com.zensavo.intelligentsignin.ui.fragment.main.LoginFragment;
import com.zensavo.intelligentsignin.ui.presentation.EmptyPresentation;
import com.zensavo.intelligentsignin.util.app.Session;
import com.zensavo.intelligentsignin.view.LockDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/** The start: MainApplication, then MainActivity, as the start command runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-normal-land")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    private LocalServer mServer;
    private ActivityController<MainActivity> mController;

    @After
    public void tearDown() {
        AppHost.stop(mServer, mController);
    }

    /**
     * Null when no fragment has been placed in the container yet, as after a launch held up by the
     * permission request.
     */
    private Fragment shownFragment() {
        return mController.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void freshStartShowsLoginAndTheGuestScreenOnTheSecondDisplay() throws Exception {
        mServer = AppHost.start(true, true, true);
        mController = AppHost.launch();

        assertTrue(shownFragment() instanceof LoginFragment);
        assertTrue(AppHost.guestScreen() instanceof EmptyPresentation);
        assertNotEquals(Display.DEFAULT_DISPLAY, AppHost.guestScreen().getDisplay().getDisplayId());
    }

    @Test
    public void theSavedLastPageChoosesTheFirstScreen() throws Exception {
        mServer = AppHost.start(true, true, true);
        // A stored login user is saved once, so across the loop only the saved last page changes
        // between launches.
        Session session = new Session();
        session.saveLoginUserInfo(new LoginUserBean());

        // Paired by index: "lock" still shows Home but also a LockDialog, and an unknown value
        // such as "anything" falls back to Login.
        String[] pages = {"choose_meeting", "home", "lock", "anything"};
        Class<?>[] shown = {ChooseMeetingFragment.class, HomeFragment.class, HomeFragment.class, LoginFragment.class};
        for (int i = 0; i < pages.length; i++) {
            session.saveLastPage(pages[i]);
            mController = AppHost.launch();
            assertEquals(pages[i], shown[i], shownFragment().getClass());
            // The lock dialog must be showing for "lock" and for no other page.
            assertEquals(pages[i], "lock".equals(pages[i]), ShadowDialog.getShownDialogs().stream()
                    .anyMatch(dialog -> dialog instanceof LockDialog && dialog.isShowing()));
            // Destroying the activity, clearing the field and resetting ShadowDialog keep each
            // launch's dialogs out of the next iteration's check, and keep tearDown from stopping
            // an activity already destroyed.
            mController.pause().stop().destroy();
            mController = null;
            ShadowDialog.reset();
        }
    }

    @Test
    public void aDeniedStoragePermissionFinishesTheActivity() throws Exception {
        mServer = AppHost.start(true, false, true);
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shownFragment());

        // the user denies the request
        mController.get().onRequestPermissionsResult(0, shadowOf(mController.get()).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(mController.get().isFinishing());
    }

    @Test
    public void withoutTheOverlayPermissionTheOverlayDialogOpensAndNoServiceStarts() throws Exception {
        mServer = AppHost.start(true, true, false);
        mController = Robolectric.buildActivity(MainActivity.class).setup();

        // The latest dialog is the overlay prompt, and its message text names the
        // display-over-other-apps permission.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertNotNull(message);
        assertTrue(message.getText().toString().contains("显示在其他应用的上层"));
        // Stopping at the prompt means the application starts no service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
