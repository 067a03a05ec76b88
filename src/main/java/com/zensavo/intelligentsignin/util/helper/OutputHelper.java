/*
 * Runs each participant in a list through an ordered chain of output steps and reports progress to
 * a listener: label printing, IC card writing, card-number entry, gate release, local plus server
 * check-in, and Bluetooth binding. A start method fills the participant-ID list and the step list.
 * doNextParticipant then loads and optionally validates each participant on an IO thread, and
 * doNextOutputDevice walks the step list. Every step reports back through resultDeviceOutput,
 * which either advances or handles the failure. All progress lives in this singleton's fields, so
 * a second start call overwrites the state of any run in progress. Card numbers come from a
 * reserved range kept in the session or from a remote service, and are written to the local box
 * and the server.
 */
package com.zensavo.intelligentsignin.util.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lib.common.CommonConfig;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.api.APIManager;
import com.zensavo.intelligentsignin.api.tool.RequestBack;
import com.zensavo.intelligentsignin.bean.AccessValidateResult;
import com.zensavo.intelligentsignin.bean.enumtype.HomeDisplayType;
import com.zensavo.intelligentsignin.bean.enumtype.InteractiveType;
import com.zensavo.intelligentsignin.bean.eventbustrans.InteractiveB2F;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateHomeDisplay;
import com.zensavo.intelligentsignin.bean.manager.AvailableNOData;
import com.zensavo.intelligentsignin.bean.smarket.CreateCheckInRequest;
import com.zensavo.intelligentsignin.bean.smarket.CreateCheckInResponse;
import com.zensavo.intelligentsignin.bean.smarket.LoginUserBean;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserFormData;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserRequest;
import com.zensavo.intelligentsignin.db.DBCheckInHistory;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.db.DBOfflineCheckIn;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.db.DBParticipant_;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.Commons;
import com.zensavo.intelligentsignin.util.DateUtils;
import com.zensavo.intelligentsignin.util.DialogHelper;
import com.zensavo.intelligentsignin.util.HuaWeiCustomField;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.app.Session;
import com.zensavo.intelligentsignin.util.device.ISIdentificationManager;
import com.zensavo.intelligentsignin.util.device.ISPrintManager;
import com.zensavo.intelligentsignin.view.BatchPrintDialog;
import com.zensavo.intelligentsignin.view.ConfirmDialog;
import com.zensavo.intelligentsignin.view.QRResultEnterDialog;

import io.objectbox.Box;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备输出类：
 * 签到数据
 * 预留卡发配
 */
public class OutputHelper {

    private static OutputHelper mOutputHelper;

    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that first
     * calls getInstance. It carries the IC write timeout and the two second batch delay, and
     * resultDeviceOutput clears both.
     */
    private final Handler mHandler = new Handler();
    private Context mContext;
    private DBMeetingSyncInformation mDBMeetingSyncInformation;
    private OutputListener mOutputListener;
    private final List<Integer> mOutputDeviceList = new ArrayList<>();//输出设备列表
    /**
     * Index into mOutputDeviceList of the step now running; -1 means no step has started, because
     * doNextOutputDevice pre-increments before use.
     */
    private int mDeviceOutIndex = -1;
    /**
     * Index into mDBParticipantIDList of the participant now running; -1 before the first one, for
     * the same pre-increment reason.
     */
    private int mParticipantIndex = -1;
    /**
     * Counts finished sign steps, including those whose server call failed, and is shown in the
     * batch dialog.
     */
    private int mHasSignCount = 0;
    /**
     * Counts participants skipped through the failure dialog's skip button.
     */
    private int mJumpCount = 0;
    private final List<Long> mDBParticipantIDList = new ArrayList<>();
    private int mCheckInType;//签到类型
    /**
     * Gate checked before moving to another step or participant; once false, the next check ends
     * the run through doNextParticipant's finish branch.
     */
    private boolean mEnableDoNextStep = false;
    private boolean mISBatch = false;//批量输出
    private boolean mEnableShowNoticeDialog = false;//弹窗提示开关
    /**
     * True after validation reports the participant as already signed. It makes print request a
     * network card number and makes createCardNo allocate a fresh reserved number, and each of
     * those clears it again once used.
     */
    private boolean mHasSign = false;//与会者已签到
    private BatchPrintDialog mBatchPrintDialog;//批量输出弹窗，用于显示当前输出的数据

