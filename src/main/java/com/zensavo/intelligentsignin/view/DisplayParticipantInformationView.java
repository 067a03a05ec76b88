/*
 * A participant detail panel: it shows one check-in participant's fields, a sign-in count badge
 * and a row of action buttons, and it turns button taps into output jobs, dialogs or bus events.
 * initView inflates and binds the layout and opens the participant and check-in history boxes.
 * setConfig must run before displayCurrentUserInformation, updateViewButton or onClick, because
 * those read the meeting, config and login fields it fills. displayCurrentUserInformation keeps
 * the shown participant that every button handler acts on and counts that participant's check-ins
 * off the main thread. updateCardHolder writes the shared copied card-holder name to the local
 * box, optionally broadcasts the change, and then sends it to the server.
 */
package com.zensavo.intelligentsignin.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.api.APIManager;
import com.zensavo.intelligentsignin.api.tool.RequestBack;
import com.zensavo.intelligentsignin.bean.NameBean;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigUserSign;
import com.zensavo.intelligentsignin.bean.enumtype.HomeDisplayType;
import com.zensavo.intelligentsignin.bean.enumtype.InteractiveType;
import com.zensavo.intelligentsignin.bean.eventbustrans.InteractiveB2F;
import com.zensavo.intelligentsignin.bean.eventbustrans.SignALL;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateHomeDisplay;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateMemberInformation;
import com.zensavo.intelligentsignin.bean.smarket.LoginUserBean;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserFormData;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserInforResponse;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserRequest;
import com.zensavo.intelligentsignin.db.DBCheckInHistory;
import com.zensavo.intelligentsignin.db.DBCheckInHistory_;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.util.Commons;
import com.zensavo.intelligentsignin.util.DialogHelper;
import com.zensavo.intelligentsignin.util.HuaWeiCustomField;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.app.Session;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.util.helper.OutputHelper;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewChangeHelper;

