/*
 * Shows the current meeting's participants from the ObjectBox store in a paged, pull-to-refresh
 * list that can be searched in three modes, and drives single and batch badge output through
 * OutputHelper. Database reads run on the RxJava io scheduler and their results are applied on the
 * main thread, with each subscription handed to addDisposable. Selection is held by mSelectAll
 * plus two contact-ID lists, and every reload reapplies it to the rows. The activity trades
 * InteractiveB2F and InteractiveF2B EventBus messages with a second screen, and scrolls and
 * completes that screen's static RecyclerView in step. OutputHelper callbacks advance a batch one
 * badge-color group at a time, and each step is confirmed in a dialog.
 */
package com.zensavo.intelligentsignin.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lib.common.bean.RecognizeHistory;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigSearch;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigSecurity;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigUserSign;
import com.zensavo.intelligentsignin.bean.enumtype.InteractiveType;
import com.zensavo.intelligentsignin.bean.eventbustrans.InteractiveB2F;
import com.zensavo.intelligentsignin.bean.eventbustrans.InteractiveF2B;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateMemberInformation;
import com.zensavo.intelligentsignin.db.DBCheckInHistory;
import com.zensavo.intelligentsignin.db.DBCheckInHistory_;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation_;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.db.DBParticipant_;
import com.zensavo.intelligentsignin.ui.adapter.MemberListAdapter;
import com.zensavo.intelligentsignin.ui.base.BaseActivity;
import com.zensavo.intelligentsignin.ui.presentation.CurrentParticipantPresentation;
import com.zensavo.intelligentsignin.ui.presentation.NewCurrentParticipantPresentation;
import com.zensavo.intelligentsignin.util.DialogHelper;
import com.zensavo.intelligentsignin.util.LightStatusBarUtils;
import com.zensavo.intelligentsignin.util.LocalDisplay;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.util.helper.ObtainValidateInformationStringHelper;
import com.zensavo.intelligentsignin.util.helper.OutputHelper;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewChangeHelper;
import com.zensavo.intelligentsignin.view.ConfirmDialog;
import com.zensavo.intelligentsignin.view.DisplayParticipantInformationView;
import com.zensavo.intelligentsignin.view.EatFoodyTextView;
import com.zensavo.intelligentsignin.view.EditCollarCardDialog;
import com.zensavo.intelligentsignin.view.ShowSignDataDialog;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

public class MemberListActivity extends BaseActivity implements ObtainValidateInformationStringHelper.ObtainValidateInformationStringListener, OutputHelper.OutputListener {

    /**
     * Passed to setResult when the back button finishes the activity.
     */
    public static final int MEMBER_LIST_RESULT_CODE = 1456;

    /**
     * Public and static, assigned in initView; onDestroy destroys it and sets it back to null, so
     * any reader must allow for null.
     */
    public static XRecyclerView mMemberRecyclerView;

    /**
     * Public and static like the list view: created in initView and set to null in onDestroy.
     */
    public static MemberListAdapter mMemberListAdapter;

    @BindView(R.id.searchKeyEditText) EditText mSearchKey;
    @BindView(R.id.totalSignTextView) EatFoodyTextView mSignTotalTextView;

    @BindView(R.id.memberListTitle) EatFoodyTextView memberListTitle;
    @BindView(R.id.searchLayout) LinearLayout mSearchLayout;


    /**
     * Chooses mSearchType: 0 is keyword search, 1 is number/group search with a second key and
     * batch output, 2 lists blank cards by userNumber range; see searchTypeChange.
     */
    @BindView(R.id.searchTypeSegmentControl) SegmentControl mSearchTypeControl;

    /**
     * 代签扫码
     */
    @BindView(R.id.currentParticipantView) DisplayParticipantInformationView mDisplayParticipantInformationView;
    @BindView(R.id.currentCopyUserTextView)
    EatFoodyTextView mCopyUserText;

    /**
     * Its selected index is stored in ConfigUserSign.index_device_type and saved on every tap.
     */
    @BindView(R.id.deviceTypeSegmentControl)
    SegmentControl mDeviceTypeControl;

    /**
     * 代签条件
     */
    @BindView(R.id.searchKeyLayout) LinearLayout mSearchKeyLayout;
    @BindView(R.id.searchKey2Layout)
    LinearLayout mSearchKey2Layout;
    @BindView(R.id.searchKey2EditText)
    EditText mSearchKey2;

    @BindView(R.id.searchCountTextView)
    EatFoodyTextView mSearchCountTextView;
    @BindView(R.id.txt_show_list)
    EatFoodyTextView mShowListText;
    @BindView(R.id.selectAll)
    EatFoodyTextView mSelectAllTextView;

    /**
     * 批量打印
     */
    @BindView(R.id.batchOutputLayout)
    LinearLayout mBatchOutputLayout;

    /**
     * Zero-based page of the current query; each page holds 10 rows, so page 2 starts at offset
     * 20.
     */
    private int mPageIndex = 0;
    /**
     * Backing list shared with MemberListAdapter; it is changed on the main thread and the adapter
     * is then notified.
     */
    private List<DBParticipant> mParticipantList;
    /**
     * 0, 1 or 2 as chosen by the search-type control; changed only through searchTypeChange, which
     * ignores a repeat of the current value.
     */
    private int mSearchType = 0;

    private DBMeetingSyncInformation mDBMeetingSyncInformation;
    private Box<DBMeetingSyncInformation> mDBMeetingSyncInformationBox;
    private Box<DBParticipant> mDBParticipantBox;
    private Box<DBCheckInHistory> mDBCheckInHistoryBox;

    /**
     * Passed to the participant view in initView; onDestroy removes all its pending callbacks and
     * messages.
     */
    private Handler mHandler;

    /**
     * Last participant tapped or edited; onLongClick opens the sign-data dialog for this
     * participant.
     */
    private DBParticipant mCurrentParticipant;

    private ConfigSearch mConfigSearch;
    private ConfigUserSign mConfigUserSign;

    private ConfigSecurity mConfigSecurity;

    /**
     * EventBus registration comes first and is undone in onDestroy. The three boxes are fetched
     * synchronously because the io task started below queries them at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);
        ButterKnife.bind(this);
        LocalDisplay.init(this);

        StatusBarCompat.setStatusBarColor(this,
                ContextCompat.getColor(this, R.color.default_primary_color));
        LightStatusBarUtils.setLightStatusBar(this, true);

        mEventBus.register(this);
        mHandler = new Handler();

        // All boxes come from the application's shared BoxStore and must exist before initData
        // runs.
        mDBMeetingSyncInformationBox = MainApplication.getInstance().getBoxStore()
                .boxFor(DBMeetingSyncInformation.class);
        mDBParticipantBox = MainApplication.getInstance().getBoxStore()
                .boxFor(DBParticipant.class);
        mDBCheckInHistoryBox = MainApplication.getInstance().getBoxStore()
                .boxFor(DBCheckInHistory.class);

        // Config reads and the meeting query run on io; onNext signals that they are done, and
        // initView then runs on the main thread. If initData throws, onNext is not reached and
        // initView never runs.
        addDisposable(Observable.create(emitter -> {
            initData();
            emitter.onNext(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    initView();
        }
        ));
    }

    /**
     * Loads the three config sections and the sync record whose seminarId equals the current
     * meeting ID; findFirst yields null when none matches, and later code passes that value on as
     * is.
     */
    private void initData(){

        mConfigSecurity = ConfigHelper.getInstance().getConfigSecurity();
        mConfigSearch = ConfigHelper.getInstance().getConfigSearch();
        mConfigUserSign = ConfigHelper.getInstance().getConfigUserSign();

        mParticipantList = new ArrayList<>();

        mDBMeetingSyncInformation = mDBMeetingSyncInformationBox.query()
                .equal(DBMeetingSyncInformation_.seminarId, ConfigHelper.getInstance().getCurrentMeetingID()).build()
                .findFirst();

        // The blank-card userNumber range comes from config strings; parseInt throws
        // NumberFormatException unless each is a decimal integer, which stops initView from
        // running. Until these lines run, the field defaults 0 and 100 apply.
        blank_start = Integer.parseInt(mConfigSearch.string_blank_search_start);
        blank_end = Integer.parseInt(mConfigSearch.string_blank_search_end);
    }

