/*
 * Tests the account login form from the app's start. Each click is followed by polling for the
 * toast it should raise, in the order the form checks: empty account, then empty password, then
 * wrong password. Only the right password swaps in ChooseMeetingFragment and fills the Session.
 * The package-visible toast helper is imported by the other login tests in this package.
 */
package com.zensavo.intelligentsignin.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zensavo.intelligentsignin.JobFixture;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.host.AppHost;
import com.zensavo.intelligentsignin.host.LocalServer;
import com.zensavo.intelligentsignin.ui.activity.MainActivity;
import com.zensavo.intelligentsignin.util.app.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** Account login on the login screen, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-normal-land")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginFragmentTest {

    private LocalServer mServer;
    private ActivityController<MainActivity> mController;

    @After
    public void tearDown() {
        AppHost.stop(mServer, mController);
    }

    /**
     * The app's toasts carry their own view, so the text is read from its messageTextView rather
     * than from ShadowToast's plain text. Returns null when no toast has been shown yet. It
     * expects the latest toast to have that view.
     */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.messageTextView)).getText().toString();
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefusedAndTheRightOneOpensChooseMeeting() throws Exception {
        mServer = AppHost.start(true, true, true);
        mController = AppHost.launch();
        MainActivity activity = mController.get();
        EditText account = activity.findViewById(R.id.accountEditText);
        EditText password = activity.findViewById(R.id.passwordEditText);
        View login = activity.findViewById(R.id.doLoginTextView);

        // Both fields are empty, so only the empty-account toast appears. The password is not
        // checked yet.
        login.performClick();
        AppHost.waitFor(() -> "账号不得为空".equals(toast()));
        account.setText("staff@example.com");
        login.performClick();
        AppHost.waitFor(() -> "密码不得为空".equals(toast()));

        // A wrong password, which the server refuses.
        password.setText("Staff#2023");
        login.performClick();
        AppHost.waitFor(() -> "账号或密码错误".equals(toast()));
        // A refused login keeps the login screen up and saves no user.
        assertTrue(JobFixture.shownFragment(activity) instanceof LoginFragment);
        assertNull(new Session().getLoginUserInfor());

        password.setText("Staff#2024");
        login.performClick();
        AppHost.waitFor(() -> JobFixture.shownFragment(activity) instanceof ChooseMeetingFragment);
        Session session = new Session();
        // The session keeps the user the server returned, with the typed password, the account,
        // and the fact that this was an account login.
        assertEquals("1001", session.getLoginUserInfor().getTenantId());
        assertEquals("Staff#2024", session.getLoginUserInfor().getPw());
        assertEquals("staff@example.com", session.getAccount());
        assertTrue(session.isAccountLogin());
    }
}
