/*
 * Robolectric tests that drive the app's Home timer against a local server through simulated time.
 * Each test starts the server, launches MainActivity and logs in by configuration code until Home
 * is synced. It then seeds check-ins or offline requests in the app's ObjectBox store, advances
 * the clock by timer periods, and waits for the effects to show on the server, in the store or on
 * screen. The portal helper calls the same local server directly, to read or set the client data
 * that the kiosk's requests are checked against.
 */
package com.zensavo.intelligentsignin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zensavo.intelligentsignin.JobFixture;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.api.APIManager;
import com.zensavo.intelligentsignin.api.tool.RequestBack;
import com.zensavo.intelligentsignin.bean.smarket.CreateCheckInRequest;
import com.zensavo.intelligentsignin.bean.smarket.CreateCheckInResponse;
import com.zensavo.intelligentsignin.bean.smarket.LoginUserBean;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserFormData;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserRequest;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.db.DBOfflineCheckIn;
import com.zensavo.intelligentsignin.db.DBOfflineRequest;
import com.zensavo.intelligentsignin.host.AppHost;
import com.zensavo.intelligentsignin.host.LocalServer;
import com.zensavo.intelligentsignin.util.AESUtil;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.Macro;
import com.zensavo.intelligentsignin.util.app.Session;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.util.helper.OutputHelper;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewChangeHelper;

