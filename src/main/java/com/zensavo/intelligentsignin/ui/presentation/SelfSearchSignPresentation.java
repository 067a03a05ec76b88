/*
 * Self-service search sign-in screen for a secondary display. onCreate binds the views, then
 * initData loads the search and back settings and the current meeting's sync record, and initView
 * shows only the inputs whose setting is 0. A search starts from the search button or from an
 * editor action. It hides the soft keyboard, checkInput requires every shown field, and doSearch
 * finds the participant. ValidateInformationHelper then decides whether RecognizeViewChangeHelper
 * shows the result or an error is shown. Each error schedules resetView through mPostDelayHandler
 * to clear the inputs later, and every new search cancels that pending reset first.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnLongClick;

import com.lib.common.CommonConfig;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigBack;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigSearch;
import com.zensavo.intelligentsignin.bean.enumtype.HomeDisplayType;
import com.zensavo.intelligentsignin.bean.enumtype.PresentationType;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateHomeDisplay;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation_;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.db.DBParticipant_;
import com.zensavo.intelligentsignin.ui.base.BasePresentation;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewChangeHelper;
import com.zensavo.intelligentsignin.util.helper.ValidateInformationHelper;
import com.zensavo.intelligentsignin.view.KeyboardView;

import io.objectbox.Box;
import io.objectbox.query.QueryCondition;

/**
 * Title:SelfSearchSignPresentation
 * <p>
 * Description: 自助查询签到
 */
public class SelfSearchSignPresentation extends BasePresentation implements TextView.OnEditorActionListener {
    /**
     * These views are injected by ButterKnife.bind in onCreate, so they are null before that call
     * and again after the binding's unbind.
     */
    @BindView(R.id.backgroundImageView)
    ImageView mBGImageView;

    @BindView(R.id.noticeTextView)
    TextView mSignNoticeTextView;

    @BindView(R.id.mobileEditText)
    EditText mSignMobileEditText;

    @BindView(R.id.emailEditText)
    EditText mSignEmailEditText;

    @BindView(R.id.jobNumberEditText)
    EditText mSignWorkIDEditText;

    @BindView(R.id.idNumberEditText)
    EditText mSignIDCardEditText;

    @BindView(R.id.errorNoticeTextView)
    TextView mErrorTextView;

    @BindView(R.id.keyboard)
    KeyboardView mKeyboardView;

    @BindView(R.id.searchTextView)
    TextView mSearchButton;

    @BindView(R.id.backImageView)
    ImageView mBackView;

    /**
     * Each index_self_sign_* value controls one input: 0 makes the field visible, required in
     * checkInput and part of the query in doSearch, and any other value hides and ignores it.
     */
    private ConfigSearch mConfigSearch;

    /**
     * Supplies the delay, passed to postDelayed in resetView, before an error is cleared.
     */
    private ConfigBack mConfigBack;

    private Box<DBMeetingSyncInformation> mDBMeetingSyncInformationBox;

    /**
     * Sync record of the current meeting, read once in initData and passed to accessValidate on
     * every search; it stays null when no record has that seminarId.
     */
    private DBMeetingSyncInformation mDBMeetingSyncInformation;

