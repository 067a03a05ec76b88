/*
 * Logs in with a configuration code against the local server, starting from the app's first
 * screen. The login screen is switched to its code form, and an empty code and an unknown code are
 * each refused with a toast. A known code is then accepted. After acceptance the test reads the
 * Session, the ObjectBox meeting box and ConfigHelper for what the login stored. The
 * ChooseSignPointViewTest helpers read the lists of the sign point dialog that opens.
 */
package com.zensavo.intelligentsignin.ui.fragment.main;

import static com.zensavo.intelligentsignin.ui.fragment.main.LoginFragmentTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.zensavo.intelligentsignin.JobFixture;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.db.DBMeeting;
import com.zensavo.intelligentsignin.host.AppHost;
import com.zensavo.intelligentsignin.host.LocalServer;
import com.zensavo.intelligentsignin.ui.activity.MainActivity;
import com.zensavo.intelligentsignin.util.app.Session;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.view.ChooseSignPointDialog;
import com.zensavo.intelligentsignin.view.ChooseSignPointViewTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;

/** Configuration-code login, from the app's start to the sign point dialog of the code's meeting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-normal-land")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ConfigCodeFragmentTest {

    /**
     * tearDown passes both to AppHost.stop after the test.
     */
    private LocalServer mServer;
    private ActivityController<MainActivity> mController;

    @After
    public void tearDown() {
        AppHost.stop(mServer, mController);
    }

    @Test
    public void emptyAndWrongCodesAreRefusedAndTheRightOneSavesTheLoginAndOpensItsSignPoints() throws Exception {
        mServer = AppHost.start(true, true, true);
        mController = AppHost.launch();
        MainActivity activity = mController.get();
        activity.findViewById(R.id.changeLoginByConfigCodeLayout).performClick();
        // The code form is shown after the click, so its views are looked up only once its edit
        // text exists.
        AppHost.waitFor(() -> activity.findViewById(R.id.configCodeEditText) != null);
        EditText code = activity.findViewById(R.id.configCodeEditText);
        View login = activity.findViewById(R.id.doLoginByConfigTextView);

        // No code typed: the click ends only in the empty-code toast.
        login.performClick();
        AppHost.waitFor(() -> "配置码不得为空".equals(toast()));
        // A code the server does not know gives the verification-failed toast.
        code.setText("CFG9999");
        login.performClick();
        AppHost.waitFor(() -> "配置码验证失败".equals(toast()));
        // After a refused code, no sign point dialog is open and no user is saved in the session.
        assertNull(JobFixture.dialog(ChooseSignPointDialog.class));
        assertNull(new Session().getLoginUserInfor());

        code.setText("CFG1001");
        login.performClick();
        // Returns once the sign point dialog for the code's meeting shows its lists.
        ChooseSignPointViewTest.waitForSignPoints();
        Session session = new Session();
        // A code login is not an account login. The session keeps the code, the user the server
        // returned, a non-empty manager token and the code's sign point group.
        assertFalse(session.isAccountLogin());
        assertEquals("CFG1001", session.getConfigCode());
        assertEquals("13800000001", session.getLoginUserInfor().getAc());
        assertFalse(session.getManagerToken().isEmpty());
        assertEquals("301", session.getSignPointConfig().getGroupId());
        // The code's meeting 20001 is stored locally, and the hardware alias comes from the
        // server's configuration for the code.
        assertNotNull(MainApplication.getInstance().getBoxStore().boxFor(DBMeeting.class).get(20001));
        assertEquals("Kiosk A", ConfigHelper.getInstance().getConfigHard().string_alias);
        // only the code's group, with its points
        assertEquals(Arrays.asList("主会场"), ChooseSignPointViewTest.names(R.id.signGroupRecyclerView));
        // Both sign points of that one group are listed, in this order.
        assertEquals(Arrays.asList("主会场入口", "贵宾通道"), ChooseSignPointViewTest.names(R.id.signPointRecyclerView));
        // The dialog opens over the code form, which stays the shown fragment.
        assertTrue(JobFixture.shownFragment(activity) instanceof ConfigCodeFragment);
    }
}