import io.objectbox.Box;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** The 25 s timer on Home: session check, offline uploads, device status and its count. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-normal-land")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainActivityTimerTest {

    /**
     * Created anew for each test in setUp and closed in tearDown.
     */
    private LocalServer mServer;
    private ActivityController<MainActivity> mController;

    @Before
    public void setUp() throws Exception {
        mServer = AppHost.start(true, true, true);
        mController = AppHost.launch();
        // Every test therefore begins logged in with the meeting synced, so a
        // DBMeetingSyncInformation row exists for checkIn to read.
        JobFixture.configCodeLoginAndSync(mController.get(), "CFG1001");
    }

    @After
    public void tearDown() {
        AppHost.stop(mServer, mController);
    }

    /**
     * Advances the clock by exactly one timer period.
     */
    private static void tick() {
        AppHost.advance(Duration.ofSeconds(25));
    }

    /**
     * Ticks at most four times. After each tick it polls done every 20 ms for up to 2 s of real
     * time, since the replies to a tick's requests arrive on other threads. It fails if done still
     * does not hold after the fourth tick. Example: if done becomes true while polling after the
     * second tick, the loop ends without a third tick.
     */
    private static void tickUntil(BooleanSupplier done) {
        for (int i = 0; i < 4 && !done.getAsBoolean(); i++) {
            tick();
            long end = System.currentTimeMillis() + 2000;
            while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
                AppHost.waitFor(() -> true);
                LockSupport.parkNanos(20_000_000);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T> Box<T> box(Class<T> type) {
        // The same ObjectBox store the app writes, so counts taken here see the app's offline
        // queues.
        return MainApplication.getInstance().getBoxStore().boxFor(type);
    }

    private static DBOfflineCheckIn checkIn(long contactId) {
        DBOfflineCheckIn item = new DBOfflineCheckIn();
        item.setSeminarId(20001);
        item.setContactId(contactId);
        // the sign point, group and passage chosen at login, as a check-in takes them
        DBMeetingSyncInformation sync = box(DBMeetingSyncInformation.class).getAll().get(0);
        // String concatenation turns the numeric ids into the strings that the row stores.
        item.setSigningPointId(sync.getSignPointID() + "");
        item.setGroupId(sync.getSignGroupID() + "");
        item.setPassageId(sync.getPassageID() + "");
        // The row carries this device's unique id.
        item.setAppId(AppUtils.getUniqueId());
        item.setCheckInTime(String.valueOf(System.currentTimeMillis()));
        return item;
    }

    /** A check-in sent as the app sends it; the server refuses it, and it is kept offline. */
    private static void refusedCheckIn(String session, List<DBOfflineCheckIn> items) {
        // The request goes through APIManager.createCheckIn so that the app's own failure path
        // keeps the items offline; the test only waits for onRequestFail.
        CreateCheckInRequest request = new CreateCheckInRequest();
        request.setSess(session);
        request.setItems(items);
        // An array holder is used because the anonymous callback can only write through an
        // effectively final variable.
        boolean[] failed = new boolean[1];
        APIManager.getInstance().createCheckIn(request, new RequestBack<CreateCheckInResponse>() {
            @Override
            public void onRequestSuccess(CreateCheckInResponse data) {
            }

            @Override
            public void onRequestFail(Throwable throwable) {
                failed[0] = true;
            }
        });
        AppHost.waitFor(() -> failed[0]);
    }

    private String portal(String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(mServer.getBaseUrl() + path).openConnection();
        // Setting doOutput makes HttpURLConnection send a POST; without a body the request stays a
        // GET.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Reads the data.CurUsedNO value that the portal reports for the client. IOException is
     * rethrown unchecked so the call can sit inside waitFor lambdas.
     */
    private long usedNumber(String clientId) {
        try {
            return JSON.parseObject(portal("/api/CheckinClient/GetClientAvailableNO?clientId=" + clientId, null))
                    .getJSONObject("data").getLongValue("CurUsedNO");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aCheckInRefusedForAnExpiredSessionReachesTheServerAfterTheTimerLogsInAgain() {
        // Stores an expired session in the saved login, so the next request that uses it is
        // refused.
        Session session = new Session();
        LoginUserBean user = session.getLoginUserInfor();
        user.setSession("expired");
        session.saveLoginUserInfo(user);
        refusedCheckIn("expired", Collections.singletonList(checkIn(50003)));
        // The refused item is kept as one offline check-in.
        assertEquals(1, box(DBOfflineCheckIn.class).count());

        // the first tick finds the session expired and logs in again by the configuration code
        tick();
        AppHost.waitFor(() -> !"expired".equals(new Session().getLoginUserInfor().getSession()));
        // a later tick sends it with the new session (the first tick's refused upload may still be on its way back)
        tickUntil(() -> box(DBOfflineCheckIn.class).count() == 0
                && mServer.getReceivedCheckIns().stream().anyMatch(c -> "50003".equals(c.getString("contactId"))));
    }

    @Test
    public void offlineUploadsGoInBatchesOf25And5AndChainOnlyAfterAFullBatch() {
        // 56 check-ins refused at once; the 51st names no contact of the meeting
        List<DBOfflineCheckIn> items = new ArrayList<>();
        for (int i = 0; i < 56; i++) {
            // Index 50 gets contact 99999. The rest cycle through contacts 50001 to 50024, because
            // i % 24 runs from 0 to 23.
            items.add(checkIn(i == 50 ? 99999 : 50001 + i % 24));
        }
        refusedCheckIn("expired", items);
        // 12 offline requests, oldest first: 5 updates, a type 1 row that is not "a&b&c", 6 updates
        for (int i = 0; i < 12; i++) {
            DBOfflineRequest request = new DBOfflineRequest();
            // Times 0 to 11 set the queue order, oldest first.
            request.setTime(i);
            // Row 5 has type 1 but only two parts separated by &.
            if (i == 5) {
                request.setRequestType(1);
                request.setRequestData("kiosk-2&801001");
            } else {
                UpdateUserRequest update = new UpdateUserRequest();
                update.setTenantId("1001");
                update.setSeminarId("20001");
                update.setContactId(String.valueOf(50001 + i));
                UpdateUserFormData field = new UpdateUserFormData();
                field.setFieldName("m_note");
                field.setValue("note " + i);
                update.setFormData(Collections.singletonList(field));
                request.setRequestData(JSON.toJSONString(update));
            }
            box(DBOfflineRequest.class).put(request);
        }

        tick();
        // 25, then (each batch being full) 25 more, then the last 6, refused for the unknown contact
        AppHost.waitFor(() -> mServer.getReceivedCheckIns().size() == 50);
        // 5 updates, then the next batch, where the bad row is dropped and only 4 go: the last 2 wait
        AppHost.waitFor(() -> mServer.getContactUpdates().size() == 9 && box(DBOfflineRequest.class).count() == 2);
        // One second is shorter than a timer period, so any further update here could only come
        // from chaining. The last batch of 4 was not full, so nothing follows it.
        AppHost.advance(Duration.ofSeconds(1));
        assertEquals(9, mServer.getContactUpdates().size());
        // The next tick sends the two remaining requests, rows 10 and 11.
        tick();
        AppHost.waitFor(() -> mServer.getContactUpdates().size() == 11 && box(DBOfflineRequest.class).count() == 0);
    }

    @Test
    public void aRefusedClientNumberIsKeptAsTypeOneAndSentAgainByTheTimer() throws Exception {
        // Home has reserved this kiosk's numbers; kiosk-2 has none yet: the portal refuses its number
        AppHost.advance(Duration.ofSeconds(1));
        // Waits until Home's reserved card number is saved before using the client-number API.
        AppHost.waitFor(() -> new Session().getICCardNo() != null);
        // Asks the portal to set kiosk-2's number. The portal refuses it, so the request is queued
        // as a type 1 offline row holding the three arguments joined by &.
        APIManager.getInstance().setClientNO("kiosk-2", 801001, "880000", null);
        AppHost.waitFor(() -> box(DBOfflineRequest.class).count() == 1);
        DBOfflineRequest request = box(DBOfflineRequest.class).getAll().get(0);
        assertEquals(1, request.getRequestType());
        assertEquals("kiosk-2&801001&880000", request.getRequestData());

        // the portal hands kiosk-2 the next range, 801001-802000; the replay now sets its number
        assertEquals(801001, JSON.parseObject(portal("/api/CheckinClient/GetClientAvailableNO?clientId=kiosk-2", null))
                .getJSONObject("data").getLongValue("StartNO"));
        tick();
        // After the tick, the replayed request has reached the portal, and then its row is
        // removed.
        AppHost.waitFor(() -> usedNumber("kiosk-2") == 801001);
        AppHost.waitFor(() -> box(DBOfflineRequest.class).count() == 0);
    }

    @Test
    public void cardNumbersTakenWhileTheServerIsDownAllReachThePortalOnALaterTick() throws Exception {
        AppHost.waitFor(() -> new Session().getICCardNo() != null);
        ConfigHelper.getInstance().getConfigUserSign().index_out_type = 1;
        ConfigHelper.getInstance().getConfigUserSign().index_sign_count_origin = 0;
        DBMeetingSyncInformation information = box(DBMeetingSyncInformation.class).getAll().get(0);
        // made on the main thread by the screens, as in the running kiosk
        RecognizeViewChangeHelper.getInstance();
        // With the server down, every request from the five outputs fails and is kept offline.
        mServer.stop();
        // five guests without a card number: each takes the next number, and its report, card update and check-in are kept
        long[] guests = {50002, 50003, 50004, 50005, 50007};
        for (int i = 0; i < guests.length; i++) {
            // Each output adds two offline requests and one offline check-in, so after the third
            // guest the store holds 6 and 3.
            int kept = i + 1;
            OutputHelper.getInstance().startOutputByConfig(mController.get(), Collections.singletonList(guests[i]), information, 8, false, true);
            AppHost.waitFor(() -> box(DBOfflineRequest.class).count() == 2 * kept && box(DBOfflineCheckIn.class).count() == kept);
        }
        String uniqueId = AppUtils.getUniqueId();
        // The fifth guest's number, 800005, is among the kept requests under this device's id.
        assertTrue(box(DBOfflineRequest.class).getAll().stream().anyMatch(r -> (uniqueId + "&800005&").equals(r.getRequestData())));

        mServer.start();
        tick();
        // A single tick after the restart sends all ten queued requests: the portal's used number
        // reaches 800005 and the queue empties.
        AppHost.waitFor(() -> usedNumber(uniqueId) == 800005 && box(DBOfflineRequest.class).count() == 0);
    }

    @Test
    public void theStatusReportShowsTheOnlineCountOfTheCurrentMeetingOnly() throws Exception {
        // Two other devices report meeting 20001 and one reports meeting 20002, each as an
        // AES-encrypted JSON payload.
        for (String[] device : new String[][]{{"kiosk-2", "20001"}, {"kiosk-3", "20001"}, {"kiosk-4", "20002"}}) {
            JSONObject status = new JSONObject();
            status.put("ClientId", device[0]);
            status.put("SeminarId", device[1]);
            portal("/api/Seminar/AddCheckinLogs", "{\"payload\":\"" + AESUtil.encrypt(status.toJSONString()) + "\"}");
        }
        TextView count = mController.get().findViewById(R.id.onLineDeviceCountTextView);
        tick();
        // The count of 3 is the two other 20001 devices plus this one; the 20002 device is not
        // counted.
        AppHost.waitFor(() -> "3".equals(count.getText().toString()));
        // Index 3 is the fourth report, the one after the three posted above, which is this
        // device's own.
        JSONObject report = mServer.getDeviceReports().get(3);
        assertEquals(AppUtils.getUniqueId(), report.getString("ClientId"));
        assertEquals("20001", report.getString("SeminarId"));
        assertEquals("24", report.getString("AllCount"));

        // while the sync dialog works, the timer reports no meeting: that reply's count is not shown
        Macro.IS_SYNC_DIALOG_WORK = true;
        tick();
        AppHost.waitFor(() -> mServer.getDeviceReports().size() == 5);
        // Gives the reply to the fifth report a second to reach the screen before checking that
        // the count is unchanged.
        AppHost.advance(Duration.ofSeconds(1));
        assertEquals("-1", mServer.getDeviceReports().get(4).getString("SeminarId"));
        assertEquals("3", count.getText().toString());
    }
}
