/*
 * Keeps the app's configuration in memory as a lazily created singleton: an APPConfig loaded
 * through Session, the MeetingConfig of the selected meeting, and eight section objects taken from
 * that entry for direct get and set. Edits go to the cached sections. saveConfig() writes them
 * back into the meeting entry, persists the whole APPConfig, and reloads the cache with
 * refreshConfig() from what Session returns. changeMeeting and initNewMeeting switch to or create
 * the selected meeting. updateConfigCode pulls a meeting's sections, login data and an image
 * archive from the server by config code. changeMeeting and saveConfig() need mAPPConfig loaded
 * first, through initAPPConfig or refreshConfig.
 */
package com.zensavo.intelligentsignin.util.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.api.APIManager;
import com.zensavo.intelligentsignin.api.tool.RequestBack;
import com.zensavo.intelligentsignin.bean.appconfig.APPConfig;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigBack;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigFace;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigHard;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigNotice;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigSearch;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigSecurity;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigUserDisplay;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigUserSign;
import com.zensavo.intelligentsignin.bean.appconfig.MeetingConfig;
import com.zensavo.intelligentsignin.bean.manager.ConfigCodeResponse;
import com.zensavo.intelligentsignin.db.DBMeeting;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation_;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.DateUtils;
import com.zensavo.intelligentsignin.util.DialogHelper;
import com.zensavo.intelligentsignin.util.FileUtils;
import com.zensavo.intelligentsignin.util.Macro;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.ZipUtils;
import com.zensavo.intelligentsignin.util.app.Session;

