/*
 * Runs SyncMeetingDataHelper against a LocalServer and checks the ordered status codes each sync
 * type reports, session renewal by account or configuration code, and contact paging with
 * deletion. Each test starts the server and activity itself, and tearDown stops them. The sync
 * helper collects the reported codes and waits until 99999 or -1 appears, so every call returns
 * only after the sync ends. Login type, configuration code and session value are set directly
 * through Session before syncing, which decides the path each sync takes.
 */
package com.zensavo.intelligentsignin.util.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.enumtype.SyncType;
import com.zensavo.intelligentsignin.bean.smarket.LoginUserBean;
import com.zensavo.intelligentsignin.db.DBCheckInHistory;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.db.DBParticipant_;
import com.zensavo.intelligentsignin.host.AppHost;
import com.zensavo.intelligentsignin.host.LocalServer;
import com.zensavo.intelligentsignin.ui.activity.MainActivity;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.app.Session;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The sync's rules: paging, removal of deleted participants, the steps per sync type, the session re-login and its failure. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-normal-land")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SyncMeetingDataHelperTest {

    /**
     * Assigned inside each test; the paging test replaces it with a server built on an edited data
     * file.
     */
    private LocalServer mServer;
    private ActivityController<MainActivity> mController;

    @After
    public void tearDown() {
        AppHost.stop(mServer, mController);
    }

    /** The start, logged in to staff@example.com's account with a session the server never gave. */
    private void startWithExpiredAccountSession() throws Exception {
        mServer = AppHost.start(true, true, true);
        mController = AppHost.launch();
        LoginUserBean user = new LoginUserBean();
        // A session value the server never issued, with login type true (account login), so the
        // first sync's session check fails and the account is used to log in again.
        user.setSession("expired");
        user.setTenantId("1001");
        user.setAc("staff@example.com");
        user.setPw("Staff#2024");
        new Session().saveLoginUserInfo(user);
        new Session().saveLoginType(true);
    }

    /** Runs one sync to its end; the status codes it reported. */
    private static List<Integer> sync(long seminarId, SyncType type) {
        // Codes are appended in the order reported, so the lists the tests compare are the exact
        // step sequence.
        List<Integer> codes = new ArrayList<>();
        // A fresh helper for each call, so no listener or state carries over between syncs.
        SyncMeetingDataHelper helper = new SyncMeetingDataHelper();
        helper.setSyncStatusListener((code, step) -> codes.add(code));
        helper.init(seminarId, type);
        // Only 99999 (done) and -1 (failed) end the wait; a -2 reported mid-sequence does not.
        AppHost.waitFor(() -> codes.contains(99999) || codes.contains(-1));
        return codes;
    }

    /**
     * Counts by seminarId, so participants of the other meeting are not included.
     */
    private static long participants(long seminarId) {
        return MainApplication.getInstance().getBoxStore().boxFor(DBParticipant.class).query()
                .equal(DBParticipant_.seminarId, seminarId).build().count();
    }

    @Test
    public void eachSyncTypeRunsItsSteps() throws Exception {
        startWithExpiredAccountSession();
        // an account login initialises the default configuration
        assertEquals(Arrays.asList(0, 2, 4, 15, 12, 6, 7, 8, 13, 10, -2, 99999), sync(20002, SyncType.INIT));
        // Compared with INIT, SYNC_AUTO drops 6, 7 and 10 and the -2, and ends with 16 and 17.
        assertEquals(Arrays.asList(0, 2, 4, 15, 12, 8, 13, 16, 17, 99999), sync(20002, SyncType.SYNC_AUTO));
        assertEquals(Arrays.asList(15, 99999), sync(20002, SyncType.SYNC_CHECKIN_HISTROY));
        assertEquals(Arrays.asList(99999), sync(20002, SyncType.DOWNLOAD));
        // Runs with seminar id 0 and reports only 16 and 17 before finishing.
        assertEquals(Arrays.asList(16, 17, 99999), sync(0, SyncType.SYNC_DEVICE_AUTO));
        // a configuration-code login downloads the code's images instead
        new Session().saveLoginType(false);
        new Session().saveConfigCode("CFG1001");
        // Compared with the account INIT, 5 comes in after 4 and 14 takes the place of -2.
        assertEquals(Arrays.asList(0, 2, 4, 5, 15, 12, 6, 7, 8, 13, 10, 14, 99999), sync(20001, SyncType.INIT));
        // The images are written under meeting 20001's resource path, including a file named after
        // the code itself.
        assertTrue(new File(AppUtils.getMeetingResourcePath(20001), "CFG1001").isFile());
        assertTrue(new File(AppUtils.getMeetingResourcePath(20001), "logo.png").isFile());
    }

    @Test
    public void anExpiredSessionIsRenewedByTheAccountOrTheConfigCode() throws Exception {
        startWithExpiredAccountSession();
        sync(20002, SyncType.INIT);
        LoginUserBean user = new Session().getLoginUserInfor();
        // The failed check led to a new session, while the saved account name stays the same.
        assertNotEquals("expired", user.getSession());
        assertEquals("staff@example.com", user.getAc());
        // Two participants stored shows the sync carried on with the renewed session.
        assertEquals(2, participants(20002));

        new Session().saveLoginType(false);
        new Session().saveConfigCode("CFG1001");
        // The session is expired again, now under configuration-code login, so this renewal goes
        // through the code.
        user.setSession("expired");
        new Session().saveLoginUserInfo(user);
        sync(20001, SyncType.INIT);
        assertNotEquals("expired", new Session().getLoginUserInfor().getSession());
        // 24 participants for meeting 20001: the count the paging test builds on.
        assertEquals(24, participants(20001));

        // with the services down the session check fails, and the sync ends as failed
        mServer.stop();
        List<Integer> codes = sync(20001, SyncType.INIT);
        // Only the last code is checked: -1 is how the sync reports its failed end.
        assertEquals(-1, (int) codes.get(codes.size() - 1));
    }

    @Test
    public void contactsArePagedUntilAShortPageAndDeletedOnesRemoved() throws Exception {
        // meeting 20001 with 2000 more contacts, changed before the others: a full first page
        mServer = AppHost.start(true, true, true);
        // The first server is stopped at once; a second, built on the edited data file, takes its
        // place.
        mServer.stop();
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(new File(LocalServer.DEFAULT_DATA_FILE).toPath()), StandardCharsets.UTF_8));
        JSONArray contacts = data.getJSONArray("meetings").getJSONObject(0).getJSONArray("contacts");
        // 24 existing plus 2000 added makes the 2024 expected after the sync; the full first page
        // forces the helper to request another.
        for (int i = 0; i < 2000; i++) {
            JSONObject contact = new JSONObject();
            contact.put("contactId", String.valueOf(60000 + i));
            contact.put("name", "P" + i);
            contact.put("isDeleted", "0");
            contact.put("lastModify", "2024-04-30T08:00:00.000Z");
            contacts.add(contact);
        }
        File file = File.createTempFile("server-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
        Context app = RuntimeEnvironment.getApplication();
        // The new server needs the key and IV parts from the app's string resources.
        mServer = new LocalServer(file.getPath(), app.getString(R.string.aes_k_part), app.getString(R.string.aes_iv_part));
        mServer.start();
        // Points both API base URLs at the new server; commit writes them synchronously, before
        // launch.
        app.getSharedPreferences("API_PATH", Context.MODE_PRIVATE).edit().putString("API_SMARKET", mServer.getBaseUrl())
                .putString("API_MANAGER", mServer.getBaseUrl()).commit();
        mController = AppHost.launch();
        LoginUserBean user = new LoginUserBean();
        user.setAc("staff@example.com");
        user.setPw("Staff#2024");
        new Session().saveLoginUserInfo(user);
        // sign point 3011, where the deleted 50025 checked in
        DBMeetingSyncInformation point = new DBMeetingSyncInformation();
        point.setSeminarId(20001);
        point.setSignGroupID(301);
        point.setSignPointID(3011);
        point.setType(0);
        BoxStore store = MainApplication.getInstance().getBoxStore();
        store.boxFor(DBMeetingSyncInformation.class).put(point);

        sync(20001, SyncType.INIT);
        // 24 + 2000 = 2024, with the deleted contact 50025 not among them.
        assertEquals(2024, participants(20001));
        // The deleted contact's entity is gone from the box.
        assertNull(store.boxFor(DBParticipant.class).get(50025));
        Box<DBCheckInHistory> history = store.boxFor(DBCheckInHistory.class);
        // The history keeps the deleted contact's check-in, but with signing point -1 while the
        // others keep 3011.
        assertEquals(3, history.count());
        for (DBCheckInHistory checkIn : history.getAll()) {
            assertEquals(checkIn.getContactId() == 50025 ? -1 : 3011, checkIn.getSigningPointId());
        }
    }
}