    private final Session mSession = new Session();
    private final Box<DBCheckInHistory> mDBCheckInHistoryBox = MainApplication.getInstance().getBoxStore().boxFor(DBCheckInHistory.class);
    private final Box<DBParticipant> mDBParticipantBox = MainApplication.getInstance().getBoxStore().boxFor(DBParticipant.class);
    private final Box<DBMeetingSyncInformation> mDBMeetingSyncInformationBox = MainApplication.getInstance().getBoxStore().boxFor(DBMeetingSyncInformation.class);
    /**
     * Read once when the singleton is built, so later login changes are not seen by the update
     * requests that use it, unlike createCheckInRequest, which reads a fresh Session.
     */
    private final LoginUserBean mLoginUserBean = mSession.getLoginUserInfor();

    /**
     * Lazily creates the single instance without locking, so calls are expected from one thread;
     * the first call must run on a looper thread because of mHandler.
     */
    public static OutputHelper getInstance() {
        if (mOutputHelper == null) {
            mOutputHelper = new OutputHelper();
        }
        return mOutputHelper;
    }

    /**
     * Single-participant run with exactly one step of the given type and check-in type 8.
     * Validation still runs in doNextParticipant unless the step list lacks the sign step 4 or the
     * result page is showing.
     */
    public void startOutputClickOnly(Context context, DBParticipant dbParticipant, DBMeetingSyncInformation dbMeetingSyncInformation, int outputDeviceType) {
        mContext = context;
        mHasSign = false;
        mEnableShowNoticeDialog = true;
        DialogHelper.showLoadingDialog(mContext);
        mEnableDoNextStep = true;
        mParticipantIndex = -1;
        mDBParticipantIDList.clear();
        mDBParticipantIDList.add(dbParticipant.getContactId());
        mDBMeetingSyncInformation = dbMeetingSyncInformation;
        mCheckInType = 8;
        mOutputDeviceList.clear();
        mOutputDeviceList.add(outputDeviceType);
        doNextParticipant();
    }

    /**
     * 按配置输出
     */
    public void startOutputByConfig(Context context, List<Long> dbParticipantList, DBMeetingSyncInformation dbMeetingSyncInformation, int checkInType, boolean ISBatch, boolean enableShowNoticeDialog) {
        // Step codes used in the list: 0 print, 1 IC write, 2 card-number entry, 3 gate, 4 sign, 5
        // Bluetooth bind; switchOutputDevice maps them to methods.
        mContext = context;
        mISBatch = ISBatch;
        mHasSign = false;
        mEnableShowNoticeDialog = enableShowNoticeDialog;
        if (ISBatch) {
            if (mBatchPrintDialog == null)
                mBatchPrintDialog = new BatchPrintDialog(mContext);
            mBatchPrintDialog.show();
        } else {
            if (enableShowNoticeDialog)
                DialogHelper.showLoadingDialog(mContext);
        }
        mEnableDoNextStep = true;
        mParticipantIndex = -1;
        mDBParticipantIDList.clear();
        mDBParticipantIDList.addAll(dbParticipantList);
        mDBMeetingSyncInformation = dbMeetingSyncInformation;
        mCheckInType = checkInType;
        mOutputDeviceList.clear();
        // Builds the step order from configuration, with sign (4) appended after the device steps.
        // For example, type 4 with first device not 0 gives [1, 0, 4], and with Bluetooth binding
        // on it becomes [1, 0, 4, 5]. An unknown type leaves the list empty apart from a possible
        // 5.
        switch (ConfigHelper.getInstance().getConfigUserSign().index_out_type) {
            case 0://打印
                mOutputDeviceList.add(0);
                mOutputDeviceList.add(4);
                break;
            case 1://录入卡号
                mOutputDeviceList.add(2);
                mOutputDeviceList.add(4);
                break;
            case 2://打印+录入卡号
                if (ConfigHelper.getInstance().getConfigUserSign().index_first_out_device == 0) {
                    mOutputDeviceList.add(0);
                    mOutputDeviceList.add(2);
                } else {
                    mOutputDeviceList.add(2);
                    mOutputDeviceList.add(0);
                }
                mOutputDeviceList.add(4);
                break;
            case 3://写IC卡
                mOutputDeviceList.add(1);
                mOutputDeviceList.add(4);
                break;
            case 4://打印+写IC卡
                if (ConfigHelper.getInstance().getConfigUserSign().index_first_out_device == 0) {
                    mOutputDeviceList.add(0);
                    mOutputDeviceList.add(1);
                } else {
                    mOutputDeviceList.add(1);
                    mOutputDeviceList.add(0);
                }
                mOutputDeviceList.add(4);
                break;
            case 5://无输出
                mOutputDeviceList.add(4);
                break;
            case 6://闸机放行
                mOutputDeviceList.add(3);
                mOutputDeviceList.add(4);
                break;
            default:
                break;
        }
        // Bluetooth binding goes after sign, so it is the last step for each participant.
        if (ConfigHelper.getInstance().getConfigUserSign().index_assist_bind_blue_tooth == 0) {//绑定蓝牙
            mOutputDeviceList.add(5);
        }
        doNextParticipant();
    }

