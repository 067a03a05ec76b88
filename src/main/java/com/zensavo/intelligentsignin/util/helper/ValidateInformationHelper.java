/*
 * Looks up a scanned code or a face token in the local ObjectBox data for the current meeting,
 * then decides whether the matched participant may pass a sign point. validate() picks a query by
 * entrance type. On a match it fills any pending face RecognizeHistory, calls the listener and
 * posts an UpdateHomeDisplay event. accessValidate() counts the participant's earlier check-ins,
 * then applies the passage-list, user-type and sign-count checks in that order. It returns result
 * code 1 or 2 at the first failing check, and 0 otherwise. The single instance keeps one pending
 * RecognizeHistory, shared between setRecognizeHistory and the next face validation.
 */
package com.zensavo.intelligentsignin.util.helper;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.lib.common.bean.RecognizeHistory;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.bean.AccessValidateResult;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigUserSign;
import com.zensavo.intelligentsignin.bean.enumtype.HomeDisplayType;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateHomeDisplay;
import com.zensavo.intelligentsignin.db.DBCheckInHistory;
import com.zensavo.intelligentsignin.db.DBCheckInHistory_;
import com.zensavo.intelligentsignin.db.DBFaceRelation;
import com.zensavo.intelligentsignin.db.DBFaceRelation_;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.db.DBParticipant_;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ValidateInformationHelper {

    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static ValidateInformationHelper mValidateInformationHelper;

    /**
     * The boxes come from the application's BoxStore when the instance is built, so
     * MainApplication must be set up before the first getInstance call.
     */
    private final Box<DBParticipant> mDBParticipantBox = MainApplication.getInstance().getBoxStore().boxFor(DBParticipant.class);
    private final Box<DBFaceRelation> mDBFaceRelationBox = MainApplication.getInstance().getBoxStore().boxFor(DBFaceRelation.class);
    private final Box<DBCheckInHistory> mDBCheckInHistoryBox = MainApplication.getInstance().getBoxStore().boxFor(DBCheckInHistory.class);

    /**
     * Pending face-recognition record. setRecognizeHistory sets it, and the next validate with
     * entranceType 1 clears it, whether or not a participant is found.
     */
    private RecognizeHistory mRecognizeHistory;

    /**
     * Receives the matched participant before the home-display event is posted.
     */
    public interface ValidateInformationListener {
        void onParticipantGet(DBParticipant dbParticipant);
    }

    public static ValidateInformationHelper getInstance() {
        if (mValidateInformationHelper == null) {
            mValidateInformationHelper = new ValidateInformationHelper();
        }
        return mValidateInformationHelper;
    }

    public void setRecognizeHistory(RecognizeHistory recognizeHistory) {
        this.mRecognizeHistory = recognizeHistory;
    }

    /**
     * Returns true only when a participant is found. A null entranceType throws when the switch
     * unboxes it, and a null content throws at replace. Types outside 0, 1, 3 and 4 leave
     * resultOne null, so they return false.
     */
    public boolean validate(Integer entranceType, String content, ValidateInformationListener validateInformationListener) {
        // Newlines are dropped so that a scanner's trailing line break still matches, e.g. "A12\n"
        // becomes "A12".
        String realContent = content.replace("\n", "");
        DBParticipant resultOne = null;

        switch (entranceType) {
            case 0:
                // Type 0 needs an exact, case-sensitive qrCode match inside the current meeting.
                // When several rows match, the first one returned is used.
                List<DBParticipant> dbParticipantList = mDBParticipantBox.query(DBParticipant_.qrCode.equal(realContent))
                        .equal(DBParticipant_.seminarId, ConfigHelper.getInstance().getCurrentMeetingID()).build().find();
                if (dbParticipantList != null && !dbParticipantList.isEmpty()) {
                    resultOne = dbParticipantList.get(0);
                }
                break;
            case 3:
            case 4:
                // Types 3 and 4 run the same lookup but ignore case, so "ab12" matches a stored
                // "AB12".
                List<DBParticipant> barcodeQRNumberList = mDBParticipantBox.query()
                        .equal(DBParticipant_.qrCode, realContent, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .equal(DBParticipant_.seminarId, ConfigHelper.getInstance().getCurrentMeetingID()).build().find();
                if (barcodeQRNumberList != null && !barcodeQRNumberList.isEmpty()) {
                    resultOne = barcodeQRNumberList.get(0);
                }
                break;
            case 1:
                // 人脸信息；
                DBFaceRelation dbFaceRelation = mDBFaceRelationBox.query()
                        .equal(DBFaceRelation_.faceToken, realContent, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .equal(DBFaceRelation_.seminarId, ConfigHelper.getInstance().getCurrentMeetingID()).build().findFirst();
                if (dbFaceRelation != null) {
                    // This step filters by contactId only. The face relation was already limited
                    // to the current meeting.
                    List<DBParticipant> faceNumberList =
                            mDBParticipantBox.query().equal(DBParticipant_.contactId, dbFaceRelation.getParticipantID()).build().find();
                    if (faceNumberList != null && !faceNumberList.isEmpty()) {
                        resultOne = faceNumberList.get(0);
                    }
                }
                break;
        }
        if (resultOne != null) {
            XLog.e("本地数据库查询成功：" + realContent + " ：识别ID：" + resultOne.getContactId());
            // The record is filled only for face entries, then dropped, so one record is filled at
            // most once.
            if (entranceType == 1 && this.mRecognizeHistory != null) {
                this.mRecognizeHistory.setContactId(resultOne.getContactId() + "");
                this.mRecognizeHistory.setName(resultOne.getName());
                this.mRecognizeHistory = null;
            }
            if (validateInformationListener != null) {
                validateInformationListener.onParticipantGet(resultOne);
            }

            // 更新当前用户信息
            UpdateHomeDisplay updateHomeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_DISPLAY_USER);
            updateHomeDisplay.setDbParticipant(resultOne);
            EventBus.getDefault().post(updateHomeDisplay);
            return true;
        } else {
            // The pending record is also discarded on a miss, so it cannot be filled by a later,
            // unrelated face match.
            if (entranceType == 1 && this.mRecognizeHistory != null) {
                this.mRecognizeHistory = null;
            }
            XLog.e("本地数据库查询失败：" + realContent);
            return false;
        }
    }

    /**
     * signedCount counts the check-ins already stored. Each limit check adds 1 for the current
     * attempt.
     */
    public AccessValidateResult accessValidate(DBMeetingSyncInformation meetingInformation, DBParticipant dbParticipant) {
        ConfigUserSign configUserSign = ConfigHelper.getInstance().getConfigUserSign();
        // 签到次数
        int signedCount;

        // Type 0 counts check-ins per sign point. Any other type counts them per sign group.
        if (meetingInformation.getType() == 0) {
            signedCount = (int) mDBCheckInHistoryBox.query().equal(DBCheckInHistory_.contactId, dbParticipant.getContactId())
                    .equal(DBCheckInHistory_.signingPointId, meetingInformation.getSignPointID()).build().count();
        } else {
            signedCount = (int) mDBCheckInHistoryBox.query().equal(DBCheckInHistory_.contactId, dbParticipant.getContactId())
                    .equal(DBCheckInHistory_.groupId, meetingInformation.getSignGroupID()).build().count();
        }

        // 按名单通行，检查通行点列表
        if (!TextUtils.isEmpty(meetingInformation.getLimitMode()) && "byList".equals(meetingInformation.getLimitMode())) {
            // The passage check looks for the whole ID, not bordered by other digits, in the participant's passage string.
            if (!Pattern.compile("(^|\\D)" + Pattern.quote("" + meetingInformation.getPassageID()) + "(\\D|$)")
                    .matcher(dbParticipant.getPassage()).find()) {
                // Example: passage "12,134" with passageID 13. The 13 inside 134 has a digit after
                // it, so it does not match, and the result is code 1.
                return new AccessValidateResult(1, dbParticipant);
            }
        }

        // 按用户身份通行
        if (!TextUtils.isEmpty(meetingInformation.getPassageUserTypes())) {
            // This is a substring test on the passage-types string. An empty types string skips
            // the check.
            if (!meetingInformation.getPassageUserTypes().contains(dbParticipant.getCategory())) {
                return new AccessValidateResult(1, dbParticipant);
            }
        }

        // 检验签到次数
        switch (configUserSign.index_sign_count_origin) {
            // 从会议基础信息获取（每人允许签到次数）
            case 1:
                // 若数值为-1，则不检查签到次数
                if (meetingInformation.getPassageUserSignMaxCount() != -1) {
                    // Example: a maximum of 3. With signedCount 3, 3+1 > 3 gives code 2; with
                    // signedCount 2, the attempt passes.
                    if (signedCount + 1 > meetingInformation.getPassageUserSignMaxCount()) {
                        return new AccessValidateResult(2, dbParticipant);
                    }
                }
                break;
            // 从终端配置获取
            case 0:
                // 若最大值不为0，则检验签到次数
                if (configUserSign.number_max_sign_count != 0) {
                    // Here 0 means no limit, while the meeting-based setting above uses -1 for no
                    // limit.
                    if (signedCount + 1 > configUserSign.number_max_sign_count) {
                        return new AccessValidateResult(2, dbParticipant);
                    }
                }
                break;
        }
        // Also reached when index_sign_count_origin is neither 0 nor 1, in which case the count is
        // not checked.
        return new AccessValidateResult(0, dbParticipant);
    }

}