import io.objectbox.Box;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ConfigHelper {


    /**
     * Created on the first getInstance() call and shared with
     * ObtainValidateInformationStringHelper and RecognizeViewChangeHelper, which read its
     * sections.
     */
    private static ConfigHelper mConfigHelper;

    /**
     * Each method that persists or reloads creates it on demand, so no separate init call is
     * needed before using Session.
     */
    private Session mSession;

    /**
     * Id under which saveConfig() files the cached sections. It is set only when a non-zero
     * meeting is selected or found on refresh, and keeps its old value when the selection becomes
     * 0.
     */
    private long mCurrentMeetingID=0;
    /**
     * meeting_config maps a meeting id, as a decimal string, to its MeetingConfig;
     * current_select_meeting_id holds the selection, with "0" meaning none.
     */
    private APPConfig mAPPConfig;

    /**
     * Null when the selection is "0", or when a refresh finds no stored entry for the selected id.
     */
    private MeetingConfig mMeetingConfig;

    /**
     * These sections are reassigned only when a meeting entry is found or created, so after a
     * refresh that finds none they still hold the previous meeting's objects.
     */
    private ConfigBack mConfigBack;
    private ConfigFace mConfigFace;
    private ConfigHard mConfigHard;
    private ConfigNotice mConfigNotice;
    private ConfigSearch mConfigSearch;
    private ConfigSecurity mConfigSecurity;
    private ConfigUserSign mConfigUserSign;
    private ConfigUserDisplay mConfigUserDisplay;



    public static ConfigHelper getInstance(){
        if(mConfigHelper==null){
            mConfigHelper=new ConfigHelper();
        }
        return mConfigHelper;
    }

    //同步到本地
    public void saveConfig(){
        if(mSession==null){
            mSession=new Session();
        }
        // Requires mAPPConfig and mMeetingConfig to be non-null. Each cached section, including
        // one replaced through a setter, is copied into the entry before the whole config is
        // persisted.
        mMeetingConfig.config_back=mConfigBack;
        mMeetingConfig.config_face=mConfigFace;
        mMeetingConfig.config_hard=mConfigHard;
        mMeetingConfig.config_notice=mConfigNotice;
        mMeetingConfig.config_search=mConfigSearch;
        mMeetingConfig.config_security=mConfigSecurity;
        mMeetingConfig.config_user_sign=mConfigUserSign;
        mMeetingConfig.config_user_display=mConfigUserDisplay;
        // The key is mCurrentMeetingID, not current_select_meeting_id; after changeMeeting(0) the
        // two differ, and the sections are stored under the previous meeting's id.
        mAPPConfig.meeting_config.put(String.valueOf(mCurrentMeetingID),mMeetingConfig);

        mSession.saveAppConfig(mAPPConfig);
        // Reloading swaps the cached objects for those Session returns, so callers should read
        // sections again through the getters after saving.
        refreshConfig();
    }

    /**
     * Persists the given APPConfig as it is, without copying the cached sections into it, then
     * rebuilds the cache from storage.
     */
    public void saveConfig(APPConfig mAPPConfig){
        if(mSession==null){
            mSession=new Session();
        }
        mSession.saveAppConfig(mAPPConfig);
        refreshConfig();
    }

    /**
     * Loads from Session only when nothing is cached yet, so a later call keeps unsaved edits.
     */
    public void initAPPConfig(){
        if(mAPPConfig==null){
            refreshConfig();
        }
    }

    //切换会议并加载其配置
    public void changeMeeting(long mSeminarId){
        // The selection is set before the lookup so that saveConfig() persists it. With 0, only
        // the selection changes: the sections are saved under the previous id, and the following
        // refresh leaves mMeetingConfig null.
        mAPPConfig.current_select_meeting_id=String.valueOf(mSeminarId);
        if(!"0".equals(mAPPConfig.current_select_meeting_id)){
            mMeetingConfig=mAPPConfig.meeting_config.get(mAPPConfig.current_select_meeting_id);
            // A meeting with no stored entry gets a new MeetingConfig, which saveConfig() then
            // adds to the map.
            if(mMeetingConfig==null){
                mMeetingConfig=new MeetingConfig();
            }
            mCurrentMeetingID=Long.parseLong(mAPPConfig.current_select_meeting_id);
            mConfigBack=mMeetingConfig.config_back;
            mConfigFace=mMeetingConfig.config_face;
            mConfigHard=mMeetingConfig.config_hard;
            mConfigNotice=mMeetingConfig.config_notice;
            mConfigSearch=mMeetingConfig.config_search;
            mConfigSecurity=mMeetingConfig.config_security;
            mConfigUserSign=mMeetingConfig.config_user_sign;
            mConfigUserDisplay=mMeetingConfig.config_user_display;
        }
        saveConfig();
    }

    /**
     * Replaces any stored entry for this id with a new MeetingConfig and then selects it. For
     * example, initNewMeeting(12) files a fresh entry under "12", and changeMeeting(12) adopts and
     * saves its sections.
     */
    public void initNewMeeting(long mSeminarId){
        if(mAPPConfig==null){
            mAPPConfig=new APPConfig();
        }
        mMeetingConfig=new MeetingConfig();
        mAPPConfig.current_select_meeting_id=String.valueOf(mSeminarId);
        mAPPConfig.meeting_config.put(String.valueOf(mSeminarId),mMeetingConfig);
        changeMeeting(mSeminarId);
    }

    /**
     * Rebuilds the cache from Session; when Session returns null, an empty APPConfig is used.
     */
    public void refreshConfig(){
        if(mSession==null){
            mSession=new Session();
        }
        mAPPConfig=mSession.getAppConfig();
        if(mAPPConfig==null){
            mAPPConfig=new APPConfig();
        }
        if(!"0".equals(mAPPConfig.current_select_meeting_id)){
            mMeetingConfig=mAPPConfig.meeting_config.get(mAPPConfig.current_select_meeting_id);
            // If the selected id has no entry, mMeetingConfig ends up null while mCurrentMeetingID
            // and the sections keep their previous values.
            if(mMeetingConfig!=null){
                // Long.parseLong throws NumberFormatException if the stored selection is not a
                // decimal number.
                mCurrentMeetingID=Long.parseLong(mAPPConfig.current_select_meeting_id);
                mConfigBack=mMeetingConfig.config_back;
                mConfigFace=mMeetingConfig.config_face;
                mConfigHard=mMeetingConfig.config_hard;
                mConfigNotice=mMeetingConfig.config_notice;
                mConfigSearch=mMeetingConfig.config_search;
                mConfigSecurity=mMeetingConfig.config_security;
                mConfigUserSign=mMeetingConfig.config_user_sign;
                mConfigUserDisplay=mMeetingConfig.config_user_display;
            }
        }else{
            mMeetingConfig=null;
        }
    }

    public long getCurrentMeetingID() {
        return mCurrentMeetingID;
    }

    /**
     * A non-zero id gives that meeting's stored entry, which may be null, and leaves the cached
     * mMeetingConfig as it is.
     */
    public MeetingConfig getMeetingConfig(long mSeminarId) {
        if(mSeminarId==0){
            return mMeetingConfig;
        }else{
            return mAPPConfig.meeting_config.get(""+mSeminarId);
        }
    }

    public ConfigBack getConfigBack() {
        return mConfigBack;
    }

    /**
     * Setters change only the cached section; the change reaches the stored meeting entry on the
     * next saveConfig().
     */
    public void setConfigBack(ConfigBack mConfigBack) {
        this.mConfigBack = mConfigBack;
    }

    public ConfigFace getConfigFace() {
        return mConfigFace;
    }

    public void setConfigFace(ConfigFace mConfigFace) {
        this.mConfigFace = mConfigFace;
    }

    public ConfigHard getConfigHard() {
        return mConfigHard;
    }

    public void setConfigHard(ConfigHard mConfigHard) {
        this.mConfigHard = mConfigHard;
    }

    public ConfigNotice getConfigNotice() {
        return mConfigNotice;
    }

    public ConfigSearch getConfigSearch() {
        return mConfigSearch;
    }

    public void setConfigSearch(ConfigSearch mConfigSearch) {
        this.mConfigSearch = mConfigSearch;
    }

    public ConfigSecurity getConfigSecurity() {
        return mConfigSecurity;
    }

    public void setConfigSecurity(ConfigSecurity mConfigSecurity) {
        this.mConfigSecurity = mConfigSecurity;
    }

    public ConfigUserSign getConfigUserSign() {
        return mConfigUserSign;
    }

    public void setConfigUserSign(ConfigUserSign mConfigUserSign) {
        this.mConfigUserSign = mConfigUserSign;
    }

    public ConfigUserDisplay getConfigUserDisplay() {
        return mConfigUserDisplay;
    }

    public void setConfigUserDisplay(ConfigUserDisplay mConfigUserDisplay) {
        this.mConfigUserDisplay = mConfigUserDisplay;
    }

    /**
     * 请求主面板配置码
     * @param configCode
     */
    public void updateConfigCode(boolean mShowMessage, Activity mActivity, String configCode){
        // Reloading first guarantees that mSession exists and that the cache matches storage
        // before the request.
        refreshConfig();
        // A code already saved in Session takes precedence over the argument. When both are empty,
        // nothing happens and no dialog is shown.
        String configCodeSession = mSession.getConfigCode();
        if (!TextUtils.isEmpty(configCodeSession)) {
            configCode = configCodeSession;
        }
        if (!TextUtils.isEmpty(configCode)) {
            // A copy is needed because configCode is reassigned above, and the callbacks can
            // capture only effectively final locals.
            String finalConfigCode = configCode;
            Box<DBMeetingSyncInformation> dbMeetingSyncInformationBox=MainApplication.getInstance().getBoxStore().boxFor(DBMeetingSyncInformation.class);
            // The sync row is looked up before the request, for the meeting selected at call time.
            // It may be null, and then no sync time is recorded.
            DBMeetingSyncInformation dbMeetingSyncInformation=dbMeetingSyncInformationBox.query().equal(DBMeetingSyncInformation_.seminarId,getCurrentMeetingID()).build().findFirst();
            if(mShowMessage) {
                DialogHelper.showLoadingDialog(mActivity);
            }
            // On every exit path the callbacks dismiss the loading dialog when mShowMessage is
            // set. Only a completed unzip and a failed code request show a toast.
            APIManager.getInstance().getConfigCodeInfo(configCode, new RequestBack<ConfigCodeResponse>() {
                @Override
                public void onRequestSuccess(ConfigCodeResponse configCodeResponse) {
                    if (configCodeResponse != null) {
                        if (configCodeResponse.getCode() == 0) {
                            // The server's own selected id decides which of its meeting entries is
                            // used.
                            MeetingConfig meetingConfig = configCodeResponse.getData().getAppConfig().meeting_config
                                    .get(configCodeResponse.getData().getAppConfig().current_select_meeting_id);
                            if (meetingConfig != null) {
                                if(dbMeetingSyncInformation!=null){
                                    // Records the current time, formatted by DateUtils, as this
                                    // meeting's config code sync time.
                                    dbMeetingSyncInformation.setConfigCodeSyncTime(DateUtils.formatDateTime(""+System.currentTimeMillis()));
                                    dbMeetingSyncInformationBox.put(dbMeetingSyncInformation);
                                }
                                // The server's sections overwrite the locally selected meeting (a
                                // new entry when it has none), stored under the local selected id
                                // rather than the server's.
                                if (mMeetingConfig == null) {
                                    mMeetingConfig = new MeetingConfig();
                                }
                                mMeetingConfig.config_back = meetingConfig.config_back;
                                mMeetingConfig.config_face = meetingConfig.config_face;
                                mMeetingConfig.config_hard = meetingConfig.config_hard;
                                mMeetingConfig.config_notice = meetingConfig.config_notice;
                                mMeetingConfig.config_search = meetingConfig.config_search;
                                mMeetingConfig.config_security = meetingConfig.config_security;
                                mMeetingConfig.config_user_sign = meetingConfig.config_user_sign;
                                mMeetingConfig.config_user_display = meetingConfig.config_user_display;
                                mAPPConfig.meeting_config.put(mAPPConfig.current_select_meeting_id, mMeetingConfig);
                                // Saved and reloaded, so the cached sections are the server's too.
                                saveConfig(mAPPConfig);
                                // After the meeting config, the login user (its ac set to its
                                // mobile), manager token, sign points and the code itself are
                                // stored, so later calls reuse this code.
                                mSession.saveLoginType(false);
                                configCodeResponse.getData().getLoginUserBean().setAc(configCodeResponse.getData().getLoginUserBean().getMobile());
                                mSession.saveLoginUserInfo(configCodeResponse.getData().getLoginUserBean());
                                mSession.saveManagerToken(configCodeResponse.getData().getAccessToken());
                                mSession.saveSignPointConfig(configCodeResponse.getData().getSignPoints());
                                mSession.saveConfigCode(finalConfigCode);
                                // The meeting entity is written to ObjectBox only when the
                                // response carries one.
                                if (configCodeResponse.getData().getMeeting() != null) {
                                    MainApplication.getInstance().getBoxStore().boxFor(DBMeeting.class).put(configCodeResponse.getData().getMeeting());
                                }
                                // The images tied to this code come down as one archive, which is
                                // unpacked below.
                                String mConfigCodeImageUrl = Macro.API_MANAGER + "/api/ConfigCode/DownLoadImages?code=" + finalConfigCode;
                                APIManager.getInstance().downloadFile(mConfigCodeImageUrl, new RequestBack<Response<ResponseBody>>() {
                                    @Override
                                    public void onRequestSuccess(Response<ResponseBody> responseBody) {
                                        if (responseBody.isSuccessful()) {

                                            // The file goes under the selected meeting's resource
                                            // path and is named by the config code saved in
                                            // Session above.
                                            File mConfigCodeFile = new File(AppUtils.getMeetingResourcePath(Long.parseLong(mAPPConfig.current_select_meeting_id))+mSession.getConfigCode());
                                            // Writing and unzipping run on their own thread;
                                            // dialog and toast calls are posted back through
                                            // runOnUiThread.
                                            new Thread() {
                                                @Override
                                                public void run() {
                                                    super.run();
                                                    FileUtils.writeFile2Disk(responseBody, mConfigCodeFile, (progress, total) -> {
                                                        // Unzipping waits until the write callback reports
                                                        // progress equal to total, so a partly written file
                                                        // is never extracted.
                                                        if(progress==total){
                                                            try {
                                                                // Extracts into the archive's own directory, next to
                                                                // the downloaded file.
                                                                ZipUtils.UnZipFolder(mConfigCodeFile.getPath(), new File(mConfigCodeFile.getPath()).getParentFile().getAbsolutePath());
                                                                if(mShowMessage) {
                                                                    mActivity.runOnUiThread(()->{
                                                                        DialogHelper.dismissLoadingDialog();
                                                                        ShowUtils.toast("Success！");
                                                                    });

                                                                }
                                                            } catch (Exception e) {
                                                                if(mShowMessage) {
                                                                    mActivity.runOnUiThread(()->{
                                                                        DialogHelper.dismissLoadingDialog();
                                                                    });
                                                                }
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });

                                                }
                                            }.start();
                                        } else {
                                            // A non-2xx download response ends the flow without
                                            // writing any file.
                                            if(mShowMessage) {
                                                DialogHelper.dismissLoadingDialog();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onRequestFail(Throwable e) {
                                        if(mShowMessage) {
                                            DialogHelper.dismissLoadingDialog();
                                        }
                                    }

                                });

                            } else {
                                // When the response has no entry for the server's selected
                                // meeting, or a non-zero code, nothing local changes.
                                if(mShowMessage) {
                                    DialogHelper.dismissLoadingDialog();
                                }
                            }

                        } else {
                            if(mShowMessage) {
                                DialogHelper.dismissLoadingDialog();
                            }
                        }
                    }else{
                        if(mShowMessage) {
                            DialogHelper.dismissLoadingDialog();
                        }
                    }
                }

                @Override
                public void onRequestFail(Throwable e) {
                    // Only this transport-failure path shows an error toast.
                    if(mShowMessage) {
                        ShowUtils.toast("配置码验证失败");
                        DialogHelper.dismissLoadingDialog();
                    }
                }
            });
        }
    }

}