import io.objectbox.Box;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DisplayParticipantInformationView extends LinearLayout {

    /**
     * Login details read in setConfig; updateCardHolder takes the tenant id and session for its
     * update request from here.
     */
    private LoginUserBean mLoginUserBean;
    /**
     * Kept so updateParticipant opens a new edit dialog only when none is showing, and so
     * closeUpdateParticipantDialog can dismiss the open one.
     */
    private UpdateParticipantDialog mUpdateParticipantDialog;
    /**
     * Participant currently on screen; null after a clear, and onClick ignores every tap while it
     * is null.
     */
    private DBParticipant mCurrentParticipant;
    /**
     * Sign-in settings read in setConfig; each index_* flag equal to 0 shows its button, and
     * index_out_type picks the write-card mode.
     */
    private ConfigUserSign mConfigUserSign;
    /**
     * Its type decides how check-ins are counted: type 0 counts by sign point, any other type
     * counts by sign group.
     */
    private DBMeetingSyncInformation mDBMeetingSyncInformation;
    private Box<DBCheckInHistory> mDBCheckInHistoryBox;
    private Box<DBParticipant> mDBParticipantBox;
    /**
     * Changed only through setIsHome; the sign-all tap uses it together with the result-page check
     * to choose between a bus broadcast and a direct output.
     */
    private boolean mIsHome = false;
    /**
     * Subscription of the latest sign-count query; it is disposed before each new display so a
     * late count for the previous participant cannot overwrite the badge.
     */
    private Disposable mSignCountDisposable;
    private EventBus mEventBus;
    /**
     * Static, so all instances share one copied card-holder name; while it is empty the paste
     * button stays hidden and updateCardHolder does nothing.
     */
    public static String mCopyCollarCardHolder;

    @BindView(R.id.areaNameCn)
    DisplayView areaNameCn;
    @BindView(R.id.badgeColor)
    DisplayView badgeColor;
    @BindView(R.id.cardCompany)
    DisplayView cardCompany;
    @BindView(R.id.cardName)
    DisplayView cardName;
    @BindView(R.id.collarCardHolder)
    DisplayView collarCardHolder;
    @BindView(R.id.company)
    DisplayView company;
    @BindView(R.id.contactID)
    DisplayView contactID;
    @BindView(R.id.exhPermission)
    DisplayView exhPermission;
    @BindView(R.id.groupNo)
    DisplayView groupNo;
    @BindView(R.id.name)
    DisplayView name;
    @BindView(R.id.idCode)
    DisplayView idCode;
    @BindView(R.id.mulAttendInfo)
    DisplayView mulAttendInfo;
    @BindView(R.id.roleNameCn)
    DisplayView roleNameCn;
    @BindView(R.id.regionNameCn)
    DisplayView regionNameCn;
    @BindView(R.id.note)
    DisplayView note;
    @BindView(R.id.workNo)
    DisplayView workNo;
    @BindView(R.id.doPrintTextView)
    TextView mPrintView;
    @BindView(R.id.doWriteCardTextView)
    TextView mCardView;
    @BindView(R.id.doBindBluetoothTextView)
    TextView mBlueToothView;
    @BindView(R.id.doCollectFaceTextView)
    TextView mCollectionView;
    @BindView(R.id.doEditParticipantTextView)
    TextView mEditView;
    @BindView(R.id.doSignTextView)
    TextView mSignView;
    @BindView(R.id.doSignAllTextView)
    TextView mSignAllView;


    /**
     * All four constructors pass their arguments to the superclass, force a software layer and
     * then call initView, so every creation path ends in the same state.
     */
    public DisplayParticipantInformationView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initView();
    }

    public DisplayParticipantInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initView();
    }

    public DisplayParticipantInformationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initView();
    }

    public DisplayParticipantInformationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initView();
    }

    public void initView() {
        // Inflated with a null parent, so the layout params of the XML root are dropped; the
        // explicit MATCH_PARENT params in addView below replace them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_participant_information, null);
        // Binding against the inflated view resolves the ids inside it before the view is attached
        // to this layout.
        ButterKnife.bind(this, view);
        mEventBus = EventBus.getDefault();
        mDBCheckInHistoryBox = MainApplication.getInstance().getBoxStore().boxFor(DBCheckInHistory.class);
        mDBParticipantBox = MainApplication.getInstance().getBoxStore().boxFor(DBParticipant.class);
        addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Refreshes the config and login info on every call, so calling it again after the settings
     * change makes later displays and taps use the new values.
     */
    public void setConfig(DBMeetingSyncInformation dbMeetingSyncInformation, Handler handler) {
        mConfigUserSign = ConfigHelper.getInstance().getConfigUserSign();
        mDBMeetingSyncInformation = dbMeetingSyncInformation;
        mLoginUserBean = new Session().getLoginUserInfor();
    }


    private void cancelPostDelay() {
        // Posts a RemoveDelay event; every user action here calls it first, before it opens a
        // dialog or starts output.
        mEventBus.post(new InteractiveB2F(InteractiveType.RemoveDelay));
    }

    /**
     * 显示人员信息
     *
     * @param participant 人员数据
     */
    public void displayCurrentUserInformation(DBParticipant participant, boolean post) {
        // Stored before anything else so that the edit and paste listeners, which read this field
        // at click time, act on the newest participant.
        mCurrentParticipant = participant;
        // Drops the pending count of the previous participant; in the null case nothing new is
        // subscribed, so the reset labels below stand.
        if (mSignCountDisposable != null)
            mSignCountDisposable.dispose();
        if (participant != null) {

            // Callers pass false to redraw the panel without broadcasting the participant again.
            if (post)
                mEventBus.post(new InteractiveB2F(InteractiveType.DisplayCurrentUserInformation, participant));
            //签到次数
            mSignCountDisposable = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                        int value;
                        // Counts history rows for this contact: at the current sign point for type
                        // 0, otherwise in the current sign group. For example, three stored rows
                        // for the contact at that point give 3.
                        if (mDBMeetingSyncInformation.getType() == 0) {
                            value = (int) mDBCheckInHistoryBox.query()
                                    .equal(DBCheckInHistory_.contactId, participant.getContactId())
                                    .equal(DBCheckInHistory_.signingPointId, mDBMeetingSyncInformation.getSignPointID())
                                    .build()
                                    .count();
                        } else {
                            value = (int) mDBCheckInHistoryBox.query()
                                    .equal(DBCheckInHistory_.contactId, participant.getContactId())
                                    .equal(DBCheckInHistory_.groupId, mDBMeetingSyncInformation.getSignGroupID())
                                    .build()
                                    .count();
                        }
                        // Emits one value and never completes; the subscriber below runs once, on
                        // the main thread.
                        emitter.onNext(value);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(signCount -> {
                        // Both sign buttons get the same label because updateViewButton shows only
                        // one of them. A count of 2 gives "签到(2)" on a red background, and 0 gives
                        // plain "签到" on blue.
                        if (signCount > 0) {
                            mSignAllView.setText(new StringBuffer().append("签到(").append(signCount).append(")").toString());
                            mSignView.setText("签到(" + String.valueOf(signCount) + ")");
                            mSignAllView.setBackgroundResource(R.drawable.bg_red_round_small);
                            mSignView.setBackgroundResource(R.drawable.bg_red_round_small);
                        } else {
                            mSignAllView.setText("签到");
                            mSignView.setText("签到");
                            mSignAllView.setBackgroundResource(R.drawable.bg_blue_round_small);
                            mSignView.setBackgroundResource(R.drawable.bg_blue_round_small);
                        }
                    }, Commons::doRequestFail);
            //联系人ID
            contactID.setContentWithEmpty(participant.getContactId() + "");
            //分组排座匹配码
            groupNo.setContentWithEmpty(participant.getGroupNo());
            //区域
            areaNameCn.setContentWithEmpty(participant.getAreaNameCn());
            //角色名称
            roleNameCn.setContentWithEmpty(participant.getRoleNameCn());
            //姓名
            name.setContentWithEmpty(participant.getName());
            //卡上姓名
            if ("blue".equalsIgnoreCase(participant.getBadgeColor())) {
                // For a "blue" badge (any letter case) the card name adds the English name in
                // parentheses when one exists, as "Name(EN)"; with no English name it is the plain
                // name.
                NameBean nameBean = Commons.getName(participant);
                if (TextUtils.isEmpty(nameBean.getNameEN()))
                    cardName.setContentWithEmpty(nameBean.getName());
                else
                    cardName.setContentWithEmpty(nameBean.getName() + "(" + nameBean.getNameEN() + ")");
            } else {
                // Any other badge colour, including null, shows only the plain name.
                cardName.setContentWithEmpty(Commons.getName(participant).getName());
            }
            //公司
            company.setContentWithEmpty(Commons.getCompany(participant));
            //卡上公司
            cardCompany.setContentWithEmpty(Commons.getCompany(participant));
            //展会权限
            exhPermission.setContentWithEmpty(participant.getExhPermission());
            // Permission text is always drawn red and bold so it stands out.
            exhPermission.setColorRed();
            exhPermission.setBold();
            //报名信息
            mulAttendInfo.setContentWithEmpty(participant.getMulAttendInfo());
            //证件号
            idCode.setContentWithEmpty(participant.getIdCode());
            //工号
            workNo.setContentWithEmpty(participant.getEmployeeNumber());
            //地区
            regionNameCn.setContentWithEmpty(participant.getRegionNameCn());
            //胸卡颜色
            badgeColor.setType(1);
            // Type 1 switches the row to colour mode, and the badge colour is passed through
            // setBadgeColor instead of as text.
            badgeColor.setColorRed();
            badgeColor.setBadgeColor(participant.getBadgeColor());
            //领卡人
            collarCardHolder.setType(2);
            // Type 2 gives the row two buttons: the first edits the holder, the second pastes the
            // shared copied name.
            collarCardHolder.setContentWithEmpty(participant.getCollarCardHolder());
            collarCardHolder.setButton1ClickListener("编辑", view -> {
                // Shows the dialog first and then gives it the participant read when the button is
                // clicked.
                cancelPostDelay();
                EditCollarCardDialog editCollarCardDialog = new EditCollarCardDialog(getContext());
                editCollarCardDialog.show();
                editCollarCardDialog.setParticipant(mCurrentParticipant);
            });
            // Whether the paste button shows is decided when the participant is displayed, so a
            // name copied later appears only after the next display.
            if (TextUtils.isEmpty(mCopyCollarCardHolder)) {
                collarCardHolder.getSecondButton().setVisibility(GONE);
            } else {
                collarCardHolder.getSecondButton().setVisibility(VISIBLE);
                collarCardHolder.setButton2ClickListener("粘贴领卡人", view -> {
                    cancelPostDelay();
                    // fromServer false makes updateCardHolder also post the member-update and
                    // home-refresh events.
                    updateCardHolder(mCurrentParticipant, false);
                });
            }
            //备注
            note.setType(2);
            // Notes use only the edit button, so the second button is hidden.
            note.getSecondButton().setVisibility(GONE);
            note.setContentWithEmpty(participant.getNote());
            note.setButton1ClickListener("编辑", view -> {
                cancelPostDelay();
                RemarkDialog remarkDialog = new RemarkDialog(getContext());
                remarkDialog.show();
                remarkDialog.setParticipant(mCurrentParticipant);
            });

        } else {
            // With no participant the badge falls back to blue "签到", every field is blanked, and
            // the paste button is hidden.
            mSignAllView.setText("签到");
            mSignView.setText("签到");
            mSignAllView.setBackgroundResource(R.drawable.bg_blue_round_small);
            mSignView.setBackgroundResource(R.drawable.bg_blue_round_small);
            contactID.setContentWithEmpty("");
            workNo.setContentWithEmpty("");
            name.setContentWithEmpty("");
            cardName.setContentWithEmpty("");
            company.setContentWithEmpty("");
            cardCompany.setContentWithEmpty("");
            exhPermission.setContentWithEmpty("");
            groupNo.setContentWithEmpty("");
            areaNameCn.setContentWithEmpty("");
            mulAttendInfo.setContentWithEmpty("");
            roleNameCn.setContentWithEmpty("");
            regionNameCn.setContentWithEmpty("");
            idCode.setContentWithEmpty("");
            badgeColor.setContentWithEmpty("");
            collarCardHolder.setContentWithEmpty("");
            collarCardHolder.getSecondButton().setVisibility(GONE);
            note.setContentWithEmpty("");
        }
    }

    /**
     * 更新按钮
     */
    public void updateViewButton() {
        // Each flag equal to 0 shows its button and any other value hides it; sign and sign-all
        // are exclusive, so only one of them is visible at a time.
        if (mConfigUserSign.index_assist_sign_all == 0) {
            mSignAllView.setVisibility(VISIBLE);
            mSignView.setVisibility(GONE);
        } else {
            mSignView.setVisibility(VISIBLE);
            mSignAllView.setVisibility(GONE);
        }
        if (mConfigUserSign.index_assist_write_card == 0) {
            mCardView.setVisibility(VISIBLE);
        } else {
            mCardView.setVisibility(GONE);
        }
        if (mConfigUserSign.index_assist_print == 0) {
            mPrintView.setVisibility(VISIBLE);
        } else {
            mPrintView.setVisibility(GONE);
        }
        if (mConfigUserSign.index_collect_face == 0) {
            mCollectionView.setVisibility(VISIBLE);
        } else {
            mCollectionView.setVisibility(GONE);
        }
        if (mConfigUserSign.index_assist_bind_blue_tooth == 0) {
            mBlueToothView.setVisibility(VISIBLE);
        } else {
            mBlueToothView.setVisibility(GONE);
        }
        if (mConfigUserSign.index_assist_edit_user == 0) {
            mEditView.setVisibility(VISIBLE);
        } else {
            mEditView.setVisibility(GONE);
        }
    }


    @OnClick({R.id.doBindBluetoothTextView, R.id.doPrintTextView, R.id.doSignTextView,R.id.doWriteCardTextView, R.id.doEditParticipantTextView, R.id.doShowInformation, R.id.doSignAllTextView, R.id.doShowPreview, R.id.doCollectFaceTextView})
    public void onClick(View view) {
        // Without a displayed participant no action starts, and not even the delay-removal event
        // is posted.
        if (mCurrentParticipant == null)
            return;
        cancelPostDelay();
        switch (view.getId()) {
            case R.id.doSignTextView://签到
                // Each action passes its own mode number to OutputHelper; only the number differs
                // between sign, write-card, bluetooth and print.
                OutputHelper.getInstance().startOutputClickOnly(getContext(), mCurrentParticipant, mDBMeetingSyncInformation, 4);
                break;
            case R.id.doEditParticipantTextView://编辑人员
                updateParticipant();
                break;
            case R.id.doWriteCardTextView://写卡
                // The loading dialog opens before the mode is known, so the default branch has to
                // dismiss it itself.
                DialogHelper.showLoadingDialog(getContext());
                // 输出类型决定写卡方式
                switch (mConfigUserSign.index_out_type) {
                    // Output types 1 and 2 write the card in mode 2, types 3 and 4 in mode 1, and
                    // any other type only shows a toast.
                    case 1:
                    case 2:
                        OutputHelper.getInstance().startOutputClickOnly(getContext(), mCurrentParticipant, mDBMeetingSyncInformation, 2);
                        break;
                    case 3:
                    case 4:
                        OutputHelper.getInstance().startOutputClickOnly(getContext(), mCurrentParticipant, mDBMeetingSyncInformation, 1);
                        break;
                    default:
                        ShowUtils.toast("输出类型未选择写卡");
                        DialogHelper.dismissLoadingDialog();
                        break;
                }
                break;
            case R.id.doBindBluetoothTextView://绑定蓝牙
                OutputHelper.getInstance().startOutputClickOnly(getContext(), mCurrentParticipant, mDBMeetingSyncInformation, 5);
                break;
            case R.id.doPrintTextView://打印
                OutputHelper.getInstance().startOutputClickOnly(getContext(), mCurrentParticipant, mDBMeetingSyncInformation, 0);
                break;
            case R.id.doSignAllTextView:
                // A participant whose sign-in source is "白卡" and who has no card holder is stopped
                // with a prompt, and sign-all does not run.
                if ("白卡".equals(mCurrentParticipant.getSignInSource()) && TextUtils.isEmpty(mCurrentParticipant.getCollarCardHolder())) {
                    ShowUtils.toast("请输入领卡人信息！");
                    break;
                }
                // On the home screen while the result page is showing, sign-all goes out as a
                // SignALL event behind a loading dialog; otherwise a one-item list with this
                // contact id is sent straight to config-driven output.
                if (RecognizeViewChangeHelper.getInstance().getISResultPage() && mIsHome) {
                    DialogHelper.showLoadingDialog(getContext());
                    mEventBus.post(new SignALL());
                } else {
                    List<Long> contactIDs = new ArrayList<>();
                    contactIDs.add(mCurrentParticipant.getContactId());
                    OutputHelper.getInstance().startOutputByConfig(getContext(), contactIDs, mDBMeetingSyncInformation, 8, false, true);
                }
                break;
            case R.id.doShowInformation://显示底部信息
                // Only broadcasts; whoever receives the event shows the full information.
                mEventBus.post(new InteractiveB2F(InteractiveType.ShowAllInformation));
                break;
            case R.id.doShowPreview://显示预览页
                if (mCurrentParticipant != null) {
                    // Shows the preview dialog first and then hands it the current participant.
                    PreviewCardDialog previewCardDialog = new PreviewCardDialog(getContext());
                    previewCardDialog.show();
                    previewCardDialog.setParticipant(mCurrentParticipant);
                }
                break;
            default:
                break;
        }
    }


    public void updateParticipant() {
        // Posts the delay removal too, because this method can be called directly as well as from
        // onClick.
        cancelPostDelay();
        // Opens a new dialog only when none exists or the last one is closed, so repeated taps
        // never stack two edit dialogs.
        if (mUpdateParticipantDialog == null || !mUpdateParticipantDialog.isShowing()) {
            mUpdateParticipantDialog = new UpdateParticipantDialog(getContext());
            mUpdateParticipantDialog.show();
            mUpdateParticipantDialog.setParticipant(mCurrentParticipant);
        }
    }

    public void closeUpdateParticipantDialog() {
        // Does nothing when no dialog was opened or it is already closed.
        if (mUpdateParticipantDialog != null && mUpdateParticipantDialog.isShowing()) {
            mUpdateParticipantDialog.dismiss();
        }
    }

    public void setIsHome(boolean isHome) {
        // Read only in the sign-all branch of onClick.
        this.mIsHome = isHome;
    }

    public String getCopyCollarCardHolder() {
        // Returns the shared static value, the same for every instance.
        return mCopyCollarCardHolder;
    }


    public void updateCardHolder(DBParticipant participant, boolean fromServer) {
        // With no copied name the method returns at once: no dialog, no save, no request.
        if (!TextUtils.isEmpty(mCopyCollarCardHolder)) {
            DialogHelper.showLoadingDialog(getContext());
            // Start time is captured on the calling thread, so the success toast reports the
            // milliseconds for the whole save and request.
            long startTime = System.currentTimeMillis();
            Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                // The request carries the tenant, session, contact id, current meeting id and one
                // form field holding the copied holder name.
                UpdateUserRequest request = new UpdateUserRequest();
                request.setTenantId(mLoginUserBean.getTenantId());
                request.setSess(mLoginUserBean.getSession());
                request.setContactId(participant.getContactId() + "");
                request.setSeminarId(ConfigHelper.getInstance().getCurrentMeetingID() + "");
                UpdateUserFormData updateUserFormData = new UpdateUserFormData();
                updateUserFormData.setFieldName(HuaWeiCustomField.COLLAR_CARD_HOLDER);
                if (!TextUtils.isEmpty(mCopyCollarCardHolder))
                    updateUserFormData.setValue(mCopyCollarCardHolder);
                List<UpdateUserFormData> userFormData = new ArrayList<>();
                userFormData.add(updateUserFormData);
                request.setFormData(userFormData);
                // The participant is changed in place: the holder field and the same key inside
                // its customFields JSON are both set, and indexTime is set to now.
                participant.setCollarCardHolder(mCopyCollarCardHolder);
                JSONObject customFieldObject = JSON.parseObject(participant.getCustomFields());
                customFieldObject.put(HuaWeiCustomField.COLLAR_CARD_HOLDER, participant.getCollarCardHolder());
                participant.setCustomFields(customFieldObject.toString());
                participant.setIndexTime(System.currentTimeMillis());
                // Saved to the box before the network call, so the local change remains even if
                // the request fails.
                mDBParticipantBox.put(participant);
                // Only local edits post events: one with the member update and one asking the home
                // screen to redraw this participant; fromServer true skips both.
                if (!fromServer) {
                    UpdateMemberInformation updateMemberInformation = new UpdateMemberInformation();
                    updateMemberInformation.setI_collarCardHolder(mCopyCollarCardHolder);
                    updateMemberInformation.setContactId(participant.getContactId() + "");
                    mEventBus.post(updateMemberInformation);
                    UpdateHomeDisplay updateHomeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_DISPLAY_USER);
                    updateHomeDisplay.setDbParticipant(participant);
                    mEventBus.post(updateHomeDisplay);
                }
                // The callback turns the request result into one emission, 1 for success and 0 for
                // failure; the observable never completes.
                APIManager.getInstance().updateUser(request, new RequestBack<UpdateUserInforResponse>() {
                    @Override
                    public void onRequestSuccess(UpdateUserInforResponse data) {
                        emitter.onNext(1);
                    }

                    @Override
                    public void onRequestFail(Throwable throwable) {
                        emitter.onNext(0);
                    }
                });
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // On success the toast shows the elapsed time, for example "Success 350"
                        // after 350 ms; on failure it says the change was saved locally.
                        if (result == 1) {
                            ShowUtils.toast("Success " + (System.currentTimeMillis() - startTime));
                        } else {
                            ShowUtils.toast("失败，已保存！");
                        }
                        // The loading dialog is closed on both results, and the error consumer
                        // also closes it if building or saving throws.
                        DialogHelper.dismissLoadingDialog();
                    }, throwable -> DialogHelper.dismissLoadingDialog());
        }
    }
}
