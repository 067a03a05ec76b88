/*
 * Drives a presentation shown on a second Display, switching among idle, search input, searching,
 * no-result, participant detail, member list, self-service and edit panels. Commands arrive as
 * InteractiveB2F events handled on the main thread, while taps, keyboard Enter keys and text
 * watchers send InteractiveF2B events back. Most transitions first call refreshLayout, which hides
 * every panel and cancels the inherited mPostDelayHandler timers, then show one panel and may
 * schedule a timed return to the idle panel. mSearchType and currentParticipant persist between
 * events and decide which panels, images and actions later events produce. The member list borrows
 * MemberListActivity's adapter and forwards its own scrolling to that activity's list.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.enumtype.HomeDisplayType;
import com.zensavo.intelligentsignin.bean.enumtype.InteractiveType;
import com.zensavo.intelligentsignin.bean.enumtype.PresentationType;
import com.zensavo.intelligentsignin.bean.eventbustrans.InteractiveB2F;
import com.zensavo.intelligentsignin.bean.eventbustrans.InteractiveF2B;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateHomeDisplay;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.ui.activity.MemberListActivity;
import com.zensavo.intelligentsignin.ui.base.BasePresentation;
import com.zensavo.intelligentsignin.util.Commons;
import com.zensavo.intelligentsignin.util.F2BTextWatcher;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.view.EatFoodyBlodTextView;
import com.zensavo.intelligentsignin.view.EatFoodyTextView;
import com.zensavo.intelligentsignin.view.KeyboardView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 前台Presentation显示
 */
public class NewCurrentParticipantPresentation extends BasePresentation {
    /**
     * Static, so other code can reach it without an instance; it is assigned with findViewById in
     * initView because ButterKnife does not bind static fields, and it is set back to null in
     * onStop.
     */
    public static XRecyclerView mMemberRecyclerView;

    /**
     * The ButterKnife fields below are filled by ButterKnife.bind in onCreate and stay null until
     * then, so event handling must not start before binding.
     */
    @BindView(R.id.memberCheckBox)
    CheckBox memberCheckBox;
    @BindView(R.id.txt_member_total)
    EatFoodyBlodTextView mMemberTotalTextView;//成员总数
    @BindView(R.id.member_list_layout)
    RelativeLayout memberListLayout;

    @BindView(R.id.result_name)
    EatFoodyTextView mResultNameTextView;//结果姓名
    @BindView(R.id.result_company)
    EatFoodyTextView mResultCompanyTextView;//结果公司名称
    @BindView(R.id.nameEditText)
    EditText mNameEditText;
    @BindView(R.id.nameENEditText)
    EditText mNameENEditText;
    @BindView(R.id.companyEditText)
    EditText mCompanyEditText;

    /**
     * Made visible only for search type 0 in DisplayCurrentUserInformation; tapping it opens the
     * edit form through onClick.
     */
    @BindView(R.id.result_incorrect)
    TextView mResultIncorrect;

    @BindView(R.id.layout_init)
    RelativeLayout mInitLayout;//初始化
    @BindView(R.id.layout_init_empty)
    RelativeLayout mInitEmptyLayout;//初始化空白
    @BindView(R.id.layout_information)
    RelativeLayout mInformationLayout;//显示信息
    @BindView(R.id.layout_self_service)
    RelativeLayout mSelfServiceLayout;//自助签到图片
    @BindView(R.id.img_success)
    ImageView mSuccessImageView;//签到成功图片
    @BindView(R.id.img_searching)
    ImageView mSearchingImageView;//搜索中
    @BindView(R.id.layout_searching_no_result)
    RelativeLayout mSearchingNoResultLayout;
    @BindView(R.id.img_searching_no_result)
    ImageView mSearchingNoResultImageView;
    @BindView(R.id.img_information_alert)
    ImageView mInformationAlertImageView;
    @BindView(R.id.layout_searching)
    RelativeLayout mSearchingLayout;//搜索中
    @BindView(R.id.layout_information_edit)
    RelativeLayout mInformationEditLayout;//编辑信息
    @BindView(R.id.layout_search_input)
    RelativeLayout mSearchInputLayout;//搜索输入框
    @BindView(R.id.search_input_title_layout)
    LinearLayout mSearchInputTitleLayout;
    @BindView(R.id.edit_search)
    EditText mSearchEditView;//搜索输入框
    /**
     * Always writes into mSearchEditView, set once in initView, and its Enter key runs doSearch.
     */
    @BindView(R.id.keyboard_search)
    KeyboardView mSearchKeyboard;//搜索键盘
    /**
     * Retargeted to whichever of the three edit fields gains focus; its Enter key runs
     * confirmUpdate.
     */
    @BindView(R.id.keyboard_update)
    KeyboardView mUpdateKeyboard;//更新键盘
    @BindView(R.id.edit_user_title)
    EatFoodyBlodTextView mEditUserTitle;

