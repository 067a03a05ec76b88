/*
 * Shows the recognized participant's name and company on a secondary display, then waits for a
 * SignALL event to run the configured output for that participant and return to the previous view.
 * The participant arrives through the constructor and can be replaced by a
 * DisplayCurrentUserInformation event. One delay handler carries every scheduled return. initView
 * schedules a return after 15 seconds, while RemoveDelay, doOutput and onStop cancel whatever is
 * pending. The OutputHelper callbacks then schedule a new return after the configured success back
 * time. Both EventBus subscribers run on the main thread.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigBack;
import com.zensavo.intelligentsignin.bean.enumtype.HomeDisplayType;
import com.zensavo.intelligentsignin.bean.enumtype.PresentationType;
import com.zensavo.intelligentsignin.bean.eventbustrans.InteractiveB2F;
import com.zensavo.intelligentsignin.bean.eventbustrans.PresentationTransporter;
import com.zensavo.intelligentsignin.bean.eventbustrans.SignALL;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateHomeDisplay;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.ui.base.BaseValidatePresentation;
import com.zensavo.intelligentsignin.util.Commons;
import com.zensavo.intelligentsignin.util.DialogHelper;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.util.helper.OutputHelper;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewChangeHelper;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResultPresentation extends BaseValidatePresentation implements OutputHelper.OutputListener {

    @BindView(R.id.presentationContainerRootLayout)
    RelativeLayout mPresentationContainerRoot;
    @BindView(R.id.successResultImageView)
    ImageView mResultSuccessImageView;
    @BindView(R.id.failResultImageView)
    ImageView mResultFailImageView;
    @BindView(R.id.image_alert)
    ImageView mAlertImageView;
    @BindView(R.id.result_name)
    TextView mResultNameTextView;
    @BindView(R.id.result_company)
    TextView mResultCompanyTextView;
    @BindView(R.id.layout_information)
    RelativeLayout mInformationLayout;
    @BindView(R.id.img_mbbf)
    ImageView mbbfImageView;
    @BindView(R.id.img_ubbf)
    ImageView ubbfImageView;
    @BindView(R.id.img_hugm)
    ImageView hugmImageView;
    @BindView(R.id.img_otf)
    ImageView otfImageView;
    /**
     * Read in initData and needed later by startCountDown for the delay after output.
     */
    private ConfigBack mConfigBack;
    private DBParticipant mResultDBParticipant;

    public ResultPresentation(Context outerContext, Display display, PresentationTransporter presentationTransporter) {
        super(outerContext, display);
        // Stored before onCreate runs, since initView displays this participant straight away.
        mResultDBParticipant = presentationTransporter.getDBParticipant();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.presentation_result);
        ButterKnife.bind(this);
        // EventBus rejects a second registration of the same subscriber, so this check keeps a
        // repeated onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initView();
    }

    @Override
    public void initData() {
        super.initData();
        mConfigBack = ConfigHelper.getInstance().getConfigBack();
    }

    private void initView() {
        // The configured result page (key 9): its 下一步 button posts SignALL, 信息有误 goes back.
        RecognizeViewHelper.getInstance().makeView(mPresentationContainerRoot, 9);
        // Both result images start hidden; only onSuccess makes the success image visible.
        mResultSuccessImageView.setVisibility(View.INVISIBLE);
        mResultFailImageView.setVisibility(View.INVISIBLE);
        mResultSuccessImageView.setImageResource((R.mipmap.front_sign_success));
        UpdateHomeDisplay updateHomeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_PAGE);
        updateHomeDisplay.setPresentationType(PresentationType.RESULT);
        mEventBus.post(updateHomeDisplay);
        showUserInformation(mResultDBParticipant);
        // Fallback return after 15 * 1000 = 15000 ms, unless RemoveDelay, doOutput or onStop
        // clears the handler first.
        mPostDelayHandler.postDelayed(() -> RecognizeViewChangeHelper.getInstance().backLogic(), 15 * 1000);
    }

    private void showUserInformation(DBParticipant dbParticipant) {
        mAlertImageView.setVisibility(View.VISIBLE);
        // Commons.getName returns an object whose own getName supplies the displayed text.
        mResultNameTextView.setText(Commons.getName(dbParticipant).getName());
        mResultCompanyTextView.setText(Commons.getCompany(dbParticipant));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveInteractiveB2F(InteractiveB2F event) {
        switch (event.getInteractiveType()) {
            case RemoveDelay:
                // Passing null removes every pending callback and message on this handler, which
                // cancels the scheduled return.
                mPostDelayHandler.removeCallbacksAndMessages(null);
                break;
            case DisplayCurrentUserInformation:
                mResultDBParticipant = event.getDbParticipant();
                showUserInformation(mResultDBParticipant);
                break;
        }
    }

    private void doOutput() {
        // Cancels the pending return so it cannot fire while output is running; startCountDown
        // schedules the next one.
        mPostDelayHandler.removeCallbacksAndMessages(null);
        List<Long> dbParticipantList = new ArrayList<>();
        // Output runs for exactly one contact id, the one for the participant currently shown.
        dbParticipantList.add(mResultDBParticipant.getContactId());
        // The listener is set before output starts so that the onSuccess and onError callbacks
        // reach this presentation.
        OutputHelper.getInstance().setOutputListener(this);
        OutputHelper.getInstance().startOutputByConfig(getContext(), dbParticipantList
                , mDBMeetingSyncInformation, RecognizeViewChangeHelper.getInstance().getValidateType(), false, false);
    }

    private void startCountDown() {
        DialogHelper.dismissLoadingDialog();
        // The delay is the configured success back time plus 50 ms; for example, a back time of
        // 3000 posts backLogic after 3050 ms.
        mPostDelayHandler.postDelayed(() -> RecognizeViewChangeHelper.getInstance().backLogic(), mConfigBack.getSuccessBackTime() + 50);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHomeDisplay(SignALL event) {
        // Every SignALL event starts output for the current participant.
        doOutput();
    }

    @Override
    public void onSuccess() {
        // On success the alert and information panel give way to the success image, and the
        // countdown then returns to the previous view.
        mAlertImageView.setVisibility(View.GONE);
        mInformationLayout.setVisibility(View.GONE);
        mResultSuccessImageView.setVisibility(View.VISIBLE);
        startCountDown();
    }

    @Override
    public void onError(DBParticipant dbParticipant) {
        // On error the views stay as they are and only the countdown back is started.
        startCountDown();
    }

    @Override
    public void onBathItemFinish(DBParticipant dbParticipant) {

    }

    @Override
    public void onTermination() {

    }

    @Override
    protected void onStop() {
        // Clearing pending callbacks keeps backLogic from running after the presentation has
        // stopped.
        mPostDelayHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }
}
