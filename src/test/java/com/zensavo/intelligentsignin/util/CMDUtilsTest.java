/*
 * Drives commands queued on the portal end to end, using a LocalServer started in setUp and a
 * launched MainActivity, and stops both in tearDown. The queue helper adds a command for this
 * device's unique id to the server, then advances virtual time so the timer fetches and runs it.
 * One test chains login, rename, a configuration refresh and a timed guest message on one session.
 * The other checks that logout clears the session, the resource files and the store, and leaves an
 * alarm scheduled.
 */
package com.zensavo.intelligentsignin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import com.zensavo.intelligentsignin.JobFixture;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.host.AppHost;
import com.zensavo.intelligentsignin.host.LocalServer;
import com.zensavo.intelligentsignin.ui.activity.MainActivity;
import com.zensavo.intelligentsignin.ui.fragment.main.HomeFragment;
import com.zensavo.intelligentsignin.ui.presentation.MessagePresentation;
import com.zensavo.intelligentsignin.ui.presentation.QRPresentation;
import com.zensavo.intelligentsignin.util.app.Session;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.time.Duration;

/** Remote commands queued on the portal, fetched by the timer's getDeviceCmd step and run by CMDUtils. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-normal-land")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CMDUtilsTest {

    /**
     * The portal the app talks to; it holds the queued commands and records their
     * acknowledgements.
     */
    private LocalServer mServer;
    /**
     * Gives access to the running MainActivity, which the commands act on and which logout is
     * expected to finish.
     */
    private ActivityController<MainActivity> mController;

    @Before
    public void setUp() throws Exception {
        // The server is started before the activity is launched, so it is already reachable when
        // the activity starts.
        mServer = AppHost.start(true, true, true);
        mController = AppHost.launch();
    }

    @After
    public void tearDown() {
        // Stops both, so no server or activity carries into the next test.
        AppHost.stop(mServer, mController);
    }

    /**
     * Returns the server's task id, which the login step matches against acknowledgements.
     * Advancing 25 seconds of virtual time lets the timer's fetch step run before the caller
     * starts waiting.
     */
    private String queue(String cmd, String content) {
        String taskId = mServer.queueCommand(AppUtils.getUniqueId(), cmd, content);
        AppHost.advance(Duration.ofSeconds(25));
        return taskId;
    }

    @Test
    public void loginShowMsgUpDeviceNameAndUpdateConfigCodeRunFromThePortal() {
        // on the login page: a configuration-code login from the portal, acknowledged
        // (a remote login keeps the default sign point and syncs without asking)
        String taskId = queue("login", "CFG1001");
        // The login counts as done once HomeFragment is shown; only then are the acknowledgement
        // and the stored code checked.
        AppHost.waitFor(() -> JobFixture.shownFragment(mController.get()) instanceof HomeFragment);
        // An acknowledgement counts only if its taskId equals the one queue returned, so
        // acknowledgements of other commands don't satisfy it.
        assertTrue(mServer.getCommandAcks().stream().anyMatch(ack -> taskId.equals(ack.getString("taskId"))));
        assertEquals("CFG1001", new Session().getConfigCode());

        queue("upDeviceName", "Kiosk B");
        // The new name is checked in two places: the hard configuration and a text file under
        // external storage.
        File alias = new File(Environment.getExternalStorageDirectory(), "Zensavo/" + Macro.ALIAS_FILE_NAME);
        AppHost.waitFor(() -> "Kiosk B".equals(ConfigHelper.getInstance().getConfigHard().string_alias));
        assertEquals("Kiosk B", FileUtils.readTxtFile(alias.getPath()));
        // the portal's configuration (alias "Kiosk A") replaces the local one
        queue("updateConfigCode", "");
        AppHost.waitFor(() -> "Kiosk A".equals(ConfigHelper.getInstance().getConfigHard().string_alias));

        // the message covers the running service's page for its time, then that page returns
        mController.get().findViewById(R.id.stopOrStartServerTextView).performClick();
        // Starting the service puts the QR presentation on the guest screen, which the message
        // then has to cover.
        AppHost.waitFor(() -> AppHost.guestScreen() instanceof QRPresentation);
        // remoteMsgTime is in seconds: the advances below show the message still up after 4 s and
        // gone at 5 s.
        queue("showMsg", "{\"remoteMsg\":\"请到前台领取资料\",\"remoteMsgTime\":5}");
        AppHost.waitFor(() -> AppHost.guestScreen() instanceof MessagePresentation);
        assertEquals("请到前台领取资料", ((TextView) AppHost.guestScreen().findViewById(R.id.messageTextView)).getText().toString());
        AppHost.advance(Duration.ofSeconds(4));
        assertTrue(AppHost.guestScreen() instanceof MessagePresentation);
        AppHost.advance(Duration.ofSeconds(1));
        assertTrue(AppHost.guestScreen() instanceof QRPresentation);
    }

    @Test
    public void logoutWipesSessionFilesAndStoreAndClosesTheAppToStartAgain() {
        // Logs in and syncs first, so there are session data and resource files for logout to
        // remove.
        JobFixture.configCodeLoginAndSync(mController.get(), "CFG1001");
        assertTrue(new File(AppUtils.getBaseResourcePath()).exists());

        // Logout carries no content; the activity finishing shows the command ran.
        queue("logout", null);
        AppHost.waitFor(() -> mController.get().isFinishing());
        assertNull(new Session().getLoginUserInfor());
        assertFalse(new File(AppUtils.getBaseResourcePath()).exists());
        // the store is emptied and closed
        assertThrows(IllegalStateException.class, () -> MainApplication.getInstance().getBoxStore().boxFor(DBParticipant.class));
        // Reads the next alarm through the Robolectric shadow; one must be pending for the app to
        // start again after closing itself.
        AlarmManager alarms = (AlarmManager) MainApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
