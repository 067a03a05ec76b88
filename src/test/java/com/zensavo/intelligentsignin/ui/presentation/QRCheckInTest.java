/*
 * Tests QR check-in and provides the setup that the other guest-screen tests also use.
 * startService logs in with a config code and syncs, fills in default guest pages when the sync
 * left none, sets sign-in options, enables the chosen home buttons and starts the service.
 * guestText searches the guest window for a given text. scan writes a code into the operator's QR
 * field the way the scanner would. The tests then follow each code through the guest screen, the
 * server's received check-ins and the local database: a successful check-in, the fail, repeat and
 * warn overlays with their back logic, and offline storage when the server is stopped.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zensavo.intelligentsignin.JobFixture;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.appconfig.Element;
import com.zensavo.intelligentsignin.db.DBCheckInHistory;
import com.zensavo.intelligentsignin.db.DBCheckInHistory_;
import com.zensavo.intelligentsignin.db.DBOfflineCheckIn;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.db.DBParticipant_;
import com.zensavo.intelligentsignin.host.AppHost;
import com.zensavo.intelligentsignin.host.LocalServer;
import com.zensavo.intelligentsignin.ui.activity.MainActivity;
import com.zensavo.intelligentsignin.util.Macro;
import com.zensavo.intelligentsignin.util.PresentationConfigUtil;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewChangeHelper;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.Arrays;

/** QR check-in on the two-screen kiosk: the scanner types into Home's focused field, the guest sees the result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-normal-land")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class QRCheckInTest {

    private LocalServer mServer;
    private ActivityController<MainActivity> mController;

    @After
    public void tearDown() {
        AppHost.stop(mServer, mController);
    }

    /**
     * Synced on Home, sign-in only (no printing), one check-in per sign point, the given back logic
     * and home page buttons shown, service started.
     */
    static ActivityController<MainActivity> startService(int backLogic, String... homeButtons) {
        // Launches MainActivity, and everything below works on the activity this controller holds.
        ActivityController<MainActivity> controller = AppHost.launch();
        JobFixture.configCodeLoginAndSync(controller.get(), "CFG1001");
        // the default guest pages, as the sync's initConfig step gives an account login
        if (ConfigHelper.getInstance().getConfigNotice().pageConfig.isEmpty()) {
            ConfigHelper.getInstance().getConfigNotice().pageConfig = PresentationConfigUtil.getInstance().createDefaultConfig();
        }
        ConfigHelper.getInstance().getConfigUserSign().index_out_type = 5;
        ConfigHelper.getInstance().getConfigUserSign().index_sign_count_origin = 0;
        ConfigHelper.getInstance().getConfigUserSign().number_max_sign_count = 1;
        ConfigHelper.getInstance().getConfigBack().index_sign_in_success_back_logic = backLogic;
        // Value 0 shows results on a separate ResultPresentation, while the refused-code test sets
        // it to 1 so the result is shown in place on the QR page.
        ConfigHelper.getInstance().getConfigBack().index_display_result_page = 0;
        // Every element of page "8" whose tag is among homeButtons gets enableDisplay 0, and tags
        // not listed keep their synced value.
        for (Element element : ConfigHelper.getInstance().getConfigNotice().pageConfig.get("8")) {
            if (Arrays.asList(homeButtons).contains(element.getTag())) {
                element.setEnableDisplay(0);
            }
        }
        AppHost.advance(Duration.ofMillis(300));
        // Pressing start is what opens the guest screen.
        controller.get().findViewById(R.id.stopOrStartServerTextView).performClick();
        // The guest screen appears only after the start is handled, so this waits for it and then
        // lets it settle for 100 ms.
        AppHost.waitFor(() -> AppHost.guestScreen() != null);
        AppHost.advance(Duration.ofMillis(100));
        return controller;
    }

    static TextView guestText(String text) {
        // Searching from the decor view covers every view in the guest window, and the result is
        // null when no view matches.
        return findText(AppHost.guestScreen().getWindow().getDecorView(), text);
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares the text directly, so spanned or styled text matches as long as
        // its characters are equal.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The search is depth-first in child order, so when two views carry the same text the
        // first one in tree order is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void scan(String code) {
        ((EditText) mController.get().findViewById(R.id.receiveQRCodeEditText)).setText(code);
        AppHost.advance(Duration.ofMillis(300));
    }

    private DBParticipant participant(long contactId) {
        // findFirst returns null when no participant has this contact id, so callers use the
        // result only after a check-in has been stored.
        return MainApplication.getInstance().getBoxStore().boxFor(DBParticipant.class).query()
                .equal(DBParticipant_.contactId, contactId).build().findFirst();
    }

    private long historyCount(long contactId) {
        // Counts history rows for one contact, which lets the test require exactly one row after a
        // single check-in.
        return MainApplication.getInstance().getBoxStore().boxFor(DBCheckInHistory.class).query()
                .equal(DBCheckInHistory_.contactId, contactId).build().count();
    }

    @Test
    public void aScannedCodeShowsTheGuestAndTheNextButtonChecksHimIn() throws Exception {
        mServer = AppHost.start(true, true, true);
        mController = startService(1);
        // With back logic 1 the guest starts on the QR page instead of the home page.
        assertTrue(AppHost.guestScreen() instanceof QRPresentation);

        scan("QR50002");
        AppHost.waitFor(() -> AppHost.guestScreen() instanceof ResultPresentation);
        assertEquals("王芳", ((TextView) AppHost.guestScreen().findViewById(R.id.result_name)).getText().toString());
        AppHost.advance(Duration.ofMillis(100));

        guestText("下一步").performClick();
        // The server's receipt and the local history row are written separately, so the test waits
        // until both are there.
        AppHost.waitFor(() -> !mServer.getReceivedCheckIns().isEmpty() && historyCount(50002) == 1);
        assertEquals("50002", mServer.getReceivedCheckIns().get(0).getString("contactId"));
        assertNotNull(participant(50002).getCheckInTime());
        // back to the QR page after the success time
        AppHost.waitFor(() -> { AppHost.advance(Duration.ofMillis(100)); return AppHost.guestScreen() instanceof QRPresentation; });
    }

    @Test
    public void refusedCodesShowTheirOverlayAndTheBackLogicReturns() throws Exception {
        mServer = AppHost.start(true, true, true);
        mController = startService(1);

        // unknown code: FAIL, then back to a new QR page after the waiting time (back logic 1)
        QRPresentation first = (QRPresentation) AppHost.guestScreen();
        scan("NOBODY");
        AppHost.waitFor(() -> RecognizeViewHelper.getInstance().getSignFailImageView().getVisibility() == View.VISIBLE);
        // After the configured waiting time, back logic 1 has to put up a different QR page.
        AppHost.advance(Duration.ofMillis(ConfigHelper.getInstance().getConfigBack().getWaittingTime()));
        assertTrue(AppHost.guestScreen() instanceof QRPresentation && AppHost.guestScreen() != first);

        // 50001 checked in at this point before (from the server's history): REPEAT; back logic 0 goes HOME
        ConfigHelper.getInstance().getConfigBack().index_sign_in_success_back_logic = 0;
        AppHost.advance(Duration.ofMillis(100));
        scan("QR50001");
        AppHost.waitFor(() -> RecognizeViewHelper.getInstance().getSignRepeatImageView().getVisibility() == View.VISIBLE);
        AppHost.advance(Duration.ofMillis(ConfigHelper.getInstance().getConfigBack().getWaittingTime()));
        assertTrue(AppHost.guestScreen() instanceof HomePresentation);
        // Going home resets the validate type to -1.
        assertEquals(-1, RecognizeViewChangeHelper.getInstance().getValidateType());

        // 50002 (媒体) is not of the passage's user types: WARN; with the result shown in place
        // (index_display_result_page 1) back logic 1 resets the same page
        ConfigHelper.getInstance().getConfigNotice().pageConfig.get("0").stream()
                .filter(element -> "自定义提示".equals(element.getTag())).findFirst().get()
                .setSmarketStaticFieldName(Macro.FIELD_ID_CARD);
        // Opens a fresh QR page from the home page before the next settings apply.
        guestText("二维码识别").performClick();
        AppHost.advance(Duration.ofMillis(100));
        QRPresentation page = (QRPresentation) AppHost.guestScreen();
        ConfigHelper.getInstance().getConfigBack().index_sign_in_success_back_logic = 1;
        ConfigHelper.getInstance().getConfigBack().index_display_result_page = 1;
        // Limiting the passage's user types to this one type makes the scan of 50002 end in a
        // warning.
        MainApplication.getInstance().getDBMeetingSyncInformation().setPassageUserTypes("[嘉宾]");
        scan("QR50002");
        AppHost.waitFor(() -> RecognizeViewHelper.getInstance().getSignWarnImageView().getVisibility() == View.VISIBLE);
        AppHost.advance(Duration.ofMillis(ConfigHelper.getInstance().getConfigBack().getWaittingTime()));
        // The same page instance must still be shown, because this back logic resets the page in
        // place and hides the warning overlay.
        assertSame(page, AppHost.guestScreen());
        assertEquals(View.GONE, RecognizeViewHelper.getInstance().getSignWarnImageView().getVisibility());
        // 50004 (嘉宾) signs; the page's prompt, bound to the ID number, shows it masked
        scan("QR50004");
        AppHost.waitFor(() -> guestText("110101********1234") != null);
    }

    @Test
    public void aCheckInTheServerRefusesIsKeptOffline() throws Exception {
        mServer = AppHost.start(true, true, true);
        mController = startService(1);
        scan("QR50003");
        AppHost.waitFor(() -> AppHost.guestScreen() instanceof ResultPresentation);
        AppHost.advance(Duration.ofMillis(100));

        // The server is stopped before confirming, so the upload cannot reach it.
        mServer.stop();
        guestText("下一步").performClick();
        // The check-in has to land in the offline box, while the local history still gets its one
        // row.
        AppHost.waitFor(() -> MainApplication.getInstance().getBoxStore().boxFor(DBOfflineCheckIn.class).count() == 1);
        assertEquals(50003, MainApplication.getInstance().getBoxStore().boxFor(DBOfflineCheckIn.class).getAll().get(0).getContactId());
        assertEquals(1, historyCount(50003));
    }
}
