/*
 * Checks that updateConfigCode overwrites a locally edited setting with the server's meeting
 * configuration. It also checks that a later saveConfig persists the server's values into the
 * session, not the stale local ones. The test starts the server and activity itself, logs in with
 * a code and syncs, then edits and saves the alias before the update.
 */
package com.zensavo.intelligentsignin.util.helper;

import static org.junit.Assert.assertEquals;

import com.zensavo.intelligentsignin.JobFixture;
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


/** Updating the configuration code keeps the server's configuration of the meeting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-normal-land")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ConfigHelperTest {

    /**
     * Assigned inside the test rather than in a setup method; tearDown stops whatever the test
     * created.
     */
    private LocalServer mServer;
    private ActivityController<MainActivity> mController;

    @After
    public void tearDown() {
        AppHost.stop(mServer, mController);
    }

    @Test
    public void updateConfigCodeKeepsTheServersSections() throws Exception {
        mServer = AppHost.start(true, true, true);
        mController = AppHost.launch();
        // Login and sync load meeting 20001's configuration, the one read back at the end.
        JobFixture.configCodeLoginAndSync(mController.get(), "CFG1001");
        ConfigHelper config = ConfigHelper.getInstance();
        // A local value unlike the server's, so reaching Kiosk A shows it was replaced.
        config.getConfigHard().string_alias = "Local";
        config.saveConfig();

        // Runs asynchronously, hence the wait that follows.
        config.updateConfigCode(false, mController.get(), "");
        AppHost.waitFor(() -> "Kiosk A".equals(config.getConfigHard().string_alias));
        // a later save of any setting keeps them
        config.saveConfig();
        // Read from the stored app config under meeting key 20001, so this checks what was
        // persisted, not only the in-memory copy.
        assertEquals("Kiosk A", new Session().getAppConfig().meeting_config.get("20001").config_hard.string_alias);
        // A second server value, showing more than the alias is kept.
        assertEquals(2, config.getConfigBack().index_sign_in_success_back_time);
    }
}
