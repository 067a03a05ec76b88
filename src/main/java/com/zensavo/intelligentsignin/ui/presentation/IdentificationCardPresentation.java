/*
 * ID card sign-in screen on a secondary display. It binds its own layout, runs the base class's
 * initData and builds the recognition view into the root container. It then prepares the
 * validate-information helper with operateValidateDevice(1), makes itself the helper's listener
 * and announces ID_CARD as the current page. Only the one-argument string callback acts: it passes
 * the string to checkValidateString in the base class.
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

public class IdentificationCardPresentation extends BaseValidatePresentation implements ObtainValidateInformationStringHelper.ObtainValidateInformationStringListener{

    @BindView(R.id.presentationContainerRootLayout)
    RelativeLayout mPresentationContainerRoot;
    public IdentificationCardPresentation(Context mContext, Display mDisplay) {
        super(mContext, mDisplay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.presentation_idcard);
        // Binding comes before initView, which passes the bound container to RecognizeViewHelper.
        ButterKnife.bind(this);

        initData();
        initView();
    }
    private void initView() {
        RecognizeViewHelper.getInstance().makeView(mPresentationContainerRoot, 2);
        ObtainValidateInformationStringHelper.getInstance().operateValidateDevice(1);
        // From here the helper reports to this presentation. onIDCardResult and the two-argument
        // overload are empty, so their data is not used here.
        ObtainValidateInformationStringHelper.getInstance().setObtainValidateInformation(this);
        UpdateHomeDisplay homeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_PAGE);
        homeDisplay.setPresentationType(PresentationType.ID_CARD);
        mEventBus.post(homeDisplay);
    }
    @Override
    public void onValidateInformationStringGet(String validateString) {
        checkValidateString(validateString);
    }

    @Override
    public void onIDCardResult(String templateString, String name) {

    }

    @Override
    public void onValidateInformationStringGet(String validateString, RecognizeHistory recognizeHistory) {

    }
}
