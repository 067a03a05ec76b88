/*
 * IC card sign-in screen on a secondary display. On create it binds the layout and runs the base
 * class's initData. It then builds the recognition view into the root container, sets up the
 * validate-information helper with operateValidateDevice(1), registers itself as the helper's
 * listener and posts IC_CARD as the current page. Strings from the helper's one-argument callback
 * go to checkValidateString in the base class. The ID card callback and the two-argument callback
 * are empty.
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

public class ICCardPresentation extends BaseValidatePresentation implements ObtainValidateInformationStringHelper.ObtainValidateInformationStringListener {
    /**
     * Tag string for this screen; it is not read in this class.
     */
    public static final String TAG = "ICCardPresentation";

    @BindView(R.id.presentationContainerRootLayout)
    RelativeLayout mPresentationContainerRoot;

    public ICCardPresentation(Context mContext, Display mDisplay) {
        super(mContext, mDisplay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.presentation_ic_card);
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initView() {
        RecognizeViewHelper.getInstance().makeView(mPresentationContainerRoot, 4);
        ObtainValidateInformationStringHelper.getInstance().operateValidateDevice(1);
        // From here on the helper holds this presentation as its listener, so later strings arrive
        // through the callbacks below.
        ObtainValidateInformationStringHelper.getInstance().setObtainValidateInformation(this);
        UpdateHomeDisplay homeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_PAGE);
        homeDisplay.setPresentationType(PresentationType.IC_CARD);
        mEventBus.post(homeDisplay);
    }

    @Override
    public void onIDCardResult(String templateString, String name) {

    }

    @Override
    public void onValidateInformationStringGet(String validateString) {
        // Only this callback acts; validation itself happens in the base class.
        checkValidateString(validateString);
    }

    @Override
    public void onValidateInformationStringGet(String validateString, RecognizeHistory recognizeHistory) {

    }

}
