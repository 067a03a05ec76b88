/*
 * Home screen on a secondary display. After the layout is bound, initData from the validating base
 * class runs. initView then builds the recognition view into the root container, sets the normal
 * background and posts an UpdateHomeDisplay that names HOME as the current page.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.enumtype.HomeDisplayType;
import com.zensavo.intelligentsignin.bean.enumtype.PresentationType;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateHomeDisplay;
import com.zensavo.intelligentsignin.ui.base.BaseValidatePresentation;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewHelper;

public class HomePresentation extends BaseValidatePresentation {

    @BindView(R.id.backgroundImageView)
    ImageView mBackgroundImageView;

    @BindView(R.id.presentationContainerRootLayout)
    RelativeLayout mPresentationContainerRoot;

    public HomePresentation(Context mContext, Display mDisplay) {
        super(mContext, mDisplay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.presentation_home);
        // Binding must come before initView, which uses both bound fields.
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initView() {
        RecognizeViewHelper.getInstance().makeView(mPresentationContainerRoot, 8);
        mBackgroundImageView.setBackgroundResource(R.mipmap.bg_normal);

        // Tells bus subscribers that the current page is now HOME.
        UpdateHomeDisplay homeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_PAGE);
        homeDisplay.setPresentationType(PresentationType.HOME);
        mEventBus.post(homeDisplay);
    }

}
