/*
 * Logs out from Home after JobFixture has logged in with a configuration code and synced. The
 * logout button opens a ConfirmDialog, and its positive button finishes the main activity.
 * Afterwards the session has no user, the base resource folder is gone, and the ObjectBox store
 * can no longer hand out boxes.
 */
package com.zensavo.intelligentsignin.ui.fragment.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zensavo.intelligentsignin.JobFixture;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.host.AppHost;
import com.zensavo.intelligentsignin.host.LocalServer;
import com.zensavo.intelligentsignin.ui.activity.MainActivity;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.app.Session;
import com.zensavo.intelligentsignin.view.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/**
 * One test, with a fresh local server and activity that tearDown stops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-normal-land")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeFragmentTest {

    private LocalServer mServer;
    private ActivityController<MainActivity> mController;

    @After
    public void tearDown() {
        AppHost.stop(mServer, mController);
    }

    @Test
    public void logoutWipesSessionFilesAndStoreAndClosesTheApp() throws Exception {
        mServer = AppHost.start(true, true, true);
        mController = AppHost.launch();
        JobFixture.configCodeLoginAndSync(mController.get(), "CFG1001");
        // The sync created the resource folder, so the later check that it is gone has something
        // to show.
        assertTrue(new File(AppUtils.getBaseResourcePath()).exists());

        mController.get().findViewById(R.id.logoutTextView).performClick();
        AppHost.waitFor(() -> JobFixture.dialog(ConfirmDialog.class) != null);
        JobFixture.dialog(ConfirmDialog.class).findViewById(R.id.positiveFrame).performClick();
        // The main activity finishing is the sign that the app closed.
        AppHost.waitFor(() -> mController.get().isFinishing());
        assertNull(new Session().getLoginUserInfor());
        assertFalse(new File(AppUtils.getBaseResourcePath()).exists());
        // Asking the store for a box throws IllegalStateException, which ObjectBox does once the
        // store is closed.
        assertThrows(IllegalStateException.class, () -> MainApplication.getInstance().getBoxStore().boxFor(DBParticipant.class));
    }
}
