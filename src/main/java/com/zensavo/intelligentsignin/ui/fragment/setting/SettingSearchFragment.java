/*
 * Shows and edits the search and self-sign settings of the current configuration, and manages this
 * device's blank-card number range. When the view is created, it loads the shared ConfigSearch
 * object from ConfigHelper and fills every segment and text field from it. Only after that does it
 * register its listeners, so the initial fill does not trigger saves. From then on, any segment
 * click or text edit copies the UI state back into that same object and persists it. The two
 * buttons request or replace a number range from the server. Their shared callback writes the
 * range into the text fields, which in turn saves it, and then refreshes the displayed maximum
 * user number.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.api.APIManager;
import com.zensavo.intelligentsignin.api.tool.RequestBack;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigSearch;
import com.zensavo.intelligentsignin.bean.manager.UserNumberRangeResponse;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.db.DBParticipant_;
import com.zensavo.intelligentsignin.ui.base.BaseFragment;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.DialogHelper;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.view.ConfirmDialog;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

/**
 * Module : 搜索项设置
 */
public class SettingSearchFragment extends BaseFragment implements SegmentControl.OnSegmentControlClickListener, TextWatcher {
    /**
     * Holds the bindings made in onCreateView and is released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * 配置信息
     */
    private ConfigSearch mConfigSearch;

    /**
     * 开启或禁用全拼搜索
     */
    @BindView(R.id.enableAllographSegmentControl)
    SegmentControl mAllographSegment;

    /**
     * 是否开启代人签到
     */
    @BindView(R.id.workManSearchSignSegmentControl)
    SegmentControl mManSearchSignSegment;

    /**
     * 搜索姓名
     */
    @BindView(R.id.workManSearchNameSegmentControl)
    SegmentControl mNameSegment;

    /**
     * 搜索手机号
     */
    @BindView(R.id.workManSearchMobileSegmentControl)
    SegmentControl mPhoneSegment;

    /**
     * 搜索公司
     */
    @BindView(R.id.workManSearchCompanySegmentControl)
    SegmentControl mCompanyNameSegment;

    /**
     * 搜索邮箱
     */
    @BindView(R.id.workManSearchEmailSegmentControl)
    SegmentControl mEmailSegment;

    /**
     * 用户身份证
     */
    @BindView(R.id.workManSearchIDCardSegmentControl)
    SegmentControl mIDCardSegment;

    /**
     * 自签环节总开关
     */
    @BindView(R.id.selfSignSegmentControl)
    SegmentControl mSelfSignSegment;

    /**
     * 自签环节编号
     */
    @BindView(R.id.selfSignWorkNumberSegmentControl)
    SegmentControl mSelfSignIDSegment;

    /**
     * 自签环节手机号
     */
    @BindView(R.id.selfSignMobileSegmentControl)
    SegmentControl mSelfSignMobileSegment;

    /**
     * 自签环节邮箱
     */
    @BindView(R.id.selfSignEmailSegmentControl)
    SegmentControl mSelfSignEmailSegment;

    /**
     * 自签环节身份证
     */
    @BindView(R.id.selfSignIDCardSegmentControl)
    SegmentControl mSelfSignIDCardSegment;

    /**
     * 设置开启或关闭显示当前选中的人员总人数
     */
    @BindView(R.id.enableShowCurrentParticipantSegmentControl)
    SegmentControl mShowOrHideCurrentParticipantSegment;

    /**
     * 当前最大白卡值
     */
    @BindView(R.id.currentUserNumberTextView)
    TextView mCurrentUserNumberTextView;

    /**
     * 设备编码
     */
    @BindView(R.id.deviceCodeTextView)
    TextView mDeviceCodeTextView;

    /**
     * 搜索关键字
     */
    @BindView(R.id.blankSearchKeyEditText)
    EditText mSearchKeyEdit;

    /**
     * 空白搜索开始
     */
    @BindView(R.id.blankSearchIDStartEditText)
    EditText mSearchStartEdit;

    /**
     * 空白搜索结束
     */
    @BindView(R.id.blankSearchIDEndEditText)
    EditText mSearchEndEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound view fields are usable only between the bind call below and onDestroyView.
        View rootView = inflater.inflate(R.layout.fragment_setting_search, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before initView, because initView reads mConfigSearch, which initData
        // loads; the maximum-number request started there is asynchronous and completes later.
        initData();
        initView();
    }

    /**
     * 设置搜索项
     */
    private void initData() {
        // 获取搜索配置信息
        mConfigSearch = ConfigHelper.getInstance().getConfigSearch();
        // 获取当前最大白卡数
        getMaxUserNumber();
    }

