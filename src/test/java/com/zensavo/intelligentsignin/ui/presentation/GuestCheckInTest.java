/*
 * Drives the non-QR check-in paths on the guest display under Robolectric. Each test starts the
 * local server and the service through QRCheckInTest.startService, then feeds in a card number, a
 * face token or a mobile number typed on the on-screen keys. It then reads the name shown on the
 * result page. The click, tap and type helpers let the main looper run after every click so posted
 * work happens before the next step, and tearDown stops whatever the test stored in the two
 * fields.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import static com.zensavo.intelligentsignin.ui.presentation.QRCheckInTest.guestText;
import static com.zensavo.intelligentsignin.ui.presentation.QRCheckInTest.startService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lib.common.bean.RecognizeHistory;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.host.AppHost;
import com.zensavo.intelligentsignin.host.LocalServer;
import com.zensavo.intelligentsignin.ui.activity.MainActivity;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.util.helper.ObtainValidateInformationStringHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

/** Check-in by IC card, RFID, face token and self-search on the guest screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-normal-land")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GuestCheckInTest {

    /**
     * Assigned by each test so that tearDown can stop the server and the activity it started.
     */
    private LocalServer mServer;
    private ActivityController<MainActivity> mController;

    @After
    public void tearDown() {
        AppHost.stop(mServer, mController);
    }

    private String shownName() {
        // The switch to the result page happens after the input is handled, so this waits for it
        // and then gives the page 100 ms before its name field is read.
        AppHost.waitFor(() -> AppHost.guestScreen() instanceof ResultPresentation);
        AppHost.advance(Duration.ofMillis(100));
        return ((TextView) AppHost.guestScreen().findViewById(R.id.result_name)).getText().toString();
    }

    private void click(String text) {
        guestText(text).performClick();
        AppHost.advance(Duration.ofMillis(100));
    }

    @Test
    public void cardNumbersFromTheICAndRFIDPagesMatchInAnyCase() throws Exception {
        mServer = AppHost.start(true, true, true);
        // Back logic 0 starts the guest on the home page, with the IC card and RFID buttons
        // enabled on that page.
        mController = startService(0, "IC卡识别", "RFID识别");
        assertTrue(AppHost.guestScreen() instanceof HomePresentation);

        click("IC卡签到");
        assertTrue(AppHost.guestScreen() instanceof ICCardPresentation);
        // The number is given lowercase here and in mixed case on the RFID page, so both lookups
        // pass only if matching ignores letter case.
        ObtainValidateInformationStringHelper.getInstance().onValidateStringGet("qr50004");
        assertEquals("刘洋", shownName());

        // Leaves the result page before the RFID button is chosen.
        click("信息有误");
        click("RFID识别");
        assertTrue(AppHost.guestScreen() instanceof RFIDPresentation);
        ObtainValidateInformationStringHelper.getInstance().onValidateStringGet("Qr50006");
        assertEquals("杨磊", shownName());
    }

    @Test
    public void aFaceTokenFromTheFaceEngineFindsItsParticipant() throws Exception {
        mServer = AppHost.start(true, true, true);
        mController = startService(1);
        RecognizeHistory history = new RecognizeHistory();
        // onResult fills the RecognizeHistory it is handed, and the contact id recorded there is
        // checked below.
        ObtainValidateInformationStringHelper.getInstance().onResult("ft50003", history);
        assertEquals("李娜", shownName());
        assertEquals("50003", history.getContactId());
    }

    @Test
    public void selfSearchByMobileOnTheOnScreenKeyboard() throws Exception {
        mServer = AppHost.start(true, true, true);
        mController = startService(0, "自助识别");
        // Index 0 picks the mobile-number search that this test types into.
        ConfigHelper.getInstance().getConfigSearch().index_self_sign_mobile = 0;
        click("自助识别");
        SelfSearchSignPresentation page = (SelfSearchSignPresentation) AppHost.guestScreen();

        // This first number matches no participant, so the search has to show the not-found
        // notice.
        type(page, "13900019999");
        tap(page.findViewById(R.id.searchTextView));
        TextView error = page.findViewById(R.id.errorNoticeTextView);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("未找到报名信息", error.getText().toString());

        // Lets the configured waiting time pass before the second search starts.
        AppHost.advance(Duration.ofMillis(ConfigHelper.getInstance().getConfigBack().getWaittingTime()));
        type(page, "13900010001");
        tap(page.findViewById(R.id.searchTextView));
        assertEquals("王芳", shownName());
    }

    /** ButterKnife's listeners take one click per main looper turn. */
    private void tap(View view) {
        view.performClick();
        // A zero advance lets the looper handle the click without moving the clock, so each key
        // press is taken as its own click.
        AppHost.advance(Duration.ZERO);
    }

    private void type(SelfSearchSignPresentation page, String digits) {
        // The same button is tapped before and after the digit keys, and each digit key is found
        // on the guest screen by its text.
        tap(page.findViewById(R.id.numberChangeButton));
        for (char c : digits.toCharArray()) {
            tap(guestText(String.valueOf(c)));
        }
        tap(page.findViewById(R.id.numberChangeButton));
    }
}
