/*
 * Takes a scanned or recognized string, resolves it to a participant on a background thread, and
 * shows the matching sign-in result on a secondary display. checkValidateString strips whitespace,
 * asks ValidateInformationHelper to find and access-check the participant against the current
 * meeting's sync record, and maps the numeric result to a ValidateResultType. displayResultView
 * then shows a toast and a result image and later calls backLogic to return. The presentation
 * registers as the same-view listener of RecognizeViewChangeHelper on construction and clears that
 * registration in onStop; onSameViewChange hides the result views and operates the validate device
 * again after a delay.
 */
package com.zensavo.intelligentsignin.ui.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lib.common.CommonConfig;
import com.lib.common.bean.RecognizeHistory;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.bean.AccessValidateResult;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigHard;
import com.zensavo.intelligentsignin.bean.enumtype.ValidateResultType;
import com.zensavo.intelligentsignin.bean.eventbustrans.QRDeviceTrans;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation_;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.util.helper.ObtainValidateInformationStringHelper;
import com.zensavo.intelligentsignin.util.helper.OutputHelper;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewChangeHelper;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewHelper;
import com.zensavo.intelligentsignin.util.helper.ValidateInformationHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BaseValidatePresentation extends BasePresentation implements RecognizeViewChangeHelper.SameViewListener {
    /**
     * Not assigned in this class; while it is null, showResultView shows nothing and
     * displayResultView skips hiding it.
     */
    protected ImageView mNormalImageView;
    /**
     * Null until initData runs.
     */
    protected ConfigHard mConfigHard;
    /**
     * Sync record of the current meeting, passed to every access check and output run; it can be
     * null when no stored record matches the meeting ID.
     */
    protected DBMeetingSyncInformation mDBMeetingSyncInformation;
    /**
     * Optional QR input field, used only by onSameViewChange to clear it when the app type is not
     * 0.
     */
    private EditText mReceiveQREdit;


    public BaseValidatePresentation(Context context, Display display) {
        super(context, display);

        // From here the singleton can call onSameViewChange on this instance until onStop clears
        // the listener.
        RecognizeViewChangeHelper.getInstance().setSameViewListener(this);

        // The application-wide cached record is reused; the database is queried only when none is
        // cached.
        mDBMeetingSyncInformation = MainApplication.getInstance().getDBMeetingSyncInformation();
        if (mDBMeetingSyncInformation == null) {
            // findFirst returns null when no row has the current meeting's seminarId, so the field
            // may still be null after this block.
            mDBMeetingSyncInformation = MainApplication.getInstance().getBoxStore()
                    .boxFor(DBMeetingSyncInformation.class).query()
                    .equal(DBMeetingSyncInformation_.seminarId, ConfigHelper.getInstance().getCurrentMeetingID())
                    .build().findFirst();

            // Caching the query result lets later presentations take the cached path above.
            MainApplication.getInstance().setDBMeetingSyncInformation(mDBMeetingSyncInformation);
        }
    }

    public void initData() {
        // mConfigHard stays null until this is called.
        mConfigHard = ConfigHelper.getInstance().getConfigHard();
    }

    public void setReceiveQREdit(EditText receiveQREdit) {
        this.mReceiveQREdit = receiveQREdit;
    }

    /**
     * 识别信息
     */
    protected void checkValidateString(String validateString) {
        // Uses whichever validate type the recognition view currently holds, whereas
        // checkFaceValidateString always passes type 1.
        checkValidateString(validateString, RecognizeViewChangeHelper.getInstance().getValidateType());
    }

    /**
     * 人脸识别结果：按人脸 token 查找（验证类型 1），识别记录交给查找时填写
     */
    protected void checkFaceValidateString(String faceToken, RecognizeHistory recognizeHistory) {
        // Stored on the shared helper first, so it is in place before the background lookup for
        // this token starts.
        ValidateInformationHelper.getInstance().setRecognizeHistory(recognizeHistory);
        checkValidateString(faceToken, 1);
    }

    private void checkValidateString(String validateString, int entranceType) {
        // A null or empty string shows FAIL at once on the calling thread, without starting any
        // background work.
        if (!TextUtils.isEmpty(validateString)) {
            // The lookup and access check run on an io thread; results are delivered on the main
            // thread, where the views can be changed.
            addDisposable(Observable.create((ObservableEmitter<AccessValidateResult> emitter) -> {
                // The pattern removes every whitespace, carriage return, newline and tab, so " AB
                // 12\n" becomes "AB12" before lookup.
                String code = validateString.replaceAll("\\s*|\r|\n|\t", "");

                // When validate returns false, -1 is emitted so the subscriber shows FAIL; when it
                // returns true, a result reaches the subscriber only through the callback, which
                // runs the access check for the found participant.
                if (!ValidateInformationHelper.getInstance().validate(entranceType, code, participant -> {
                    emitter.onNext(ValidateInformationHelper.getInstance().accessValidate(mDBMeetingSyncInformation, participant));
                })) {
                    emitter.onNext(new AccessValidateResult(-1));
                }


            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(accessValidateResult -> {
                        // Result codes: -1 is FAIL, 0 is SUCCESS with the found participant, 1 and
                        // 3 are both WARN, 2 is REPEAT; any other code shows nothing, and a thrown
                        // error shows FAIL.
                        switch (accessValidateResult.getResult()) {
                            case -1:
                                displayResultView(ValidateResultType.FAIL, null);
                                break;
                            case 0:
                                displayResultView(ValidateResultType.SUCCESS, accessValidateResult.getDbParticipant());
                                break;
                            case 1:
                                displayResultView(ValidateResultType.WARN, null);
                                break;
                            case 2:
                                displayResultView(ValidateResultType.REPEAT, null);
                                break;
                            case 3:
                                displayResultView(ValidateResultType.WARN, null);
                                break;
                        }
                    }, throwable -> displayResultView(ValidateResultType.FAIL, null)));

        } else {
            displayResultView(ValidateResultType.FAIL, null);
        }
    }

    /**
     * 结果反馈View
     *
     * @param validateResultType
     * @param participant
     */
    public void showResultView(ValidateResultType validateResultType, DBParticipant participant) {
        // Posting to the image view's queue runs displayResultView on the UI thread, so this may
        // be called from any thread; without the image view the result is dropped.
        if (mNormalImageView != null) {
            mNormalImageView.post(() -> {
                displayResultView(validateResultType, participant);
            });
        }
    }

    private void displayResultView(ValidateResultType validateResultType, DBParticipant participant) {
        if (mNormalImageView != null) {
            // The idle image is hidden so the result image can take its place.
            mNormalImageView.setVisibility(View.GONE);
        }

        switch (validateResultType) {
            // Only this branch uses participant, so callers must pass a non-null participant with
            // SUCCESS; the other types are given null.
            case SUCCESS:
                ShowUtils.toast("识别成功");
                // Value 0 hands the whole success display to showResultByConfig; any other value
                // shows the participant details here and starts output.
                if (ConfigHelper.getInstance().getConfigBack().index_display_result_page == 0) {
                    //根据配置显示结果
                    RecognizeViewChangeHelper.getInstance().showResultByConfig(participant);
                } else {
                    RecognizeViewHelper.getInstance().showSMKInformation(participant);
                    if (RecognizeViewHelper.getInstance().getSignSuccessImageView() != null) {
                        RecognizeViewHelper.getInstance().getSignSuccessImageView().setVisibility(View.VISIBLE);
                    }

                    // Output takes a list of contact IDs; here it holds only the one recognized
                    // participant.
                    List<Long> participantIds = new ArrayList<>();
                    participantIds.add(participant.getContactId());

                    OutputHelper.getInstance().startOutputByConfig(getContext(), participantIds, mDBMeetingSyncInformation, RecognizeViewChangeHelper.getInstance().getValidateType(), false, false);
                    // Only onSuccess reacts; on termination or error this listener schedules no
                    // return.
                    OutputHelper.getInstance().setOutputListener(new OutputHelper.OutputListener() {
                        @Override
                        public void onTermination() {
                        }

                        @Override
                        public void onBathItemFinish(DBParticipant participant) {
                        }

                        @Override
                        public void onSuccess() {
                            // Waits the configured waiting time after output succeeds before going
                            // back.
                            mPostDelayHandler.postDelayed(() -> {
                                RecognizeViewChangeHelper.getInstance().backLogic();
                            }, ConfigHelper.getInstance().getConfigBack().getWaittingTime());

                        }

                        @Override
                        public void onError(DBParticipant participant) {
                        }
                    });

                }
                break;
            case FAIL:
                ShowUtils.toast("识别失败");
                if (RecognizeViewHelper.getInstance().getSignFailImageView() != null) {
                    RecognizeViewHelper.getInstance().getSignFailImageView().setVisibility(View.VISIBLE);
                }

                // Every non-success type follows the same pattern: toast, its image if present,
                // then backLogic after the waiting time.
                mPostDelayHandler.postDelayed(() -> {
                    RecognizeViewChangeHelper.getInstance().backLogic();
                }, ConfigHelper.getInstance().getConfigBack().getWaittingTime());
                break;
            case REPEAT:
                ShowUtils.toast("重复制卡");
                if (RecognizeViewHelper.getInstance().getSignRepeatImageView() != null) {
                    RecognizeViewHelper.getInstance().getSignRepeatImageView().setVisibility(View.VISIBLE);
                }

                mPostDelayHandler.postDelayed(() -> {
                    RecognizeViewChangeHelper.getInstance().backLogic();
                }, ConfigHelper.getInstance().getConfigBack().getWaittingTime());
                break;
            case WARN:
                ShowUtils.toast("无权签到");
                if (RecognizeViewHelper.getInstance().getSignWarnImageView() != null) {
                    RecognizeViewHelper.getInstance().getSignWarnImageView().setVisibility(View.VISIBLE);
                }

                mPostDelayHandler.postDelayed(() -> {
                    RecognizeViewChangeHelper.getInstance().backLogic();
                }, ConfigHelper.getInstance().getConfigBack().getWaittingTime());
                break;
        }
    }

    @Override
    public void onSameViewChange(int fromPosition) {
        // Acts only when the view being left matches the current validate type; other changes are
        // ignored.
        if (RecognizeViewChangeHelper.getInstance().getValidateType() == fromPosition) {
            // For type 0 the QR input is cleared: app type 0 posts an empty QRDeviceTrans with
            // false on the event bus, other app types empty the edit field.
            if (fromPosition == 0) {
                if (CommonConfig.APP_TYPE == 0) {
                    mEventBus.post(new QRDeviceTrans("", false));
                } else {
                    if (mReceiveQREdit != null) {
                        mReceiveQREdit.setText("");
                    }
                }
            }

            RecognizeViewHelper.getInstance().hideIDCardName();
            RecognizeViewHelper.getInstance().hideSMKInformation();

            //普通签到
            RecognizeViewHelper.getInstance().getSignSuccessImageView().setVisibility(View.GONE);
            // These getters are used without null checks, unlike in displayResultView, so all five
            // result image views must exist here.
            RecognizeViewHelper.getInstance().getSignFailImageView().setVisibility(View.GONE);
            RecognizeViewHelper.getInstance().getSignResultFailImageView().setVisibility(View.GONE);
            RecognizeViewHelper.getInstance().getSignRepeatImageView().setVisibility(View.GONE);
            RecognizeViewHelper.getInstance().getSignWarnImageView().setVisibility(View.GONE);

            // Delayed by the configured interval time, not by the waiting time used after a
            // result.
            mPostDelayHandler.postDelayed(() -> {
                ObtainValidateInformationStringHelper.getInstance().operateValidateDevice(2);
            }, ConfigHelper.getInstance().getConfigBack().getIntervalTime());
        }
    }

    @Override
    protected void onStop() {
        // Operates the validate device with 3 and drops the listener before the base stop, so the
        // singleton no longer calls onSameViewChange on a stopped presentation.
        ObtainValidateInformationStringHelper.getInstance().operateValidateDevice(3);
        RecognizeViewChangeHelper.getInstance().setSameViewListener(null);
        super.onStop();
    }
}