    /**
     * 设置相关 UI
     */
    private void initView() {
        // 设置开启或关闭全拼搜索
        mAllographSegment.setSelectedIndex(mConfigSearch.index_allograph_search);
        // 是否开启代人签到
        mManSearchSignSegment.setSelectedIndex(mConfigSearch.index_man_search_sign);
        // 搜索姓名
        mNameSegment.setSelectedIndex(mConfigSearch.index_search_name_status);
        // 搜索手机号
        mPhoneSegment.setSelectedIndex(mConfigSearch.index_search_phone_status);
        // 搜索公司名称
        mCompanyNameSegment.setSelectedIndex(mConfigSearch.index_search_company_status);
        // 搜索邮箱
        mEmailSegment.setSelectedIndex(mConfigSearch.index_search_email_status);
        // 搜索身份证
        mIDCardSegment.setSelectedIndex(mConfigSearch.index_search_id_card_status);
        // 是否显示当前选中的人员总数
        mShowOrHideCurrentParticipantSegment.setSelectedIndex(mConfigSearch.index_enable_show_current_select_participant);
        // Every segment reports clicks to onSegmentControlClick, which saves all segments at once
        // no matter which one was clicked.
        mShowOrHideCurrentParticipantSegment.setOnSegmentControlClickListener(this);
        // 开启全拼搜索
        mAllographSegment.setOnSegmentControlClickListener(this);
        // 显示当前选中的人员数
        mShowOrHideCurrentParticipantSegment.setOnSegmentControlClickListener(this);
        // 开启代替签到
        mManSearchSignSegment.setOnSegmentControlClickListener(this);
        // 搜索姓名
        mNameSegment.setOnSegmentControlClickListener(this);
        // 搜索手机号
        mPhoneSegment.setOnSegmentControlClickListener(this);
        // 搜索公司名称
        mCompanyNameSegment.setOnSegmentControlClickListener(this);
        // 搜索邮箱
        mEmailSegment.setOnSegmentControlClickListener(this);
        // 搜索身份证
        mIDCardSegment.setOnSegmentControlClickListener(this);
        // 空白搜索开始
        mSearchStartEdit.setText(mConfigSearch.string_blank_search_start);
        // 空白搜索结束
        mSearchEndEdit.setText(mConfigSearch.string_blank_search_end);
        // 空白搜索关键字
        mSearchKeyEdit.setText(mConfigSearch.string_blank_search_key);
        // 当前设备编码
        mDeviceCodeTextView.setText(mConfigSearch.string_device_code);
        // 关键字监听
        mSearchKeyEdit.addTextChangedListener(this);
        // As with the key field just above, the start and end watchers are added only after the
        // fields have been filled from the config, so those initial setText calls do not fire
        // afterTextChanged and save.
        mSearchEndEdit.addTextChangedListener(this);
        mSearchStartEdit.addTextChangedListener(this);
        // 自签环节总开关
        mSelfSignSegment.setSelectedIndex(mConfigSearch.index_self_sign);
        // 自签环节用户编号
        mSelfSignIDSegment.setSelectedIndex(mConfigSearch.index_self_sign_id);
        // 自签环节用户手机号
        mSelfSignMobileSegment.setSelectedIndex(mConfigSearch.index_self_sign_mobile);
        // 自签环节用户邮箱
        mSelfSignEmailSegment.setSelectedIndex(mConfigSearch.index_self_sign_email);
        // 自签环节身份证
        mSelfSignIDCardSegment.setSelectedIndex(mConfigSearch.index_self_sign_id_card);
        // 监听事件
        mSelfSignIDCardSegment.setOnSegmentControlClickListener(this);
        // The self-sign segments share the same handler as the search segments, so any click
        // persists both groups.
        mSelfSignSegment.setOnSegmentControlClickListener(this);
        mSelfSignIDSegment.setOnSegmentControlClickListener(this);
        mSelfSignMobileSegment.setOnSegmentControlClickListener(this);
        mSelfSignEmailSegment.setOnSegmentControlClickListener(this);
    }

