/*
 * Shows the pause screen on the given display. On creation it announces the PAUSE presentation
 * type on the event bus, sets a background image, and makes the exit image call the shared
 * exitPresentation helper when clicked.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.enumtype.HomeDisplayType;
import com.zensavo.intelligentsignin.bean.enumtype.PresentationType;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateHomeDisplay;
import com.zensavo.intelligentsignin.ui.base.BasePresentation;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewChangeHelper;

public class PausePresentation extends BasePresentation {

    @BindView(R.id.backgroundImageView)
    ImageView mPauseImageView;

    @BindView(R.id.exitImageView)
    ImageView mPauleLogo;

    public PausePresentation(Context outerContext, Display display) {
        super(outerContext, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.presentation_pause);
        // Binding must follow setContentView; initView relies on both bound image fields being
        // non-null.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Tells event bus subscribers that the current page is now PAUSE; mEventBus comes from the
        // base presentation.
        UpdateHomeDisplay updateHomeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_PAGE);
        updateHomeDisplay.setPresentationType(PresentationType.PAUSE);
        mEventBus.post(updateHomeDisplay);

        mPauseImageView.setBackgroundResource(R.mipmap.bg_normal);

        // Only the exit image gets a click handler here; clicking it leaves this presentation
        // through the shared helper instance.
        mPauleLogo.setOnClickListener(view -> RecognizeViewChangeHelper.getInstance().exitPresentation());
    }
}