    /**
     * 根据与会者列表判断是否继续下一人
     */
    private void doNextParticipant() {
        mDeviceOutIndex = -1;
        mHasSign = false;
        // The guard compares against size - 1 because the index is incremented right after; with
        // three IDs, indexes 0, 1 and 2 run and index 2 goes to the finish branch.
        if (mParticipantIndex < mDBParticipantIDList.size() - 1 && mEnableDoNextStep) {
            mParticipantIndex++;
            //如果开启批量输出，有跳过步骤，则需验证与会者是否有签到权限，因此放在子线程中
            Observable.create((ObservableOnSubscribe<AccessValidateResult>) emitter -> {
                // The ID list holds contact IDs, so each participant is reloaded from the box
                // here, off the main thread.
                DBParticipant dbParticipant = mDBParticipantBox.query().equal(DBParticipant_.contactId, mDBParticipantIDList.get(mParticipantIndex)).build().findFirst();
                if (dbParticipant == null) emitter.onNext(new AccessValidateResult(-1));
                else {
                    // Validation is skipped, reported as result 0, when the result page is shown,
                    // when a batch run allows repeat sign-in by configuration, or when there is no
                    // sign step; otherwise accessValidate decides between 0, 1 and 2.
                    if ((RecognizeViewChangeHelper.getInstance().getISResultPage() || (mISBatch && ConfigHelper.getInstance().getConfigHard().index_enable_batch_print_repeat_sign == 0))
                            || !mOutputDeviceList.contains(4))
                        emitter.onNext(new AccessValidateResult(0, dbParticipant));
                    else
                        emitter.onNext(ValidateInformationHelper.getInstance().accessValidate(mDBMeetingSyncInformation, dbParticipant));
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(accessValidateResult -> {
                // A participant missing from the box is passed over silently by recursing to the
                // next index.
                if (accessValidateResult.getResult() == -1) doNextParticipant();//与会者不存在
                else checkAccessValidateResult(accessValidateResult);

                // The batch dialog is refreshed after the step chain has already been started for
                // this participant, using the counters as they stand at that moment.
                if (mISBatch) mBatchPrintDialog.setDBParticipant(accessValidateResult.getDbParticipant(), mParticipantIndex, mDBParticipantIDList.size(), mHasSignCount, mJumpCount);
            });
        } else {//所有与会者数据已处理完总
            // Finish branch: it is reached after the last participant, after stopOutput, or after
            // the termination button, and it resets every run field so the next start call begins
            // clean.
            mParticipantIndex = -1;
            mDeviceOutIndex = -1;
            mHasSignCount = 0;
            mJumpCount = 0;
            mEnableDoNextStep = false;
            mContext = null;
            mOutputDeviceList.clear();
            mDBParticipantIDList.clear();
            if (mISBatch && mBatchPrintDialog != null) {
                mBatchPrintDialog.dismiss();
                mBatchPrintDialog = null;
            } else {
                DialogHelper.dismissLoadingDialog();
            }
            mISBatch = false;
            // onSuccess fires at the end of every run, including a terminated one.
            if (mOutputListener != null) mOutputListener.onSuccess();//输出完成回调
        }
    }

    /**
     * 根据验证信息结果判断是否继续下一步骤
     */
    private void checkAccessValidateResult(AccessValidateResult accessValidateResult) {
        switch (accessValidateResult.getResult()) {
            case 0://没错误,继续
                doNextOutputDevice(accessValidateResult.getDbParticipant());
                break;
            case 1://无签到权限
                ShowUtils.toast("无签到权限");
                // A non-empty message makes this a reported failure, so the user gets the skip,
                // terminate or retry dialog when notice dialogs are enabled.
                resultDeviceOutput(null, "无签到权限", -1, false);
                break;
            case 2://与会者已签到
                // Setting the flag before the dialog makes the later print or card steps issue a
                // new card number if the user confirms.
                mHasSign = true;
                ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                confirmDialog.setMessage("您已签到，是否继续签到?");
                confirmDialog.setCancelable(false);
                confirmDialog.setCanceledOnTouchOutside(false);
                // Confirming starts the step chain for this participant as if validation had
                // passed.
                confirmDialog.setPositiveButton(R.string.confirm, v -> doNextOutputDevice(accessValidateResult.getDbParticipant()));
                confirmDialog.setNegativeButton(R.string.cancel, v -> {
                    confirmDialog.dismiss();
                    // An empty message makes resultDeviceOutput move straight to the next
                    // participant without a dialog, unless the result page is showing.
                    resultDeviceOutput(null, "", -1, false);
                });
                confirmDialog.show();
                break;
        }
    }

    /**
     * 输出结果处理
     */
    private void doNextOutputDevice(final DBParticipant dbParticipant) {
        // With the list [0, 4] and index -1, the first call runs step 0, the next runs step 4, and
        // the third takes the else branch.
        if (mDeviceOutIndex < mOutputDeviceList.size() - 1 && mEnableDoNextStep) {
            switchOutputDevice(mOutputDeviceList.get(++mDeviceOutIndex), dbParticipant);
        } else {//current participant finished
            if (mOutputListener != null) mOutputListener.onBathItemFinish(dbParticipant);//当前与会者输出完成回调
            if (mISBatch) {
                // In a batch the next participant starts only after two seconds so the dialog
                // stays readable. Because the delay is posted on mHandler, a
                // removeCallbacksAndMessages(null) call before it fires drops it.
                mHandler.postDelayed(() -> {
                    mDeviceOutIndex = -1;
                    doNextParticipant();
                }, 2000);
            } else {//未开启批量输出，立即下一个用户
                mDeviceOutIndex = -1;
                doNextParticipant();
            }
        }
    }

    /**
     * 打印
     */
    public void print(DBParticipant dbParticipant) {
        // The listener is replaced on every call, so only the participant being printed now
        // receives the print result.
        ISPrintManager.getInstance().setPrintListener(new ISPrintManager.PrintStatusListener() {
            @Override
            public void onPrintComplete() {
                resultDeviceOutput(dbParticipant, "打印成功", 0, true);
            }

            @Override
            public void onPrintError(String msg) {
                // The error callback is posted to mHandler so the failure dialog is shown on the
                // handler's looper thread.
                mHandler.post(() -> resultDeviceOutput(dbParticipant, "打印失败", 0, false));
            }
        });
        // A participant whose email equals this fixed value always prints the stored data without
        // any card-number request.
        if (!"tester@mail.example".equals(dbParticipant.getEmail())) {
            // A network card number is requested only for a participant who has already signed in
            // and has no new number yet in this run, and when the reserved-card option is not 1; in
            // every other case the stored data is printed unchanged.
            if (mHasSign && ConfigHelper.getInstance().getConfigUserSign().index_enable_reserved_card != 1) {
                createCardNoByNet(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On network failure the number falls back to createCardNo, which
                        // allocates from the reserved range when that option is 0 and otherwise
                        // returns the stored number.
                        dbParticipant.setIdCode(createCardNo(dbParticipant));
                        ISPrintManager.getInstance().print(dbParticipant);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // OkHttp runs this callback on its own background thread, which is why the
                        // database write below is moved through RxJava.
                        if (response.isSuccessful()) {
                            // The body must be read once; string() consumes it and closes the
                            // response.
                            JSONObject object = JSON.parseObject(response.body().string());
                            if ("Success".equals(object.getString("msg"))) {
                                String cardNumber = object.getString("data");
                                // The new number is stored on the participant and in the box on an
                                // IO thread; printing waits until the update request is built.
                                Observable.create((ObservableOnSubscribe<UpdateUserRequest>) emitter -> {
                                    dbParticipant.setIdCode(cardNumber);

                                    UpdateUserRequest request = new UpdateUserRequest();
                                    request.setTenantId(mLoginUserBean.getTenantId());
                                    request.setSess(mLoginUserBean.getSession());
                                    request.setContactId(dbParticipant.getContactId() + "");
                                    request.setSeminarId(ConfigHelper.getInstance().getCurrentMeetingID() + "");
                                    List<UpdateUserFormData> formDataList = new ArrayList<>();
                                    UpdateUserFormData updateUserFormData = new UpdateUserFormData();
                                    updateUserFormData.setFieldName(HuaWeiCustomField.CARD_NUMBER);
                                    updateUserFormData.setValue(cardNumber);
                                    formDataList.add(updateUserFormData);
                                    request.setFormData(formDataList);
                                    mDBParticipantBox.put(dbParticipant);
                                    emitter.onNext(request);
                                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(request -> {
                                    // Clearing the flag keeps the later steps for this participant
                                    // from requesting another number.
                                    mHasSign = false;
                                    APIManager.getInstance().updateUser(request, null);
                                    ISPrintManager.getInstance().print(dbParticipant);
                                });
                            } else {
                                dbParticipant.setIdCode(createCardNo(dbParticipant));
                                ISPrintManager.getInstance().print(dbParticipant);
                            }
                        } else {
                            // Only this branch closes the response explicitly, because its body is
                            // never read.
                            response.close();
                            dbParticipant.setIdCode(createCardNo(dbParticipant));
                            ISPrintManager.getInstance().print(dbParticipant);
                        }
                    }
                });
            } else {
                ISPrintManager.getInstance().print(dbParticipant);
            }
        } else {
            ISPrintManager.getInstance().print(dbParticipant);
        }
    }

    /**
     * IC卡写入
     */
    private void writeICCard(DBParticipant dbParticipant) {
        if (dbParticipant != null) {
            // Clears any earlier pending callback before arming a new five second timeout, which
            // reports the write as failed unless a result arrives first and clears it.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(() -> resultDeviceOutput(dbParticipant, "写入失败", 1, false), 5000);
            //写IC卡
            ISIdentificationManager.getInstance().close();
            String cardNo = createCardNo(dbParticipant);
            // An empty number comes from an exhausted or missing reserved range, or from a
            // participant with no stored number when reserved cards are off, and fails the step at
            // once.
            if (TextUtils.isEmpty(cardNo)) {
                resultDeviceOutput(dbParticipant, "写入失败", 1, false);
                return;
            }
            ISIdentificationManager.getInstance().openWithWrite(cardNo);
        }
    }

    /**
     * 闸机输出
     */
    public void gateOutput(DBParticipant dbParticipant) {
        // Gate release has nothing to wait for, so it reports success immediately; the empty
        // message shows no toast.
        resultDeviceOutput(dbParticipant, "", 3, true);
    }

    /**
     * 签到
     */
    private void sign(DBParticipant dbParticipant) {
        // Captured before the work is scheduled, so the success toast shows elapsed milliseconds
        // including database writes and the server call, for example "Success 350".
        long signTime = System.currentTimeMillis();
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            long signTime1 = System.currentTimeMillis();
            if (dbParticipant != null) {
                DBCheckInHistory dbCheckInHistory = new DBCheckInHistory();
                dbCheckInHistory.setSeminarId(ConfigHelper.getInstance().getCurrentMeetingID());
                dbCheckInHistory.setContactId(dbParticipant.getContactId());
                // The check-in ID is the current time in milliseconds, so two check-ins within the
                // same millisecond would share it.
                dbCheckInHistory.setCheckInId(System.currentTimeMillis());
                dbCheckInHistory.setCheckInType(mCheckInType + "");
                dbCheckInHistory.setCheckInTime(DateUtils.formatDateTime(signTime1 + ""));
                dbCheckInHistory.setAppId("9999");
                if (mDBMeetingSyncInformation != null) {
                    dbCheckInHistory.setPassageId(mDBMeetingSyncInformation.getPassageID());
                    dbCheckInHistory.setSigningPointId(mDBMeetingSyncInformation.getSignPointID());
                    dbCheckInHistory.setGroupId(mDBMeetingSyncInformation.getSignGroupID());
                    // The sync record's last sign-data time is advanced to this check-in before it
                    // is saved below.
                    mDBMeetingSyncInformation.setSignDataSyncTime(dbCheckInHistory.getCheckInTime());
                }
                dbParticipant.setCheckInTime(dbCheckInHistory.getCheckInTime());
                dbParticipant.setCheckInType(mCheckInType);
                dbParticipant.setIndexTime(signTime1);
                mDBCheckInHistoryBox.put(dbCheckInHistory);
                mDBParticipantBox.put(dbParticipant);
                mDBMeetingSyncInformationBox.put(mDBMeetingSyncInformation);
                UpdateHomeDisplay updateHomeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_DISPLAY_USER);
                updateHomeDisplay.setDbParticipant(dbParticipant);
                EventBus.getDefault().post(updateHomeDisplay);
                // The local history, participant and sync records are written before the server
                // call, so a failed request still leaves the check-in stored locally.
                APIManager.getInstance().createCheckIn(createCheckInRequest(dbParticipant, mDBMeetingSyncInformation), new RequestBack<CreateCheckInResponse>() {
                    @Override
                    public void onRequestSuccess(CreateCheckInResponse response) {
                        emitter.onNext(1);
                    }

                    @Override
                    public void onRequestFail(Throwable error) {
                        emitter.onNext(0);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            // Both server outcomes count as a sign and continue the chain; only an exception from
            // the IO work reports a failed step.
            mHasSignCount += 1;
            if (integer == 1)
                resultDeviceOutput(dbParticipant, "Success " + (System.currentTimeMillis() - signTime), 4, true);
            else resultDeviceOutput(dbParticipant, "失败，已保存", 4, true);
            EventBus.getDefault().post(new InteractiveB2F(InteractiveType.SignSuccess));
        }, throwable -> resultDeviceOutput(dbParticipant, throwable.getMessage(), 4, false));
    }

    /**
     * 签到请求参数
     */
    private CreateCheckInRequest createCheckInRequest(DBParticipant dbParticipant, DBMeetingSyncInformation synchronizationInformation) {
        // A fresh Session is read here, so the current login's session and user ID are sent.
        LoginUserBean loginUserBean = new Session().getLoginUserInfor();
        CreateCheckInRequest createCheckInRequest = new CreateCheckInRequest();
        createCheckInRequest.setSess(loginUserBean.getSession());
        DBOfflineCheckIn dbOfflineCheckIn = new DBOfflineCheckIn();
        dbOfflineCheckIn.setAppId(AppUtils.getUniqueId());
        dbOfflineCheckIn.setCheckInTime(dbParticipant.getCheckInTime());
        dbOfflineCheckIn.setCheckInType(Commons.convertCheckInTypeDetail(dbParticipant.getCheckInType()));
        // The media type label depends only on CommonConfig.APP_TYPE, with 0 selecting the first
        // label.
        dbOfflineCheckIn.setMediaType(CommonConfig.APP_TYPE == 0 ? "一体机" : "门禁");
        dbOfflineCheckIn.setContactId(dbParticipant.getContactId());
        dbOfflineCheckIn.setGroupId(synchronizationInformation.getSignGroupID() + "");
        dbOfflineCheckIn.setPassageId(synchronizationInformation.getPassageID() + "");
        dbOfflineCheckIn.setSigningPointId(synchronizationInformation.getSignPointID() + "");
        dbOfflineCheckIn.setUserId(loginUserBean.getUserId());
        dbOfflineCheckIn.setSeminarId(ConfigHelper.getInstance().getCurrentMeetingID());
        createCheckInRequest.getItems().add(dbOfflineCheckIn);
        return createCheckInRequest;
    }

    //结果处理
    private void resultDeviceOutput(DBParticipant dbParticipant, String msg, int outputType, boolean ISSuccess) {
        // Clears every pending handler callback, which cancels the IC write timeout and any
        // pending batch delay, before deciding the next move.
        mHandler.removeCallbacksAndMessages(null);
        if (outputType == 1) ISIdentificationManager.getInstance().close();
        if (!TextUtils.isEmpty(msg)) ShowUtils.toast(msg);
        if (ISSuccess) {
            doNextOutputDevice(dbParticipant);
        } else {//输出失败
            // On the result page a failure only notifies the listener and the run does not advance
            // further from here.
            if (RecognizeViewChangeHelper.getInstance().getISResultPage()) {//人证核验
                if (mOutputListener != null) mOutputListener.onError(dbParticipant);
            } else {
                // An empty message marks a check before output (refused confirmation, missing card
                // number), so the participant is skipped without a dialog.
                if (TextUtils.isEmpty(msg)) {//输出前判断, 此时有异常，直接跳过
                    doNextParticipant();
                } else {
                    // With notice dialogs off, failures skip to the next participant without user
                    // input.
                    if (mEnableShowNoticeDialog) showAlterDialog(msg);
                    else {
                        doNextParticipant();
                    }
                }
            }
        }
    }

    private void showAlterDialog(String msg) {
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
        confirmDialog.setMessage(msg);
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        // Skip counts the participant as jumped and continues with the next index.
        confirmDialog.setPositiveButton("跳过", v -> {
            mJumpCount += 1;
            doNextParticipant();
        });
        // Terminate calls onTermination, then closes the gate so doNextParticipant takes the
        // finish branch, which also calls onSuccess.
        confirmDialog.setNeutralButton("终止", v -> {
            if (mOutputListener != null) mOutputListener.onTermination();
            mEnableDoNextStep = false;
            doNextParticipant();
        });
        confirmDialog.setNegativeButton("重试", v -> {
            // Retry steps the index back one so doNextParticipant increments it to the same
            // participant again; for example 3 becomes 2, then 3.
            mParticipantIndex -= 1;
            doNextParticipant();
        });
        confirmDialog.show();
    }

    /**
     * 绑定蓝牙
     */
    public void bindBluetooth(DBParticipant dbParticipant) {
        // The chain moves to the next device when the bind dialog reports its result.
        QRResultEnterDialog qrResultEnterDialog = new QRResultEnterDialog(mContext);
        qrResultEnterDialog.show();
        qrResultEnterDialog.setParticipant(dbParticipant);
        // The chain advances as a success whatever ISSuccess reports; the scanned value is set
        // only on the participant object held here.
        qrResultEnterDialog.setBindResultListener((ISSuccess, qrResult) -> {
            dbParticipant.setBluetoothId(qrResult);
            resultDeviceOutput(dbParticipant, "", 5, true);
        });
    }

    /**
     * 输出
     */
    private void switchOutputDevice(int outputType, DBParticipant dbParticipant) {
        // A code not listed here, such as an unexpected configuration value, starts nothing and
        // does not advance the chain.
        switch (outputType) {
            case 0://打印
                print(dbParticipant);
                break;
            case 5://绑定蓝牙
                bindBluetooth(dbParticipant);
                break;
            case 1://写IC卡
                writeICCard(dbParticipant);
                break;
            case 2://录入卡号
                // Card-number entry is done only by assigning the number. An empty result fails
                // with an empty message, so the participant is skipped silently.
                dbParticipant.setIdCode(createCardNo(dbParticipant));
                resultDeviceOutput(dbParticipant, "", 2, !TextUtils.isEmpty(dbParticipant.getIdCode()));
                break;
            case 3://打出闸机数据
                gateOutput(dbParticipant);
                break;
            case 4://签到
                sign(dbParticipant);
                break;
        }
    }

    /**
     * 获取卡号
     */
    private void createCardNoByNet(Callback callback) {
        // A POST with an empty body and a fixed browser user-agent; the card number is expected in
        // the JSON "data" field when "msg" is "Success".
        Request request = new Request.Builder()
                .url("https://cards-api.example/api/card/getCardNumber")
                .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36")
                .post(RequestBody.create(null, new byte[0]))
                .build();
        // A new client is built per call, and enqueue returns at once, so the result arrives only
        // through the callback on an OkHttp thread.
        new OkHttpClient().newCall(request).enqueue(callback);
    }

    /**
     * 卡号生成
     */
    private String createCardNo(DBParticipant dbParticipant) {
        // Only option value 0 allocates from the reserved range; any other value returns whatever
        // number is already stored, which may be empty.
        if (ConfigHelper.getInstance().getConfigUserSign().index_enable_reserved_card == 0) {
            // A participant who has already signed in gets one fresh number, even if one is
            // already stored; the flag is then cleared so the run's later devices reuse it.
            if (mHasSign) {//发新卡号
                Log.e("OutputHelper", "配发新卡号 ");
                AvailableNOData availableNOData = mSession.getICCardNo();
                if (availableNOData != null) {
                    // The next number is one past the last used one; with last used 1050 and end
                    // 1100 this gives 1051, and with last used 1100 it exceeds the range and
                    // fails.
                    long newCardNo = 1L + availableNOData.getCurUsedNO();
                    Log.e("OutputHelper", "配发新卡号： " + newCardNo);
                    String oldCardNO = dbParticipant.getIdCode();
                    if (newCardNo > availableNOData.getEndNO()) {
                        // Clearing every pending handler callback here also cancels the five
                        // second IC write timeout; the IC write reports the failure itself.
                        mHandler.removeCallbacksAndMessages(null);
                        DialogHelper.dismissLoadingDialog();
                        ISIdentificationManager.getInstance().close();
                        ShowUtils.toast("写入失败,预留号段已用完。");
                        return "";
                    } else
                        Observable.create((ObservableOnSubscribe<UpdateUserRequest>) emitter -> {
                            availableNOData.setCurUsedNO(newCardNo);
                            mSession.saveICCardNo(availableNOData);

                            dbParticipant.setIdCode(newCardNo + "");
                            UpdateUserRequest request = new UpdateUserRequest();
                            request.setTenantId(mLoginUserBean.getTenantId());
                            request.setSess(mLoginUserBean.getSession());
                            request.setContactId(dbParticipant.getContactId() + "");
                            request.setSeminarId(ConfigHelper.getInstance().getCurrentMeetingID() + "");
                            List<UpdateUserFormData> formDataList = new ArrayList<>();
                            UpdateUserFormData updateUserFormData = new UpdateUserFormData();
                            updateUserFormData.setFieldName(HuaWeiCustomField.CARD_NUMBER);
                            updateUserFormData.setValue(newCardNo);
                            formDataList.add(updateUserFormData);
                            request.setFormData(formDataList);
                            mDBParticipantBox.put(dbParticipant);
                            emitter.onNext(request);
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(request -> {
                            APIManager.getInstance().setClientNO(AppUtils.getUniqueId(), newCardNo,
                                    oldCardNO, null);
                            APIManager.getInstance().updateUser(request, null);
                        });
                    // The number is returned at once while the counter, participant and server
                    // updates finish later on the IO and main threads.
                    mHasSign = false;
                    return newCardNo + "";
                } else {
                    ShowUtils.toast("未找到预留卡信息");
                    return "";
                }
            } else {//非发卡
                // A participant who has not re-signed keeps a stored number and gets a new one
                // only when none is stored.
                if (TextUtils.isEmpty(dbParticipant.getIdCode())) {//为空时，发一个
                    AvailableNOData availableNOData = mSession.getICCardNo();
                    if (availableNOData == null) {
                        ShowUtils.toast("未找到预留卡信息");
                        return "";
                    }
                    // Same next-number rule as above, without the range-end check in this branch.
                    long newCardNo = 1L + availableNOData.getCurUsedNO();
                    Log.e("OutputHelper", "配发新卡号： " + newCardNo);
                    String oldCardNO = dbParticipant.getIdCode();
                    Observable.create((ObservableOnSubscribe<UpdateUserRequest>) emitter -> {
                        availableNOData.setCurUsedNO(newCardNo);
                        mSession.saveICCardNo(availableNOData);

                        dbParticipant.setIdCode(newCardNo + "");
                        UpdateUserRequest request = new UpdateUserRequest();
                        request.setTenantId(mLoginUserBean.getTenantId());
                        request.setSess(mLoginUserBean.getSession());
                        request.setContactId(dbParticipant.getContactId() + "");
                        request.setSeminarId(ConfigHelper.getInstance().getCurrentMeetingID() + "");
                        List<UpdateUserFormData> formDataList = new ArrayList<>();
                        UpdateUserFormData updateUserFormData = new UpdateUserFormData();
                        updateUserFormData.setFieldName(HuaWeiCustomField.CARD_NUMBER);
                        updateUserFormData.setValue(newCardNo);
                        formDataList.add(updateUserFormData);
                        request.setFormData(formDataList);
                        mDBParticipantBox.put(dbParticipant);
                        emitter.onNext(request);
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(request -> {
                        APIManager.getInstance().setClientNO(AppUtils.getUniqueId(), newCardNo,
                                oldCardNO, null);
                        APIManager.getInstance().updateUser(request, null);
                    });
                    return newCardNo + "";
                } else {
                    // Returned unchanged, so repeated runs for this participant write and print
                    // the same number.
                    return dbParticipant.getIdCode();
                }
            }
        } else return dbParticipant.getIdCode();
    }

    /**
     * 停止输出
     */
    public void stopOutput() {
        // Only closes the gate; the running step still finishes, then doNextOutputDevice and
        // doNextParticipant take their finish branches.
        mEnableDoNextStep = false;
    }

    public void setOutputListener(OutputListener outputListener) {
        mOutputListener = outputListener;
    }

    /**
     * onBathItemFinish fires once per participant after all its steps, onError only for failures
     * on the result page, and onTermination only from the failure dialog's terminate button.
     */
    public interface OutputListener {
        void onSuccess();

        void onError(DBParticipant dbParticipant);

        void onBathItemFinish(DBParticipant dbParticipant);

        void onTermination();
    }
}
