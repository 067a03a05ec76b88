/*
 * Runs a meeting's data sync as a chain of steps chosen by SyncType. init builds ObjectBox boxes,
 * loads or creates the sync-progress row for the seminar and fills an ordered list of step codes;
 * startSync then walks that list through doNextFunction and doFunction. Each step does its network
 * or disk work, mostly off the main thread, and hands control back by calling doNextFunction,
 * while a step that calls updateStatus(-1) ends the chain there. Paged downloads resume from
 * modify times kept in the progress row, which saveConfig merges into the stored row. A
 * SyncStatusListener gets each status code with the current step number, and stop halts the chain
 * and disposes pending work.
 */
package com.zensavo.intelligentsignin.util.helper;

import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.lib.common.CommonConfig;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.api.APIManager;
import com.zensavo.intelligentsignin.api.ManagerApi;
import com.zensavo.intelligentsignin.api.retrofit.Subscriber;
import com.zensavo.intelligentsignin.api.tool.RequestBack;
import com.zensavo.intelligentsignin.bean.appconfig.FieldDisplay;
import com.zensavo.intelligentsignin.bean.enumtype.HomeDisplayType;
import com.zensavo.intelligentsignin.bean.enumtype.SyncType;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateHomeDisplay;
import com.zensavo.intelligentsignin.bean.manager.Checkinlog;
import com.zensavo.intelligentsignin.bean.manager.DeviceCDMRequest;
import com.zensavo.intelligentsignin.bean.manager.DeviceCDMResponse;
import com.zensavo.intelligentsignin.bean.manager.DeviceInforResponse;
import com.zensavo.intelligentsignin.bean.manager.FaceRelation;
import com.zensavo.intelligentsignin.bean.manager.SyncDeviceStatus;
import com.zensavo.intelligentsignin.bean.smarket.CheckInHistoryCollection;
import com.zensavo.intelligentsignin.bean.smarket.CustomField;
import com.zensavo.intelligentsignin.bean.smarket.GroupListResponse;
import com.zensavo.intelligentsignin.bean.smarket.LoginUserBean;
import com.zensavo.intelligentsignin.bean.smarket.ParticipantCollection;
import com.zensavo.intelligentsignin.db.DBCheckInHistory;
import com.zensavo.intelligentsignin.db.DBCheckInHistory_;
import com.zensavo.intelligentsignin.db.DBFaceRelation;
import com.zensavo.intelligentsignin.db.DBMeetingDetail;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation_;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.db.DBParticipant_;
import com.zensavo.intelligentsignin.util.AESUtil;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.CMDUtils;
import com.zensavo.intelligentsignin.util.Commons;
import com.zensavo.intelligentsignin.util.DateUtils;
import com.zensavo.intelligentsignin.util.DeviceUtil;
import com.zensavo.intelligentsignin.util.FileUtils;
import com.zensavo.intelligentsignin.util.Macro;
import com.zensavo.intelligentsignin.util.PresentationConfigUtil;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.ZipUtils;
import com.zensavo.intelligentsignin.util.app.Session;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.ListCompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Instance fields carry the run's state between the asynchronous callbacks of successive steps.
 */
public class SyncMeetingDataHelper {

    /**
     * Picks the step list in init and changes behaviour inside steps, for example whether a failed
     * participant save ends the run or lets it continue.
     */
    private SyncType            mSyncType;
    /**
     * Maps status codes to the progress messages returned by getStatusString; the failure code -1
     * and the completion code 99999 have no entry.
     */
    private SparseArray<String> mStatusSparseArray;
    /**
     * Ordered doFunction codes for this run; mCurrentFunctionIndex counts how many of them have
     * been started.
     */
    private List<Integer>       mFunctionConfigList;
    private SyncStatusListener  mSyncStatusListener;
    /**
     * Source of the stored login user, the account or config-code login mode, the start time and
     * other persisted values read during the run.
     */
    private Session             mConfigSession;
    private long                mSeminarId;
    /**
     * contactId of the last participant in the latest page; it is sent with the next page request
     * and stored as the resume point.
     */
    private long                mContactID;

    /**
     * In-memory progress row for this seminar; steps update its modify times and sign-point JSON,
     * and saveConfig copies them into a freshly read stored row.
     */
    private DBMeetingSyncInformation            mDBMeetingSyncInformation;
    private Box<DBMeetingSyncInformation>       mDBMeetingSyncInformationBox;
    private Box<DBParticipant>                  mDBParticipantBox;
    private Box<DBMeetingDetail>                mDBMeetingDetailBox;
    private Box<DBCheckInHistory> mDBCheckInHistoryBox;
    private Box<DBFaceRelation>   mDBFaceRelationBox;

    /**
     * Page size for participant requests: a page of exactly this size means more rows may follow.
     */
    private final int PARTICIPANT_COUNT     = 2000;

    /**
     * Page size for check-in history requests; a full page leads to another request.
     */
    private final int CHECK_IN_HISTORY_COUNT = 2000;

    /**
     * Page size for face requests; a full page advances skip by this amount.
     */
    private final int FACE_COUNT = 2000;
    /**
     * Holds every subscription added through addDisposable, so the end of the chain and stop can
     * dispose them together.
     */
    private ListCompositeDisposable   mListCompositeDisposable;

    /**
     * Participant rows saved in this run; getStatusString shows it beside status 0.
     */
    private int     mDBParticipantSize = 0;
    /**
     * Check-in history rows saved in this run; shown beside status 15 and required to be non-zero
     * before the history modify time is stored.
     */
    private int     mDBHistoryListSize = 0;
    /**
     * Session token sent with API requests; set from the stored login in init and replaced after a
     * re-login in checkSession.
     */
    private String  mSession           = "";
    /**
     * Number of steps started so far, which is also the 1-based step number passed to the
     * listener.
     */
    private int     mCurrentFunctionIndex;
    /**
     * Cleared by stop; step methods and doNextFunction check it so no further step begins.
     */
    private boolean mEnableDoNext      = true;