    public SelfSearchSignPresentation(Context context, Display display) {
        super(context, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before ButterKnife.bind can find views, and
        // initData must fill mConfigSearch before initView reads it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.presentation_self);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        mConfigSearch = ConfigHelper.getInstance().getConfigSearch();
        mConfigBack = ConfigHelper.getInstance().getConfigBack();
        mDBMeetingSyncInformationBox = MainApplication.getInstance().getBoxStore().boxFor(DBMeetingSyncInformation.class);
        // findFirst yields the first record whose seminarId equals the current meeting ID, or null
        // if none does.
        mDBMeetingSyncInformation = mDBMeetingSyncInformationBox.query()
                .equal(DBMeetingSyncInformation_.seminarId, ConfigHelper.getInstance().getCurrentMeetingID()).build().findFirst();
    }

    private void initView() {
        // Tells the home display that the current page is the self-search presentation.
        UpdateHomeDisplay updateHomeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_PAGE);
        updateHomeDisplay.setPresentationType(PresentationType.SELF_SEARCH);
        mEventBus.post(updateHomeDisplay);
        mBGImageView.setImageResource(R.mipmap.bg_normal);
        mSignNoticeTextView.setText("请输入报名时填写的正确信息进行查询");

        // These flags attach the on-screen keyboard only to the first visible input, in the order
        // mobile, email, work ID, ID card. For example, with mobile hidden and email shown, the
        // keyboard goes to email and the later fields are skipped.
        boolean isMobileUseKeyboard = false;
        boolean isEmailUseKeyboard = false;
        boolean isWorkIDUseKeyboard = false;
        if (mConfigSearch.index_self_sign_mobile == 0) {
            mSignMobileEditText.setVisibility(View.VISIBLE);
            // The KeyboardView is attached here only when APP_TYPE is 0. For any other value no
            // field gets it at start-up.
            if (CommonConfig.APP_TYPE == 0) {
                mKeyboardView.setEditText(mSignMobileEditText);
                //设置手机号输入框光标位置，默认输入框光标不在最后
                mSignMobileEditText.setSelection(mSignMobileEditText.getText().toString().length());
                isMobileUseKeyboard = true;
            }
        } else {
            mSignMobileEditText.setVisibility(View.GONE);
        }
        if (mConfigSearch.index_self_sign_email == 0) {
            mSignEmailEditText.setVisibility(View.VISIBLE);
            if (!isMobileUseKeyboard && CommonConfig.APP_TYPE == 0) {
                mKeyboardView.setEditText(mSignEmailEditText);
                //设置邮箱输入框光标位置，默认输入框光标不在最后
                mSignEmailEditText.setSelection(mSignEmailEditText.getText().toString().length());
                isEmailUseKeyboard = true;
            }
        } else {
            mSignEmailEditText.setVisibility(View.GONE);
        }
        if (mConfigSearch.index_self_sign_id == 0) {
            mSignWorkIDEditText.setVisibility(View.VISIBLE);
            if (!isMobileUseKeyboard && !isEmailUseKeyboard && CommonConfig.APP_TYPE == 0) {
                mKeyboardView.setEditText(mSignWorkIDEditText);
                //设置工号输入框光标位置，默认输入框光标不在最后
                mSignWorkIDEditText.setSelection(mSignWorkIDEditText.getText().toString().length());
                isWorkIDUseKeyboard = true;
            }
        } else {
            mSignWorkIDEditText.setVisibility(View.GONE);
        }
        if (mConfigSearch.index_self_sign_id_card == 0) {
            mSignIDCardEditText.setVisibility(View.VISIBLE);
            // The ID card field is the last in order, so no flag is set after it.
            if (!isMobileUseKeyboard && !isEmailUseKeyboard && !isWorkIDUseKeyboard && CommonConfig.APP_TYPE == 0) {
                mKeyboardView.setEditText(mSignIDCardEditText);
                //设置身份证输入框光标位置，默认输入框光标不在最后
                mSignIDCardEditText.setSelection(mSignIDCardEditText.getText().toString().length());
            }
        } else {
            mSignIDCardEditText.setVisibility(View.GONE);
        }

        // All four inputs get the listener, including hidden ones, so any visible field can start
        // a search from the IME.
        mSignMobileEditText.setOnEditorActionListener(this);
        mSignEmailEditText.setOnEditorActionListener(this);
        mSignWorkIDEditText.setOnEditorActionListener(this);
        mSignIDCardEditText.setOnEditorActionListener(this);
    }

