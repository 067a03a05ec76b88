/*
 * Shows the RFID sign-in screen on a secondary display and forwards each validation string it
 * receives to the inherited validation check. onCreate sets the layout, binds the views, runs the
 * inherited initData and then initView. initView builds the recognition view inside the bound
 * container and tells the shared validate-information helper to operate the device with argument
 * 1. It then registers this presentation as that helper's listener and posts an
 * UPDATE_CURRENT_PAGE event tagged RFID, so the home display can track the current page.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lib.common.bean.RecognizeHistory;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.enumtype.HomeDisplayType;
import com.zensavo.intelligentsignin.bean.enumtype.PresentationType;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateHomeDisplay;
import com.zensavo.intelligentsignin.ui.base.BaseValidatePresentation;
import com.zensavo.intelligentsignin.util.helper.ObtainValidateInformationStringHelper;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewHelper;

public class RFIDPresentation extends BaseValidatePresentation implements ObtainValidateInformationStringHelper.ObtainValidateInformationStringListener {

    public static final String TAG = "RFIDPresentation";
    @BindView(R.id.presentationContainerRootLayout)
    RelativeLayout mPresentationContainerRoot;

    public RFIDPresentation(Context outerContext, Display display) {
        super(outerContext, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.presentation_rfid);
        // Binding must come before initView, because initView hands mPresentationContainerRoot to
        // the view helper and the field is null until it is bound.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        RecognizeViewHelper.getInstance().makeView(mPresentationContainerRoot, 3);
        ObtainValidateInformationStringHelper.getInstance().operateValidateDevice(1);
        ObtainValidateInformationStringHelper.getInstance().setObtainValidateInformation(this);
        UpdateHomeDisplay updateHomeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_PAGE);
        updateHomeDisplay.setPresentationType(PresentationType.RFID);
        mEventBus.post(updateHomeDisplay);
    }

    @Override
    public void onIDCardResult(String cardID, String picPath) {

    }

    @Override
    public void onValidateInformationStringGet(String validateString) {
        // Only this single-argument callback does anything; the ID-card and history variants are
        // left empty.
        checkValidateString(validateString);
    }

    @Override
    public void onValidateInformationStringGet(String validateString, RecognizeHistory recognizeHistory) {

    }
}