    @BindView(R.id.layout_nameen)
    LinearLayout mNameENLayout;
    @BindView(R.id.layout_company)
    LinearLayout mCompanyLayout;

    /**
     * Kept as fields so the edit-change cases in receiveInteractiveB2F can detach and reattach
     * them around a programmatic setText.
     */
    private F2BTextWatcher mNameTextWatcher;
    private F2BTextWatcher mNameENTextWatcher;
    private F2BTextWatcher mCompanyTextWatcher;

    //当前用户
    private DBParticipant currentParticipant;
    /**
     * Cleared in onStop before the static list is set to null, so a pending initRecycleView cannot
     * run against a null field.
     */
    private final Handler mInitRecycleViewHandler = new Handler();
    /**
     * Starts at 0; check_single sets 0, check_group and the member-list return set 1, and
     * ChangeSelectType may set any integer, with 2 getting its own empty idle panel.
     */
    private int mSearchType = 0;

    public NewCurrentParticipantPresentation(Context context, Display display) {
        super(context, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind can find the annotated view ids.
        setContentView(R.layout.presentation_new_current_presentation);
        ButterKnife.bind(this);
        // Registration follows binding, so a MAIN-thread event delivered afterwards finds the
        // views bound.
        mEventBus.register(this);
        initView();
    }

    private void initView() {
        mMemberRecyclerView = findViewById(R.id.participantRecyclerView);

        // Posted on the inherited mEventBus with the UPDATE_CURRENT_PAGE type and a PAUSE
        // presentation type as soon as the view is built.
        UpdateHomeDisplay mUpdateHomeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_PAGE);
        mUpdateHomeDisplay.setPresentationType(PresentationType.PAUSE);
        mEventBus.post(mUpdateHomeDisplay);

        // Starts on the initial layout.
        refreshLayout(true);

        // Runs one second later and reads MemberListActivity.mMemberListAdapter at that moment.
        // It runs on a handler of its own, so refreshLayout does not remove it.
        mInitRecycleViewHandler.postDelayed(this::initRecycleView, 1000);

        mSearchKeyboard.setEditText(mSearchEditView);
        mSearchKeyboard.setEnterKeyText("Search");
        mSearchKeyboard.setEnterKeyClickListener(this::doSearch);

        mUpdateKeyboard.setEnterKeyText("OK");
        mUpdateKeyboard.setEnterKeyClickListener(this::confirmUpdate);

        // Each watcher carries the InteractiveType of its field; the search watcher is never
        // detached, unlike the three edit-field watchers.
        mSearchEditView.addTextChangedListener(new F2BTextWatcher(InteractiveType.EditSearchChange));

        mNameTextWatcher = new F2BTextWatcher(InteractiveType.EditNameChange);
        mNameEditText.addTextChangedListener(mNameTextWatcher);

        mNameENTextWatcher = new F2BTextWatcher(InteractiveType.EditNameENChange);
        mNameENEditText.addTextChangedListener(mNameENTextWatcher);

        mCompanyTextWatcher = new F2BTextWatcher(InteractiveType.EditCompanyChange);
        mCompanyEditText.addTextChangedListener(mCompanyTextWatcher);
    }