    /**
     * Setup runs on an io thread because it queries ObjectBox and may write a new progress row.
     * The chain starts on the main thread only after emitter.onNext, and an exception during setup
     * is reported as status -1 without starting it.
     */
    public void init(long seminarId, SyncType type) {
        mListCompositeDisposable = new ListCompositeDisposable();
        addDisposable(Observable.create(emitter -> {
            mDBCheckInHistoryBox = MainApplication.getInstance().getBoxStore().boxFor(DBCheckInHistory.class);
            mDBMeetingDetailBox = MainApplication.getInstance().getBoxStore().boxFor(DBMeetingDetail.class);
            mDBMeetingSyncInformationBox = MainApplication.getInstance().getBoxStore().boxFor(DBMeetingSyncInformation.class);
            mDBParticipantBox = MainApplication.getInstance().getBoxStore().boxFor(DBParticipant.class);
            mDBFaceRelationBox = MainApplication.getInstance().getBoxStore().boxFor(DBFaceRelation.class);

            mConfigSession = new Session();
            mSeminarId = seminarId;
            mSyncType = type;
            mListCompositeDisposable = new ListCompositeDisposable();
            mDBParticipantSize = 0;
            // A seminar id of 0 skips loading the session, the meeting config and the progress
            // row.
            if (mSeminarId != 0) {
                mSession = mConfigSession.getLoginUserInfor().getSession();
                // Makes sure a meeting config exists before later steps read and change
                // ConfigHelper settings for this seminar.
                if (ConfigHelper.getInstance().getMeetingConfig(mSeminarId) == null) {
                    ConfigHelper.getInstance().initNewMeeting(mSeminarId);
                }

                // Reuses the stored progress row so paged downloads continue from their last
                // modify times; a first sync stores a new row with only the seminar id set.
                mDBMeetingSyncInformation = mDBMeetingSyncInformationBox.query().equal(DBMeetingSyncInformation_.seminarId, mSeminarId).build().findFirst();
                if (mDBMeetingSyncInformation == null) {
                    mDBMeetingSyncInformation = new DBMeetingSyncInformation();
                    mDBMeetingSyncInformation.setSeminarId(mSeminarId);
                    mDBMeetingSyncInformationBox.put(mDBMeetingSyncInformation);
                }

                // INIT stamps the config-code sync time now; saveConfig later writes it into the
                // stored row.
                if (mSyncType == SyncType.INIT) {
                    mDBMeetingSyncInformation.setConfigCodeSyncTime(DateUtils.formatDateTime(System.currentTimeMillis() + ""));
                }
                // An empty face group name defaults to the seminar id as text, so seminar 42 gives
                // "42".
                if (TextUtils.isEmpty(ConfigHelper.getInstance().getConfigFace().string_face_group_name)) {
                    ConfigHelper.getInstance().getConfigFace().string_face_group_name = mSeminarId + "";
                }
            }

            // These status codes are those passed to updateStatus and differ from the step codes
            // in mFunctionConfigList; step code 4, for example, reports status 12.
            mStatusSparseArray = new SparseArray<>();
            mStatusSparseArray.put(0, "正在获取会议人员数据...");
            mStatusSparseArray.put(1, "正在保存会议人员数据...");
            mStatusSparseArray.put(2, "正在获取RFID数据...");
            mStatusSparseArray.put(3, "正在保存RFID数据...");
            mStatusSparseArray.put(4, "正在获取人脸识别数据...");
            mStatusSparseArray.put(5, "正在保存人脸识别数据...");
            mStatusSparseArray.put(6, "正在获取自定义数据...");
            mStatusSparseArray.put(7, "正在保存自定义数据...");
            mStatusSparseArray.put(8, "正在获取会议详情数据...");
            mStatusSparseArray.put(9, "正在保存会议详情数据...");
            mStatusSparseArray.put(10, "正在复制基础图片...");
            mStatusSparseArray.put(11, "正在同步图像数据...");
            mStatusSparseArray.put(12, "正在同步人脸识别底库...");
            mStatusSparseArray.put(13, "正在获取签到点信息...");
            mStatusSparseArray.put(14, "正在同步背景图片数据...");
            mStatusSparseArray.put(15, "正在同步签到历史数据...");
            mStatusSparseArray.put(16, "正在上报设备数据...");
            mStatusSparseArray.put(17, "正在获取设备指令...");
            mStatusSparseArray.put(-2, "正在初始化配置...");

            mFunctionConfigList = new ArrayList<>();
            // Builds the step order for each sync type; doFunction maps every code to its method.
            switch (mSyncType) {
                case INIT:
                    // INIT starts with codes -1 to 8: session check, participants, RFID, faces,
                    // check-in history, face group, custom fields, meeting detail, signing points
                    // and the default image copy.
                    for (int i = -1; i <= 8; i++) {
                        mFunctionConfigList.add(i);
                    }
                    // A config-code login downloads the code's images (10) after the default copy
                    // (8), while an account login builds the default page config (-2). Either way
                    // saveConfig (9) runs last, so INIT has 12 steps.
                    if (!mConfigSession.isAccountLogin()) {
                        mFunctionConfigList.add(10);
                    } else {
                        mFunctionConfigList.add(-2);
                    }
                    mFunctionConfigList.add(9);
                    break;
                // SYNC_AUTO refreshes data incrementally without custom fields or the image copy,
                // and ends by reporting device status (16) and fetching a device command (17): 12
                // steps in all.
                case SYNC_AUTO:
                    mFunctionConfigList.add(-1);
                    mFunctionConfigList.add(0);
                    mFunctionConfigList.add(1);
                    mFunctionConfigList.add(2);
                    mFunctionConfigList.add(3);
                    mFunctionConfigList.add(4);
                    mFunctionConfigList.add(6);
                    mFunctionConfigList.add(7);
                    mFunctionConfigList.add(9);
                    mFunctionConfigList.add(11);
                    mFunctionConfigList.add(16);
                    mFunctionConfigList.add(17);
                    break;
                // Reloads only check-in history, which doFunction forces to start from the
                // baseline timestamp, then saves.
                case SYNC_CHECKIN_HISTROY:
                    mFunctionConfigList.add(3);
                    mFunctionConfigList.add(9);
                    break;
                case DOWNLOAD:
                    mFunctionConfigList.add(11);
                    break;
                case SYNC_DEVICE_AUTO:
                    mFunctionConfigList.add(16);
                    mFunctionConfigList.add(17);
                    break;
            }
            // The emitted value only signals that setup finished.
            emitter.onNext(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((o -> {
            startSync();
        }), (throwable -> {
            throwable.printStackTrace();
            updateStatus(-1);
        })));
    }

    /**
     * Resets the step counter and runs the first code in the list; init calls it once setup is
     * done, since it needs the step list and the progress row.
     */
    public void startSync() {
        mCurrentFunctionIndex = 0;
        doNextFunction();
    }

    /**
     * Validates the stored session, and a valid one goes straight on. An invalid one triggers a
     * re-login in the same mode the user logged in with, and the new session replaces mSession
     * before the chain continues. Any request failure ends the run with status -1.
     */
    private void checkSession() {
        if (mEnableDoNext) {
            addDisposable(APIManager.getInstance().checkSession(mConfigSession.getLoginUserInfor().getSession(), new RequestBack<Boolean>() {
                @Override
                public void onRequestSuccess(Boolean aBoolean) {
                    if (aBoolean) {
                        doNextFunction();
                    } else {
                        if (mConfigSession.isAccountLogin()) {
                            addDisposable(APIManager.getInstance().login(mConfigSession.getLoginUserInfor().getAc(), mConfigSession.getLoginUserInfor().getPw(), new RequestBack<LoginUserBean>() {
                                @Override
                                public void onRequestSuccess(LoginUserBean loginUserBean) {
                                    mSession = loginUserBean.getSession();
                                    // Copies the stored account and password onto the returned
                                    // user before saving it, so the saved user keeps the values
                                    // that the next re-login reads back.
                                    loginUserBean.setAc(mConfigSession.getLoginUserInfor().getAc());
                                    loginUserBean.setPw(mConfigSession.getLoginUserInfor().getPw());
                                    mConfigSession.saveLoginUserInfo(loginUserBean);
                                    doNextFunction();
                                }

                                @Override
                                public void onRequestFail(Throwable throwable) {
                                    throwable.printStackTrace();
                                    updateStatus(-1);
                                }
                            }));
                        } else {
                            // A config-code login re-logs in with the stored config code instead
                            // of credentials.
                            addDisposable(APIManager.getInstance().reLogin(mConfigSession.getConfigCode(), new RequestBack<LoginUserBean>() {
                                @Override
                                public void onRequestSuccess(LoginUserBean loginUserBean) {
                                    mSession = loginUserBean.getSession();
                                    // As at the configuration-code login: the account is the mobile number.
                                    loginUserBean.setAc(loginUserBean.getMobile());
                                    mConfigSession.saveLoginUserInfo(loginUserBean);
                                    doNextFunction();
                                }

                                @Override
                                public void onRequestFail(Throwable throwable) {
                                    throwable.printStackTrace();
                                    updateStatus(-1);
                                }
                            }));
                        }
                    }
                }

                @Override
                public void onRequestFail(Throwable throwable) {
                    throwable.printStackTrace();
                    updateStatus(-1);
                }
            }));
        }
    }


    /**
     * Downloads participants in pages of PARTICIPANT_COUNT, resuming after the given modify time
     * and contact id; recursive calls pass offset 0 because the position moves with those two
     * values. Each page is saved on an io thread, and its last row becomes the resume point, which
     * is persisted at once so an interrupted run picks up from there.
     */
    private void getUserData(String modifyTime, int offset, long contactID) {
        if (mEnableDoNext) {
            updateStatus(0);
            addDisposable(APIManager.getInstance().getContactList(mSeminarId, modifyTime, offset, PARTICIPANT_COUNT, mSession, contactID + "", new RequestBack<ParticipantCollection>() {
                @Override
                public void onRequestSuccess(ParticipantCollection participantCollection) {
                    // An empty page means nothing changed since the resume point, so the step ends
                    // without saving.
                    if (participantCollection.getParticipantList() == null || participantCollection.getParticipantList().isEmpty()) {
                        doNextFunction();
                    } else {
                        addDisposable(Observable.create(emitter -> {
                            switch (mSyncType) {
                                case INIT:
                                    // For INIT, a request from the baseline timestamp is a full
                                    // reload, so the seminar's stored participants are wiped
                                    // before the page is written.
                                    if (modifyTime.equals("2017-01-01T12:00:00")) {
                                        mDBParticipantBox.query().equal(DBParticipant_.seminarId, mSeminarId).build().remove();
                                    }
                                    break;
                            }
                            mDBParticipantSize += participantCollection.getParticipantList().size();
                            mDBParticipantBox.put(participantCollection.getParticipantList());
                            // The last row of the page becomes the resume point for the next
                            // request.
                            DBParticipant dbParticipant = participantCollection.getParticipantList().get(participantCollection.getParticipantList().size() - 1);
                            mContactID = dbParticipant.getContactId();
                            emitter.onNext(dbParticipant.getLastModify());
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe((o -> {
                                    mDBMeetingSyncInformation.setParticipantLastContactId(mContactID);
                                    mDBMeetingSyncInformation.setParticipantLastModify((String) o);
                                    mDBMeetingSyncInformationBox.put(mDBMeetingSyncInformation);

                                    // A full page means more rows may follow, so the request
                                    // repeats from the new resume point. For example, 4300 changed
                                    // rows arrive as 2000, 2000 and 300, and the short third page
                                    // ends the step.
                                    if (participantCollection.getParticipantList().size() == PARTICIPANT_COUNT) {
                                        getUserData((String) o, 0, mContactID);
                                    } else {
                                        // This step is queued only for INIT and SYNC_AUTO, so
                                        // these two cases cover every run that reaches it.
                                        if (mDBParticipantSize == 0) {
                                            switch (mSyncType) {
                                                case INIT:
                                                    updateStatus(-1);
                                                    break;
                                                case SYNC_AUTO:
                                                    doNextFunction();
                                                    break;
                                            }
                                        } else {
                                            doNextFunction();
                                        }
                                    }
                                }), (throwable -> {
                                    throwable.printStackTrace();
                                    ShowUtils.toast(throwable.getMessage());
                                    // A save failure ends INIT with -1 but lets SYNC_AUTO
                                    // continue.
                                    switch (mSyncType) {
                                        case INIT:
                                            updateStatus(-1);
                                            break;
                                        case SYNC_AUTO:
                                            doNextFunction();
                                            break;
                                    }
                                })));
                    }

                }

                @Override
                public void onRequestFail(Throwable throwable) {
                    // A request failure ends the run with -1 whatever the sync type.
                    Commons.doRequestFail(throwable);
                    updateStatus(-1);
                }
            }));
        }
    }

    private void getRFIDData(String modifyTime, int offset) {
        if (mEnableDoNext) {
            updateStatus(2);
            doNextFunction();
        }
    }

    /**
     * Pages by skip after the stored lastModify, which moves on only when the last page is in.
     */
    private void getFaceData(String modifyTime, int skip) {
        if (mEnableDoNext) {
            updateStatus(4);
            addDisposable(ManagerApi.getInstance().getFaceTokenList(mSeminarId + "", skip, FACE_COUNT, modifyTime, new Subscriber<>(response -> {
                List<FaceRelation> list = response.getData();
                // A non-zero code, a null list or an empty page ends the step without failing the
                // run; every other error path here also continues the chain.
                if (response.getCode() != 0 || list == null || list.isEmpty()) {
                    doNextFunction();
                    return;
                }
                updateStatus(5);
                addDisposable(Observable.create(emitter -> {
                    // Rows are converted with the seminar id attached and stored off the main
                    // thread, and the last row's lastModify is passed on.
                    mDBFaceRelationBox.put(DBFaceRelation.convertToFaceRelationDBList(list, mSeminarId));
                    emitter.onNext(list.get(list.size() - 1).getLastModify());
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe((o -> {
                            // Unlike participants, modifyTime stays fixed while skip grows. For
                            // example, 4500 faces are read at skip 0, 2000 and 4000, and only the
                            // 500-row page stores its last modify time.
                            if (list.size() == FACE_COUNT) {
                                getFaceData(modifyTime, skip + FACE_COUNT);
                            } else {
                                mDBMeetingSyncInformation.setFaceLastModify((String) o);
                                mDBMeetingSyncInformationBox.put(mDBMeetingSyncInformation);
                                doNextFunction();
                            }
                        }), (throwable -> {
                            throwable.printStackTrace();
                            doNextFunction();
                        })));
            }, throwable -> {
                Commons.doRequestFail(throwable);
                doNextFunction();
            })));
        }
    }

    /**
     * Downloads check-in records for the sign point, group and type held in the progress row, in
     * pages of CHECK_IN_HISTORY_COUNT. Paging follows the records' modify times and uses the
     * offset only while the time does not advance. Every failure continues the chain.
     */
    private void getCheckInHistory(String modifyTime, int signPointID, int groupID, int type, int offset) {
        if (mEnableDoNext) {
            updateStatus(15);
            addDisposable(APIManager.getInstance().getCheckInHistory(mSeminarId + "", modifyTime, offset, CHECK_IN_HISTORY_COUNT, mSession, signPointID, groupID, type, new RequestBack<CheckInHistoryCollection>() {
                @Override
                public void onRequestSuccess(CheckInHistoryCollection collection) {
                    // For INIT and the history-only sync, a request from the baseline timestamp is
                    // a full reload, so the seminar's stored history is cleared first; doFunction
                    // sets that timestamp for the history-only sync.
                    switch (mSyncType) {
                        case INIT:
                        case SYNC_CHECKIN_HISTROY:
                            if (modifyTime.equals("2017-01-01T12:00:00")) {
                                mDBCheckInHistoryBox.query().equal(DBCheckInHistory_.seminarId, mSeminarId).build().remove();
                            }
                            break;
                    }

                    // A total of zero means there is nothing to save for this request.
                    if (collection.getTotal() == 0) {
                        doNextFunction();
                    } else {
                        addDisposable(Observable.create(emitter -> {
                            mDBHistoryListSize += collection.getCheckInHistoryList().size();
                            mDBCheckInHistoryBox.put(collection.getCheckInHistoryList());
                            emitter.onNext(collection.getCheckInHistoryList().get(collection.getCheckInHistoryList().size() - 1).getLastModify());
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe((o -> {
                                    // When the page's last modify time differs from the one asked
                                    // for, the next request starts at that newer time with offset
                                    // 0; a page asked at time A that ends at B leads to B at
                                    // offset 0.
                                    if (collection.getCheckInHistoryList().size() == CHECK_IN_HISTORY_COUNT) {
                                        // A full page that ends at the time asked for goes on by offset.
                                        getCheckInHistory((String) o, signPointID, groupID, type, modifyTime.equals(o) ? offset + CHECK_IN_HISTORY_COUNT : 0);
                                    } else {
                                        Observable.create(emitter -> {
                                            // The modify time is stored only if this run saved
                                            // rows and the final row carried a time.
                                            if (mDBHistoryListSize != 0 && !TextUtils.isEmpty((String) o)) {
                                                mDBMeetingSyncInformation.setCheckInHistoryLastModify((String) o);
                                                mDBMeetingSyncInformationBox.put(mDBMeetingSyncInformation);
                                            }
                                            // Local records for this seminar with appId 9999 (any
                                            // case) whose contact appears in the final page are
                                            // removed; only the final page's contact ids take
                                            // part.
                                            long[] ids = collection.getCheckInHistoryList().stream().mapToLong(DBCheckInHistory::getContactId).toArray();
                                            mDBCheckInHistoryBox.query()
                                                    .equal(DBCheckInHistory_.seminarId, mSeminarId)
                                                    .equal(DBCheckInHistory_.appId, "9999", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                                                    .in(DBCheckInHistory_.contactId, ids)
                                                    .build()
                                                    .remove();
                                            emitter.onNext(1);
                                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                .subscribe((o1 -> {
                                                    doNextFunction();
                                                }), (throwable -> {
                                                    doNextFunction();
                                                }));
                                    }
                                }), (throwable -> {
                                    throwable.printStackTrace();
                                    ShowUtils.toast(throwable.getMessage());
                                    doNextFunction();
                                })));
                    }
                }

                @Override
                public void onRequestFail(Throwable throwable) {
                    Commons.doRequestFail(throwable);
                    doNextFunction();
                }
            }));
        }
    }

    /**
     * Fetches the meeting's custom fields and appends them to the user display config only while
     * every existing entry is static. Once fields have been added, later runs see non-static
     * entries and leave the list alone. A failed request continues the chain.
     */
    private void getAndSaveCustomField() {
        updateStatus(6);
        addDisposable(APIManager.getInstance().getCustomFields(mSeminarId + "", mSession, new RequestBack<List<CustomField>>() {
            @Override
            public void onRequestSuccess(List<CustomField> list) {
                updateStatus(7);
                // allMatch is also true for an empty display list, so an empty list gets the
                // custom fields too.
                if (ConfigHelper.getInstance().getConfigUserDisplay().field_display.stream().allMatch(fieldDisplay -> fieldDisplay.isStaticField)) {
                    // New entries take indexes after the existing ones: with 5 static entries and
                    // the keys name, avatar and dept, name gets 5 and dept gets 6.
                    int index_start = ConfigHelper.getInstance().getConfigUserDisplay().field_display.size();
                    int index = 0;
                    for (CustomField customField : list) {
                        // The avatar and ID-card keys are never added as display fields.
                        if (!Macro.FIELD_AVATAR.equals(customField.getKey()) && !Macro.FIELD_ID_CARD.equals(customField.getKey())) {
                            FieldDisplay fieldDisplay = new FieldDisplay();
                            fieldDisplay.index_display_list = 1;
                            fieldDisplay.index_display_detail = 0;
                            fieldDisplay.index_display_result = 1;
                            fieldDisplay.isStaticField = false;
                            fieldDisplay.key = customField.getKey();
                            fieldDisplay.displayName = customField.getDisplayName() + "#";
                            fieldDisplay.index = index_start + index;
                            ConfigHelper.getInstance().getConfigUserDisplay().field_display.add(fieldDisplay);
                            index++;
                        }
                    }
                    // The config is written only when this branch ran, that is when entries may
                    // have been added.
                    ConfigHelper.getInstance().saveConfig();
                }
                doNextFunction();
            }

            @Override
            public void onRequestFail(Throwable throwable) {
                Commons.doRequestFail(throwable);
                doNextFunction();
            }
        }));
    }

    /**
     * Collects device and meeting statistics into a SyncDeviceStatus on an io thread, serialises
     * it to JSON, encrypts it with AESUtil on the main thread and posts it as a Checkinlog
     * payload. A successful reply for this seminar pushes the server's device count to the home
     * screen over EventBus. Whatever the outcome, the chain continues.
     */
    private void reportOnlineData() {
        updateStatus(16);
        addDisposable(Observable.create(emitter -> {

            // The stored progress row is read again here for its passage, sign point, group and
            // type.
            DBMeetingSyncInformation meetingSyncInformation = mDBMeetingSyncInformationBox.query().equal(DBMeetingSyncInformation_.seminarId, mSeminarId).build().findFirst();
            SyncDeviceStatus status = new SyncDeviceStatus();
            status.setType(Macro.STATUS_TYPE_REPORT_ONLINE);
            status.setClientId(AppUtils.getUniqueId());
            status.setCheckinScenes(CommonConfig.APP_TYPE + "");
            status.setClientModel(CommonConfig.APP_TYPE == 0 ? "一体机" : "门禁");
            status.setVersionCode(AppUtils.getVersionCode(MainApplication.getInstance()) + "");
            status.setMemoryUsage(AppUtils.getMemorySize(MainApplication.getInstance()));
            status.setSystemStorageSpace(AppUtils.getSystemSize(MainApplication.getInstance(), 0));
            status.setClientIp(AppUtils.getIPAddress());
            status.setClientMac(DeviceUtil.getLocalMac());
            status.setClientSn(Build.SERIAL);
            status.setSoftVersion(AppUtils.getVersionName(MainApplication.getInstance()));
            status.setClientTime(DateUtils.getTodayDateTime());
            // The last upgrade time is read under a key made of "version" followed by the current
            // version code.
            status.setLastUpgradeTime(mConfigSession.getStringData("version" + AppUtils.getVersionCode(MainApplication.getInstance())));
            // The stored start time is parsed as epoch milliseconds, and uptime is now minus it: a
            // start 90000 ms ago passes 90000 to millisToTimeStr. An empty start time leaves the
            // field unset.
            if (!TextUtils.isEmpty(mConfigSession.getStartTime())) {
                status.setStartUpTime(DateUtils.millisToTimeStr(System.currentTimeMillis() - Long.parseLong(mConfigSession.getStartTime())));
            }
            WifiInfo wifiInfo = DeviceUtil.getWifiInfor();
            // Android reports "<unknown ssid>" when no network name is available, and then no
            // Wi-Fi detail is sent.
            if (!"<unknown ssid>".equals(wifiInfo.getSSID())) {
                String level = "无";
                // RSSI in dBm is binned into four labels from strongest to faintest, so -65 falls
                // in [-70, -50) and gets the second label. Readings of 0 or above, or below -100,
                // keep the default label.
                if (wifiInfo.getRssi() >= -50 && wifiInfo.getRssi() < 0) {//最强
                    level = "最强";
                } else if (wifiInfo.getRssi() >= -70 && wifiInfo.getRssi() < -50) {//较强
                    level = "较强";
                } else if (wifiInfo.getRssi() >= -80 && wifiInfo.getRssi() < -70) {//较弱
                    level = "较弱";
                } else if (wifiInfo.getRssi() >= -100 && wifiInfo.getRssi() < -80) {//微弱
                    level = "微弱";
                }
                status.setWifiDetail("Wifi名称：" + wifiInfo.getSSID() + " 信号强度：" + level);
            }
            // Seminar 0 sends seminar id -1 and none of the meeting fields.
            if (mSeminarId != 0) {
                // APP_TYPE 0 sends device type 3 on a tablet or 1 otherwise, with scene 1; any
                // other type sends device type 2, with scene 3 when index_out_type is 6 and scene
                // 2 otherwise.
                if (CommonConfig.APP_TYPE == 0) {
                    if (AppUtils.isPAD()) {
                        status.setDeviceType(3);
                    } else {
                        status.setDeviceType(1);
                    }
                    status.setScene(1);
                } else {
                    status.setDeviceType(2);
                    if (ConfigHelper.getInstance().getConfigUserSign().index_out_type == 6) {
                        status.setScene(3);
                    } else {
                        status.setScene(2);
                    }
                }

                status.setIsDeviceService(CommonConfig.IS_SERVICE + "");
                status.setBackPage(ConfigHelper.getInstance().getConfigBack().index_sign_in_success_back_logic + "");
                status.setSlefSign(ConfigHelper.getInstance().getConfigUserSign().index_auto_sign + "");
                // The configured alias is used if present, otherwise the contents of alias.txt on
                // external storage.
                status.setAlias(!TextUtils.isEmpty(ConfigHelper.getInstance().getConfigHard().string_alias) ? ConfigHelper.getInstance().getConfigHard().string_alias : FileUtils.readTxtFile(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Zensavo" + File.separator + "alias.txt"));
                status.setSeminarId(mSeminarId + "");
                status.setCheckinType(ConfigHelper.getInstance().getConfigUserSign().index_current_config_type + "");

                // Login type carries the account name for an account login, otherwise the config
                // code.
                status.setLoginType(mConfigSession.isAccountLogin() ? mConfigSession.getAccount() : mConfigSession.getConfigCode());

                // Counts are sent only when the stored row exists and has a passage id other than
                // -1.
                if (meetingSyncInformation != null && meetingSyncInformation.getPassageID() != -1) {
                    // Counts distinct contacts signed at this passage by this device, matched
                    // through its unique id stored as appId, case-sensitively.
                    int signCount = (int) mDBCheckInHistoryBox.query().equal(DBCheckInHistory_.seminarId, mSeminarId)
                            .equal(DBCheckInHistory_.passageId, meetingSyncInformation.getPassageID())
                            .equal(DBCheckInHistory_.appId, AppUtils.getUniqueId(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                            .build()
                            .property(DBCheckInHistory_.contactId)
                            .distinct()
                            .count();

                    // Type 0 counts distinct contacts by sign point; any other type counts them by
                    // group.
                    int localSignPoint = (int) (meetingSyncInformation.getType() == 0 ?
                            mDBCheckInHistoryBox.query().equal(DBCheckInHistory_.seminarId, mSeminarId)
                                    .equal(DBCheckInHistory_.signingPointId, meetingSyncInformation.getSignPointID())
                                    .build().property(DBCheckInHistory_.contactId).distinct().count()
                            :
                            mDBCheckInHistoryBox.query().equal(DBCheckInHistory_.seminarId, mSeminarId)
                                    .equal(DBCheckInHistory_.groupId, meetingSyncInformation.getSignGroupID())
                                    .build().property(DBCheckInHistory_.contactId).distinct().count());
                    String count = mDBParticipantBox.query().equal(DBParticipant_.seminarId, mSeminarId).build().count() + "";
                    status.setCheckinCount(signCount + "");
                    status.setAllCount(count);
                    status.setSignPointCount(localSignPoint + "");
                    status.setSignPointId(meetingSyncInformation.getSignPointID() + "");
                }
            } else {
                status.setSeminarId("-1");
            }
            String statusJsonString = JSON.toJSONString(status);

            emitter.onNext(statusJsonString);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {

            // Encryption runs on the main thread, after observeOn.
            String enValue = AESUtil.encrypt((String) o);
            Checkinlog checkinlog = new Checkinlog();
            checkinlog.setPayload(enValue);

            APIManager.getInstance().syncSignInformation(checkinlog, new RequestBack<DeviceInforResponse>() {
                @Override
                public void onRequestSuccess(DeviceInforResponse deviceInforResponse) {
                    // The device count is shown only when the reply's seminar id matches the
                    // current one, compared as text.
                    if (deviceInforResponse != null && deviceInforResponse.getCode() == 0 && ((mSeminarId + "").equals(deviceInforResponse.getData().getSeminarId()))) {
                        UpdateHomeDisplay updateHomeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_DEVICE_INFORMATION);
                        updateHomeDisplay.setDeviceCount(deviceInforResponse.getData().getDeviceCount());
                        EventBus.getDefault().post(updateHomeDisplay);
                    }
                    doNextFunction();
                }

                @Override
                public void onRequestFail(Throwable throwable) {
                    doNextFunction();
                }
            });
        }, (throwable -> {
            doNextFunction();
        })));
    }

    /**
     * Advances the chain before the request, so the run does not wait for a device command. A
     * returned command other than "none" is run through CMDUtils with its content and task id, and
     * failures are ignored.
     */
    private void getCMD() {
        updateStatus(17);
        doNextFunction();
        DeviceCDMRequest request = new DeviceCDMRequest();
        request.setDeviceCode(AppUtils.getUniqueId());
        addDisposable(APIManager.getInstance().getDeviceCMD(request, new RequestBack<DeviceCDMResponse>() {
            @Override
            public void onRequestSuccess(DeviceCDMResponse deviceCDMResponse) {
                if (deviceCDMResponse != null && deviceCDMResponse.getData() != null && !"none".equals(deviceCDMResponse.getData().getCmd())) {
                    CMDUtils.exeCmd(deviceCDMResponse.getData().getCmd(), deviceCDMResponse.getData().getContent(), deviceCDMResponse.getData().getTaskId());
                }
            }

            @Override
            public void onRequestFail(Throwable throwable) {
            }
        }));
    }

    /**
     * Fetches the meeting detail and stores it off the main thread; SYNC_AUTO marks it as synced
     * before saving. Every failure continues the chain.
     */
    private void getAndSaveMeetingInformation() {
        updateStatus(8);
        addDisposable(APIManager.getInstance().getMeetingInformation(mSeminarId, mSession, new RequestBack<DBMeetingDetail>() {
            @Override
            public void onRequestSuccess(DBMeetingDetail dbMeetingDetail) {
                Observable.create(emitter -> {
                    if (mSyncType == SyncType.SYNC_AUTO) {
                        dbMeetingDetail.setHasSyncComplete();
                    }
                    mDBMeetingDetailBox.put(dbMeetingDetail);
                    emitter.onNext(1);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe((o -> {
                            doNextFunction();
                        }), (throwable -> {
                            doNextFunction();
                        }));
            }

            @Override
            public void onRequestFail(Throwable throwable) {
                Commons.doRequestFail(throwable);
                doNextFunction();
            }
        }));
    }

    /**
     * Keeps the signing-point list as JSON on the in-memory progress row only; saveConfig runs
     * later in both lists that contain this step and copies it into the stored row.
     */
    private void getSigningPointInformation() {
        updateStatus(13);
        addDisposable(APIManager.getInstance().getSigningPointInformation(mSeminarId + "", mSession, new RequestBack<GroupListResponse>() {
            @Override
            public void onRequestSuccess(GroupListResponse responses) {
                Observable.create(emitter -> {
                    mDBMeetingSyncInformation.setSignJSONData(JSON.toJSONString(responses.getBody().getContent()));
                    emitter.onNext(1);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe((o1 -> {
                            doNextFunction();
                        }), (throwable -> {
                            doNextFunction();
                        }));
            }

            @Override
            public void onRequestFail(Throwable throwable) {
                Commons.doRequestFail(throwable);
                doNextFunction();
            }
        }));
    }

    /**
     * Copies the default image assets into the meeting's resource folder, from a separate asset
     * folder when APP_TYPE is 1. Errors are ignored so the chain continues.
     */
    private void copyImage() {
        updateStatus(10);
        addDisposable(Observable.create(emitter -> {
            FileUtils.copyAssetsFilesToSD(CommonConfig.APP_TYPE == 1 ? "ConfigImage_P" : "ConfigImage", AppUtils.getMeetingResourcePath(mSeminarId));
            emitter.onNext(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((o -> {
                    doNextFunction();
                }), (throwable -> {
                    doNextFunction();
                })));
    }

    /**
     * The configuration code's images, unzipped over the copied defaults in the meeting folder.
     */
    private void downloadConfigImage() {
        updateStatus(14);
        String configCode = mConfigSession.getConfigCode();
        // The URL is the manager base, then the download path, then the config code.
        APIManager.getInstance().downloadFile(Macro.API_MANAGER + Macro.API_DOWNLOAD_CONFIG_IMAGE + configCode, new RequestBack<Response<ResponseBody>>() {
            @Override
            public void onRequestSuccess(Response<ResponseBody> response) {
                addDisposable(Observable.create(emitter -> {
                    if (response.isSuccessful()) {
                        // The zip is written into the meeting folder under the config code's name
                        // and unpacked beside it; a non-success response skips both but still
                        // continues.
                        File zipFile = new File(AppUtils.getMeetingResourcePath(mSeminarId) + configCode);
                        FileUtils.writeFile2Disk(response, zipFile, null);
                        ZipUtils.UnZipFolder(zipFile.getPath(), zipFile.getParent());
                    }
                    emitter.onNext(1);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe((o -> {
                            doNextFunction();
                        }), (throwable -> {
                            throwable.printStackTrace();
                            doNextFunction();
                        })));
            }

            @Override
            public void onRequestFail(Throwable throwable) {
                Commons.doRequestFail(throwable);
                doNextFunction();
            }
        });
    }

    private void downloadUserAvatar() {
        doNextFunction();
    }

    private void syncFaceGroupData() {
        updateStatus(12);
        doNextFunction();
    }

    /**
     * An account login has no server configuration: the guest pages get the default layout.
     */
    private void initConfig() {
        // Only an empty pageConfig is replaced, so a layout already present is kept; the later
        // saveConfig step writes the config to disk.
        updateStatus(-2);
        if (ConfigHelper.getInstance().getConfigNotice().pageConfig.isEmpty()) {
            ConfigHelper.getInstance().getConfigNotice().pageConfig = PresentationConfigUtil.getInstance().createDefaultConfig();
        }
        doNextFunction();
    }

    public void setSyncStatusListener(SyncStatusListener syncStatusListener) {
        mSyncStatusListener = syncStatusListener;
    }

    /**
     * Passes the status code and the 1-based number of the running step; -1 marks failure and
     * 99999 completion. Without a listener, progress is dropped.
     */
    private void updateStatus(int code) {
        if (mSyncStatusListener != null) {
            mSyncStatusListener.onStatusChanged(code, mCurrentFunctionIndex);
        }
    }

    /**
     * Adds the running row count for statuses 0 and 15 in full-width brackets, so status 0 after
     * 4000 saved participants shows the message followed by （4000）.
     */
    public String getStatusString(int code) {
        StringBuilder statusString = new StringBuilder(mStatusSparseArray.get(code));
        switch (code) {
            case 0:
                statusString.append("（").append(mDBParticipantSize).append("）");
                break;
            case 15:
                statusString.append("（").append(mDBHistoryListSize).append("）");
                break;
        }
        if (TextUtils.isEmpty(statusString)) {
            return "";
        }
        return statusString.toString();
    }

    /**
     * The flag is cleared first so callbacks still in flight cannot start another step; then
     * pending subscriptions are disposed.
     */
    public void stop() {
        mEnableDoNext = false;
        removeAllTask();
        removeAllTask();
    }

    /**
     * Increments the counter before running the step, so a list of 12 codes runs indexes 0 to 11
     * and reports step numbers 1 to 12. Once every code has run, pending subscriptions are cleared
     * and 99999 is reported.
     */
    private void doNextFunction() {
        if (mEnableDoNext) {
            if (mCurrentFunctionIndex < mFunctionConfigList.size()) {
                mCurrentFunctionIndex++;
                doFunction(mFunctionConfigList.get(mCurrentFunctionIndex - 1));
            } else {
                removeAllTask();
                updateStatus(99999);
            }
        }
    }

    /**
     * Maps each step code to its method; paged steps start at offset or skip 0 from the modify
     * times in the progress row.
     */
    private void doFunction(int code) {
        switch (code) {
            case -1:
                checkSession();
                break;
            case 0:
                getUserData(mDBMeetingSyncInformation.getParticipantLastModify(), 0, mDBMeetingSyncInformation.getParticipantLastContactId());
                break;
            case 1:
                getRFIDData(mDBMeetingSyncInformation.getRfidLastModify(), 0);
                break;
            case 2:
                getFaceData(mDBMeetingSyncInformation.getFaceLastModify(), 0);
                break;
            case 3:
                // The history-only sync always starts from the baseline timestamp, so
                // getCheckInHistory clears and reloads the seminar's history.
                if (mSyncType == SyncType.SYNC_CHECKIN_HISTROY) {
                    mDBMeetingSyncInformation.setCheckInHistoryLastModify("2017-01-01T12:00:00");
                }
                getCheckInHistory(mDBMeetingSyncInformation.getCheckInHistoryLastModify(),
                        mDBMeetingSyncInformation.getSignPointID(),
                        mDBMeetingSyncInformation.getSignGroupID(), mDBMeetingSyncInformation.getType(), 0);
                break;
            case 4:
                syncFaceGroupData();
                break;
            case 5:
                getAndSaveCustomField();
                break;
            case 6:
                getAndSaveMeetingInformation();
                break;
            case 7:
                getSigningPointInformation();
                break;
            case 8:
                copyImage();
                break;
            case 9:
                saveConfig();
                break;
            case -2:
                initConfig();
                break;
            case 10:
                downloadConfigImage();
                break;
            case 11:
                downloadUserAvatar();
                break;
            case 16:
                reportOnlineData();
                break;
            case 17:
                getCMD();
                break;
        }
    }

    /**
     * Ends the data pass on an io thread: it fills the device alias from alias.txt if the config
     * has none, writes the config, merges progress into the stored row and purges flagged
     * participants. The home screen then gets the new sync time; failures show a toast and
     * continue.
     */
    private void saveConfig() {
        addDisposable(Observable.create(emitter -> {

            Log.v("SyncMeetingDataHelper", String.format("人员数据更新时间：%s", mDBMeetingSyncInformation.getParticipantLastModify()));
            Log.v("SyncMeetingDataHelper", String.format("人脸数据更新时间：%s", mDBMeetingSyncInformation.getFaceLastModify()));
            Log.v("SyncMeetingDataHelper", String.format("RFID数据更新时间：%s", mDBMeetingSyncInformation.getRfidLastModify()));
            Log.v("SyncMeetingDataHelper", String.format("签到历史记录更新时间：%s", mDBMeetingSyncInformation.getCheckInHistoryLastModify()));

            if (TextUtils.isEmpty(ConfigHelper.getInstance().getConfigHard().string_alias)) {
                String alias = FileUtils.readTxtFile(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Zensavo" + File.separator + "alias.txt");
                if (!TextUtils.isEmpty(alias)) {
                    ConfigHelper.getInstance().getConfigHard().string_alias = alias;
                }
            }
            ConfigHelper.getInstance().saveConfig();

            // The stored row is read again and only progress fields are copied from the in-memory
            // copy, so its remaining fields keep their stored values.
            DBMeetingSyncInformation meetingSyncInformation = mDBMeetingSyncInformationBox.query().equal(DBMeetingSyncInformation_.seminarId, mSeminarId).build().findFirst();
            meetingSyncInformation.setParticipantLastModify(mDBMeetingSyncInformation.getParticipantLastModify());
            meetingSyncInformation.setParticipantLastContactId(mDBMeetingSyncInformation.getParticipantLastContactId());
            meetingSyncInformation.setFaceLastModify(mDBMeetingSyncInformation.getFaceLastModify());
            meetingSyncInformation.setRfidLastModify(mDBMeetingSyncInformation.getRfidLastModify());
            meetingSyncInformation.setCheckInHistoryLastModify(mDBMeetingSyncInformation.getCheckInHistoryLastModify());
            meetingSyncInformation.setConfigCodeSyncTime(mDBMeetingSyncInformation.getConfigCodeSyncTime());
            meetingSyncInformation.setSignJSONData(mDBMeetingSyncInformation.getSignJSONData());
            meetingSyncInformation.setMeetingDataSyncTime(DateUtils.formatVisitDate("", "yyyy-MM-dd'-'HH:mm:ss"));

            // Both copies get the sync time so the main-thread callback can read it from the
            // in-memory copy.
            mDBMeetingSyncInformation.setMeetingDataSyncTime(DateUtils.formatVisitDate("", "yyyy-MM-dd'-'HH:mm:ss"));
            mDBMeetingSyncInformationBox.put(meetingSyncInformation);

            // Remove deleted / e-card participants in batches and detach their check-in history
            while (mDBParticipantBox.query().equal(DBParticipant_.isDeleted, 1).or().equal(DBParticipant_.isEcard, "Y", QueryBuilder.StringOrder.CASE_INSENSITIVE).build().count() > 0) {
                // Each pass detaches the history of all still-flagged participants by setting sign
                // point and group to -1, then removes at most 5000 flagged participants; 12000
                // flagged rows take three passes of 5000, 5000 and 2000.
                List<DBCheckInHistory> list = mDBCheckInHistoryBox.query()
                        .in(DBCheckInHistory_.contactId, mDBParticipantBox.query().equal(DBParticipant_.isDeleted, 1).or().equal(DBParticipant_.isEcard, "Y", QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findIds())
                        .build().find();

                for (DBCheckInHistory history : list) {
                    history.setSigningPointId(-1);
                    history.setGroupId(-1);
                }
                mDBParticipantBox.remove(mDBParticipantBox.query().equal(DBParticipant_.isDeleted, 1).or().equal(DBParticipant_.isEcard, "Y", QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findIds(0, 5000));
                mDBCheckInHistoryBox.put(list);
            }


            emitter.onNext(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((o -> {
                    // Tells the home screen the new sync time before moving on.
                    UpdateHomeDisplay updateHomeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_SYNC_TIME);
                    updateHomeDisplay.setUpdateTime(mDBMeetingSyncInformation.getMeetingDataSyncTime());
                    EventBus.getDefault().post(updateHomeDisplay);
                    doNextFunction();
                }), (throwable -> {
                    throwable.printStackTrace();
                    ShowUtils.toast(throwable.getMessage());
                    doNextFunction();
                })));
    }

    /**
     * Number of steps in this run, which is the highest step number the listener receives; it is
     * valid once init's setup has finished.
     */
    public int getConfigSize() {
        return mFunctionConfigList.size();
    }

    /**
     * code is a status code, -1 for failure or 99999 for completion; step is the 1-based number of
     * the running step.
     */
    public interface SyncStatusListener {
        void onStatusChanged(int code, int step);
    }

    /**
     * Null or already disposed subscriptions are not tracked.
     */
    protected void addDisposable(Disposable subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            mListCompositeDisposable.add(subscription);
        }
    }

    /**
     * clear disposes every tracked subscription but keeps the container usable, so later work can
     * still be added.
     */
    private void removeAllTask() {
        if (!mListCompositeDisposable.isDisposed()) {
            mListCompositeDisposable.clear();
        }
    }
}
