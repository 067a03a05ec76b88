package com.zensavo.intelligentsignin.util.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zensavo.intelligentsignin.JobFixture;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigUserSign;
import com.zensavo.intelligentsignin.bean.manager.AvailableNOData;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.db.DBParticipant_;
import com.zensavo.intelligentsignin.host.AppHost;
import com.zensavo.intelligentsignin.host.LocalServer;
import com.zensavo.intelligentsignin.host.UsbPrinterStandIn;
import com.zensavo.intelligentsignin.ui.activity.MainActivity;
import com.zensavo.intelligentsignin.util.app.Session;
import com.zensavo.intelligentsignin.view.ConfirmDialog;
import com.zensavo.intelligentsignin.view.QRResultEnterDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** The output rules: the device chain per output type, the access check, the card number from the reserved range. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-normal-land", shadows = UsbPrinterStandIn.Connection.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutputHelperTest {

    private LocalServer mServer;
    private ActivityController<MainActivity> mMain;
    private DBMeetingSyncInformation mInformation;
    private int mFinished;

    @Before
    public void setUp() throws Exception {
        mServer = AppHost.start(true, true, true);
        UsbPrinterStandIn.attach();
        mMain = AppHost.launch();
        JobFixture.configCodeLoginAndSync(mMain.get(), "CFG1001");
        AppHost.waitFor(() -> new Session().getICCardNo() != null);
        // made on the main thread by the screens, as in the running kiosk
        RecognizeViewChangeHelper.getInstance();
        mInformation = MainApplication.getInstance().getBoxStore().boxFor(DBMeetingSyncInformation.class).getAll().get(0);
        OutputHelper.getInstance().setOutputListener(new OutputHelper.OutputListener() {
            @Override
            public void onSuccess() {
                mFinished++;
            }

            @Override
            public void onError(DBParticipant dbParticipant) {
            }

            @Override
            public void onBathItemFinish(DBParticipant dbParticipant) {
            }

            @Override
            public void onTermination() {
            }
        });
    }

    @After
    public void tearDown() {
        AppHost.stop(mServer, mMain);
    }

    private static ConfigUserSign sign() {
        return ConfigHelper.getInstance().getConfigUserSign();
    }

    private static DBParticipant participant(long contactId) {
        return MainApplication.getInstance().getBoxStore().boxFor(DBParticipant.class).query()
                .equal(DBParticipant_.contactId, contactId).build().findFirst();
    }

    private void output(long contactId) {
        OutputHelper.getInstance().startOutputByConfig(mMain.get(), Collections.singletonList(contactId), mInformation, 8, false, true);
        AppHost.waitFor(() -> true);
    }

    /** Runs the output until it finishes, letting each label's 3 s status check pass. */
    private void finish(int runs) {
        AppHost.waitFor(() -> {
            AppHost.advance(Duration.ofSeconds(3));
            return mFinished == runs;
        });
    }

    private boolean checkedIn(long contactId) {
        return mServer.getReceivedCheckIns().stream().anyMatch(c -> String.valueOf(contactId).equals(c.getString("contactId")));
    }

    private static String printed() {
        return new String(UsbPrinterStandIn.received(), StandardCharsets.ISO_8859_1);
    }

    private String sentCardNumber(long contactId) {
        String value = null;
        for (JSONObject update : mServer.getContactUpdates()) {
            if (String.valueOf(contactId).equals(update.getString("contactId"))) {
                for (Object field : update.getJSONArray("formData")) {
                    if ("m_cardNumber".equals(((JSONObject) field).getString("fieldName"))) {
                        value = ((JSONObject) field).getString("value");
                    }
                }
            }
        }
        return value;
    }

    private static String dialogMessage() {
        return ((TextView) JobFixture.dialog(ConfirmDialog.class).findViewById(R.id.message)).getText().toString();
    }

    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(R.id.messageTextView)).getText().toString();
    }

    @Test
    public void eachOutputTypeRunsItsDevicesAndEnds() {
        sign().index_sign_count_origin = 0;
        // 0: a badge, then the sign
        sign().index_out_type = 0;
        output(50002);
        finish(1);
        assertTrue(printed().endsWith("W1,1\r\n"));
        assertTrue(checkedIn(50002));
        // 1: a card number from the reserved range, then the sign
        UsbPrinterStandIn.clear();
        sign().index_out_type = 1;
        output(50003);
        finish(2);
        assertEquals("800001", participant(50003).getIdCode());
        assertTrue(checkedIn(50003));
        assertEquals("", printed());
        // 2, card number first: the badge carries the new number's QR code; a printer that is
        // still printing it when asked is no error
        UsbPrinterStandIn.answerStatus(0x04);
        sign().index_out_type = 2;
        output(50004);
        finish(3);
        assertEquals("800002", participant(50004).getIdCode());
        assertTrue(printed().contains("GM\"QR_CODE\""));
        assertTrue(checkedIn(50004));
        // 6: the gate, then the sign; with the Bluetooth tag the run waits for its dialog
        sign().index_out_type = 6;
        sign().index_assist_bind_blue_tooth = 0;
        output(50007);
        AppHost.waitFor(() -> checkedIn(50007) && JobFixture.dialog(QRResultEnterDialog.class) != null);
        assertEquals(3, mFinished);
        JobFixture.dialog(QRResultEnterDialog.class).findViewById(R.id.closeImageView).performClick();
        finish(4);

        // a click-only output runs its own device only, even while another still waits
        OutputHelper.getInstance().startOutputClickOnly(mMain.get(), participant(50008), mInformation, 5);
        AppHost.waitFor(() -> JobFixture.dialog(QRResultEnterDialog.class) != null);
        OutputHelper.getInstance().startOutputClickOnly(mMain.get(), participant(50008), mInformation, 4);
        AppHost.waitFor(() -> checkedIn(50008));
    }

    @Test
    public void theAccessCheckRefusesAsksOrPasses() {
        sign().index_out_type = 5;
        // the passage admits media only: 张伟 is a guest
        mInformation.setPassageUserTypes("媒体,");
        output(50001);
        AppHost.waitFor(() -> JobFixture.dialog(ConfirmDialog.class) != null);
        assertEquals("无签到权限", dialogMessage());
        JobFixture.dialog(ConfirmDialog.class).findViewById(R.id.positiveFrame).performClick();
        finish(1);
        assertFalse(checkedIn(50001));

        // one sign each at this device: 张伟 signed here before, so the operator is asked
        mInformation.setPassageUserTypes("");
        sign().index_sign_count_origin = 0;
        sign().number_max_sign_count = 1;
        output(50001);
        AppHost.waitFor(() -> JobFixture.dialog(ConfirmDialog.class) != null && dialogMessage().equals("您已签到，是否继续签到?"));
        JobFixture.dialog(ConfirmDialog.class).findViewById(R.id.negativeFrame).performClick();
        finish(2);
        assertFalse(checkedIn(50001));

        // within the limit it signs straight away
        output(50002);
        finish(3);
        assertTrue(checkedIn(50002));

        // in a batch, the one declined is passed over and the next one still signs
        OutputHelper.getInstance().startOutputByConfig(mMain.get(), Arrays.asList(50001L, 50003L), mInformation, 8, false, true);
        AppHost.waitFor(() -> JobFixture.dialog(ConfirmDialog.class) != null && dialogMessage().equals("您已签到，是否继续签到?"));
        JobFixture.dialog(ConfirmDialog.class).findViewById(R.id.negativeFrame).performClick();
        finish(4);
        assertTrue(checkedIn(50003));
    }

    @Test
    public void theCardNumberComesFromTheReservedRange() {
        sign().index_out_type = 1;
        sign().index_sign_count_origin = 0;
        sign().number_max_sign_count = 1;
        // a participant with a card number keeps it
        output(50006);
        finish(1);
        assertEquals("880005", participant(50006).getIdCode());
        // one who signed before is asked, and gets the next number of the range in place of the old
        output(50001);
        AppHost.waitFor(() -> JobFixture.dialog(ConfirmDialog.class) != null);
        JobFixture.dialog(ConfirmDialog.class).findViewById(R.id.positiveFrame).performClick();
        finish(2);
        assertEquals("800001", participant(50001).getIdCode());
        AppHost.waitFor(() -> "800001".equals(sentCardNumber(50001)));
        assertEquals(800001, new Session().getICCardNo().getCurUsedNO());

        // the range used up: no number
        AvailableNOData range = new Session().getICCardNo();
        range.setCurUsedNO(range.getEndNO());
        new Session().saveICCardNo(range);
        output(50001);
        AppHost.waitFor(() -> JobFixture.dialog(ConfirmDialog.class) != null);
        JobFixture.dialog(ConfirmDialog.class).findViewById(R.id.positiveFrame).performClick();
        finish(3);
        assertEquals("写入失败,预留号段已用完。", toast());
        assertEquals("800001", participant(50001).getIdCode());
    }
}