    private void initRecycleView() {
        // Vertical and not reversed; the adapter is the static one from MemberListActivity, so
        // both lists show the same data source.
        mMemberRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mMemberRecyclerView.setAdapter(MemberListActivity.mMemberListAdapter);
        // Pull-to-refresh is off, so pulling does not trigger onRefresh; the listener still
        // forwards both callbacks.
        mMemberRecyclerView.setPullRefreshEnabled(false);//不允许刷新列表
        mMemberRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A load request is posted with true for refresh and false for load-more.
                EventBus.getDefault().post(new InteractiveF2B(InteractiveType.RecycleViewLoad, true));
            }

            @Override
            public void onLoadMore() {
                EventBus.getDefault().post(new InteractiveF2B(InteractiveType.RecycleViewLoad, false));
            }
        });

        mMemberRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so only movement while dragging or
                // settling is copied to the activity's list by the same dx and dy.
                if (recyclerView.getScrollState() != 0) {
                    MemberListActivity.mMemberRecyclerView.scrollBy(dx, dy);
                }
            }
        });
    }

    /**
     * Both text views are cleared first, then refilled with a Name line and a Company line.
     */
    private void showUserInformation(DBParticipant dbParticipant, boolean isBadgeShown) {
        mResultNameTextView.setText("");
        mResultCompanyTextView.setText("");
        String name = Commons.getName(dbParticipant).getName();
        if (TextUtils.isEmpty(name)) {
            // Falls back to the English name when the primary name is empty, turning line breaks
            // into spaces so the name stays on one line.
            name = Commons.getName(dbParticipant).getNameEN().replace("\n", " ");
        }
        // With isBadgeShown true the name is masked by convertString; with false it is shown in
        // full, or as a single space when empty.
        mResultNameTextView.setText("Name: " + convertString(name, isBadgeShown));
        mResultCompanyTextView.setText("Company: " + Commons.getCompany(dbParticipant));
    }

    @OnFocusChange({R.id.nameENEditText, R.id.nameEditText, R.id.companyEditText})
    public void onFocusChange(View view, boolean b) {
        // Acts only when a field gains focus: the update keyboard types into it and the cursor
        // moves to the end of its text.
        if (b) {
            EditText editText = (EditText) view;
            mUpdateKeyboard.setEditText(editText);
            editText.setSelection(editText.getText().toString().length());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveInteractiveB2F(InteractiveB2F interactiveB2F) {
        switch (interactiveB2F.getInteractiveType()) {
            case Init:
                refreshLayout(true);
                mInitLayout.setVisibility(View.VISIBLE);
                break;
            case EditNameChange:
                // Skips identical text so the field keeps its focus and cursor; otherwise it takes
                // focus and the new text.
                if (!mNameEditText.getText().toString().equals(interactiveB2F.getStringValue())) {
                    mUpdateKeyboard.setEditText(mNameEditText);
                    mNameEditText.requestFocus();
                    mNameEditText.setCursorVisible(true);
                    // The watcher is removed before setText and restored after, so the
                    // programmatic change is not reported by that watcher.
                    mNameEditText.removeTextChangedListener(mNameTextWatcher);
                    mNameEditText.setText(interactiveB2F.getStringValue());
                    mNameEditText.setSelection(mNameEditText.getText().toString().length());
                    mNameEditText.addTextChangedListener(mNameTextWatcher);
                }
                break;
            case EditNameENChange:
                if (!mNameENEditText.getText().toString().equals(interactiveB2F.getStringValue())) {
                    mUpdateKeyboard.setEditText(mNameENEditText);
                    mNameENEditText.requestFocus();
                    mNameENEditText.setCursorVisible(true);
                    mNameENEditText.removeTextChangedListener(mNameENTextWatcher);
                    mNameENEditText.setText(interactiveB2F.getStringValue());
                    mNameENEditText.setSelection(mNameENEditText.getText().toString().length());
                    mNameENEditText.addTextChangedListener(mNameENTextWatcher);
                }
                break;
            case EditCompanyChange:
                if (!mCompanyEditText.getText().toString().equals(interactiveB2F.getStringValue())) {
                    mUpdateKeyboard.setEditText(mCompanyEditText);
                    mCompanyEditText.requestFocus();
                    mCompanyEditText.setCursorVisible(true);
                    mCompanyEditText.removeTextChangedListener(mCompanyTextWatcher);
                    mCompanyEditText.setText(interactiveB2F.getStringValue());
                    mCompanyEditText.setSelection(mCompanyEditText.getText().toString().length());
                    mCompanyEditText.addTextChangedListener(mCompanyTextWatcher);
                }
                break;
            case SignSuccess:
                // Ignored while mSearchType is 1; otherwise the success image shows and the idle
                // panel returns after the configured success back time plus 50 ms.
                if (mSearchType != 1) {
                    refreshLayout(false);
                    mSuccessImageView.setVisibility(View.VISIBLE);
                    // Posted after refreshLayout, since refreshLayout cancels every pending
                    // mPostDelayHandler callback and would remove this timer if it ran later.
                    mPostDelayHandler.postDelayed(() ->
                                    refreshLayout(true),
                            (ConfigHelper.getInstance().getConfigBack().getSuccessBackTime() + 50));
                }
                break;
            case DoSearch:
                // Types other than 1 use the single-search image and fall back to idle after 10000
                // ms; type 1 uses the group image and has no timeout.
                if (mSearchType != 1) {
                    refreshLayout(false);
                    mSearchingLayout.setVisibility(View.VISIBLE);
                    mSearchingImageView.setImageResource(R.mipmap.front_searching);
                    mPostDelayHandler.postDelayed(() -> refreshLayout(true), 10000);
                } else {
                    refreshLayout(false);
                    mSearchingImageView.setImageResource(R.mipmap.front_searching_group);
                    mSearchingLayout.setVisibility(View.VISIBLE);
                }
                break;
            case SearchNoResult:
                refreshLayout(false);
                mSearchingNoResultLayout.setVisibility(View.VISIBLE);
                // Only type 0 gets the single no-result image; types 1, 2 and any other value get
                // the group image.
                if (mSearchType == 0) {
                    mSearchingNoResultImageView.setImageResource(R.mipmap.front_search_no_result);
                } else {
                    mSearchingNoResultImageView.setImageResource(R.mipmap.front_search_no_result_group);
                }
                // With text still in the search field the screen returns to search input for the
                // same type after the delay, which also clears that text; with an empty field it
                // returns to idle.
                if (!TextUtils.isEmpty(mSearchEditView.getText())) {
                    mPostDelayHandler.postDelayed(() -> {
                                refreshLayout(false);
                                showSearch(mSearchType);
                            },
                            (ConfigHelper.getInstance().getConfigBack().getSuccessBackTime() + 50));
                } else {
                    mPostDelayHandler.postDelayed(() ->
                                    refreshLayout(true),
                            (ConfigHelper.getInstance().getConfigBack().getSuccessBackTime() + 50));
                }
                break;
            case RemoveDelay:
                // Cancels pending returns without changing which panel is visible.
                mPostDelayHandler.removeCallbacksAndMessages(null);
                break;
            case DisplayCurrentUserInformation:
                // Types 0 and 2 show the detail panel for 15000 ms; type 0 adds the alert
                // background and the result_incorrect button, type 2 uses the normal background
                // and hides it.
                if (mSearchType == 0 || mSearchType == 2) {
                    if (mSearchType == 0) {
                        mInformationAlertImageView.setImageResource(R.mipmap.front_bg_alert);
                        mResultIncorrect.setVisibility(View.VISIBLE);
                    } else {
                        mInformationAlertImageView.setImageResource(R.mipmap.front_bg_alert_normal);
                        mResultIncorrect.setVisibility(View.GONE);
                    }
                    refreshLayout(false);
                    mInformationLayout.setVisibility(View.VISIBLE);
                    currentParticipant = interactiveB2F.getDbParticipant();
                    // The name is masked only when index_device_type is 0; for example a
                    // four-character Chinese name keeps its first and last characters with two
                    // stars between.
                    showUserInformation(currentParticipant, ConfigHelper.getInstance().getConfigUserSign().index_device_type == 0);

                    mPostDelayHandler.postDelayed(() -> refreshLayout(true), 15000);
                } else {
                    // Any other type, including 1, only stores the participant and shows the
                    // member list, with no timer.
                    currentParticipant = interactiveB2F.getDbParticipant();
                    refreshLayout(false);
                    memberListLayout.setVisibility(View.VISIBLE);
                }
                break;
            case ShowAllInformation:
                refreshLayout(false);
                mInformationLayout.setVisibility(View.VISIBLE);
                // Redisplays the participant stored by an earlier event, always unmasked.
                showUserInformation(currentParticipant, false);
                break;
            case ShowMemberList:
                refreshLayout(false);
                memberListLayout.setVisibility(View.VISIBLE);
                mMemberRecyclerView.scrollBy(0, 0);
                break;
            case ShowMemberTotalAndSelect:
                mMemberTotalTextView.setText(interactiveB2F.getStringValue());
                break;
            case SelectAll:
                memberCheckBox.setChecked(interactiveB2F.getBooleanValue());
                break;
            case ChangeSelectType:
                // Type 2 shows the empty idle panel; every other value shows the normal idle
                // panel, each after cancelling timers.
                mSearchType = interactiveB2F.getIntegerValue();
                if (mSearchType == 2) {
                    refreshLayout(false);
                    mInitEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout(true);
                }
                break;
            case ShowInformationEdit:
                // Unlike most cases this does not call refreshLayout: timers are cancelled and the
                // edit form is shown alongside the panel already visible.
                currentParticipant = interactiveB2F.getDbParticipant();
                if (mSearchType == 1) {
                    mEditUserTitle.setVisibility(View.VISIBLE);
                } else {
                    mEditUserTitle.setVisibility(View.GONE);
                }
                mPostDelayHandler.removeCallbacksAndMessages(null);

                mNameEditText.setText("");
                mNameENEditText.setText("");
                mCompanyEditText.setText("");
                mNameEditText.setCursorVisible(true);

                // A blue badge, case ignored, asks for the English name and hides the company
                // field; any other color, null included, asks for the company instead.
                if ("blue".equalsIgnoreCase(currentParticipant.getBadgeColor())) {
                    mNameENLayout.setVisibility(View.VISIBLE);
                    mCompanyLayout.setVisibility(View.GONE);
                } else {
                    mNameENLayout.setVisibility(View.GONE);
                    mCompanyLayout.setVisibility(View.VISIBLE);
                }
                mInformationEditLayout.setVisibility(View.VISIBLE);
                break;
            case InformationEditClose:
                // Hides only the edit form, leaving the rest of the screen as it was.
                mInformationEditLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 刷新Layout
     *
     * @param isShowInitLayout 是否显示初始化
     */
    private void refreshLayout(boolean isShowInitLayout) {
        // Clearing timers here means each transition cancels any earlier timed return; callers
        // that want a new timeout must post it after this call.
        mPostDelayHandler.removeCallbacksAndMessages(null);
        mInformationLayout.setVisibility(View.GONE);
        mSelfServiceLayout.setVisibility(View.GONE);
        mInformationEditLayout.setVisibility(View.GONE);
        mSuccessImageView.setVisibility(View.GONE);
        memberListLayout.setVisibility(View.GONE);
        mSearchInputLayout.setVisibility(View.GONE);
        mSearchingLayout.setVisibility(View.GONE);
        mInitEmptyLayout.setVisibility(View.GONE);
        mSearchingNoResultLayout.setVisibility(View.GONE);
        // Every panel listed above ends hidden, and the idle panel is shown or hidden by the flag;
        // views not listed, such as the search title row, keep their state.
        if (isShowInitLayout) {
            mInitLayout.setVisibility(View.VISIBLE);
        } else {
            mInitLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.memberCheckBox, R.id.txt_memberlist_return,//成员列表选择
            R.id.nameEditText, R.id.companyEditText, R.id.nameENEditText,//输入框选择
            R.id.img_close, R.id.confirmUpdateTextView,//修改个人信息
            R.id.result_incorrect,//编辑个人信息
            R.id.self_service,//自助签到
            R.id.button_search, R.id.check_single, R.id.check_group,//搜索相关
            R.id.txt_back_to_search_no_result, R.id.txt_back_to_search_searching,//搜索无结果页
            R.id.button_search_back//自助签到返回
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.memberCheckBox:
                // Posts the checkbox state after the tap has already toggled it.
                EventBus.getDefault().post(new InteractiveF2B(InteractiveType.SelectAll, memberCheckBox.isChecked()));
                break;
            case R.id.nameEditText:
                // A field that is already focused is left alone; otherwise it takes the update
                // keyboard, focus, a visible cursor and an end-of-text cursor.
                if (!mNameEditText.isFocused()) {
                    mUpdateKeyboard.setEditText(mNameEditText);
                    mNameEditText.requestFocus();
                    mNameEditText.setCursorVisible(true);
                    mNameEditText.setSelection(mNameEditText.getText().toString().length());
                }
                break;
            case R.id.companyEditText:
                if (!mCompanyEditText.isFocused()) {
                    mUpdateKeyboard.setEditText(mCompanyEditText);
                    mCompanyEditText.requestFocus();
                    mCompanyEditText.setCursorVisible(true);
                    mCompanyEditText.setSelection(mCompanyEditText.getText().toString().length());
                }
                break;
            case R.id.nameENEditText:
                if (!mNameENEditText.isFocused()) {
                    mUpdateKeyboard.setEditText(mNameENEditText);
                    mNameENEditText.requestFocus();
                    mNameENEditText.setCursorVisible(true);
                    mNameENEditText.setSelection(mNameENEditText.getText().toString().length());
                }
                break;
            case R.id.img_close:
                // Hides the form locally, then reports the close.
                mInformationEditLayout.setVisibility(View.GONE);
                EventBus.getDefault().post(new InteractiveF2B(InteractiveType.InformationEditClose));
                break;
            case R.id.txt_memberlist_return:
                // Leaving the member list goes back to search input in type 1.
                showSearch(1);
                break;
            case R.id.result_incorrect:
                // Opens the edit form locally with empty fields; unlike ShowInformationEdit it
                // does not cancel timers, so a pending return to idle still hides the form.
                if (mSearchType == 1) {
                    mEditUserTitle.setVisibility(View.VISIBLE);
                } else {
                    mEditUserTitle.setVisibility(View.GONE);
                }
                mNameEditText.setText("");
                mNameENEditText.setText("");
                mCompanyEditText.setText("");

                // Reads currentParticipant, so a DisplayCurrentUserInformation or
                // ShowInformationEdit event must have set it first.
                if ("blue".equalsIgnoreCase(currentParticipant.getBadgeColor())) {
                    mNameENLayout.setVisibility(View.VISIBLE);
                    mCompanyLayout.setVisibility(View.GONE);
                } else {
                    mNameENLayout.setVisibility(View.GONE);
                    mCompanyLayout.setVisibility(View.VISIBLE);
                }
                mInformationEditLayout.setVisibility(View.VISIBLE);
                // The keyboard is reset after the form is shown, then ResultIncorrect is posted.
                mUpdateKeyboard.reset();
                EventBus.getDefault().post(new InteractiveF2B(InteractiveType.ResultIncorrect));
                break;
            case R.id.confirmUpdateTextView:
                confirmUpdate();
                break;
            case R.id.self_service:
                // The self-service panel is shown with no timer; button_search_back returns to
                // idle.
                refreshLayout(false);
                mSelfServiceLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.button_search:
                doSearch();
                break;
            case R.id.check_single:
                showSearch(0);
                break;
            case R.id.check_group:
                showSearch(1);
                break;
            case R.id.txt_back_to_search_no_result:
                mPostDelayHandler.removeCallbacksAndMessages(null);
                // Resumes search input with the type that produced the no-result screen.
                showSearch(mSearchType);
                break;
            case R.id.txt_back_to_search_searching:
                showSearch(mSearchType);
                break;
            case R.id.button_search_back:
                refreshLayout(true);
                break;
        }
    }

    /**
     * Stores the type, picks the hint and title row for type 0 or for any other type, and reports
     * the type before swapping panels.
     */
    private void showSearch(int type) {
        mSearchType = type;
        if (mSearchType == 0) {
            mSearchEditView.setHint("请输入您的姓名或公司名称（示例公司员工可直接输入工号）\n name or company name (Example Corp employees can input their work ID)");
            mSearchInputTitleLayout.setVisibility(View.VISIBLE);
        } else {
            mSearchEditView.setHint("请输入示例公司陪同人工号姓名\n Please enter the ID or name of the customer accompanying staff");
            mSearchInputTitleLayout.setVisibility(View.GONE);
        }
        mSearchEditView.requestFocus();
        mSearchEditView.setCursorVisible(true);
        EventBus.getDefault().post(new InteractiveF2B(InteractiveType.SearchTypeChange, mSearchType));
        // refreshLayout cancels pending timers, so a delayed return to idle cannot hide the search
        // input shown next.
        refreshLayout(false);
        mSearchInputLayout.setVisibility(View.VISIBLE);
        // Clearing the field notifies the search watcher added in initView, then the search
        // keyboard is reset.
        mSearchEditView.setText("");
        mSearchKeyboard.reset();
    }

    /**
     * Hides the form and posts the contact id of currentParticipant, which must already be set.
     */
    private void confirmUpdate() {
        mInformationEditLayout.setVisibility(View.GONE);
        EventBus.getDefault().post(new InteractiveF2B(InteractiveType.InformationEditConfirm, currentParticipant.getContactId()));
    }

    /**
     * Reached from button_search and the search keyboard's Enter key; the request is posted first,
     * then the searching panel is shown with no timer of its own.
     */
    private void doSearch() {
        EventBus.getDefault().post(new InteractiveF2B(InteractiveType.DoSearch));
        refreshLayout(false);
        mSearchingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Uses find, so one character in the CJK ideograph range anywhere makes the whole string count
     * as Chinese, for example a Latin name with one ideograph.
     */
    private boolean isChinese(String str) {
        boolean flag = false;
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            flag = true;
        }
        return flag;
    }

    /**
     * Counts chars, not code points; masked Chinese names keep one char for length 1, first char
     * plus a star for length 2, and first and last chars with a star for each inner char above
     * that.
     */
    private String convertString(String nameString, boolean isBadgeShown) {
        StringBuilder builder = new StringBuilder();
        if (isBadgeShown && !TextUtils.isEmpty(nameString)) {
            if (isChinese(nameString)) {
                if (nameString.length() == 1) {
                    builder.append(nameString);
                }
                if (nameString.length() == 2) {
                    builder.append(nameString.charAt(0)).append("*");
                }
                if (nameString.length() > 2) {
                    char[] name = nameString.toCharArray();
                    for (int i = 0; i < name.length; i++) {
                        if (i == 0 || i == name.length - 1) {
                            builder.append(name[i]);
                        } else {
                            builder.append("*");
                        }
                    }
                }
            } else {
                // Other names split on single spaces: every word but the last becomes a star and a
                // space, so three words such as first, middle and last give two stars then the
                // last word; a one-word name stays as is.
                String[] str = nameString.split(" ");
                if (str.length >= 2) {
                    for (int i = 0; i < str.length; i++) {
                        if (i == str.length - 1) {
                            builder.append(str[i]);
                        } else {
                            builder.append("* ");
                        }
                    }
                } else {
                    builder.append(nameString);
                }
            }
        } else {
            // Without masking, an empty or null name becomes a single space; this branch also
            // catches empty input when masking is requested.
            if (TextUtils.isEmpty(nameString)) {
                builder.append(" ");
            } else {
                builder.append(nameString);
            }
        }
        return builder.toString();
    }

    @Override
    protected void onStop() {
        // The init callback is removed before the static list is nulled, then timers are cancelled
        // and the instance leaves the bus before the superclass stops.
        mInitRecycleViewHandler.removeCallbacksAndMessages(null);
        mMemberRecyclerView = null;
        mPostDelayHandler.removeCallbacksAndMessages(null);
        mEventBus.unregister(this);
        super.onStop();
    }

}
