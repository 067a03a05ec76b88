/*
 * Runs the home screen of a meeting check-in app: it shows sign-in counts, device and sign-point
 * details, and lets the operator start or pause the recognition service, lock the device, open the
 * member list or settings, and log out. Data loading always runs on the io scheduler through
 * ObjectBox boxes and ConfigHelper, and the results are applied to the views on the main thread.
 * Control goes from onViewCreated to initData and initView, and from there to updateBaseData and
 * updateSignStatus. The service state lives in mSeverPause, and changes to it reach other screens
 * only as PresentationTransporter events posted on mEventBus. Incoming UpdateHomeDisplay and
 * QRDeviceTrans events refresh the labels.
 */
package com.zensavo.intelligentsignin.ui.fragment.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lib.common.CommonConfig;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.api.APIManager;
import com.zensavo.intelligentsignin.api.tool.RequestBack;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigBack;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigHard;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigSearch;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigUserSign;
import com.zensavo.intelligentsignin.bean.enumtype.PresentationType;
import com.zensavo.intelligentsignin.bean.eventbustrans.PresentationTransporter;
import com.zensavo.intelligentsignin.bean.eventbustrans.QRDeviceTrans;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateEmptyPresentationImage;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateHomeDisplay;
import com.zensavo.intelligentsignin.bean.manager.GetClientAvailableNOResponse;
import com.zensavo.intelligentsignin.bean.smarket.ContentGroup;
import com.zensavo.intelligentsignin.bean.smarket.GroupItem;
import com.zensavo.intelligentsignin.bean.smarket.GroupListResponseBodyContent;
import com.zensavo.intelligentsignin.bean.smarket.Passage;
import com.zensavo.intelligentsignin.db.DBCheckInHistory;
import com.zensavo.intelligentsignin.db.DBCheckInHistory_;
import com.zensavo.intelligentsignin.db.DBMeeting;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation_;
import com.zensavo.intelligentsignin.db.DBMeeting_;
import com.zensavo.intelligentsignin.db.DBOfflineCheckIn;
import com.zensavo.intelligentsignin.db.DBOfflineCheckIn_;
import com.zensavo.intelligentsignin.db.DBOfflineRequest;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.db.DBParticipant_;
import com.zensavo.intelligentsignin.ui.activity.MainActivity;
import com.zensavo.intelligentsignin.ui.activity.MemberListActivity;
import com.zensavo.intelligentsignin.ui.activity.SettingActivity;
import com.zensavo.intelligentsignin.ui.base.BaseFragment;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.Commons;
import com.zensavo.intelligentsignin.util.DataCleanManager;
import com.zensavo.intelligentsignin.util.DialogHelper;
import com.zensavo.intelligentsignin.util.FileUtils;
import com.zensavo.intelligentsignin.util.Macro;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.app.AppManager;
import com.zensavo.intelligentsignin.util.app.Session;
import com.zensavo.intelligentsignin.util.device.ISIdentificationManager;
import com.zensavo.intelligentsignin.util.device.ISPrintManager;
import com.zensavo.intelligentsignin.util.device.ISVboxManager;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewChangeHelper;
import com.zensavo.intelligentsignin.view.ConfirmDialog;
import com.zensavo.intelligentsignin.view.DisplayParticipantInformationView;
import com.zensavo.intelligentsignin.view.EatFoodyTextView;
import com.zensavo.intelligentsignin.view.LockDialog;