    /**
     * Wires every listener and ends with refresh(), which starts the first load through onRefresh.
     * It reads the config fields and meeting record that initData set.
     */
    private void initView(){

        mDeviceTypeControl.setSelectedIndex(mConfigUserSign.index_device_type);
        // The listener ignores index, reads getSelectedIndex instead, then writes the whole
        // ConfigUserSign back and saves it.
        mDeviceTypeControl.setOnSegmentControlClickListener(index -> {

            mConfigUserSign.index_device_type = mDeviceTypeControl.getSelectedIndex();

            /**
             * 保存 appConfig
             */
            ConfigHelper.getInstance().setConfigUserSign(mConfigUserSign);
            ConfigHelper.getInstance().saveConfig();
        });

        mMemberRecyclerView = findViewById(R.id.participantRecyclerView);

        /**
         * 批量打印回调
         */
        OutputHelper.getInstance().setOutputListener(this);

        // The output listener is registered before this guard, so OutputHelper callbacks still
        // reach the activity even when the list view is not found.
        if (mMemberRecyclerView == null){
            return;
        }

        /**
         * 控制多种签到模式
         */
        // 根据配置文件显示搜索方式
        if (mConfigSearch.index_allograph_search == 0){
            // A config value of 0 shows the search-type control; any other value hides it.
            mSearchTypeControl.setVisibility(View.VISIBLE);
        }else{
            mSearchTypeControl.setVisibility(View.GONE);
        }
        if (mConfigSearch.index_man_search_sign == 0){
            // Same rule for the manual search layout: 0 shows it, anything else hides it.
            mSearchLayout.setVisibility(View.VISIBLE);
        }else{
            mSearchLayout.setVisibility(View.GONE);
        }

        /**
         * 标题长按输出测试用户信息
         */
        memberListTitle.setOnLongClickListener(v -> {

            // Long press finds a fixed test participant by a case-insensitive substring of the
            // email field and outputs it with startOutputClickOnly; with no match it shows a
            // toast. Returning false leaves the long click unconsumed.
            DBParticipant dbParticipant = mDBParticipantBox.query()
                    .contains(DBParticipant_.email, "member001@mail.example",
                            QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build()
                    .findFirst();
            if (dbParticipant != null){
                OutputHelper.getInstance().startOutputClickOnly(this, dbParticipant,
                        mDBMeetingSyncInformation, 0);
            }else{
                ShowUtils.toast("Test User不存在！");
            }

            return false;
        });


        // Vertical, non-reversed layout; the adapter wraps mParticipantList itself, so list
        // changes appear only after a notify call.
        mMemberRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMemberListAdapter = new MemberListAdapter(this, mParticipantList);
        mMemberListAdapter.setSeminarId(ConfigHelper.getInstance().getCurrentMeetingID());
        mMemberRecyclerView.setAdapter(mMemberListAdapter);
        mMemberListAdapter.setMemberListListener(new MemberListAdapter.MemberListListener() {

            // Reads isHasSelect() as the row's checked state. In select-all mode a checked row
            // leaves removeContactIdIDs and an unchecked one joins it; otherwise a checked row
            // joins selectContactIdIDs and an unchecked one leaves it. The row then becomes
            // current and is shown in the participant view.
            @Override
            public void onMemberClick(DBParticipant dbParticipant, Integer position) {

                if (mSelectAll) {
                    if (dbParticipant.isHasSelect()) {
                        removeContactIdIDs.remove(dbParticipant.getContactId());
                    } else {
                        removeContactIdIDs.add(dbParticipant.getContactId());
                    }
                    // Tells InteractiveB2F subscribers that select-all no longer holds for every
                    // row; mSelectAll itself stays true here, so exclusions keep counting.
                    EventBus.getDefault().post(new InteractiveB2F(InteractiveType.SelectAll, false));
                } else {
                    if (dbParticipant.isHasSelect()) {
                        selectContactIdIDs.add(dbParticipant.getContactId());
                    } else {
                        selectContactIdIDs.remove(dbParticipant.getContactId());
                    }
                }

                mCurrentParticipant = dbParticipant;

                mDisplayParticipantInformationView.displayCurrentUserInformation(
                        dbParticipant, true);

                // Row refresh and counters apply only in search type 1. The +1 skips the header
                // row that XRecyclerView places ahead of the data; the second call refreshes the
                // row at the passed position and is skipped when that is -1.
                if (mSearchType == 1) {
                    mMemberListAdapter.notifyItemChanged(mParticipantList.indexOf(dbParticipant) + 1);
                    if (position != -1) {
                        mMemberListAdapter.notifyItemChanged(position + 1);
                    }

                    if (mSelectAll) {
                        // In select-all mode the count is matches minus exclusions, e.g.
                        // mSearchCount 50 with 3 excluded shows 47/50; the same text goes to the
                        // other screen.
                        mSearchCountTextView.setText(String.format("%s/%s", mSearchCount - removeContactIdIDs.size(), mSearchCount));

                        mEventBus.post(new InteractiveB2F(InteractiveType.ShowMemberTotalAndSelect,
                                String.format("%s/%s", mSearchCount - removeContactIdIDs.size(), mSearchCount)));
                    } else {
                        // Without select-all the count is the number of picked IDs, e.g. 4 picked
                        // out of 50 shows 4/50.
                        mSearchCountTextView.setText(String.format("%s/%s", selectContactIdIDs.size(), mSearchCount));

                        mEventBus.post(new InteractiveB2F(InteractiveType.ShowMemberTotalAndSelect,
                                String.format("%s/%s", selectContactIdIDs.size(), mSearchCount)));
                    }
                }
            }

            @Override
            public void onLongClick(DBParticipant dbParticipant) {
                // Uses mCurrentParticipant, set by the last tap or edit, and does nothing while it
                // is still null.
                if (mCurrentParticipant != null) {
                    new ShowSignDataDialog(MemberListActivity.this,
                            ConfigHelper.getInstance().getCurrentMeetingID(),
                            mCurrentParticipant.getContactId(),
                            mDBMeetingSyncInformation
                    ).show();
                }
            }

            @Override
            public void onEditClick(DBParticipant dbParticipant) {
                // Asks the other screen to show its edit form, then makes this participant current
                // and opens the manual edit through updateParticipant.
                mEventBus.post(new InteractiveB2F(InteractiveType.ShowInformationEdit, dbParticipant));
                mCurrentParticipant = dbParticipant;
                mDisplayParticipantInformationView.displayCurrentUserInformation(
                        dbParticipant, false);
                /**
                 * 对参会人员数据手动编辑修改
                 */
                mDisplayParticipantInformationView.updateParticipant();
            }
        });



        // Pull-down reloads from page 0 and reaching the end appends the next page; both go
        // through updateData.
        mMemberRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                updateData(true);
            }

            @Override
            public void onLoadMore() {
                updateData(false);
            }
        });

        mMemberRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a scroll in progress in search type 1 is mirrored onto the presentation's
                // list, scaled by 1.35 and truncated to int, e.g. dy 20 becomes 27.
                // CurrentParticipantPresentation is used when both lists exist.
                if ( recyclerView.getScrollState() != 0
                        && mSearchType == 1 ){
                    if ( CurrentParticipantPresentation.mMemberRecyclerView != null ) {
                        CurrentParticipantPresentation.mMemberRecyclerView.scrollBy(dx, (int) (dy*1.35));
                    }
                    else if ( NewCurrentParticipantPresentation.mMemberRecyclerView != null ) {
                        NewCurrentParticipantPresentation.mMemberRecyclerView.scrollBy(dx, (int) (dy*1.35));
                    }
                }
            }
        });

        mSearchKey.setOnEditorActionListener((v, actionId, keyEvent) -> {
            // Accepts IME Send or Done, or a hardware Enter on key down; keyEvent may be null for
            // IME actions. The body repeats onSearchClick except the card-holder clearing.
            // Returning false lets the editor's default handling continue.
            if(actionId == EditorInfo.IME_ACTION_SEND || actionId  == EditorInfo.IME_ACTION_DONE
                    || ( keyEvent!=null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                //进行搜索操作

                mSelectAll = false;
                EventBus.getDefault().post(new InteractiveB2F(InteractiveType.SelectAll, mSelectAll));
                // Posts the reset to the other screen and applies it here directly, which clears
                // both ID lists, unchecks every loaded row and resets the counter.
                receiveInteractiveF2B(new InteractiveF2B(InteractiveType.SelectAll, mSelectAll));
                /**
                 * 清除已选中的数据
                 */
                selectContactIdIDs.clear();
                removeContactIdIDs.clear();
                mEventBus.post(new InteractiveB2F(InteractiveType.DoSearch));

                mMemberRecyclerView.scrollToPosition(0);
                updateData(true);
                if (CurrentParticipantPresentation.mMemberRecyclerView != null){
                    CurrentParticipantPresentation.mMemberRecyclerView.scrollToPosition(0);
                }
                else if (NewCurrentParticipantPresentation.mMemberRecyclerView != null){
                    NewCurrentParticipantPresentation.mMemberRecyclerView.scrollToPosition(0);
                }
            }
            return false;
        });

        // The participant view receives the meeting record, possibly null, and the handler before
        // its buttons are updated.
        mDisplayParticipantInformationView.setConfig(
                mDBMeetingSyncInformation,
                mHandler);
        mDisplayParticipantInformationView.updateViewButton();

        mDisplayParticipantInformationView.setIsHome(false);

        // The copied card-holder label is set only when the view already holds a non-empty holder.
        if ( !TextUtils.isEmpty( mDisplayParticipantInformationView.getCopyCollarCardHolder() )){
            mCopyUserText.setText("当前复制领卡人：" + mDisplayParticipantInformationView.getCopyCollarCardHolder());
        }

        mSearchTypeControl.setOnSegmentControlClickListener(index -> {
            // Taps post the new type to the other screen, since isPost is true.
            searchTypeChange(index, true);
        });

        // Triggers onRefresh, the first load of page 0.
        mMemberRecyclerView.refresh();

        // When device order 2 is configured, validation type 2 is selected, the device is started
        // with operateValidateDevice(1) and this activity becomes its listener; onDestroy stops it
        // under the same check.
        if (ConfigHelper.getInstance().getConfigUserSign().list_device_orders.contains(2)){
            RecognizeViewChangeHelper.getInstance().setValidateType(2);
            ObtainValidateInformationStringHelper.getInstance().operateValidateDevice(1);
            ObtainValidateInformationStringHelper.getInstance().setObtainValidateInformation(this);
        }
    }

    /**
     * Does nothing when the type is unchanged. receiveInteractiveF2B passes isPost false, so a
     * change that came from the other screen is not posted back.
     */
    private void searchTypeChange(int searchType, boolean isPost){

        if (mSearchType != searchType){
            mSearchType = searchType;

            mMemberListAdapter.setSearchType(mSearchType);

            if (isPost){
                mEventBus.post(new InteractiveB2F(InteractiveType.ChangeSelectType, mSearchType));
            }

            switch (mSearchType){

                // Keyword mode hides the batch and count views, re-enables the field and reloads
                // at once.
                case 0:{
                    mBatchOutputLayout.setVisibility(View.GONE);
                    mSearchCountTextView.setVisibility(View.GONE);
                    mShowListText.setVisibility(View.GONE);
                    mSearchKey.setHint("请输入搜索关键词");
                    mSearchKey.setEnabled(true);
                    mSearchKey2Layout.setVisibility(View.GONE);

                    mMemberRecyclerView.refresh();

                    break;
                }

                // Mode 1 clears the list and the current selection without querying; rows appear
                // only after a search, because an empty search in this mode returns no rows.
                case 1:{
                    mBatchOutputLayout.setVisibility(View.VISIBLE);
                    mSearchCountTextView.setVisibility(View.VISIBLE);
                    mShowListText.setVisibility(View.VISIBLE);
                    mSearchCountTextView.setText("");
                    mSearchKey.setHint("请输入工号/团组编号");
                    mSearchKey.setEnabled(true);
                    mSearchKey2Layout.setVisibility(View.VISIBLE);

                    mParticipantList.clear();
                    mMemberListAdapter.setCurrentSelect(-1);
                    notifyDataSetChanged(null);

                    break;
                }

                // Mode 2 empties and disables the search field, so doSearch takes its
                // empty-keyword path and lists blank cards by userNumber range.
                case 2:{
                    mBatchOutputLayout.setVisibility(View.GONE);
                    mSearchCountTextView.setVisibility(View.VISIBLE);
                    mShowListText.setVisibility(View.VISIBLE);
                    mSearchCountTextView.setText("");
                    mSearchKey2Layout.setVisibility(View.GONE);
                    mSearchKey.setHint("");
                    mSearchKey.setText("");
                    mMemberListAdapter.setCurrentSelect(-1);
                    mSearchKey.setEnabled(false);

                    mMemberRecyclerView.refresh();
                    break;
                }
            }
        }
    }

    /**
     * Runs on the main thread per ThreadMode.MAIN, and is also called directly to apply a change
     * locally.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveInteractiveF2B(InteractiveF2B interactiveF2B) {
        switch (interactiveF2B.getInteractiveType()) {
            case SelectAll:
                // SelectAll resets both ID lists, stamps the flag on every loaded row and
                // recomputes the counter; rows loaded later get the flag from updateData.
                selectContactIdIDs.clear();
                removeContactIdIDs.clear();
                mSelectAll = interactiveF2B.getBooleanValue();
                mParticipantList.forEach(dbParticipant ->
                        dbParticipant.setHasSelect(mSelectAll)
                );
                mMemberListAdapter.notifyDataSetChanged();
                notifyFrontPageTotalAndSelectForSelectAll();
                break;
            case RecycleViewLoad:
                // Lets the other screen drive paging; true means refresh, false means load more.
                updateData(interactiveF2B.getBooleanValue());
                break;
            case SearchTypeChange:
                // Syncs the control's selection, then applies the type without posting it back.
                mSearchTypeControl.setSelectedIndex(interactiveF2B.getIntegerValue());
                searchTypeChange(interactiveF2B.getIntegerValue(), false);
                break;
            case EditSearchChange:
                mSearchKey.setText(interactiveF2B.getStringValue());
                // Moves the cursor to the end of the mirrored text.
                mSearchKey.setSelection(mSearchKey.getText().toString().length());
                break;
            case DoSearch:
                onSearchClick();
                break;
            case ResultIncorrect:
                mDisplayParticipantInformationView.updateParticipant();
                break;
            case InformationEditClose:
                mDisplayParticipantInformationView.closeUpdateParticipantDialog();
                break;
        }
    }

    /**
     * The page index changes on io inside the emitter, so a refresh resets it to 0 and a load-more
     * advances it before doSearch reads it. Rows are applied only on the main thread: a refresh
     * replaces the list, a load-more appends to it.
     */
    private void updateData(boolean refresh) {
        // 清空当前的扫码结果
        mDisplayParticipantInformationView.displayCurrentUserInformation(null, false);

        // Filled on io and read only after onNext, on the main thread.
        List<DBParticipant> pageList = new ArrayList<>();
        addDisposable(Observable.create(emitter -> {
            if (refresh) {
                mPageIndex = 0;
            } else {
                mPageIndex++;
            }
            List<DBParticipant> temp = doSearch(mPageIndex, 0, 0, false);
            pageList.addAll(temp);
            emitter.onNext(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (refresh) {
                        mParticipantList.clear();
                    }
                    mParticipantList.addAll(pageList);
                    // Selection is reapplied to every row, old or new. In select-all mode a row is
                    // checked unless excluded, e.g. exclusions {5} leave contact 5 unchecked and
                    // all others checked; otherwise only IDs in selectContactIdIDs are checked.
                    mParticipantList.forEach(dbParticipant -> {
                        if (mSelectAll) {
                            dbParticipant.setHasSelect(removeContactIdIDs.isEmpty() || !removeContactIdIDs.contains(dbParticipant.getContactId()));
                        } else {
                            dbParticipant.setHasSelect(!(selectContactIdIDs.isEmpty() || !selectContactIdIDs.contains(dbParticipant.getContactId())));
                        }
                    });

                    // Ends the spinner of whichever operation ran, on this list and, in mode 1, on
                    // the presentation's list as well.
                    if (refresh) {
                        mMemberRecyclerView.refreshComplete();
                        if (mSearchType == 1) {
                            if (CurrentParticipantPresentation.mMemberRecyclerView != null) {
                                CurrentParticipantPresentation.mMemberRecyclerView.refreshComplete();
                            } else if (NewCurrentParticipantPresentation.mMemberRecyclerView != null) {
                                NewCurrentParticipantPresentation.mMemberRecyclerView.refreshComplete();
                            }
                        }
                    } else {
                        mMemberRecyclerView.loadMoreComplete();
                        if (mSearchType == 1) {
                            if (CurrentParticipantPresentation.mMemberRecyclerView != null) {
                                CurrentParticipantPresentation.mMemberRecyclerView.loadMoreComplete();
                            } else if (NewCurrentParticipantPresentation.mMemberRecyclerView != null) {
                                NewCurrentParticipantPresentation.mMemberRecyclerView.loadMoreComplete();
                            }
                        }
                    }

                    // An empty result posts SearchNoResult, except in blank-card mode.
                    if (mParticipantList.isEmpty() && mSearchType != 2) {
                        EventBus.getDefault().post(new InteractiveB2F(InteractiveType.SearchNoResult));
                    }

                    updateSignCount();
                    notifyDataSetChanged(null);
                }, throwable -> {
                    throwable.printStackTrace();
                    ShowUtils.toast(throwable.getMessage());
                })
        );
    }

    /**
     * Display labels of the color groups in task order; batchPrintIndex points into this list.
     */
    private List<String> batchKeyList;
    /**
     * Maps each color label to its participants, inserted in a fixed order: purple, red, yellow,
     * blue, grey.
     */
    private LinkedHashMap<String, List<DBParticipant>> batchMember;
    /**
     * Result of createBatchOutputData: counts under allMember, hasCheck and batchPrintMember, plus
     * one participant list per lowercased badge color.
     */
    private Map<String, Object> batchOutputMap;
    @OnClick({R.id.doBatchOutputTextView,
        R.id.doBackTextView,
        R.id.editCardHolder,
        R.id.searchKeyClearImageView,
        R.id.searchKey2ClearImageView,
        R.id.doSearchImageView,
        R.id.showBatchOutputInfor,
        R.id.txt_show_list,
        R.id.selectAll })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.doBatchOutputTextView:
                // Batch output needs a copied card holder in the static field; without one it
                // stops with a toast.
                if ( TextUtils.isEmpty( DisplayParticipantInformationView.mCopyCollarCardHolder )){
                    ShowUtils.toast("领卡人信息为空");
                    return;
                }
                // isBatch lets onSuccess continue the batch; every path that ends or aborts it
                // sets it back to false.
                isBatch = true;
                batchPrintIndex = 0;
                DialogHelper.showLoadingDialog(this);

                addDisposable(Observable.create(emitter -> {
                    // The data is built on io because it runs database queries.
                    batchOutputMap = createBatchOutputData();
                    emitter.onNext(1);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {

                            batchMember = new LinkedHashMap<>();
                            // Only these five color keys become tasks; participants with another
                            // or no badge color are counted in the summary but get no task.
                            if (batchOutputMap.containsKey("purple")) {
                                batchMember.put("紫色", castToList(batchOutputMap.get("purple")));
                            }
                            if (batchOutputMap.containsKey("red")) {
                                batchMember.put("红色", castToList(batchOutputMap.get("red")));
                            }
                            if (batchOutputMap.containsKey("yellow")) {
                                batchMember.put("黄色", castToList(batchOutputMap.get("yellow")));
                            }
                            if (batchOutputMap.containsKey("blue")) {
                                batchMember.put("蓝色", castToList(batchOutputMap.get("blue")));
                            }
                            if (batchOutputMap.containsKey("grey")) {
                                batchMember.put("灰色", castToList(batchOutputMap.get("grey")));
                            }

                            StringBuffer buffer = new StringBuffer();
                            buffer.append("代签经理名下客户数据：")
                                    .append(batchOutputMap.get("allMember"))
                                    .append("\n");
                            buffer.append("已签到数据：")
                                    .append(batchOutputMap.get("hasCheck"))
                                    .append("\n");
                            buffer.append("未签到数据：")
                                    .append(batchOutputMap.get("batchPrintMember"))
                                    .append("\n");

                            // Tasks are numbered from 1 in insertion order, e.g. purple 3 and blue
                            // 2 give task 1 purple with 3 badges and task 2 blue with 2, and
                            // batchKeyList holds the two labels in that order.
                            AtomicInteger taskIndex = new AtomicInteger(1);
                            batchKeyList = new ArrayList<>();
                            batchMember.forEach((k, v) -> {
                                buffer.append("任务").append(taskIndex).append("：").append(k)
                                        .append(" 胸牌数据：").append(v.size())
                                        .append("\n");
                                batchKeyList.add(k);
                                taskIndex.getAndIncrement();
                            });

                            // Confirm starts the first group with batchPrintIndex 0; cancel ends
                            // batch mode; with no groups a toast is shown instead.
                            if (!batchMember.isEmpty()) {
                                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                                confirmDialog.setMessage(buffer.toString());
                                confirmDialog.setCancelable(false);
                                confirmDialog.setCanceledOnTouchOutside(false);
                                confirmDialog.setPositiveButton(R.string.confirm, v -> {
                                    doNextBatch();
                                });
                                confirmDialog.setNegativeButton(R.string.cancel, v -> {
                                    isBatch = false;
                                    confirmDialog.dismiss();
                                });
                                confirmDialog.show();
                            } else {
                                isBatch = false;
                                ShowUtils.toast("暂无可批量打印的人员");
                            }

                            DialogHelper.dismissLoadingDialog();
                        }, throwable -> {
                            // On failure batch mode is cleared, the error printed and the loading
                            // dialog closed.
                            isBatch = false;
                            throwable.printStackTrace();
                            DialogHelper.dismissLoadingDialog();
                        }));
                break;
            case R.id.selectAll:
                // Toggles select-all: the inverse flag is posted and applied here, and
                // receiveInteractiveF2B clears the ID lists once more.
                selectContactIdIDs.clear();
                removeContactIdIDs.clear();
                EventBus.getDefault().post(new InteractiveB2F(InteractiveType.SelectAll, !mSelectAll));
                receiveInteractiveF2B(new InteractiveF2B(InteractiveType.SelectAll, !mSelectAll));
                break;
            case R.id.txt_show_list:
                mEventBus.post(new InteractiveB2F(InteractiveType.ShowMemberList));
                break;
            case R.id.doSearchImageView:
                /**
                 * 搜索点击事件
                 */
                onSearchClick();

                break;
            case R.id.editCardHolder:

                // The dialog is shown before initCardHolder receives the current search text.
                EditCollarCardDialog dialog = new EditCollarCardDialog(this);
                dialog.show();
                dialog.initCardHolder(mSearchKey.getText().toString());

                break;
            case R.id.searchKeyClearImageView:
                mSearchKey.setText("");
                break;
            case R.id.searchKey2ClearImageView:
                mSearchKey2.setText("");
                break;
            case R.id.showBatchOutputInfor:
                showResultMessage();
                break;
            case R.id.doBackTextView:
                // The result code is set before finish so the caller receives it.
                setResult(MEMBER_LIST_RESULT_CODE);
                finish();
                break;
        }
    }

    /**
     * Copies a List value into a new list, casting element by element; anything else, null
     * included, yields an immutable empty list. An element of another type surfaces as
     * ClassCastException during the copy.
     */
    @SuppressWarnings("unchecked")
    private List<DBParticipant> castToList(Object obj) {

        if (obj instanceof List) {

            List<DBParticipant> list = (List<DBParticipant>) obj;

            return list.stream()
                    .map(o -> (DBParticipant) o)
                    .collect(Collectors.toList());
        }

        return Collections.emptyList();
    }

    /**
     * Resets selection here and on the other screen, announces the search, scrolls both lists to
     * the top and reloads page 0.
     */
    private void onSearchClick(){
        mSelectAll = false;
        mEventBus.post(new InteractiveB2F(InteractiveType.SelectAll, mSelectAll));
        receiveInteractiveF2B(new InteractiveF2B(InteractiveType.SelectAll, mSelectAll));
        /**
         * 清除已选中的数据
         */
        selectContactIdIDs.clear();
        removeContactIdIDs.clear();
        mEventBus.post(new InteractiveB2F(InteractiveType.DoSearch));

        mMemberRecyclerView.scrollToPosition(0);
        updateData(true);
        if (CurrentParticipantPresentation.mMemberRecyclerView != null){
            CurrentParticipantPresentation.mMemberRecyclerView.scrollToPosition(0);
        }
        else if (NewCurrentParticipantPresentation.mMemberRecyclerView != null){
            NewCurrentParticipantPresentation.mMemberRecyclerView.scrollToPosition(0);
        }

        /**
         * 清空领卡人信息
         */
        if (!(TextUtils.isEmpty(mDisplayParticipantInformationView.getCopyCollarCardHolder())
                || TextUtils.isEmpty(mSearchKey.getText()))) {
            // The copied card holder is dropped only when both it and the keyword are non-empty
            // and the holder text lacks the keyword, e.g. holder A-1001 survives keyword 1001 but
            // not keyword 2002.
            if (!mDisplayParticipantInformationView.getCopyCollarCardHolder()
                    .contains(mSearchKey.getText().toString())) {
                DisplayParticipantInformationView.mCopyCollarCardHolder = "";
                mCopyUserText.setText("");
            }
        }
    }

    /**
     * Index into batchKeyList of the group being output; reset to 0 when a batch ends or aborts.
     */
    private int batchPrintIndex = 0;
    /**
     * Outputs the contact IDs of the current group through startOutputByConfig; OutputHelper
     * reports back through onSuccess, which moves on to the next group. Does nothing when either
     * batch collection is null or empty.
     */
    private void doNextBatch() {
        if (batchKeyList != null && batchMember != null && !batchKeyList.isEmpty() && !batchMember.isEmpty()) {
            List<Long> ids = batchMember.get(batchKeyList.get(batchPrintIndex)).stream()
                    .map(DBParticipant::getContactId)
                    .collect(Collectors.toList());
            OutputHelper.getInstance().startOutputByConfig(this, ids,
                    mDBMeetingSyncInformation, 8, true, true);
        }
    }

    /**
     * Total matches of the last mode-1 search, set by searchCountDisplay; it is the denominator of
     * every n/total counter.
     */
    private long mSearchCount = 0;
    /**
     * Prefix for the sign-in counter, chosen by updateSignCount.
     */
    private String mCountTitle;
    /**
     * When true the selection is every match minus removeContactIdIDs; when false it is exactly
     * selectContactIdIDs.
     */
    boolean mSelectAll = false;
    /**
     * Contact IDs picked while mSelectAll is false.
     */
    private final List<Long> selectContactIdIDs = new ArrayList<>();
    /**
     * Contact IDs excluded while mSelectAll is true.
     */
    private final List<Long> removeContactIdIDs = new ArrayList<>();

    /**
     * With select-all on, counts matches not yet checked in to the meeting's sign group, e.g. 50
     * matches with 12 checked in gives 38/50. Otherwise the counter resets to 0/total.
     */
    private void notifyFrontPageTotalAndSelectForSelectAll() {
        if (mSelectAll) {
            addDisposable(Observable.create(emitter -> {
                // getAllList true fetches every match rather than one page.
                final List<DBParticipant> pageList = new ArrayList<>(doSearch(1, 0, 1, true));

                if (!pageList.isEmpty()) {
                    List<Long> result = pageList.stream()
                            .map(DBParticipant::getContactId)
                            .collect(Collectors.toList());

                    // Distinct contact IDs among the matches that have a check-in in the sign
                    // group.
                    Set<Long> userNumberSet = mDBCheckInHistoryBox.query()
                            .equal(DBCheckInHistory_.groupId, mDBMeetingSyncInformation.getSignGroupID()).and()
                            .in(DBCheckInHistory_.contactId, result.stream().mapToLong(Long::longValue).toArray())
                            .build()
                            .find().stream()
                            .map(DBCheckInHistory::getContactId)
                            .collect(Collectors.toSet());

                    emitter.onNext(mSearchCount - userNumberSet.size());
                } else {
                    emitter.onNext(0L);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(count -> {
                        mSearchCountTextView.setText(String.valueOf(count) + "/" + mSearchCount);
                        mEventBus.post(new InteractiveB2F(InteractiveType.ShowMemberTotalAndSelect, String.valueOf(count) + "/" + mSearchCount));
                    }, Throwable::printStackTrace));
        } else {
            mSearchCountTextView.setText("0/" + mSearchCount);
            mEventBus.post(new InteractiveB2F(InteractiveType.ShowMemberTotalAndSelect, "0/" + mSearchCount));
        }
    }

    /**
     * True while a batch runs; read by onSuccess and onBathItemFinish.
     */
    private boolean isBatch = false;
    /**
     * Runs on io. Collects the selected participants, drops those already checked in to the sign
     * group and groups the rest by lowercased badge color. Example: 10 selected with 3 checked in
     * gives allMember 10, hasCheck 3 and batchPrintMember 7.
     */
    private Map<String, Object> createBatchOutputData() {

        Map<String, Object> result = new HashMap<>();
        List<DBParticipant> batchPrintMember = new ArrayList<>();

        if (mSelectAll) {

            // Select-all covers every match, not only loaded pages, minus any exclusions.
            List<DBParticipant> pageList = new ArrayList<>(doSearch(1, 0, 1, true));
            if (!removeContactIdIDs.isEmpty()) {
                pageList = pageList.stream()
                        .filter(u -> !removeContactIdIDs.contains(u.getContactId()))
                        .collect(Collectors.toList());
                batchPrintMember.addAll(pageList);
            } else {
                batchPrintMember.addAll(pageList);
            }

        } else {
            // Otherwise only checked rows among the pages already loaded count, and
            // selectContactIdIDs is rebuilt from them.
            batchPrintMember.addAll(mParticipantList.stream()
                    .filter(DBParticipant::isHasSelect)
                    .collect(Collectors.toList()));

            selectContactIdIDs.clear();
            selectContactIdIDs.addAll(batchPrintMember.stream()
                    .map(DBParticipant::getContactId).collect(Collectors.toList()));
        }

        result.put("allMember", batchPrintMember.size());

        List<Long> result1 = batchPrintMember.stream()
                .map(DBParticipant::getContactId)
                .collect(Collectors.toList());

        Set<Long> userNumberSet = mDBCheckInHistoryBox.query()
                .equal(DBCheckInHistory_.groupId, mDBMeetingSyncInformation.getSignGroupID()).and()
                .in(DBCheckInHistory_.contactId, result1.stream().mapToLong(Long::longValue).toArray())
                .build()
                .find().stream()
                .map(DBCheckInHistory::getContactId)
                .collect(Collectors.toSet());

        result.put("hasCheck", userNumberSet.size());

        // Removed after hasCheck is stored, so allMember equals hasCheck plus batchPrintMember.
        batchPrintMember.removeIf(participant -> userNumberSet.contains(participant.getContactId()));

        result.put("batchPrintMember", batchPrintMember.size());

        // Empty or null colors group under an empty key; others are lowercased, so Purple and
        // purple share one group.
        Map<String, List<DBParticipant>> groupByColor =  batchPrintMember.stream()
                .collect(Collectors.groupingBy(participant -> {
                    if (TextUtils.isEmpty(participant.getBadgeColor())) {
                        return "";
                    } else {
                        return participant.getBadgeColor().toLowerCase();
                    }
                }));

        result.putAll(groupByColor);

        return result;
    }

    /**
     * Inclusive userNumber bounds for blank-card mode; initData replaces these defaults from
     * config.
     */
    private int blank_start = 0;
    private int blank_end = 100;

    /**
     * Builds and runs the participant query for mSearchType on the calling thread, 10 rows per
     * page at offset pageIndex*10, or every match when getAllList is true. In modes 1 and 2 it
     * also starts searchCountDisplay to refresh the total shown. The result is a new list the
     * caller may keep.
     */
    private List<DBParticipant> doSearch(int pageIndex, int limit,
                                         int operation, boolean getAllList) {
        QueryBuilder<DBParticipant> queryBuilder = mDBParticipantBox.query();
        Query<DBParticipant> query;
        QueryCondition queryCondition;
        List<DBParticipant> pageList = new ArrayList<>();

        String searchKeyWord1 = mSearchKey.getText().toString();
        String searchKeyWord2 = mSearchKey2.getText().toString();

        // Checked before anything else: when security config hides member data and keyword 1 is
        // empty, no query and no count run.
        if ((mConfigSecurity.index_enable_show_member_data != 0)
                && TextUtils.isEmpty(searchKeyWord1)) {
            return new ArrayList<>();
        }

        if (TextUtils.isEmpty(searchKeyWord1) && TextUtils.isEmpty(searchKeyWord2)) {
            // With no keywords, a full fetch lists the whole meeting oldest first, except mode 1,
            // which yields nothing.
            if (getAllList) {
                query = queryBuilder.equal(DBParticipant_.seminarId,
                        ConfigHelper.getInstance().getCurrentMeetingID())
                        .order(DBParticipant_.indexTime)
                        .build();
                pageList = mSearchType == 1 ? new ArrayList<>() : query.find();
            } else {
                switch (mSearchType) {
                    // Mode 0 pages the current meeting newest first.
                    case 0:
                        query = queryBuilder.equal(DBParticipant_.seminarId,
                                ConfigHelper.getInstance().getCurrentMeetingID())
                                .orderDesc(DBParticipant_.indexTime)
                                .build();
                        pageList = query.find(pageIndex * 10, 10);
                        break;
                    case 1:
                        // Mode 1 without keywords queries nothing and only resets the counter,
                        // with isNull true so a prompt to enter criteria is shown.
                        searchCountDisplay(null, searchKeyWord2, 0 + "", true);
                        break;
                    case 2:
                        /**
                         * blank_code
                         */
                        query = queryBuilder.order(DBParticipant_.indexTime)
                                .between(DBParticipant_.userNumber, blank_start, blank_end)
                                .build();
                        // Page of the blank-card range; this query has no meeting filter.
                        pageList = query.find(pageIndex * 10, 10);

                        // Counts the whole range, not just this page, for the blank-card label.
                        String countCustomCode = String.valueOf(mDBParticipantBox.query()
                                .order(DBParticipant_.indexTime)
                                .between(DBParticipant_.userNumber, blank_start, blank_end)
                                .build()
                                .count());

                        /**
                         * 搜索白卡总人数
                         */
                        searchCountDisplay(null, searchKeyWord2, countCustomCode, false);

                        break;
                }
            }
        } else {

            switch (mSearchType) {
                case 0:
                    // Mode 0 matches searchKey containing keyword 1, case-insensitive.
                    operation = 1;
                    queryCondition = DBParticipant_.searchKey.contains(searchKeyWord1,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE);
                    break;
                case 1:
                    // Mode 1 ORs keyword 1 over mulAttendInfo, groupNo and employeeNumber and ANDs
                    // keyword 2 against searchKey2, e.g. both keywords set gives (any of the three
                    // contains k1) AND searchKey2 contains k2.
                    operation = 1;
                    queryCondition = null;

                    if (!TextUtils.isEmpty(searchKeyWord1)) {
                        queryCondition = DBParticipant_.mulAttendInfo.contains(searchKeyWord1,
                                QueryBuilder.StringOrder.CASE_INSENSITIVE)
                                .or(DBParticipant_.groupNo.contains(searchKeyWord1,
                                        QueryBuilder.StringOrder.CASE_INSENSITIVE))
                                .or(DBParticipant_.employeeNumber.contains(searchKeyWord1,
                                        QueryBuilder.StringOrder.CASE_INSENSITIVE));
                    }

                    if (!TextUtils.isEmpty(searchKeyWord2)) {

                        if (queryCondition == null) {
                            queryCondition = DBParticipant_.searchKey2.contains(searchKeyWord2,
                                    QueryBuilder.StringOrder.CASE_INSENSITIVE);
                        } else {
                            queryCondition = queryCondition.and(
                                    DBParticipant_.searchKey2.contains(searchKeyWord2,
                                            QueryBuilder.StringOrder.CASE_INSENSITIVE));
                        }
                    }
                    break;
                default:
                    // Mode 2 with a keyword runs no query and returns an empty list.
                    operation = 0;
                    queryCondition = null;
                    break;
            }

            if (operation == 1) {
                // Keyword queries are restricted to the current meeting and ordered newest first.
                if (getAllList) {
                    query = mDBParticipantBox.query(queryCondition)
                            .equal(DBParticipant_.seminarId,
                                    ConfigHelper.getInstance().getCurrentMeetingID())
                            .orderDesc(DBParticipant_.indexTime)
                            .build();
                    pageList = query.find();
                } else {
                    switch (mSearchType) {
                        case 0:
                            query = mDBParticipantBox.query(queryCondition)
                                    .equal(DBParticipant_.seminarId,
                                            ConfigHelper.getInstance().getCurrentMeetingID())
                                    .orderDesc(DBParticipant_.indexTime)
                                    .build();
                            pageList = query.find(pageIndex * 10, 10);
                            break;
                        case 1:
                            query = mDBParticipantBox.query(queryCondition)
                                    .equal(DBParticipant_.seminarId,
                                            ConfigHelper.getInstance().getCurrentMeetingID())
                                    .orderDesc(DBParticipant_.indexTime)
                                    .build();
                            pageList = query.find(pageIndex * 10, 10);
                            break;
                    }
                }
            }


            // The total is recomputed only on the first page of a mode-1 search, not on load-more.
            if ((mSearchType == 1) && (pageIndex == 0)) {
                /**
                 * 搜索代签总人数
                 */
                searchCountDisplay(searchKeyWord1, searchKeyWord2, 0 + "", false);
            }
        }
        return pageList;
    }

    /**
     * Counts mode-1 matches on io and updates the counter labels on main. With both keywords empty
     * it shows countCustomCode instead and mSearchCount stays 0. It posts 0/total to the other
     * screen in every mode; isNull adds a toast asking for search criteria.
     */
    private void searchCountDisplay(String searchKeyWord1,
                                    String searchKeyWord2,
                                    String countCustomCode,
                                    boolean isNull){

        // Reset before the async count starts; until that count finishes, readers see 0.
        mSearchCount = 0;
        addDisposable(Observable.create(emitter -> {

            if ( TextUtils.isEmpty(searchKeyWord1)
                    && TextUtils.isEmpty(searchKeyWord2)){
                emitter.onNext(countCustomCode);
            }else {

                QueryCondition<DBParticipant> queryCondition = null;

                if (!TextUtils.isEmpty(searchKeyWord1)) {
                    queryCondition = DBParticipant_.mulAttendInfo.contains(searchKeyWord1,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE)
                            .or(DBParticipant_.groupNo.contains(searchKeyWord1,
                                    QueryBuilder.StringOrder.CASE_INSENSITIVE))
                            .or(DBParticipant_.employeeNumber.contains(searchKeyWord1,
                                    QueryBuilder.StringOrder.CASE_INSENSITIVE));
                }

                if (!TextUtils.isEmpty(searchKeyWord2)) {

                    if (queryCondition == null) {
                        queryCondition = DBParticipant_.searchKey2.contains(searchKeyWord2,
                                QueryBuilder.StringOrder.CASE_INSENSITIVE);
                    } else {
                        queryCondition = queryCondition.and(
                                DBParticipant_.searchKey2.contains(searchKeyWord2,
                                        QueryBuilder.StringOrder.CASE_INSENSITIVE));
                    }
                }

                // Same filter as doSearch mode 1 plus the meeting filter, counted without ordering
                // or paging.
                Query<DBParticipant> query = mDBParticipantBox.query(queryCondition)
                        .equal(DBParticipant_.seminarId,
                                ConfigHelper.getInstance().getCurrentMeetingID())
                        .build();
                mSearchCount = query.count();
                emitter.onNext(String.valueOf(mSearchCount));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    switch (mSearchType){
                        case 0:
                            break;
                        case 1:{
                            // Mode 1 starts at none selected, e.g. 25 matches shows 0/25 after the
                            // label.
                            mSearchCountTextView.setText(String.format("代签总人数：%s", "0/" + o));
                            break;
                        }
                        case 2:{
                            mSearchCountTextView.setText(String.format("白卡数量：%s", o));
                            break;
                        }
                    }
                    mEventBus.post(new InteractiveB2F(InteractiveType.ShowMemberTotalAndSelect, "0/" + o));
                    if (isNull){
                        ShowUtils.toast("请输入代签人搜索条件。");
                    }
                }));
    }


    /**
     * Counts distinct contacts with a check-in: by sign point when the meeting record's type is 0,
     * otherwise by sign group. With no meeting record the count is 0 and the title keeps its last
     * value. mCountTitle is written on io and read by the main-thread subscriber.
     */
    private void updateSignCount() {
        addDisposable(Observable.create(emitter -> {
            int count = 0;
            if ( mDBMeetingSyncInformation != null ) {
                if (mDBMeetingSyncInformation.getType() == 0) {

                    count = (int) mDBCheckInHistoryBox.query()
                            .equal(DBCheckInHistory_.signingPointId,
                                    mDBMeetingSyncInformation.getSignPointID())
                            .build()
                            .property(DBCheckInHistory_.contactId).distinct()
                            .count();

                    mCountTitle = "签到点签到人数：";
                } else {

                    count = (int) mDBCheckInHistoryBox.query()
                            .equal(DBCheckInHistory_.groupId,
                                    mDBMeetingSyncInformation.getSignGroupID())
                            .build().property(DBCheckInHistory_.contactId).distinct()
                            .count();

                    mCountTitle = "组内签到人数：";
                }
            }

            emitter.onNext(count);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o ->
                        mSignTotalTextView.setText(String.format(
                                Locale.getDefault(), "%s%d", mCountTitle, o)
                ))
        );
    }

    /**
     * With a contact ID, reloads that participant on io, shows it, restores its checked state from
     * the selection model and swaps it into every matching list slot before refreshing its row.
     * Without one, a non-empty card holder becomes the copied holder. The ID string must parse as
     * a long; any error only closes the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCurrentUserInformation(UpdateMemberInformation updateMemberInformation) {
        if ( updateMemberInformation.getContactId() != null ) {
            addDisposable(Observable.create(emitter -> {
                Query<DBParticipant> query = mDBParticipantBox.query()
                        .equal(DBParticipant_.contactId, Long.parseLong(updateMemberInformation.getContactId()))
                        .build();
                DBParticipant participant = query.findFirst();
                emitter.onNext(participant);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        DBParticipant participant = (DBParticipant) o;
                        if ( participant != null ) {
                            // Both branches show and reinsert the participant; only the non-QR
                            // branch also updates the card-holder label, and neither sets the
                            // static holder.
                            if (updateMemberInformation.isQR()) {

                                mDisplayParticipantInformationView.displayCurrentUserInformation(participant,
                                        false);

                                if (mSelectAll) {
                                    participant.setHasSelect(true);
                                } else {
                                    participant.setHasSelect(selectContactIdIDs.contains(participant.getContactId()));
                                }

                                mParticipantList.stream()
                                        .filter(dbParticipant -> dbParticipant.getContactId() == participant.getContactId())
                                        .forEach(dbParticipant -> {
                                    mParticipantList.set(mParticipantList.indexOf(dbParticipant), participant);
                                });
                            }
                            else {

                                mDisplayParticipantInformationView.displayCurrentUserInformation(participant,
                                        false);

                                if (mSelectAll) {
                                    participant.setHasSelect(true);
                                } else {
                                    participant.setHasSelect(selectContactIdIDs.contains(participant.getContactId()));
                                }

                                mParticipantList.stream()
                                        .filter(dbParticipant -> dbParticipant.getContactId() == participant.getContactId())
                                        .forEach(dbParticipant -> {
                                    mParticipantList.set(mParticipantList.indexOf(dbParticipant), participant);
                                });

                                if ( !TextUtils.isEmpty(updateMemberInformation.getI_collarCardHolder()) ){
                                    mCopyUserText.setText("当前复制领卡人：" +
                                            updateMemberInformation.getI_collarCardHolder());
                                }
                            }

                            // indexOf returns -1 when the participant is not in the loaded list,
                            // and then no row is refreshed.
                            notifyDataSetChanged(mParticipantList.indexOf(participant));
                        }
                    }, throwable -> DialogHelper.dismissLoadingDialog()));
        }
        else if ( !TextUtils.isEmpty(updateMemberInformation.getI_collarCardHolder()) ){
            DisplayParticipantInformationView.mCopyCollarCardHolder =
                    updateMemberInformation.getI_collarCardHolder();
            mCopyUserText.setText("当前复制领卡人："+
                    updateMemberInformation.getI_collarCardHolder());
        }
    }

    /**
     * null refreshes the whole adapter, -1 refreshes nothing, and any other position refreshes its
     * row shifted by one for the header. Focus returns to the search field every time.
     */
    private void notifyDataSetChanged(Integer position){
        if ( position != null ) {
            if (position != -1) {
                mMemberListAdapter.notifyItemChanged(position + 1);
            }
        }else {
            mMemberListAdapter.notifyDataSetChanged();
        }
        mSearchKey.setFocusable(true);
        mSearchKey.setFocusableInTouchMode(true);
        mSearchKey.requestFocus();
        mSearchKey.findFocus();
    }

    /**
     * Batch steps advance only in search type 1. After group k completes, if k+1 reaches the group
     * count the batch ends with the summary; otherwise confirm moves on to k+1. With 3 groups:
     * after index 1 it asks for index 2, after index 2 it ends. Sign count and list refresh run on
     * every success.
     */
    @Override

    public void onSuccess() {

        if (isBatch) {
            if (mSearchType == 1) {
                if (batchPrintIndex + 1 >= batchKeyList.size()) {
                    //结束回调
                    isBatch = false;
                    batchPrintIndex = 0;
                    showResultMessage();
                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setMessage("任务" + (batchPrintIndex + 1) + batchKeyList.get(batchPrintIndex) +
                            " 胸牌已执行完毕\n 请确认执行下一任务:" +
                            (batchPrintIndex + 1 > batchKeyList.size() ? "" : batchKeyList.get(batchPrintIndex + 1)));
                    confirmDialog.setCancelable(false);
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setPositiveButton(R.string.confirm, v -> {
                        batchPrintIndex = batchPrintIndex + 1;
                        doNextBatch();
                    });
                    confirmDialog.setNegativeButton(R.string.cancel, v -> {
                        isBatch = false;
                        batchPrintIndex = 0;
                        confirmDialog.dismiss();
                    });
                    confirmDialog.show();
                }
            }
        }

        updateSignCount();
        notifyDataSetChanged(null);
    }

    @Override
    public void onError(DBParticipant dbParticipant) {
    }


    /**
     * Shows each item as it completes; during a mode-1 batch it also passes the participant to
     * updateCardHolder with false.
     */
    @Override
    public void onBathItemFinish(DBParticipant dbParticipant) {
        mDisplayParticipantInformationView.displayCurrentUserInformation(dbParticipant,
                true);

        if (isBatch) {
            if (mSearchType == 1) {
                mDisplayParticipantInformationView.updateCardHolder(dbParticipant, false);
            }
        }
    }

    /**
     * Ends batch mode so later onSuccess calls do not continue it.
     */
    @Override
    public void onTermination() {
        isBatch = false;
        batchPrintIndex = 0;
    }


    /**
     * Needs batchOutputMap and batchMember from a batch run; rebuilds the summary and batchKeyList
     * in the same order as the start dialog. Confirm posts Init so the other screen clears its
     * data.
     */
    private void showResultMessage(){
        if (batchOutputMap != null) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("代签经理名下客户数据：")
                    .append(batchOutputMap.get("allMember"))
                    .append("\n");
            buffer.append("已签到数据：")
                    .append(batchOutputMap.get("hasCheck"))
                    .append("\n");
            buffer.append("执行签到人数：")
                    .append(batchOutputMap.get("batchPrintMember"))
                    .append("\n");

            AtomicInteger taskIndex = new AtomicInteger(1);
            batchKeyList = new ArrayList<>();
            batchMember.forEach((k, v) -> {

                buffer.append("任务").append(taskIndex).append("：").append(k)
                        .append("胸牌数据：").append(v.size())
                        .append("\n");

                batchKeyList.add(k);
                taskIndex.getAndIncrement();
            });

            //结束回调
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessage(buffer.toString());
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setPositiveButton(R.string.confirm, v -> {

                /**
                 * 批量打印完毕，清除业务数据
                 */
                mEventBus.post(new InteractiveB2F(InteractiveType.Init));

                confirmDialog.dismiss();
            });
            confirmDialog.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations from onCreate and initView: event bus, output listener, handler
        // messages, the static list view and adapter, and the validation device; super.onDestroy
        // runs last.
        mEventBus.unregister(this);

        OutputHelper.getInstance().setOutputListener(null);

        mHandler.removeCallbacksAndMessages(null);

        if (mMemberRecyclerView != null) {
            mMemberRecyclerView.destroy();
            mMemberRecyclerView = null;
        }

        if ( mMemberListAdapter != null ){
            mMemberListAdapter = null;
        }

        if ( ConfigHelper.getInstance().getConfigUserSign().list_device_orders
                .contains(2) ){
            ObtainValidateInformationStringHelper.getInstance().operateValidateDevice(3);
        }

        super.onDestroy();
    }

    /**
     * These validation and ID-card callbacks have empty bodies, so values they deliver change
     * nothing in this activity.
     */
    @Override
    public void onValidateInformationStringGet(String validateInformationString) {

    }


    @Override
    public void onValidateInformationStringGet(String validateInformationString, RecognizeHistory recognizeHistory) {
    }


    @Override
    public void onIDCardResult(String name, String validatedIDCardNumber) {

    }
}
