package com.zensavo.intelligentsignin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zensavo.intelligentsignin.JobFixture;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.db.DBCheckInHistory;
import com.zensavo.intelligentsignin.db.DBCheckInHistory_;
import com.zensavo.intelligentsignin.db.DBOfflineCheckIn;
import com.zensavo.intelligentsignin.db.DBOfflineRequest;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.db.DBParticipant_;
import com.zensavo.intelligentsignin.host.AppHost;
import com.zensavo.intelligentsignin.host.LocalServer;
import com.zensavo.intelligentsignin.host.UsbPrinterStandIn;
import com.zensavo.intelligentsignin.util.app.Session;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.view.BatchPrintDialog;
import com.zensavo.intelligentsignin.view.ConfirmDialog;
import com.zensavo.intelligentsignin.view.DisplayParticipantInformationView;
import com.zensavo.intelligentsignin.view.EditCollarCardDialog;
import com.zensavo.intelligentsignin.view.PreviewCardDialog;
import com.zensavo.intelligentsignin.view.QRResultEnterDialog;
import com.zensavo.intelligentsignin.view.RemarkDialog;
import com.zensavo.intelligentsignin.view.ShowSignDataDialog;
import com.zensavo.intelligentsignin.view.UpdateParticipantDialog;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

import io.objectbox.Box;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** The participant list from Home: browse and search, sign, print a badge, edits, sign data, batch output. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-normal-land", shadows = UsbPrinterStandIn.Connection.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberListActivityTest {

    private LocalServer mServer;
    private ActivityController<MainActivity> mMain;
    private ActivityController<MemberListActivity> mList;

    /** The copied card holder is a static of the panel, kept from the previous test. */
    @Before
    public void setUp() {
        DisplayParticipantInformationView.mCopyCollarCardHolder = null;
    }

    @After
    public void tearDown() {
        AppHost.stop(mServer, mList, mMain);
    }

    /** From the start: login by configuration code and sync, the settings given, then Home's participant list button. */
    private MemberListActivity openList(Runnable settings) throws Exception {
        mServer = AppHost.start(true, true, true);
        UsbPrinterStandIn.attach();
        mMain = AppHost.launch();
        JobFixture.configCodeLoginAndSync(mMain.get(), "CFG1001");
        // Home has loaded its settings and the reserved card numbers
        AppHost.waitFor(() -> new Session().getICCardNo() != null);
        if (settings != null) {
            settings.run();
        }
        JobFixture.shownFragment(mMain.get()).getView().findViewById(R.id.doShowParticipantListTextView).performClick();
        Intent intent = shadowOf(mMain.get()).getNextStartedActivity();
        mList = Robolectric.buildActivity(MemberListActivity.class, intent).setup();
        AppHost.waitFor(() -> MemberListActivity.mMemberListAdapter != null && text(mList.get(), R.id.totalSignTextView).length() > 0);
        return mList.get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(MemberListActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Row i as the list's adapter binds it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private View row(int i) {
        RecyclerView.Adapter adapter = MemberListActivity.mMemberListAdapter;
        FrameLayout parent = new FrameLayout(mList.get());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, i);
        parent.addView(holder.itemView);
        AppHost.waitFor(() -> true);
        return holder.itemView;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < MemberListActivity.mMemberListAdapter.getItemCount(); i++) {
            names.add(text(row(i), R.id.participantNameTextView));
        }
        return names;
    }

    /** Searches, and waits until the list shows these names first. */
    private void search(String key1, String key2, String... shown) {
        ((EditText) mList.get().findViewById(R.id.searchKeyEditText)).setText(key1);
        ((EditText) mList.get().findViewById(R.id.searchKey2EditText)).setText(key2);
        mList.get().findViewById(R.id.doSearchImageView).performClick();
        AppHost.waitFor(() -> names().size() >= shown.length && names().subList(0, shown.length).equals(List.of(shown)));
    }

    private static void tap(SegmentControl control, int index, int count) {
        float x = control.getWidth() * (index + 0.5f) / count;
        control.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, control.getHeight() / 2f, 0));
        AppHost.waitFor(() -> true);
    }

    private void panel(int id) {
        mList.get().findViewById(R.id.currentParticipantView).findViewById(id).performClick();
        AppHost.waitFor(() -> true);
    }

    /** The edit button of one of the panel's fields. */
    private void panelButton(int fieldId, int buttonId) {
        mList.get().findViewById(fieldId).findViewById(buttonId).performClick();
        AppHost.waitFor(() -> true);
    }

    /** Runs the main looper with the clock moving on (a label's status check takes 3 s) until the condition holds. */
    private static void runUntil(BooleanSupplier condition) {
        AppHost.waitFor(() -> {
            AppHost.advance(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : text(view, R.id.messageTextView);
    }

    private static void confirm(boolean positive) {
        runUntil(() -> JobFixture.dialog(ConfirmDialog.class) != null);
        JobFixture.dialog(ConfirmDialog.class).findViewById(positive ? R.id.positiveFrame : R.id.negativeFrame).performClick();
        AppHost.waitFor(() -> true);
    }

    private static String printed() {
        return new String(UsbPrinterStandIn.received(), StandardCharsets.ISO_8859_1);
    }

    private static <T> Box<T> box(Class<T> type) {
        return MainApplication.getInstance().getBoxStore().boxFor(type);
    }

    private static DBParticipant participant(long contactId) {
        return box(DBParticipant.class).query().equal(DBParticipant_.contactId, contactId).build().findFirst();
    }

    private static void change(long contactId, Consumer<DBParticipant> change) {
        DBParticipant participant = participant(contactId);
        change.accept(participant);
        box(DBParticipant.class).put(participant);
    }

    private boolean checkedIn(String contactId) {
        return mServer.getReceivedCheckIns().stream().anyMatch(c -> contactId.equals(c.getString("contactId")));
    }

    /** The last contacts/update that set this field, its value. */
    private String sentField(String fieldName) {
        String value = null;
        for (JSONObject update : mServer.getContactUpdates()) {
            for (Object field : update.getJSONArray("formData")) {
                if (fieldName.equals(((JSONObject) field).getString("fieldName"))) {
                    value = ((JSONObject) field).getString("value");
                }
            }
        }
        return value;
    }

    @Test
    public void browseAndSearch() throws Exception {
        MemberListActivity list = openList(() -> {
            ConfigHelper.getInstance().getConfigSearch().string_blank_search_start = "3";
            ConfigHelper.getInstance().getConfigSearch().string_blank_search_end = "6";
        });
        assertEquals(10, MemberListActivity.mMemberListAdapter.getItemCount());
        assertEquals("签到点签到人数：2", text(list, R.id.totalSignTextView));
        // scrolled to the end: the next page
        RecyclerView rows = list.findViewById(R.id.participantRecyclerView);
        rows.scrollToPosition(11);
        AppHost.waitFor(() -> true);
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        AppHost.waitFor(() -> MemberListActivity.mMemberListAdapter.getItemCount() == 20);

        // keyword, any case
        search("GUEST07@Example", "", "赵敏");
        assertEquals(1, names().size());

        // proxy search: the second key alone, then both keys
        tap(list.findViewById(R.id.searchTypeSegmentControl), 1, 3);
        search("", "蓝海", "王芳", "赵敏", "孙杰", "何雪", "宋佳");
        assertEquals(5, names().size());
        assertEquals("代签总人数：0/5", text(list, R.id.searchCountTextView));
        // the first key: group number (孙杰 and 马超 are in T-01), employee number, as synced
        search("t-01", "蓝海", "孙杰");
        assertEquals(1, names().size());
        list.findViewById(R.id.searchKey2ClearImageView).performClick();
        search("e1012", "", "孙杰");
        assertEquals(1, names().size());

        // blank cards: user numbers 3 to 6 from Settings › Search
        list.findViewById(R.id.searchKey2ClearImageView).performClick();
        tap(list.findViewById(R.id.searchTypeSegmentControl), 2, 3);
        AppHost.waitFor(() -> text(list, R.id.searchCountTextView).equals("白卡数量：4"));
        assertEquals(List.of("李娜", "刘洋", "陈静", "杨磊"), names());
    }

    @Test
    public void thePrivacySettingHidesTheListUntilASearch() throws Exception {
        openList(() -> ConfigHelper.getInstance().getConfigSecurity().index_enable_show_member_data = 1);
        assertEquals(0, MemberListActivity.mMemberListAdapter.getItemCount());
        search("王芳", "", "王芳");
    }

    @Test
    public void signFromThePanel() throws Exception {
        // Settings › sign: each participant may sign once at this device
        openList(() -> {
            ConfigHelper.getInstance().getConfigUserSign().index_sign_count_origin = 0;
            ConfigHelper.getInstance().getConfigUserSign().number_max_sign_count = 1;
        });
        search("罗娟", "", "罗娟");
        row(0).performClick();
        // sign-all: the output chain of the settings, a badge then the sign
        panel(R.id.doSignAllTextView);
        runUntil(() -> mServer.getReceivedCheckIns().size() == 1);
        assertTrue(printed().endsWith("W1,1\r\n"));
        assertEquals("50020", mServer.getReceivedCheckIns().get(0).getString("contactId"));
        AppHost.waitFor(() -> text(mList.get(), R.id.totalSignTextView).equals("签到点签到人数：3"));
        List<DBCheckInHistory> history = box(DBCheckInHistory.class).query().equal(DBCheckInHistory_.contactId, 50020L).build().find();
        assertEquals(1, history.size());
        assertEquals(3011, history.get(0).getSigningPointId());
        assertEquals("8", history.get(0).getCheckInType());

        // sign once more: the access check asks first
        panel(R.id.doSignTextView);
        confirm(true);
        AppHost.waitFor(() -> mServer.getReceivedCheckIns().size() == 2);
        assertTrue(toast().startsWith("Success"));

        // the server is gone: the check-in is stored and kept for upload
        mServer.stop();
        panel(R.id.doSignTextView);
        confirm(true);
        AppHost.waitFor(() -> "失败，已保存".equals(toast()));
        assertEquals(1, box(DBOfflineCheckIn.class).count());
        assertEquals(3, box(DBCheckInHistory.class).query().equal(DBCheckInHistory_.contactId, 50020L).build().count());

        // newest first
        search("", "");
        AppHost.waitFor(() -> names().size() == 10);
        assertEquals("罗娟", names().get(0));
    }

    @Test
    public void printABadgeAndTheTestPrint() throws Exception {
        openList(null);
        search("张伟", "", "张伟");
        row(0).performClick();
        UsbPrinterStandIn.clear();
        panel(R.id.doPrintTextView);
        runUntil(() -> "打印成功".equals(toast()));
        String label = printed();
        assertTrue(label.startsWith("N\r\nGK\"*\"\r\nQ530,24\r\n"));
        assertTrue(label.contains("q568\r\n"));
        assertTrue(label.contains("H18\r\n"));
        // the name, the company and the QR code of the card number, each a PCX graphic (0x0A, version 5) placed on the label
        for (String graphic : new String[]{"PRINT_NAME1", "ENTERPRISE", "QR_CODE"}) {
            int download = label.indexOf("GM\"" + graphic + "\"");
            assertTrue(graphic, download >= 0);
            int data = label.indexOf("\r\n", download) + 2;
            assertEquals(graphic, "\n\u0005", label.substring(data, data + 2));
            assertTrue(graphic, label.indexOf("\"" + graphic + "\"\r\n", data) > 0);
        }
        assertTrue(label.contains("GG20,290,\"QR_CODE\""));
        assertTrue(label.endsWith("W1,1\r\n"));

        // the test print: a long press on the title prints the test participant
        View title = mList.get().findViewById(R.id.memberListTitle);
        title.performLongClick();
        assertEquals("Test User不存在！", toast());
        change(50002, p -> p.setEmail("member001@mail.example"));
        UsbPrinterStandIn.clear();
        title.performLongClick();
        runUntil(() -> "打印成功".equals(toast()));
        assertTrue(printed().endsWith("W1,1\r\n"));
    }

    @Test
    public void aBlueBadgeCarriesTheEnglishName() throws Exception {
        openList(null);
        search("刘洋", "", "刘洋");
        row(0).performClick();
        UsbPrinterStandIn.clear();
        panel(R.id.doPrintTextView);
        runUntil(() -> "打印成功".equals(toast()));
        assertTrue(printed().contains("GM\"PRINT_NAME_EN1\""));
        assertTrue(printed().contains("GM\"PRINT_NAME1\""));
    }

    @Test
    public void editAParticipant() throws Exception {
        openList(null);
        assertEquals(List.of("张伟", "王芳"), names().subList(0, 2));
        row(0).performClick();

        // names, company, role (the third: a blue badge)
        panel(R.id.doEditParticipantTextView);
        UpdateParticipantDialog edit = JobFixture.dialog(UpdateParticipantDialog.class);
        ((EditText) edit.findViewById(R.id.nameEditText)).setText("张伟伟");
        ((EditText) edit.findViewById(R.id.companyEditText)).setText("星河科技集团");
        tap(edit.findViewById(R.id.roleSegmentControl), 2, 4);
        edit.findViewById(R.id.confirmTextView).performClick();
        AppHost.waitFor(() -> "张伟伟".equals(sentField("m_cardName")));
        assertEquals("星河科技集团", sentField("m_cardCompany"));
        assertEquals("Blue", sentField("m_badgeColor"));
        assertEquals("张伟伟", participant(50001).getCardName());
        assertEquals("Blue", participant(50001).getBadgeColor());

        // the card holder: edited here, which copies it, then pasted onto another participant
        panelButton(R.id.collarCardHolder, R.id.firstButtonTextView);
        EditCollarCardDialog holder = JobFixture.dialog(EditCollarCardDialog.class);
        ((EditText) holder.findViewById(R.id.cardHolderEditText)).setText("李经理");
        holder.findViewById(R.id.confirmTextView).performClick();
        AppHost.waitFor(() -> "李经理".equals(sentField("m_collarCardHolder")));
        assertEquals("当前复制领卡人：李经理", text(mList.get(), R.id.currentCopyUserTextView));
        row(1).performClick();
        panelButton(R.id.collarCardHolder, R.id.secondButtonTextView);
        AppHost.waitFor(() -> "李经理".equals(participant(50002).getCollarCardHolder()));
        AppHost.waitFor(() -> mServer.getContactUpdates().size() == 3);

        // the remark
        panelButton(R.id.note, R.id.firstButtonTextView);
        RemarkDialog remark = JobFixture.dialog(RemarkDialog.class);
        ((EditText) remark.findViewById(R.id.edit_input_remark)).setText("需要轮椅");
        remark.findViewById(R.id.confirmTextView).performClick();
        AppHost.waitFor(() -> "需要轮椅".equals(sentField("m_note")));
        assertEquals("需要轮椅", participant(50002).getNote());

        // the Bluetooth tag: a 12-character scan
        ConfigHelper.getInstance().getConfigUserSign().index_assist_bind_blue_tooth = 0;
        panel(R.id.doBindBluetoothTextView);
        AppHost.waitFor(() -> JobFixture.dialog(QRResultEnterDialog.class) != null);
        ((EditText) JobFixture.dialog(QRResultEnterDialog.class).findViewById(R.id.bluetoothIDEditText)).setText("A1B2C3D4E5F6");
        AppHost.advance(Duration.ofMillis(300));
        AppHost.waitFor(() -> "A1B2C3D4E5F6".equals(sentField("m_blueTooth")));
        assertEquals("A1B2C3D4E5F6", participant(50002).getBluetoothId());

        // without the server the edit is kept and queued
        mServer.stop();
        panelButton(R.id.note, R.id.firstButtonTextView);
        remark = JobFixture.dialog(RemarkDialog.class);
        ((EditText) remark.findViewById(R.id.edit_input_remark)).setText("素食");
        remark.findViewById(R.id.confirmTextView).performClick();
        AppHost.waitFor(() -> box(DBOfflineRequest.class).count() == 1);
        assertEquals("素食", participant(50002).getNote());
        assertEquals(0, box(DBOfflineRequest.class).getAll().get(0).getRequestType());
        assertTrue(box(DBOfflineRequest.class).getAll().get(0).getRequestData().contains("素食"));
    }

    @Test
    public void signDataAndBadgePreview() throws Exception {
        openList(null);
        search("张伟", "", "张伟");
        View row = row(0);
        row.performClick();
        row.performLongClick();
        AppHost.waitFor(() -> JobFixture.dialog(ShowSignDataDialog.class) != null);
        ShowSignDataDialog data = JobFixture.dialog(ShowSignDataDialog.class);
        AppHost.waitFor(() -> text(data.findViewById(R.id.signCountDisplayView), R.id.contentTextView).equals("1"));
        // the synced check-in's time, as the platform writes it
        assertEquals("2024-05-01 08:00:00", text(data.findViewById(R.id.signTimeDisplayView), R.id.contentTextView));
        assertEquals("主会场入口", text(data.findViewById(R.id.signPlaceDisplayView), R.id.contentTextView));

        panel(R.id.doShowPreview);
        ImageView preview = JobFixture.dialog(PreviewCardDialog.class).findViewById(R.id.previewImageView);
        assertNotNull(((BitmapDrawable) preview.getDrawable()).getBitmap());
        assertEquals(530, ((BitmapDrawable) preview.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void batchOutputByBadgeColour() throws Exception {
        MemberListActivity list = openList(() -> {
            // Settings › sign: no limit on signing
            ConfigHelper.getInstance().getConfigUserSign().index_sign_count_origin = 0;
            change(50002, p -> p.setBadgeColor("Red"));
            change(50007, p -> p.setBadgeColor("red"));
            change(50012, p -> p.setBadgeColor("Blue"));
            change(50017, p -> p.setBadgeColor("Purple"));
            change(50022, p -> p.setBadgeColor("Green"));
        });
        tap(list.findViewById(R.id.searchTypeSegmentControl), 1, 3);
        // with both keys empty the list shows nobody, and select-all outputs nobody
        DisplayParticipantInformationView.mCopyCollarCardHolder = "李经理";
        list.findViewById(R.id.selectAll).performClick();
        AppHost.waitFor(() -> true);
        list.findViewById(R.id.doBatchOutputTextView).performClick();
        AppHost.waitFor(() -> ShadowToast.getLatestToast() != null && "暂无可批量打印的人员".equals(toast()));
        assertNull(JobFixture.dialog(ConfirmDialog.class));
        list.findViewById(R.id.selectAll).performClick();
        AppHost.waitFor(() -> true);
        DisplayParticipantInformationView.mCopyCollarCardHolder = null;
        search("", "蓝海", "王芳", "赵敏", "孙杰", "何雪", "宋佳");
        // the manager collecting the badges
        list.findViewById(R.id.editCardHolder).performClick();
        AppHost.waitFor(() -> true);
        EditCollarCardDialog holder = JobFixture.dialog(EditCollarCardDialog.class);
        ((EditText) holder.findViewById(R.id.cardHolderEditText)).setText("李经理");
        holder.findViewById(R.id.confirmTextView).performClick();
        AppHost.waitFor(() -> "李经理".equals(DisplayParticipantInformationView.mCopyCollarCardHolder));
        list.findViewById(R.id.selectAll).performClick();
        AppHost.waitFor(() -> text(list, R.id.searchCountTextView).equals("5/5"));

        list.findViewById(R.id.doBatchOutputTextView).performClick();
        AppHost.waitFor(() -> JobFixture.dialog(ConfirmDialog.class) != null);
        assertEquals("代签经理名下客户数据：5\n已签到数据：0\n未签到数据：5\n任务1：紫色 胸牌数据：1\n任务2：红色 胸牌数据：2\n任务3：蓝色 胸牌数据：1\n",
                text(JobFixture.dialog(ConfirmDialog.class).getWindow().getDecorView(), R.id.message));
        UsbPrinterStandIn.clear();
        confirm(true);
        // the progress dialog, at the first task's badge
        AppHost.waitFor(() -> JobFixture.dialog(BatchPrintDialog.class) != null
                && text(JobFixture.dialog(BatchPrintDialog.class).getWindow().getDecorView(), R.id.syncStatusTextView).contains("50017"));
        assertEquals("1/1", text(JobFixture.dialog(BatchPrintDialog.class).getWindow().getDecorView(), R.id.progressStatusTextView));
        runUntil(() -> checkedIn("50017"));
        // each next colour on the operator's confirmation
        confirm(true);
        runUntil(() -> checkedIn("50002") && checkedIn("50007"));
        confirm(true);
        runUntil(() -> checkedIn("50012"));
        runUntil(() -> JobFixture.dialog(ConfirmDialog.class) != null
                && text(JobFixture.dialog(ConfirmDialog.class).getWindow().getDecorView(), R.id.message).startsWith("代签经理名下客户数据"));
        assertEquals(4, mServer.getReceivedCheckIns().size());
        assertEquals(4, printed().split("W1,1\r\n", -1).length - 1);
    }
}
