/*
 * Checks ValidateInformationHelper against the participants, face relations and sign point that a
 * real sync stores. The test starts the local server, launches MainActivity, logs in with
 * configuration code CFG1001 and syncs. It then calls validate with each entrance type and
 * collects the contact ids it passes on. It calls accessValidate while changing the count
 * settings, point type, limit mode and user types in memory, and checks the result codes: 0 lets a
 * participant in, 1 refuses by passage or category, and 2 refuses by count. AppHost.start clears
 * the app's singletons first, so getInstance gives a fresh helper for the run.
 */
package com.zensavo.intelligentsignin.util.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lib.common.bean.RecognizeHistory;
import com.zensavo.intelligentsignin.JobFixture;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigUserSign;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation_;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.db.DBParticipant_;
import com.zensavo.intelligentsignin.host.AppHost;
import com.zensavo.intelligentsignin.host.LocalServer;
import com.zensavo.intelligentsignin.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

/** The lookups by entrance type and the access rules, on meeting 20001 as synced (point 3011, passage 401). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-normal-land")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ValidateInformationHelperTest {

    /**
     * Held in a field so tearDown can stop it; it stays null if the test fails before start, and
     * AppHost.stop skips nulls.
     */
    private LocalServer mServer;
    private ActivityController<MainActivity> mController;

    @After
    public void tearDown() {
        // Closes the activity first and then the server, so the app makes no calls to a server
        // that is already gone.
        AppHost.stop(mServer, mController);
    }

    /**
     * Reads the synced row from ObjectBox by contact id; findFirst gives null when the sync stored
     * no such contact.
     */
    private DBParticipant participant(long contactId) {
        return MainApplication.getInstance().getBoxStore().boxFor(DBParticipant.class).query()
                .equal(DBParticipant_.contactId, contactId).build().findFirst();
    }

    @Test
    public void lookupsAndAccessRules() throws Exception {
        // The three flags add the second display, grant the storage and phone permissions, and
        // allow overlays.
        mServer = AppHost.start(true, true, true);
        mController = AppHost.launch();
        // The lookups below read what this sync wrote (contacts 50001 to 50004 of meeting 20001),
        // so it has to finish before the helper is used.
        JobFixture.configCodeLoginAndSync(mController.get(), "CFG1001");
        ValidateInformationHelper helper = ValidateInformationHelper.getInstance();
        List<Long> found = new ArrayList<>();

        // QR (0) matches exactly; IC (4) and RFID (3) ignore case; ID card (2) has no lookup
        assertTrue(helper.validate(0, "QR50002\n", p -> found.add(p.getContactId())));
        // With type 0 the case must match. The call above still found 50002 with a trailing
        // newline, but the lowercase token finds nothing.
        assertFalse(helper.validate(0, "qr50002", null));
        assertTrue(helper.validate(4, "qr50002", p -> found.add(p.getContactId())));
        assertTrue(helper.validate(3, "Qr50002", p -> found.add(p.getContactId())));
        assertFalse(helper.validate(2, "QR50002", null));
        // face (1): the token through the face relations, and the pending history gets the participant
        RecognizeHistory history = new RecognizeHistory();
        // The history is handed over before the face lookup, which fills in its contact id when it
        // matches.
        helper.setRecognizeHistory(history);
        assertTrue(helper.validate(1, "ft50003", p -> found.add(p.getContactId())));
        assertEquals("50003", history.getContactId());
        // Each successful call added one id in call order: types 0, 4 and 3 each found 50002, and
        // the face token found 50003.
        assertEquals(List.of(50002L, 50002L, 50002L, 50003L), found);

        // The changes below go only to this in-memory row and are never put back into the box, so
        // each assert sees exactly the values set just before it.
        DBMeetingSyncInformation point = MainApplication.getInstance().getBoxStore().boxFor(DBMeetingSyncInformation.class).query()
                .equal(DBMeetingSyncInformation_.seminarId, 20001).build().findFirst();
        // These fields are set on the object ConfigHelper returns, with no save, so the asserts
        // depend on the helper reading this same instance.
        ConfigUserSign config = ConfigHelper.getInstance().getConfigUserSign();
        DBParticipant checkedInHere = participant(50001);
        DBParticipant media = participant(50002);

        // the count from the config (origin 0): 0 is no limit; 50001 checked in at this point once
        config.index_sign_count_origin = 0;
        config.number_max_sign_count = 0;
        // Max 0 means no limit, so 50001's earlier check-in at this point does not matter.
        assertEquals(0, helper.accessValidate(point, checkedInHere).getResult());
        config.number_max_sign_count = 1;
        // Max 1 with one check-in already here reaches the limit: 1 >= 1 gives 2. Media (50002)
        // has none here, so it still gets 0.
        assertEquals(2, helper.accessValidate(point, checkedInHere).getResult());
        assertEquals(0, helper.accessValidate(point, media).getResult());
        // the count from the meeting (origin 1): -1 is no limit
        config.index_sign_count_origin = 1;
        point.setPassageUserSignMaxCount(-1);
        // With origin 1 the limit comes from the point's passage count instead, and -1 turns it
        // off.
        assertEquals(0, helper.accessValidate(point, checkedInHere).getResult());
        point.setPassageUserSignMaxCount(2);
        // Two allowed against one earlier check-in still leaves room, so 0. Dropping it to 1 gives
        // 2.
        assertEquals(0, helper.accessValidate(point, checkedInHere).getResult());
        point.setPassageUserSignMaxCount(1);
        assertEquals(2, helper.accessValidate(point, checkedInHere).getResult());
        // a group-wide point (type 1) counts 50001's check-ins in the whole group
        point.setType(1);
        // The limit is still 1, and the group holds at least the one check-in already counted at
        // the point, so the result stays 2.
        assertEquals(2, helper.accessValidate(point, checkedInHere).getResult());

        // by list: the participant's passages must hold this passage; user types: his category
        point.setPassageUserSignMaxCount(-1);
        // The count limit was reset to -1 just above, so any refusal from here on comes from the
        // passage or category rules.
        point.setLimitMode("byList");
        media.setPassage("403");
        // Passage 401 is not in "403", so the result is 1. It is one of "401,402", so the next
        // check gives 0.
        assertEquals(1, helper.accessValidate(point, media).getResult());
        media.setPassage("401,402");
        assertEquals(0, helper.accessValidate(point, media).getResult());
        // An empty limit mode drops the passage rule, and the check moves to the participant's
        // category against the bracketed list.
        point.setLimitMode("");
        point.setPassageUserTypes("[嘉宾]");
        assertEquals(1, helper.accessValidate(point, media).getResult());
        // 50004 passes, so its synced category is the one listed, while 50002's is not.
        assertEquals(0, helper.accessValidate(point, participant(50004)).getResult());
    }
}