    /**
     * 保存搜索项 UI 配置
     */
    private void saveSearchConfig() {
        // Copies the current index of all thirteen segments into the shared config object; text
        // field values are not read here, because afterTextChanged copies them before calling
        // this.
        mConfigSearch.index_search_name_status = mNameSegment.getSelectedIndex();
        mConfigSearch.index_enable_show_current_select_participant = mShowOrHideCurrentParticipantSegment.getSelectedIndex();
        mConfigSearch.index_allograph_search = mAllographSegment.getSelectedIndex();
        mConfigSearch.index_search_phone_status = mPhoneSegment.getSelectedIndex();
        mConfigSearch.index_search_company_status = mCompanyNameSegment.getSelectedIndex();
        mConfigSearch.index_search_email_status = mEmailSegment.getSelectedIndex();
        mConfigSearch.index_search_id_card_status = mIDCardSegment.getSelectedIndex();
        mConfigSearch.index_man_search_sign = mManSearchSignSegment.getSelectedIndex();
        mConfigSearch.index_self_sign = mSelfSignSegment.getSelectedIndex();
        mConfigSearch.index_self_sign_id = mSelfSignIDSegment.getSelectedIndex();
        mConfigSearch.index_self_sign_mobile = mSelfSignMobileSegment.getSelectedIndex();
        mConfigSearch.index_self_sign_email = mSelfSignEmailSegment.getSelectedIndex();
        mConfigSearch.index_self_sign_id_card = mSelfSignIDCardSegment.getSelectedIndex();
        // Hands the updated object back to ConfigHelper and writes the whole configuration, so
        // every click or keystroke triggers a full save.
        ConfigHelper.getInstance().setConfigSearch(mConfigSearch);
        ConfigHelper.getInstance().saveConfig();
    }

    @Override
    public void onSegmentControlClick(int index) {
        // The clicked index is ignored; saveSearchConfig rereads every segment, so one handler
        // serves all of them.
        saveSearchConfig();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // All three fields are checked on every change, whichever one fired. An empty field keeps
        // its previously stored value, so clearing a field in the UI does not clear it in the
        // config. Example: deleting the whole start number leaves string_blank_search_start
        // unchanged, while the end and key are still copied.
        if (!TextUtils.isEmpty(mSearchStartEdit.getText())) {
            mConfigSearch.string_blank_search_start = mSearchStartEdit.getText().toString();
        }
        if (!TextUtils.isEmpty(mSearchEndEdit.getText())) {
            mConfigSearch.string_blank_search_end = mSearchEndEdit.getText().toString();
        }
        if (!TextUtils.isEmpty(mSearchKeyEdit.getText())) {
            mConfigSearch.string_blank_search_key = mSearchKeyEdit.getText().toString();
        }
        // This save also persists the segment states, which are reread at the same time.
        saveSearchConfig();
    }