    @OnClick({R.id.backImageView, R.id.logoImageView, R.id.layout_root, R.id.searchTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                RecognizeViewChangeHelper.getInstance().backLogic();
                break;
            case R.id.layout_root:
                //点击空白处收起软键盘
                if (CommonConfig.APP_TYPE == 1) {
                    try {
                        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.logoImageView:
                RecognizeViewChangeHelper.getInstance().exitPresentation();
                break;
            case R.id.searchTextView:
                // Drops any reset still pending from a previous error, so a delayed clear cannot
                // wipe the new input or hide the new message.
                mPostDelayHandler.removeCallbacksAndMessages(null);
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The focus check avoids calling getWindowToken on null when no input has focus.
                if (imm != null && getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // When checkInput fails, its own error message stays on screen and no query runs.
                if (checkInput()) {
                    mErrorTextView.setVisibility(View.GONE);
                    DBParticipant dbParticipant = doSearch();
                    if (dbParticipant != null) {
                        // The found participant is posted to the home display before validation,
                        // so it is shown whatever the outcome.
                        UpdateHomeDisplay updateHomeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_DISPLAY_USER);
                        updateHomeDisplay.setDbParticipant(dbParticipant);
                        mEventBus.post(updateHomeDisplay);
                        // Result 0 hides the back button and hands the participant to
                        // showResultByConfig. Results 1 and 2 show their message and schedule
                        // resetView. Any other value changes nothing on screen.
                        int result = ValidateInformationHelper.getInstance().accessValidate(mDBMeetingSyncInformation, dbParticipant).getResult();
                        switch (result) {
                            case 0:
                                mBackView.setVisibility(View.GONE);
                                mErrorTextView.setVisibility(View.GONE);
                                RecognizeViewChangeHelper.getInstance().showResultByConfig(dbParticipant);
                                break;
                            case 1:
                                mErrorTextView.setText("您没有在此签到的权限");
                                mErrorTextView.setVisibility(View.VISIBLE);
                                resetView();
                                break;
                            case 2:
                                mErrorTextView.setText("您已完成签到，无法重复签到");
                                mErrorTextView.setVisibility(View.VISIBLE);
                                resetView();
                                break;
                        }
                    } else {
                        // No participant matched all the filled fields for the current meeting.
                        mErrorTextView.setText("未找到报名信息");
                        mErrorTextView.setVisibility(View.VISIBLE);
                        resetView();
                    }
                }
                break;
        }
    }

    /**
     * After the configured wait, the pending task hides the error and empties all four inputs,
     * hidden ones included. Because it is posted on mPostDelayHandler, the next search's
     * removeCallbacksAndMessages(null) can cancel it.
     */
    private void resetView() {
        mPostDelayHandler.postDelayed(() -> {
            mErrorTextView.setVisibility(View.GONE);
            mSignMobileEditText.setText("");
            mSignEmailEditText.setText("");
            mSignWorkIDEditText.setText("");
            mSignIDCardEditText.setText("");
        }, mConfigBack.getWaittingTime());
    }

    /**
     * A long press on the back button posts UPDATE_BACK_HOME. Returning false leaves the long
     * press unconsumed.
     */
    @OnLongClick(R.id.backImageView)
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                UpdateHomeDisplay updateHomeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_BACK_HOME);
                mEventBus.post(updateHomeDisplay);
                break;
        }
        return false;
    }

    /**
     * Both branches do the same thing: the field that gains focus becomes the KeyboardView's
     * target, and its caret moves to the end of the text. Losing focus does nothing.
     */
    @OnFocusChange({R.id.mobileEditText, R.id.emailEditText, R.id.jobNumberEditText, R.id.idNumberEditText})
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.mobileEditText:
                if (hasFocus) {
                    //设置输入框光标位置，默认输入框光标不在最后
                    mKeyboardView.setEditText((EditText) view);
                    ((EditText) view).setSelection(((EditText) view).getText().toString().length());
                }
                break;
            case R.id.emailEditText:
            case R.id.jobNumberEditText:
            case R.id.idNumberEditText:
                if (hasFocus) {
                    //设置输入框光标位置，默认输入框光标不在最后
                    mKeyboardView.setEditText((EditText) view);
                    ((EditText) view).setSelection(((EditText) view).getText().toString().length());
                }
                break;
        }
    }

    /**
     * Every check runs without stopping early, so when several fields are empty, the message of
     * the last failing one remains. For example, with mobile and email both empty, the email
     * prompt is what the user sees.
     */
    private boolean checkInput() {
        boolean result = true;
        if (mConfigSearch.index_self_sign_mobile == 0 && TextUtils.isEmpty(mSignMobileEditText.getText())) {
            mErrorTextView.setVisibility(View.VISIBLE);
            mErrorTextView.setText("请输入手机号");
            result = false;
        }
        if (mConfigSearch.index_self_sign_email == 0 && TextUtils.isEmpty(mSignEmailEditText.getText())) {
            mErrorTextView.setVisibility(View.VISIBLE);
            mErrorTextView.setText("请输入邮箱");
            result = false;
        }
        if (mConfigSearch.index_self_sign_id == 0 && TextUtils.isEmpty(mSignWorkIDEditText.getText())) {
            mErrorTextView.setVisibility(View.VISIBLE);
            mErrorTextView.setText("请输入工号");
            result = false;
        }
        if (mConfigSearch.index_self_sign_id_card == 0 && TextUtils.isEmpty(mSignIDCardEditText.getText())) {
            mErrorTextView.setVisibility(View.VISIBLE);
            mErrorTextView.setText("请输入身份证号");
            result = false;
        }
        return result;
    }

    /**
     * Looks up a participant of the current meeting by every field the settings show, and returns
     * the first match, or null when none matches or no field is shown.
     */
    private DBParticipant doSearch() {
        // The query starts from the current meeting and ANDs one equality per visible, non-empty
        // input. For example, with only mobile and email shown, it becomes seminarId AND mobile
        // AND email.
        QueryCondition<DBParticipant> query = DBParticipant_.seminarId.equal(ConfigHelper.getInstance().getCurrentMeetingID());
        boolean hasCondition = false;
        if (mConfigSearch.index_self_sign_mobile == 0 && !TextUtils.isEmpty(mSignMobileEditText.getText())) {
            String mobile = mSignMobileEditText.getText().toString();
            query = query.and(DBParticipant_.mobile.equal(mobile));
            hasCondition = true;
        }
        if (mConfigSearch.index_self_sign_email == 0 && !TextUtils.isEmpty(mSignEmailEditText.getText())) {
            String email = mSignEmailEditText.getText().toString();
            query = query.and(DBParticipant_.email.equal(email));
            hasCondition = true;
        }
        if (mConfigSearch.index_self_sign_id == 0 && !TextUtils.isEmpty(mSignWorkIDEditText.getText())) {
            String workID = mSignWorkIDEditText.getText().toString();
            query = query.and(DBParticipant_.employeeNumber.equal(workID));
            hasCondition = true;
        }
        if (mConfigSearch.index_self_sign_id_card == 0 && !TextUtils.isEmpty(mSignIDCardEditText.getText())) {
            String idCard = mSignIDCardEditText.getText().toString();
            query = query.and(DBParticipant_.identityNum.equal(idCard));
            hasCondition = true;
        }
        // If no field added a condition, no query runs and null is returned, so the meeting filter
        // alone never selects a participant.
        return hasCondition ? mDBParticipantBox.query(query).build().findFirst() : null;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {//点击键盘的确认进行搜索
        // IME_ACTION_SEND, IME_ACTION_DONE or an Enter key-down each trigger a search by clicking
        // the search button, which routes through onClick. Returning false leaves the action
        // unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
            mSearchButton.performClick();
        }
        return false;
    }
}