import io.objectbox.Box;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;
import java.util.Optional;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    /**
     * ButterKnife fills these view fields in onCreateView and clears them on unbind in
     * onDestroyView. An async callback that lands after unbind would see null fields, and
     * updateSignStatus checks two of them before writing.
     */
    @BindView(R.id.lastSyncTimeLayout)
    RelativeLayout mSyncTimeLayout;
    @BindView(R.id.workModelTextView)
    EatFoodyTextView mModelView;
    @BindView(R.id.offlineCountTextView)
    EatFoodyTextView mNoSyncCountView;
    @BindView(R.id.signCountTextView)
    EatFoodyTextView mSignCountView;
    @BindView(R.id.onLineDeviceCountTextView)
    EatFoodyTextView mDeviceCountView;
    @BindView(R.id.syncTimeTextView)
    EatFoodyTextView mSyncTime;
    @BindView(R.id.deviceNumberTextView)
    EatFoodyTextView mDeviceNoView;
    @BindView(R.id.deviceStatusTextView)
    EatFoodyTextView mStatusView;
    @BindView(R.id.currentParticipantView)
    DisplayParticipantInformationView mDisplayParticipantInformationView;
    @BindView(R.id.lockNumberTextView)
    EatFoodyTextView mLockNumberView;
    @BindView(R.id.gotoHomeLayout)
    RelativeLayout mHomeButtonLayout;
    @BindView(R.id.homeMaskImageView)
    ImageView mHomeMaskImageView;
    @BindView(R.id.mainContainerLayout)
    LinearLayout mMainContainerLayout;
    @BindView(R.id.stopOrStartServerTextView)
    TextView mStopServerTextView;
    @BindView(R.id.currentRecognizeScreenName)
    EatFoodyTextView mCurrentScreen;
    @BindView(R.id.currentPassageTextView)
    EatFoodyTextView mCurrentPassageTextView;
    @BindView(R.id.mCurrentSignPointTextView)
    EatFoodyTextView mCurrentSignPointTextView;
    // 会议名称
    @BindView(R.id.meetingNameTextView)
    EatFoodyTextView mMeetingNameTextView;
    @BindView(R.id.receiveQRCodeEditText)
    EditText mReceiveQREdit;
    @BindView(R.id.mVersionTextView)
    EatFoodyTextView mVersionNameTextView;
    /**
     * 判断软件是否被设置为暂停服务状态(用于创建判断视图切换逻辑)
     */
    private boolean mSeverPause = true;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    // 已经签到的数量(根据对应的检录点获取,整理为person_id)
    private String mHasSign = "0";

    // 报到人数
    private String mRegister = "0";

    // 未同步的数量
    private String mNoSync = "0";

    // 所有人
    private String mAllMember = "0";

    // 无网签到数量
    private String mNoUpdate = "0";

    /**
     * Loaded by updateBaseData from the meeting box using the current meeting ID, and stays null
     * until that query has returned. initView checks it because on first creation the query has
     * not yet reached the main thread.
     */
    private DBMeeting mCurrentMeeting;

    /**
     * These boxes are opened in initData from the application BoxStore, and every database query
     * in this class goes through them. initData must therefore run before updateSignStatus or
     * updateBaseData.
     */
    private Box<DBMeeting> mDBMeetingBox;

    private Box<DBMeetingSyncInformation> mDBMeetingSyncInformationBox;

    /**
     * Holds the sync record for the current meeting, written by both updateBaseData and
     * updateSignStatus on the io thread. It supplies the sign group, sign point and passage IDs
     * that the counts use, and the names shown on screen.
     */
    private DBMeetingSyncInformation mDBMeetingSyncInformation;

    private Box<DBParticipant> mDBParticipantBox;

    private Box<DBOfflineCheckIn> mDBOfflineCheckInBox;

    private Box<DBCheckInHistory> mDBCheckInHistoryBox;

    /**
     * The four config objects are read together in updateBaseData and stay null until a meeting is
     * chosen, so startPageLogic checks mConfigBack before using them.
     */
    private ConfigHard mConfigHard;

    private ConfigBack mConfigBack;

    private ConfigSearch mConfigSearch;

    private ConfigUserSign mConfigUserSign;

    /**
     * Created lazily on an UPDATE_BACK_HOME event and reused while non-null. It is reset to null
     * after the password is validated, so the next event builds a fresh dialog.
     */
    private LockDialog mLockDialog;

    /**
     * Set to true each time initData runs. It is static, so the value is shared across instances
     * rather than held per fragment.
     */
    public static boolean mNeedUpdateFaceConfig = false;

    /**
     * These request codes go to startActivityForResult. onActivityResult reloads the config for
     * any code, but only MEMBER_LIST_REQUEST_CODE can trigger the NORMAL presentation.
     */
    private static final int MEMBER_LIST_REQUEST_CODE = 1023;
    private static final int SETTING_REQUEST_CODE = 1705;
    private static final int SIGN_POINT_REQUEST_CODE = 1741;

    /**
     * Bound to the looper of the thread that constructs the fragment. It drives the 300 ms delays
     * and the QR debounce, and onDestroyView drops everything still queued on it.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds the pending QR submission. It is replaced on each edit, so only the last one scheduled
     * within 300 ms fires.
     */
    private Runnable runnable;

    private Unbinder unbinder;


    /**
     * Binding the views and registering on the bus happen here so that onDestroyView can undo both
     * in reverse.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        mEventBus.register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records "home" as the last page and tells the main activity the home page has been
        // entered before any data loads.
        mSession.saveLastPage("home");
        MainActivity.mMainContext.setEnterHomePage(true);
        // Data loading and view setup are deferred 300 ms and run in a single runnable, with data
        // first. If onDestroyView runs before the delay ends, the runnable is removed and neither
        // step runs.
        mHandler.postDelayed(() -> {
            initData();
            initView();
        }, 300);
    }

    /**
     * Opens every box first because updateConfig and updateSignStatus query them right away. The
     * two loads then run on the io scheduler with no order between them, and updateBaseData's
     * callback calls updateSignStatus again with fresh config.
     */
    private void initData() {
        mDBMeetingBox = MainApplication.getInstance().getBoxStore().boxFor(DBMeeting.class);
        mDBMeetingSyncInformationBox = MainApplication.getInstance().getBoxStore().boxFor(DBMeetingSyncInformation.class);
        mDBParticipantBox = MainApplication.getInstance().getBoxStore().boxFor(DBParticipant.class);
        mDBOfflineCheckInBox = MainApplication.getInstance().getBoxStore().boxFor(DBOfflineCheckIn.class);
        mDBCheckInHistoryBox = MainApplication.getInstance().getBoxStore().boxFor(DBCheckInHistory.class);
        mNeedUpdateFaceConfig = true;
        updateConfig(true);
        updateSignStatus();
    }

    private void initView() {
        if (mCurrentMeeting != null) {
            mMeetingNameTextView.setText(mCurrentMeeting.getMeetingName());
        }
        mVersionNameTextView.setText(AppUtils.getVersionName(getActivity()));
        mDisplayParticipantInformationView.displayCurrentUserInformation(null, false);
        mDisplayParticipantInformationView.setIsHome(true);
        // Lets the field take focus and receive keystroke input without raising the on-screen
        // keyboard.
        mReceiveQREdit.setShowSoftInputOnFocus(false);
        mReceiveQREdit.setFocusable(true);
        mReceiveQREdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field with setText("") fires this callback again with empty text.
                // Returning here keeps that clear from scheduling a new submission.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // Debounces the input: each change cancels the pending runnable and schedules a
                // new one. For example, characters arriving 10 ms apart produce a single post 300
                // ms after the last one, carrying the whole text.
                if (runnable != null) {
                    mHandler.removeCallbacks(runnable);
                }
                runnable = () -> {
                    // Posts the complete field text with the receive flag set to true, then clears
                    // the field for the next code.
                    mEventBus.post(new QRDeviceTrans(mReceiveQREdit.getText().toString(), true));
                    mReceiveQREdit.setText("");
                };
                mHandler.postDelayed(runnable, 300);
            }
        });
        /**
         * 默认显示空白呈现页面上图片
         */
        mEventBus.post(new UpdateEmptyPresentationImage());
    }

    @OnClick({R.id.gotoHomeTextView, R.id.stopOrStartServerTextView, R.id.doShowParticipantListTextView,
            R.id.logoutTextView, R.id.lockTextView, R.id.doShowSettingTextView, R.id.lastSyncTimeLayout, R.id.homePauseConfigLayout})
    public void onClick(View v) {
        // Each case is dispatched by the clicked view's ID. The overlay-permission checks return
        // early before any state or UI changes.
        switch (v.getId()) {
            case R.id.doShowParticipantListTextView:
                // Opening the member list pauses a running service first. pauseServer itself
                // leaves mSeverPause unchanged.
                if (!mSeverPause) {//暂停服务
                    pauseServer();
                }
                // Applies only to the phone build with APP_TYPE 0 when the show-current-selection
                // flag is 0. Work type 0 posts NEW_CURRENT_PARTICIPANT and any other value posts
                // CURRENT_PARTICIPANT. onActivityResult posts NORMAL under the same condition when
                // the member list returns.
                if (CommonConfig.APP_TYPE == 0 && !AppUtils.isPAD() && mConfigSearch != null
                        && mConfigSearch.index_enable_show_current_select_participant == 0) {// 手机普通版适配
                    if (mConfigUserSign.index_work_type == 0) {
                        mEventBus.post(new PresentationTransporter(PresentationType.NEW_CURRENT_PARTICIPANT));
                    } else {
                        mEventBus.post(new PresentationTransporter(PresentationType.CURRENT_PARTICIPANT));
                    }
                }
                startActivityForResult(new Intent(getActivity(), MemberListActivity.class), MEMBER_LIST_REQUEST_CODE);
                break;
            case R.id.doShowSettingTextView://进入设置页面
                // Settings pauses a running service only for APP_TYPE 0 on API levels below 26. In
                // other cases the service keeps running while settings is open.
                if (CommonConfig.APP_TYPE == 0 && Build.VERSION.SDK_INT < 26 && !mSeverPause) {//进入设置中时暂停服务
                    pauseServer();
                }
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), SETTING_REQUEST_CODE);
                break;
            case R.id.gotoHomeTextView://进入主页
                if (AppUtils.isPAD() && !Settings.canDrawOverlays(getActivity())) {
                    openCanDrawOverlays();
                    return;
                }
                // Going home marks the service as running and posts HOME directly. Unlike the
                // start button, it skips startPageLogic, so the configured back logic is not
                // consulted.
                startServerUIChange();
                mSeverPause = false;
                mEventBus.post(new PresentationTransporter(PresentationType.HOME));
                break;
            case R.id.lockTextView://锁机
                if (AppUtils.isPAD() && !Settings.canDrawOverlays(getActivity())) {
                    openCanDrawOverlays();
                    return;
                }
                // Locking pauses a running service and sets the flag, then shows a new LockDialog
                // on every click; the mLockDialog field is not reused here.
                if (!mSeverPause) {
                    mSeverPause = true;
                    pauseServer();
                }
                LockDialog lockDialog;
                lockDialog = new LockDialog(getActivity(), true);
                lockDialog.show();
                break;
            case R.id.logoutTextView://退出登录
                logout();
                break;
            case R.id.stopOrStartServerTextView:
                if (AppUtils.isPAD() && !Settings.canDrawOverlays(getActivity())) {
                    openCanDrawOverlays();
                    return;
                }
                // The flag is flipped before the start or pause call, so a start that falls back
                // to paused can set it back.
                mSeverPause = !mSeverPause;
                if (!mSeverPause) {//开始服务
                    startServer();
                } else {//点击暂停服务
                    pauseServer();
                }
                break;
        }
    }

    /**
     * Settings.canDrawOverlays gates the pad-only actions. Confirming opens the system
     * overlay-permission screen for this package, and cancelling only closes the dialog.
     */
    private void openCanDrawOverlays() {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage("您尚未开启\"显示在其他应用的上层\"功能，无法开启识别服务，请开启该设置。");
        dialog.setPositiveButton(R.string.confirm, v -> {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getContext().getPackageName())));
            dialog.dismiss();
        });
        dialog.setNegativeButton(R.string.cancel, v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Logout.
     */
    private void logout() {
        // Asks for confirmation, then performs the cleanup off the main thread while a loading
        // dialog is shown.
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage("确定要退出当前登录?");
        dialog.setPositiveButton(R.string.confirm, v -> {
            DialogHelper.showLoadingDialog(getActivity());
            // Clears the session and resource files, then closes the BoxStore. The store is closed
            // before deleteAllFiles because ObjectBox deletes store files only from a closed
            // store. If any step throws, the error is toasted and the steps that already ran are
            // not undone.
            addDisposable(Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                Macro.IS_LOG_OUT = true;
                new Session().deleteAll();
                FileUtils.deleteFiles(AppUtils.getBaseResourcePath());
                MainApplication.getInstance().getBoxStore().close();
                MainApplication.getInstance().getBoxStore().deleteAllFiles();
                DataCleanManager.cleanApplicationData(getActivity());
                emitter.onNext(1);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                DialogHelper.dismissLoadingDialog();
                // Exits the app only after every cleanup step has emitted, because the exit runs
                // in the success callback.
                AppManager.getAppManager().AppExit();
            }, throwable -> {
                DialogHelper.dismissLoadingDialog();
                throwable.printStackTrace();
                ShowUtils.toast(throwable.getMessage());
            }));
            dialog.dismiss();
        });
        dialog.setNegativeButton(R.string.cancel, v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * 启动后台识别服务
     */
    private void startServer() {
        // The UI switches to started before startPageLogic runs, so startPageLogic can switch it
        // back to paused if there is no config or no device.
        startServerUIChange();
        startPageLogic();
    }

    private void startServerUIChange() {
        // The mask is shown on a pad with APP_TYPE 0 or on any device with APP_TYPE 1. In other
        // cases its visibility is left as it was.
        if (AppUtils.isPAD() && CommonConfig.APP_TYPE == 0) {
            mHomeMaskImageView.setVisibility(View.VISIBLE);
        } else if (CommonConfig.APP_TYPE == 1) {
            mHomeMaskImageView.setVisibility(View.VISIBLE);
        }

        mStopServerTextView.setText("暂停服务");
        mStopServerTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_pause, 0, 0);
    }

    /**
     * 关闭后台识别服务
     */
    private void pauseServer() {
        // Posts PAUSE after the local UI update. It does not change mSeverPause, so callers that
        // need the flag set must set it themselves.
        pauseServerUIChange();
        mEventBus.post(new PresentationTransporter(PresentationType.PAUSE));
    }

    private void pauseServerUIChange() {
        // The mask is hidden regardless of device or APP_TYPE, which makes pausing the inverse of
        // startServerUIChange only in the cases where that method showed it.
        mHomeMaskImageView.setVisibility(View.GONE);

        mStopServerTextView.setText("开始服务");
        mStopServerTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_play, 0, 0);
    }

    private void updateSignStatus() {
        // The counts reset to "0" at once on the calling thread, so any branch below that does not
        // reach a count leaves it shown as 0.
        mHasSign = "0";
        mRegister = "0";
        mNoSync = "0";
        mNoUpdate = "0";
        addDisposable(Observable.create(e -> {
            // A meeting ID of 0 means no meeting is chosen. In that case the sync record is not
            // reloaded and keeps its previous value.
            if (ConfigHelper.getInstance().getCurrentMeetingID() != 0) {
                mDBMeetingSyncInformation = mDBMeetingSyncInformationBox.query()
                        .equal(DBMeetingSyncInformation_.seminarId, ConfigHelper.getInstance().getCurrentMeetingID()).build().findFirst();
                MainApplication.getInstance().setDBMeetingSyncInformation(mDBMeetingSyncInformation);
            }
            // The participant and offline check-in counts are limited to the current meeting,
            // while mNoUpdate below counts offline requests with no meeting filter.
            mAllMember = mDBParticipantBox.query().equal(DBParticipant_.seminarId, ConfigHelper.getInstance().getCurrentMeetingID()).build().count() + "";
            int offlineCheckInSize = (int) mDBOfflineCheckInBox.query().equal(DBOfflineCheckIn_.seminarId, ConfigHelper.getInstance().getCurrentMeetingID()).build().count();
            mNoUpdate = MainApplication.getInstance().getBoxStore().boxFor(DBOfflineRequest.class).query().build().count() + "";
            // The registered, unsynced and signed counts are computed only when the sync record
            // has sign JSON. Without it, all three stay "0".
            if (mDBMeetingSyncInformation != null && !TextUtils.isEmpty(mDBMeetingSyncInformation.getSignJSONData())) {
                GroupListResponseBodyContent result = JSON.parseObject(mDBMeetingSyncInformation.getSignJSONData(), GroupListResponseBodyContent.class);
                if (result != null && result.getResult() != null && !result.getResult().isEmpty()) {
                    // Walks group, then sign point, then passage, comparing string IDs against the
                    // record's numeric IDs turned into strings; for example, sign group ID 12
                    // matches groupId "12". A miss at any level leaves mRegister at "0".
                    Optional<ContentGroup> group = result.getResult().stream().filter(item -> item.getGroupId().equals(mDBMeetingSyncInformation.getSignGroupID() + "")).findFirst();
                    if (group.isPresent()) {
                        Optional<GroupItem> item = group.get().getItems().stream().filter(i -> i.getSigningPointId().equals(mDBMeetingSyncInformation.getSignPointID() + "")).findFirst();
                        if (item.isPresent()) {
                            Optional<Passage> passage = item.get().getPassages().stream().filter(i -> i.getPassageId().equals(mDBMeetingSyncInformation.getPassageID() + "")).findFirst();
                            passage.ifPresent(value -> mRegister = String.format(Locale.getDefault(), "%d", value.getTotalAmount()));
                        }
                    }
                }
                mNoSync = String.format(Locale.getDefault(), "%d", offlineCheckInSize);
                int hasSignSize = 0;
                if (mDBMeetingSyncInformation != null) {
                    // Type 0 counts distinct contact IDs at the sign point, and any other type
                    // counts them across the whole sign group. A contact who checked in twice at
                    // the same point counts once.
                    hasSignSize = (int) (mDBMeetingSyncInformation.getType() == 0 ? mDBCheckInHistoryBox.query().equal(DBCheckInHistory_.signingPointId, mDBMeetingSyncInformation.getSignPointID()).build().property(DBCheckInHistory_.contactId).distinct().count() : mDBCheckInHistoryBox.query().equal(DBCheckInHistory_.groupId, mDBMeetingSyncInformation.getSignGroupID()).build().property(DBCheckInHistory_.contactId).distinct().count());
                }
                mHasSign = String.format(Locale.getDefault(), "%d", hasSignSize);
            }
            e.onNext(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            if (mSignCountView != null && mNoSyncCountView != null) {
                // Shows "signed/registered(all)", for example "3/10(25)", and "unsynced,offline
                // requests", for example "2,5".
                mSignCountView.setText(String.format("%s/%s(%s)", mHasSign, mRegister, mAllMember));
                mNoSyncCountView.setText(mNoSync + "," + mNoUpdate);
            }
            updateDeviceInformation();
        }, Throwable::printStackTrace));
    }

    /**
     * 启动服务时的第一个页面的动作
     */
    private void startPageLogic() {
        // Value 1 opens the first configured verification device, and an empty device list reverts
        // the UI and the flag to paused. Value 0 shows HOME. Any other value does nothing.
        if (mConfigBack == null) {
            // A null mConfigBack means the config is not loaded or no meeting is chosen. The
            // operator is prompted, and both the UI and the flag return to paused.
            showChooseMeetingDialog();
            pauseServerUIChange();
            mSeverPause = true;
            return;
        }
        switch (mConfigBack.index_sign_in_success_back_logic) {
            case 1:// 切换到验证页面
                if (mConfigUserSign.list_device_orders != null && !mConfigUserSign.list_device_orders.isEmpty()) {
                    // Passes only the first entry of the configured device order to
                    // RecognizeViewChangeHelper.
                    RecognizeViewChangeHelper.getInstance().changPresentation(mConfigUserSign.list_device_orders.get(0));
                } else {
                    ShowUtils.toast("未配置任何验证设备。");
                    pauseServerUIChange();
                    mSeverPause = true;
                }
                break;
            case 0:// 切换到主页面
                mEventBus.post(new PresentationTransporter(PresentationType.HOME));
        }
    }

    /**
     * Get client available no.
     */
    private void getClientAvailableNO() {
        // The number is fetched only when the reserved-card flag is 0. The server's number is
        // saved if none is stored or if the stored one is lower, so the stored value never
        // decreases: a local 40 against a server 38 keeps 40. Request failures are ignored.
        if (mConfigUserSign.index_enable_reserved_card == 0) {
            APIManager.getInstance().getClientAvailableNO(AppUtils.getUniqueId(), new RequestBack<GetClientAvailableNOResponse>() {
                @Override
                public void onRequestSuccess(GetClientAvailableNOResponse result) {
                    if (mSession.getICCardNo() != null) {
                        if (mSession.getICCardNo().getCurUsedNO() < result.getData().getCurUsedNO()) {
                            mSession.saveICCardNo(result.getData());
                        }
                    } else {
                        mSession.saveICCardNo(result.getData());
                    }
                }

                @Override
                public void onRequestFail(Throwable e) {
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // After any started activity returns, with any result code, the config is reloaded 300 ms
        // later from ConfigHelper along with the counts and devices.
        mHandler.postDelayed(() -> {
            updateConfig(false);
        }, 300);
        // Uses the same condition as the member-list click, restoring the NORMAL presentation that
        // the click replaced.
        if (CommonConfig.APP_TYPE == 0 && !AppUtils.isPAD()
                && requestCode == MEMBER_LIST_REQUEST_CODE && mConfigSearch != null
                && mConfigSearch.index_enable_show_current_select_participant == 0) {// 手机普通版适配
            mEventBus.post(new PresentationTransporter(PresentationType.NORMAL));
        }
    }

    /**
     * 更新设备信息
     */
    private void updateDeviceInformation() {
        // The device name comes from the configured alias first, then alias.txt in the Zensavo
        // folder on external storage, then the unique ID. Nothing is set while mConfigHard is
        // null.
        if (mConfigHard != null) {
            if (!TextUtils.isEmpty(mConfigHard.string_alias)) {
                mDeviceNoView.setText(mConfigHard.string_alias);
            } else {
                // 获取SD卡路径
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                String filename = path + File.separator + "Zensavo" + File.separator + "alias.txt";
                String result = FileUtils.readTxtFile(filename);
                if (!TextUtils.isEmpty(result)) {
                    mDeviceNoView.setText(result);
                } else {
                    mDeviceNoView.setText(AppUtils.getUniqueId());
                }
            }
        }
        // The sign-point and passage labels are cleared when the record or the name is missing, so
        // a name from an earlier meeting does not remain on screen.
        if (mDBMeetingSyncInformation != null && !TextUtils.isEmpty(mDBMeetingSyncInformation.getSignPointName())) {
            mCurrentSignPointTextView.setText(mDBMeetingSyncInformation.getSignPointName());
        } else {
            mCurrentSignPointTextView.setText("");
        }
        if (mDBMeetingSyncInformation != null && !TextUtils.isEmpty(mDBMeetingSyncInformation.getPassageName())) {
            mCurrentPassageTextView.setText(mDBMeetingSyncInformation.getPassageName());
        } else {
            mCurrentPassageTextView.setText("");
        }
    }

    /**
     * 更新设备信息
     */
    private void updateDevice(boolean isUpdateDevice) {
        // Each call tears down and restarts the print and identification managers, and initialises
        // the Vbox manager. updateBaseData calls this on every config reload, including returns
        // from other activities.
        ISPrintManager.getInstance().destroy();
        ISPrintManager.getInstance().init(MainApplication.getInstance());
        ISPrintManager.getInstance().open();
        ISIdentificationManager.getInstance().destroy();
        ISIdentificationManager.getInstance().init(getActivity().getApplicationContext());
        ISVboxManager.getInstance().init(MainApplication.getInstance());
    }

    /**
     * 更新配置
     */
    private void updateConfig(boolean isUpdateDevice) {
        // Delegates directly to updateBaseData.
        updateBaseData(isUpdateDevice);
    }

    /**
     * Update base data.
     */
    private void updateBaseData(boolean isUpdateDevice) {
        addDisposable(Observable.create((ObservableOnSubscribe<Integer>) e -> {
            // With no meeting chosen, it emits -1 without touching the config fields, and the
            // main-thread callback shows the choose-meeting prompt.
            if (ConfigHelper.getInstance().getCurrentMeetingID() == 0) {
                e.onNext(-1);
                return;
            }
            mConfigHard = ConfigHelper.getInstance().getConfigHard();
            mConfigBack = ConfigHelper.getInstance().getConfigBack();
            mConfigSearch = ConfigHelper.getInstance().getConfigSearch();
            mConfigUserSign = ConfigHelper.getInstance().getConfigUserSign();
            mCurrentMeeting = mDBMeetingBox.query().equal(DBMeeting_.seminarId, ConfigHelper.getInstance().getCurrentMeetingID()).build().findFirst();
            mDBMeetingSyncInformation = mDBMeetingSyncInformationBox.query()
                    .equal(DBMeetingSyncInformation_.seminarId, ConfigHelper.getInstance().getCurrentMeetingID()).build().findFirst();
            e.onNext(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            if (integer == -1) {
                showChooseMeetingDialog();
                return;
            }
            // 如果当前的服务是开启的的就会更新相关的UI
            // 则重新更新
            if (!mSeverPause) {
                startServer();
            }
            getClientAvailableNO();
            // The lock number shows the logged-in user's AC converted by Commons, and it is left
            // unchanged when AC is empty.
            if (!TextUtils.isEmpty(mSession.getLoginUserInfor().getAc())) {
                mLockNumberView.setText(Commons.convertAC(mSession.getLoginUserInfor().getAc()));
            }
            if (mModelView != null) {
                mModelView.setText(Commons.convertCheckInType(mConfigUserSign.index_current_config_type + ""));
            }
            // The participant view receives the new sync record and the handler before its buttons
            // are refreshed.
            mDisplayParticipantInformationView.setConfig(mDBMeetingSyncInformation, mHandler);
            mDisplayParticipantInformationView.updateViewButton();
            updateDevice(isUpdateDevice);
            updateSignStatus();
            updateDeviceInformation();
            mMeetingNameTextView.setText(mCurrentMeeting.getMeetingName());
            // Back logic 1 hides the go-home button, and any other value shows it.
            if (mConfigBack.index_sign_in_success_back_logic == 1) {
                mHomeButtonLayout.setVisibility(View.GONE);
            } else {
                mHomeButtonLayout.setVisibility(View.VISIBLE);
            }
        }, throwable -> {
            ShowUtils.toast(throwable.getMessage());
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateQRDevice(QRDeviceTrans qrDeviceTrans) {
        // Events posted by this fragment's own watcher carry true and are ignored here. Any other
        // sender clears the field and restores its focus settings, and that clear is ignored by
        // the watcher's empty check.
        if (!qrDeviceTrans.isReceive()) {
            mReceiveQREdit.setText("");
            mReceiveQREdit.setShowSoftInputOnFocus(false);
            mReceiveQREdit.setFocusable(true);
        }
    }

    /**
     * Show choose meeting dialog.
     */
    private void showChooseMeetingDialog() {
        // The dialog cannot be cancelled by back or by touching outside, and confirm only
        // dismisses it without opening any picker.
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage("请选择会议和签到点");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveButton(R.string.confirm, v -> dialog.dismiss());
        dialog.show();
    }

    // 接收事件通知,刷新当前view
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHomeDisplay(UpdateHomeDisplay homeDisplay) {
        switch (homeDisplay.getHomeDisplayType()) {
            case UPDATE_CURRENT_PAGE:
                // Only HOME and PAUSE change the start/pause UI. Neither one changes mSeverPause,
                // so the button label and the flag can differ after these events.
                switch (homeDisplay.getPresentationType()) {
                    case HOME:
                        mCurrentScreen.setText("主界面");
                        startServerUIChange();
                        break;
                    case QR:
                        mCurrentScreen.setText("二维码页面");
                        break;
                    case FACE:
                        mCurrentScreen.setText("人脸识别页面");
                        break;
                    case ID_CARD:
                        mCurrentScreen.setText("身份证识别页面");
                        break;
                    case RFID:
                        mCurrentScreen.setText("RFID识别页面");
                        break;
                    case IC_CARD:
                        mCurrentScreen.setText("IC卡识别页面");
                        break;
                    case ID_FACE:
                        mCurrentScreen.setText("人证识别页面");
                        break;
                    case RESULT:
                        mCurrentScreen.setText("输出页面");
                        break;
                    case PAUSE:
                        mCurrentScreen.setText("暂停页面");
                        pauseServerUIChange();
                        break;
                    case SELF_SEARCH:
                        mCurrentScreen.setText("自助搜索签到页面");
                        break;
                }
                break;
            case UPDATE_SYNC_TIME:
                // A sync event reveals the sync-time row and recomputes every count from the
                // database.
                mSyncTimeLayout.setVisibility(View.VISIBLE);
                mSyncTime.setText(homeDisplay.getUpdateTime());
                updateSignStatus();
                break;
            case UPDATE_DEVICE_INFORMATION:
                // A device count of 0 is ignored, so the previous number stays on screen.
                if (homeDisplay.getDeviceCount() != 0) {
                    mDeviceCountView.setText(String.format(Locale.getDefault(), "%d", homeDisplay.getDeviceCount()));
                }
                break;
            case UPDATE_CURRENT_DISPLAY_USER:
                if (CommonConfig.APP_TYPE == 0 && homeDisplay.getDbParticipant() != null) {
                    mDisplayParticipantInformationView.displayCurrentUserInformation(homeDisplay.getDbParticipant(), false);
                }
                break;
            case UPDATE_CURRENT_DISPLAY_USER_NULL:
                if (CommonConfig.APP_TYPE == 0) {
                    mDisplayParticipantInformationView.displayCurrentUserInformation(null, false);
                }
                break;
            case UPDATE_BACK_HOME:
                // Validating the password pauses the service, posts DISMISS, and drops the dialog
                // so the next event creates a new one.
                if (mLockDialog == null) {
                    mLockDialog = new LockDialog(getActivity(), false);
                    mLockDialog.setPasswordValidateListener(() -> {
                        mSeverPause = true;
                        mEventBus.post(new PresentationTransporter(PresentationType.DISMISS));
                        pauseServerUIChange();
                        mLockDialog = null;
                    });
                }
                mLockDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Pending delayed runnables, such as initData, the config reload and the QR submission,
        // are removed before unbind so that none of them runs against cleared views.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        ISPrintManager.getInstance().setPrintListener(null);
        mEventBus.unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }
}