    /**
     * 统计号段内已分配用户号的参会人数量
     */
    private long countNumber() {
        // Reads the range from the text fields rather than from the config, so it counts against
        // what is currently shown.
        String start = mSearchStartEdit.getText().toString();
        String end = mSearchEndEdit.getText().toString();
        // Returns 0 when either bound is empty; the button handler treats that the same as no used
        // numbers in the range.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return 0;
        }
        // Counts stored participants whose userNumber lies between the parsed start and end and is
        // not -999. Both fields must parse as long values, since Long.parseLong throws
        // NumberFormatException otherwise. Example: a start of 1000 and an end of 1999 count only
        // participants numbered within that span.
        long count = MainApplication.getInstance().getBoxStore()
                .boxFor(DBParticipant.class)
                .query()
                .order(DBParticipant_.indexTime)
                .notEqual(DBParticipant_.userNumber, -999L)
                .between(DBParticipant_.userNumber, Long.parseLong(start), Long.parseLong(end))
                .build()
                .count();
        return count;
    }

    @OnClick({R.id.getUserNumTextView, R.id.updateUserNumTextView})
    public void onClick(View view) {
        // Both bound buttons arrive here and are told apart by view id.
        switch (view.getId()) {
            // 设置白卡号段
            case R.id.getUserNumTextView:
                // 已有设备编码且号段内没有已使用的记录时，确认后重新获取号段
                if (!TextUtils.isEmpty(mConfigSearch.string_device_code) && countNumber() <= 0) {
                    // Reached only when a device code is stored and no participant in the shown
                    // range has a number; countNumber is skipped when the code is empty because &&
                    // stops early. After confirmation the range is requested with true, which
                    // makes the callback keep the current device code.
                    final ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                    confirmDialog.setMessage("是否要重新获取号段?");
                    confirmDialog.setPositiveButton(R.string.confirm, v -> {
                        getUserNumber(true);
                        confirmDialog.dismiss();
                    });
                    confirmDialog.setNegativeButton(R.string.cancel, v -> confirmDialog.dismiss());
                    confirmDialog.show();
                } else {
                    // With no stored device code, or with numbers already used in the range, the
                    // range is requested at once with false, and the callback then also takes the
                    // device code from the response.
                    getUserNumber(false);
                }
                break;
            // 再手动设置一条白卡号段
            case R.id.updateUserNumTextView:
                // Asks for a device code and passes the typed text unchanged, empty text included,
                // to updateUserNumber; the cancel button only closes the dialog.
                final EditText editText = new EditText(getActivity());
                AlertDialog.Builder inputDialog = new AlertDialog.Builder(getActivity());
                inputDialog.setTitle("请输入设备编号").setView(editText);
                inputDialog.setPositiveButton(
                        "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String code = editText.getText().toString();
                                updateUserNumber(code);
                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                break;
        }
    }

    /**
     * 获取当前最大用户号
     */
    private void getMaxUserNumber() {
        // Both callbacks dismiss this loading dialog; the request is scoped to the current meeting
        // ID and registered through addDisposable.
        DialogHelper.showLoadingDialog(getActivity());
        addDisposable(APIManager.getInstance().getMaxUserNumber(ConfigHelper.getInstance().getCurrentMeetingID(), new RequestBack<UserNumberRangeResponse>() {
            @Override
            public void onRequestSuccess(UserNumberRangeResponse response) {
                // Only displays the server's maximum number; nothing is written to the config.
                mCurrentUserNumberTextView.setText(response.getData().getMaxNumber() + "");
                DialogHelper.dismissLoadingDialog();
            }
            @Override
            public void onRequestFail(Throwable throwable) {
                ShowUtils.toast("白卡用量获取失败：" + throwable.getMessage());
                DialogHelper.dismissLoadingDialog();
            }
        }));
    }

    /**
     * 获取设备白卡号段
     */
    private void getUserNumber(boolean enableUseCode) {
        DialogHelper.showLoadingDialog(getActivity());
        // The callback flag is the inverse of enableUseCode: getUserNumber(true) keeps the
        // displayed device code, while getUserNumber(false) replaces it with the returned one.
        addDisposable(APIManager.getInstance().getUserNumberRange(AppUtils.getUniqueId(), enableUseCode, ConfigHelper.getInstance().getCurrentMeetingID(), createRequestBack(!enableUseCode)));
    }

    /**
     * 更新设备白卡号段
     */
    private void updateUserNumber(String deviceCode) {
        DialogHelper.showLoadingDialog(getActivity());
        // Always takes the device code from the response, through createRequestBack(true).
        addDisposable(APIManager.getInstance().updateNumberRange(deviceCode, AppUtils.getUniqueId(), ConfigHelper.getInstance().getCurrentMeetingID(), createRequestBack(true)));
    }

    /**
     * Shared success and failure handling for both range requests; here enableUseCode decides only
     * whether the returned device code is shown and stored.
     */
    private RequestBack<UserNumberRangeResponse> createRequestBack(boolean enableUseCode) {
        return new RequestBack<UserNumberRangeResponse>() {
            @Override
            public void onRequestSuccess(UserNumberRangeResponse response) {
                DialogHelper.dismissLoadingDialog();
                if (enableUseCode) {
                    mDeviceCodeTextView.setText(response.getData().getDeviceCode());
                    // The code is stored before the text fields are set below, so the save fired
                    // by their watchers already includes it.
                    mConfigSearch.string_device_code = response.getData().getDeviceCode();
                }
                // These setText calls fire afterTextChanged, which copies the fields into the
                // config and saves it; the assignments below set the same values again. Example: a
                // response with start 5000 and end 5999 leaves both fields and the config holding
                // "5000" and "5999".
                mSearchStartEdit.setText(response.getData().getStartNum() + "");
                mSearchEndEdit.setText(response.getData().getEndNum() + "");
                mConfigSearch.string_blank_search_start = response.getData().getStartNum() + "";
                mConfigSearch.string_blank_search_end = response.getData().getEndNum() + "";
                // Refreshes the displayed maximum once the range has changed.
                getMaxUserNumber();
            }
            @Override
            public void onRequestFail(Throwable throwable) {
                // On failure the fields and the config keep their previous range.
                DialogHelper.dismissLoadingDialog();
                ShowUtils.toast("数据获取失败：" + throwable.getMessage());
            }
        };
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears every bound view field and both button listeners, so those fields are
        // null from here on.
        unbinder.unbind();
        super.onDestroyView();
    }

    public static SettingSearchFragment newInstance() {
        // Takes no arguments; all state comes from ConfigHelper when the view is created.
        SettingSearchFragment fragment = new SettingSearchFragment();
        return fragment;
    }
}
