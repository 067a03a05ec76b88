/*
 * Turns two remote services, SmarketApi and ManagerApi, into callback methods. Each method wraps a
 * call in a Subscriber with a success lambda and an error lambda. It unwraps the response
 * envelope, where Smarket replies use body.result == 0 and most Manager replies use code == 0, and
 * converts the content into beans or DB entities. It then reports to a RequestBack. Most methods
 * return the Disposable so the caller can cancel the call. When updateUser, setClientNO or
 * createCheckIn fail, their data is written to ObjectBox through MainApplication's BoxStore, so
 * the request can be sent again later.
 */
package com.zensavo.intelligentsignin.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.api.retrofit.Subscriber;
import com.zensavo.intelligentsignin.api.tool.RequestBack;
import com.zensavo.intelligentsignin.bean.manager.BaseResponse;
import com.zensavo.intelligentsignin.bean.manager.Checkinlog;
import com.zensavo.intelligentsignin.bean.manager.ConfigCodeResponse;
import com.zensavo.intelligentsignin.bean.manager.CurrencyResponse;
import com.zensavo.intelligentsignin.bean.manager.DeviceCDMRequest;
import com.zensavo.intelligentsignin.bean.manager.DeviceCDMResponse;
import com.zensavo.intelligentsignin.bean.manager.DeviceInforResponse;
import com.zensavo.intelligentsignin.bean.manager.GetClientAvailableNOResponse;
import com.zensavo.intelligentsignin.bean.manager.ServerTimeResponse;
import com.zensavo.intelligentsignin.bean.manager.SetClientNOResponse;
import com.zensavo.intelligentsignin.bean.manager.UserNumberRangeResponse;
import com.zensavo.intelligentsignin.bean.manager.VersionResponse;
import com.zensavo.intelligentsignin.bean.smarket.CheckInHistoryCollection;
import com.zensavo.intelligentsignin.bean.smarket.ContactListResponse;
import com.zensavo.intelligentsignin.bean.smarket.CreateCheckInRequest;
import com.zensavo.intelligentsignin.bean.smarket.CreateCheckInResponse;
import com.zensavo.intelligentsignin.bean.smarket.CustomField;
import com.zensavo.intelligentsignin.bean.smarket.GroupListResponse;
import com.zensavo.intelligentsignin.bean.smarket.LoginUserBean;
import com.zensavo.intelligentsignin.bean.smarket.ParticipantCollection;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserInforResponse;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserRequest;
import com.zensavo.intelligentsignin.db.DBCheckInHistory;
import com.zensavo.intelligentsignin.db.DBMeeting;
import com.zensavo.intelligentsignin.db.DBMeetingDetail;
import com.zensavo.intelligentsignin.db.DBOfflineCheckIn;
import com.zensavo.intelligentsignin.db.DBOfflineRequest;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.ZLibUtils;
import com.zensavo.intelligentsignin.util.app.Session;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class APIManager {

    /**
     * Created on the first getInstance call and cleared by destroyInstance.
     */
    private static APIManager INSTANCE;

    /**
     * Message of the Throwable sent on every "no usable response" path, and also when
     * getMeetingInformation receives a non-zero result.
     */
    private final String bodyNULL = "body is null";
    // smarket api
    private SmarketApi mSmarketApi;

    /**
     * Only getInstance sets mSmarketApi; an instance created with new leaves it null.
     */
    public APIManager() {

    }

    public static APIManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new APIManager();
            // The Smarket client is bound only when a new instance is created, so after
            // destroyInstance the next call gets a fresh SmarketApi_Normal as well.
            INSTANCE.mSmarketApi = SmarketApi_Normal.getInstance();
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        // Both singletons are dropped together, so the next getInstance rebuilds both of them.
        SmarketApi_Normal.destroyInstance();
        INSTANCE = null;
    }

    /**
     * 登录
     *
     * @param account
     * @param password
     * @param requestBack
     */
    public Disposable login(String account, String password, RequestBack<LoginUserBean> requestBack) {
        // Result 0 turns the body content into a LoginUserBean. Any other result is reported as a
        // success carrying null, and the server's desc is shown as a toast, so callers treat null
        // as a rejected login. Transport errors go to onRequestFail.
        return mSmarketApi.login(account, password, new Subscriber<>(s -> {
            if (s.getBody() == null) {
                requestBack.onRequestFail(new Throwable(bodyNULL));
                return;
            }
            if (s.getBody().getResult() == 0) {
                if (requestBack != null) {
                    requestBack.onRequestSuccess(LoginUserBean.convertLoginUserBean(s.getBody().getContent()));
                }
            } else {
                requestBack.onRequestSuccess(null);
                ShowUtils.toast(s.getBody().getDesc());
            }
        }, requestBack::onRequestFail));
    }

    /**
     * 重新登录
     *
     * @param deviceCode
     * @param requestBack
     */
    public Disposable reLogin(String deviceCode, RequestBack<LoginUserBean> requestBack) {
        // The ManagerApi envelope uses data and code instead of body and result. A missing data
        // object counts as a failure, while a non-zero code is a success with null and shows no
        // toast.
        return ManagerApi.getInstance().reLogin(deviceCode, new Subscriber<>(s -> {
            if (s.getData() == null) {
                requestBack.onRequestFail(new Throwable(bodyNULL));
                return;
            }
            if (s.getCode() == 0) {
                if (requestBack != null) {
                    requestBack.onRequestSuccess(s.getData().getLoginUserBean());
                }
            } else {
                requestBack.onRequestSuccess(null);
            }
        }, requestBack::onRequestFail));
    }

    /**
     * 检查登录是否过期
     *
     * @param auth
     * @param requestBack
     */
    public Disposable checkSession(String auth, RequestBack<Boolean> requestBack) {
        // Returns true for result 0 and false for any other result, so false means the session is
        // no longer valid rather than that the call failed.
        return mSmarketApi.checkSession(auth, new Subscriber<>(s -> {
            if (s.getBody() == null) {
                requestBack.onRequestFail(new Throwable(bodyNULL));
                return;
            }
            if (s.getBody().getResult() == 0) {
                requestBack.onRequestSuccess(true);
            } else {
                requestBack.onRequestSuccess(false);
            }
        }, throwable -> {
            // An error whose message contains "401", such as one raised for an HTTP 401 status,
            // also maps to false. Every other error, including one with an empty message, is
            // passed on as a failure.
            if (!TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("401")) {
                requestBack.onRequestSuccess(false);
            } else {
                requestBack.onRequestFail(throwable);
            }
        }));
    }

    /**
     * 获取会议列表
     *
     * @param auth
     * @param pageIndex
     * @param pageSize
     * @param keyword
     * @param requestBack
     */
    public Disposable getMeetingList(String auth, int pageIndex, int pageSize, String keyword, RequestBack<List<DBMeeting>> requestBack) {
        // On result 0 the page's items are converted with DBMeeting.convertToMeetingDBList. A
        // non-zero result becomes a failure that carries the server's desc.
        return mSmarketApi.getMeetingList(auth, pageIndex, pageSize, keyword, new Subscriber<>(s -> {
            if (s.getBody() == null) {
                requestBack.onRequestFail(new Throwable(bodyNULL));
                return;
            }
            if (s.getBody().getResult() == 0) {
                if (requestBack != null) {
                    requestBack.onRequestSuccess(DBMeeting.convertToMeetingDBList(s.getBody().getContent().getItems()));
                }
            } else {
                requestBack.onRequestFail(new Throwable(s.getBody().getDesc()));
            }
        }, requestBack::onRequestFail));
    }

    /**
     * 获取参与者信息列表
     *
     * @param meetingId
     * @param auth
     * @param page
     * @param pageSize
     * @param keyword
     * @param sortField
     * @param requestBack
     * @return
     */
    public Disposable getContactList(long meetingId, String auth, int page, int pageSize, String keyword,
                                     String sortField, final RequestBack<ParticipantCollection> requestBack) {
        // This endpoint returns a compressed byte body rather than a parsed object, so the success
        // lambda must decode it before it can read the envelope.
        return mSmarketApi.getContactListCompressed(String.valueOf(meetingId), auth, page, pageSize, keyword, sortField, new Subscriber<>(
                compressedData -> {
                    // The bytes are inflated first, then read as UTF-8 text, then parsed by
                    // fastjson into the same envelope shape the other Smarket calls use.
                    byte[] data = ZLibUtils.decompress(compressedData);
                    String dest = new String(data, StandardCharsets.UTF_8);
                    ContactListResponse contactListResponse = JSON.parseObject(dest,ContactListResponse.class);
                    if (contactListResponse == null) {
                        requestBack.onRequestFail(new Throwable(bodyNULL));
                        return;
                    }
                    // The total is kept apart from the converted page for paging. Each
                    // DBParticipant is tagged with meetingId, so stored rows can later be found by
                    // meeting.
                    if (contactListResponse.getBody().getResult() == 0) {
                        ParticipantCollection participantCollection = new ParticipantCollection();
                        participantCollection.setTotal(contactListResponse.getBody().getContent().getTotal());
                        List<DBParticipant> participantList = DBParticipant.convertToParticipantDBList(contactListResponse.getBody().getContent().getItems(),meetingId);
                        participantCollection.setParticipantList(participantList);
                        requestBack.onRequestSuccess(participantCollection);
                    } else {
                        requestBack.onRequestFail(new Throwable(contactListResponse.getBody().getDesc()));
                    }
                }, requestBack::onRequestFail));
    }

    /**
     * 签到历史记录
     *
     * @param meetingId   会议ID
     * @param auth
     * @param page
     * @param pageSize
     * @param keyword
     * @param requestBack
     */
    public Disposable getCheckInHistory(String meetingId, String auth, int page, int pageSize, String keyword, int startTime, int endTime, int type, RequestBack<CheckInHistoryCollection> requestBack) {
        // The time range and type values go to the server unchanged. On result 0 the total and the
        // converted DBCheckInHistory rows are packed into one collection.
        return mSmarketApi.getCheckInHistory(meetingId, auth, page, pageSize, keyword, startTime, endTime, type, new Subscriber<>(s -> {
            if (s == null) {
                requestBack.onRequestFail(new Throwable(bodyNULL));
                return;
            }
            if (s.getBody().getResult() == 0) {
                CheckInHistoryCollection collection = new CheckInHistoryCollection();
                collection.setTotal(s.getBody().getContent().getTotal());

                List<DBCheckInHistory> checkInHistoryList = DBCheckInHistory.convertToCheckInHistoryDBList(s.getBody().getContent().getItems());
                collection.setCheckInHistoryList(checkInHistoryList);
                requestBack.onRequestSuccess(collection);
            } else {
                requestBack.onRequestFail(new Throwable(s.getBody().getDesc()));
            }
        }, requestBack::onRequestFail));
    }

    /**
     * 查询更新信息
     *
     * @param requestBack
     * @return
     */
    public Disposable getUpdateInfo(RequestBack<VersionResponse> requestBack) {
        // No envelope check is done here: the VersionResponse goes to the caller as received.
        return ManagerApi.getInstance().getUpdateInfo(
                new Subscriber<VersionResponse>(
                        requestBack::onRequestSuccess, requestBack::onRequestFail));
    }

    /**
     * 自定义字段
     *
     * @param meetingId
     * @param auth
     * @param requestBack
     * @return
     */
    public Disposable getCustomFields(String meetingId, String auth, RequestBack<List<CustomField>> requestBack) {
        return mSmarketApi.getCustomFields(meetingId, auth, new Subscriber<>(s -> {
            if (s.getBody() == null) {
                requestBack.onRequestFail(new Throwable(bodyNULL));
                return;
            }
            if (s.getBody().getResult() == 0) {
                // The custom fields are converted together with meetingId, so each field is tied
                // to this meeting.
                requestBack.onRequestSuccess(CustomField.convertToCustomFieldDBList(s.getBody().getContent(), meetingId));
            } else {
                requestBack.onRequestFail(new Throwable(s.getBody().getDesc()));
            }
        }, requestBack::onRequestFail));
    }

    /**
     * 获取会议详情
     *
     * @param meetingId:会议ID
     * @param auth
     * @param requestBack
     */
    public Disposable getMeetingInformation(long meetingId, String auth, RequestBack<DBMeetingDetail> requestBack) {
        return mSmarketApi.getMeetingInformation(String.valueOf(meetingId), auth, new Subscriber<>(s -> {
            // The raw bytes are parsed into a generic JSONObject rather than a bean, and fields
            // are read along the path body.content.values.
            JSONObject jsonObject = JSON.parseObject(new String(s, StandardCharsets.UTF_8));
            if (jsonObject.getJSONObject("body").getInteger("result") == 0) {
                DBMeetingDetail dbMeetingDetail = new DBMeetingDetail();
                dbMeetingDetail.setSeminarId(meetingId);
                JSONObject values = jsonObject.getJSONObject("body").getJSONObject("content").getJSONObject("values");
                // The registered count is always set to 0 here; only the target count, logo id and
                // tags come from the response.
                dbMeetingDetail.setRegisterMember(0);
                // An absent or empty targetRegisterCount gives 0; otherwise the value is read as
                // an integer, for example "150" gives 150.
                if (!TextUtils.isEmpty(values.getString("targetRegisterCount"))) {
                    dbMeetingDetail.setTargetMember(values.getInteger("targetRegisterCount"));
                } else {
                    dbMeetingDetail.setTargetMember(0);
                }
                dbMeetingDetail.setLogoID(values.getString("logoMapId"));
                dbMeetingDetail.setLabel(values.getString("tags"));
                requestBack.onRequestSuccess(dbMeetingDetail);
            } else {
                // A non-zero result is reported with the bodyNULL message rather than the server's
                // desc.
                requestBack.onRequestFail(new Throwable(bodyNULL));
            }
        }, requestBack::onRequestFail));
    }

    /**
     * 获取签到点信息
     *
     * @param auth
     * @param meetingID
     * @param requestBack
     */
    public Disposable getSigningPointInformation(String auth, String meetingID, RequestBack<GroupListResponse> requestBack) {
        // On result 0 the whole GroupListResponse is passed on, not only its content.
        return mSmarketApi.getSigningPointInformation(auth, meetingID, new Subscriber<GroupListResponse>(s -> {
            if (s == null) {
                requestBack.onRequestFail(new Throwable(bodyNULL));
                return;
            }
            if (s.getBody().getResult() == 0) {
                requestBack.onRequestSuccess(s);
            } else {
                requestBack.onRequestFail(new Throwable(s.getBody().getDesc()));
            }
        }, requestBack::onRequestFail));
    }

    /**
     * 上传签到信息
     *
     * @param checkinlog
     * @param requestBack
     */
    public void syncSignInformation(Checkinlog checkinlog, RequestBack<DeviceInforResponse> requestBack) {
        // No Disposable is returned, so the caller cannot cancel this call. A null requestBack is
        // allowed, and the response goes on without any code check.
        ManagerApi.getInstance().syncSignInformation(checkinlog, new Subscriber<>(s -> {
            if (requestBack != null) {
                requestBack.onRequestSuccess(s);
            }
        }, throwable -> {
            if (requestBack != null) {
                requestBack.onRequestFail(throwable);
            }
        }));
    }

    /**
     * 收到命令
     *
     * @param taskId
     * @param pageImg
     * @param pageName
     * @param requestBack
     * @return
     */
    public Disposable receiveCMD(String taskId, String pageImg, String pageName, RequestBack<CurrencyResponse> requestBack) {
        // lastRebootTime is the current time in epoch milliseconds as a string, for example
        // "1700000000000". The page fields are set only when they are non-empty.
        DeviceCDMRequest request = new DeviceCDMRequest();
        request.setTaskId(taskId);
        // The device is identified by AppUtils.getUniqueId, not by anything the caller passes in.
        request.setDeviceCode(AppUtils.getUniqueId());
        request.setLastRebootTime(String.valueOf(new Date().getTime()));
        if (!TextUtils.isEmpty(pageName)) {
            request.setPageName(pageName);
        }
        if (!TextUtils.isEmpty(pageImg)) {
            request.setPageImg(pageImg);
        }
        Session session = new Session();
        // A device signed in with an account reports that account; otherwise it reports its config
        // code as the login account.
        request.setLoginAccount(session.isAccountLogin() ? session.getAccount() : session.getConfigCode());
        return ManagerApi.getInstance().recevieCMD(request, new Subscriber<>(s -> {
            if (s == null) {
                requestBack.onRequestFail(new Throwable(bodyNULL));
                return;
            }
            if (requestBack != null) {
                requestBack.onRequestSuccess(s);
            }
        }, throwable -> {
            if (requestBack != null) {
                requestBack.onRequestFail(throwable);
            }
        }));
    }

    /**
     * 轮询获取服务端CMD
     *
     * @param deviceCDMRequest
     * @param requestBack
     */
    public Disposable getDeviceCMD(DeviceCDMRequest deviceCDMRequest, RequestBack<DeviceCDMResponse> requestBack) {
        // Code 0 passes the command response on. Any other code is reported as a success with
        // null, and the server message is shown as a toast. Every callback call checks for null,
        // so requestBack may be null.
        return ManagerApi.getInstance().getDeviceCMD(deviceCDMRequest, new Subscriber<>(s -> {
            if (s == null) {
                if (requestBack != null) {
                    requestBack.onRequestFail(new Throwable(bodyNULL));
                }
                return;
            }
            if (s.getCode() == 0) {
                if (requestBack != null) {
                    requestBack.onRequestSuccess(s);
                }
            } else {
                if (requestBack != null) {
                    requestBack.onRequestSuccess(null);
                }
                ShowUtils.toast(s.getMessage());
            }
        }, throwable -> {
            if (requestBack != null) {
                requestBack.onRequestFail(throwable);
            }
        }));
    }

    /**
     * 获取config code信息
     *
     * @param configCode
     * @param requestBack
     * @return
     */
    public Disposable getConfigCodeInfo(String configCode, RequestBack<ConfigCodeResponse> requestBack) {
        // Passes the ConfigCodeResponse on as received, with no envelope check.
        return ManagerApi.getInstance().getConfigCodeInfo(configCode, new Subscriber<ConfigCodeResponse>(requestBack::onRequestSuccess, requestBack::onRequestFail));
    }

    /**
     * 下载文件
     *
     * @param url
     * @param requestBack
     */
    public void downloadFile(String url, RequestBack<Response<ResponseBody>> requestBack) {
        // The caller gets the raw Retrofit Response and must check the HTTP status and read the
        // body stream itself; no Disposable is returned.
        ManagerApi.getInstance().downloadFile(url, new Subscriber<>(requestBack::onRequestSuccess, requestBack::onRequestFail));
    }

    /**
     * 更新用户信息
     *
     * @param updateUserRequest
     * @param requestBack
     * @return
     */
    public Disposable updateUser(UpdateUserRequest updateUserRequest, RequestBack<UpdateUserInforResponse> requestBack) {
        // Three cases count as failure: a null response, a non-zero result, and a transport error.
        // In each of them the request is first stored as JSON with type 0, and only then is the
        // callback told.
        return mSmarketApi.updateUser(updateUserRequest, new Subscriber<UpdateUserInforResponse>(s -> {
            if (s == null) {
                saveErrorRequest(JSON.toJSONString(updateUserRequest), 0);
                if (requestBack != null) {
                    requestBack.onRequestFail(new Throwable(bodyNULL));
                }
                return;
            }
            if (s.getBody().getResult() == 0) {
                if (requestBack != null)
                    requestBack.onRequestSuccess(s);
            } else {
                saveErrorRequest(JSON.toJSONString(updateUserRequest), 0);
                if (requestBack != null)
                    requestBack.onRequestFail(new Throwable(s.getBody().getDesc()));
            }
        }, throwable -> {
            saveErrorRequest(JSON.toJSONString(updateUserRequest), 0);
            if (requestBack != null) {
                requestBack.onRequestFail(throwable);
            }
        }));
    }

    /**
     * Passes the ServerTimeResponse on as received.
     */
    public Disposable getServerTime(RequestBack<ServerTimeResponse> requestBack) {
        return ManagerApi.getInstance().getServerTime(new Subscriber<ServerTimeResponse>(requestBack::onRequestSuccess, requestBack::onRequestFail));
    }

    /**
     * 批量签到
     *
     * @param request
     * @param requestBack
     * @return
     */
    public Disposable createCheckIn(CreateCheckInRequest request, RequestBack<CreateCheckInResponse> requestBack) {
        // In every failure case the callback is told first, and then the request items are stored
        // offline.
        return mSmarketApi.createCheckIn(request, new Subscriber<CreateCheckInResponse>(s -> {
            if (s == null) {
                requestBack.onRequestFail(new Throwable(bodyNULL));
                saveErrorCreateCheckInRequest(request);
                return;
            }
            if (s.getBody().getResult() == 0) {
                // Success needs both result 0 and desc exactly equal to "successful". For example,
                // result 0 with any other desc is reported as a failure, and the items are stored
                // offline.
                if ("successful".equals(s.getBody().getDesc())) {
                    requestBack.onRequestSuccess(s);
                } else {
                    requestBack.onRequestFail(new Throwable(s.getBody().getDesc()));
                    saveErrorCreateCheckInRequest(request);
                }
            } else {
                requestBack.onRequestFail(new Throwable(s.getBody().getDesc()));
                saveErrorCreateCheckInRequest(request);
            }
        }, throwable -> {
            requestBack.onRequestFail(throwable);
            saveErrorCreateCheckInRequest(request);
        }));
    }

    /**
     * 获取可用的号码
     *
     * @param meetingID
     * @param requestBack
     */
    public void getClientAvailableNO(String meetingID, RequestBack<GetClientAvailableNOResponse> requestBack) {
        // Code 0 passes the response on; any other code fails with the server message. No
        // Disposable is returned.
        ManagerApi.getInstance().getClientAvailableNO(meetingID, new Subscriber<GetClientAvailableNOResponse>(s -> {
            if (s == null) {
                requestBack.onRequestFail(new Throwable(bodyNULL));
                return;
            }
            if (s.getCode() == 0) {
                requestBack.onRequestSuccess(s);
            } else {
                requestBack.onRequestFail(new Throwable(s.getMessage()));
            }
        }, requestBack::onRequestFail));
    }

    /**
     * 设置用户排位号
     *
     * @param meetingID
     * @param requestBack
     */
    public Disposable setClientNO(String account, long meetingID, String clientNO, RequestBack<SetClientNOResponse> requestBack) {
        // Every failure path stores "clientId&usedNO&abandoningNO" as a type 1 DBOfflineRequest,
        // which MainActivity sends again later; no old number is stored as an empty last part.
        String requestData = account + "&" + meetingID + "&" + (clientNO == null ? "" : clientNO);
        // Success is judged by the response's boolean data flag rather than by a code. For
        // example, account "a1", meeting 42 and number "7" store "a1&42&7" on failure, while a
        // null number stores "a1&42&".
        return ManagerApi.getInstance().setClientNO(account, meetingID, clientNO, new Subscriber<SetClientNOResponse>(s -> {
            if (s == null) {
                saveErrorRequest(requestData, 1);
                if (requestBack != null) {
                    requestBack.onRequestFail(new Throwable(bodyNULL));
                }
                return;
            }
            if (s.isData()) {
                if (requestBack != null) {
                    requestBack.onRequestSuccess(s);
                }
            } else {
                saveErrorRequest(requestData, 1);
                if (requestBack != null) {
                    requestBack.onRequestFail(new Throwable(s.getMessage()));
                }
            }
        }, throwable -> {
            saveErrorRequest(requestData, 1);
            if (requestBack != null) {
                requestBack.onRequestFail(throwable);
            }
        }));
    }

    public void uploadLog(String account, String device, File file, RequestBack<BaseResponse> requestBack) {
        ManagerApi.getInstance().uploadLog(account, device, file, new Subscriber<BaseResponse>(s -> {

        }, requestBack::onRequestFail));
    }

    /**
     * The request's items are written in a single put, and each item becomes one DBOfflineCheckIn
     * row.
     */
    private void saveErrorCreateCheckInRequest(CreateCheckInRequest request) {
        MainApplication.getInstance().getBoxStore().boxFor(DBOfflineCheckIn.class).put(request.getItems());
    }

    private void saveErrorRequest(String requestData, int requestType) {
        DBOfflineRequest dbOfflineRequest = new DBOfflineRequest();
        dbOfflineRequest.setRequestData(requestData);
        // Type 0 is an updateUser request in JSON, type 1 a setClientNO "clientId&usedNO&abandoningNO".
        dbOfflineRequest.setRequestType(requestType);
        // Wall-clock time in epoch milliseconds, so stored requests keep their order and a
        // meaningful time across device reboots.
        dbOfflineRequest.setTime(System.currentTimeMillis());
        // Stored through the same process-wide BoxStore that MainApplication builds in onCreate,
        // so this needs that onCreate to have run.
        MainApplication.getInstance().getBoxStore().boxFor(DBOfflineRequest.class).put(dbOfflineRequest);
    }

    /**
     * 获取号码范围
     *
     * @param token       token
     * @param isSetRange
     * @param requestBack 回调
     */
    public Disposable getUserNumberRange(String token, boolean isSetRange, Long wsId, RequestBack<UserNumberRangeResponse> requestBack) {
        // Passes the range response on as received; token, isSetRange and wsId go to the server
        // unchanged.
        return ManagerApi.getInstance().getUserNumberRange(token, isSetRange, wsId,
                new Subscriber<UserNumberRangeResponse>(requestBack::onRequestSuccess, requestBack::onRequestFail));
    }

    /**
     * 更新号码范围
     *
     * @param token       token
     * @param requestBack 回调
     */
    public Disposable updateNumberRange(String token, String wsId, Long requestId, RequestBack<UserNumberRangeResponse> requestBack) {
        // Passes the range response on as received, with no envelope check.
        return ManagerApi.getInstance().updateNumberRange(token, wsId, requestId,
                new Subscriber<UserNumberRangeResponse>(requestBack::onRequestSuccess, requestBack::onRequestFail));
    }

    /**
     * 查询某一工作人员设置的号码范围
     *
     * @param staffId
     * @param requestBack
     * @return
     */
    public Disposable getMaxUserNumber(Long staffId, RequestBack<UserNumberRangeResponse> requestBack) {
        // Looks up the range by staffId alone and passes the response on as received.
        return ManagerApi.getInstance().getMaxUserNumber(staffId,
                new Subscriber<UserNumberRangeResponse>(requestBack::onRequestSuccess, requestBack::onRequestFail));
    }

}
