/*
 * Shows a remote notification message on the presentation display, then calls back out after a set
 * time. The constructor takes the message bean from the transporter. onCreate sets the layout and
 * binds the views, then initView runs. initView tells the outer screen over the event bus to
 * switch to the message style, sets the background and text, and schedules
 * RecognizeViewChangeHelper's backLogic after the bean's message time.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.enumtype.HomeDisplayType;
import com.zensavo.intelligentsignin.bean.enumtype.PresentationType;
import com.zensavo.intelligentsignin.bean.eventbustrans.PresentationTransporter;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateHomeDisplay;
import com.zensavo.intelligentsignin.bean.manager.ShowMessageBean;
import com.zensavo.intelligentsignin.ui.base.BasePresentation;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewChangeHelper;

/**
 * 展示信息(通知)
 */

public class MessagePresentation extends BasePresentation {
    @BindView(R.id.backgroundImageView)
    ImageView mPauseImageView;
    @BindView(R.id.messageTextView)
    TextView mDisplayText;

    private ShowMessageBean mShowMessageBean;

    public MessagePresentation(Context outerContext, Display display, PresentationTransporter presentationTransporter) {
        super(outerContext, display);
        // A null transporter leaves the bean null, so the text keeps its layout value and no timed
        // call is scheduled.
        if (presentationTransporter != null) {
            mShowMessageBean = presentationTransporter.getShowMessageBean();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.presentation_message);
        // Binding must follow setContentView so the view fields are filled before initView uses
        // them.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // 通知外屏更新样式
        UpdateHomeDisplay updateHomeDisplayEvent = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_PAGE);
        updateHomeDisplayEvent.setPresentationType(PresentationType.SHOW_MESSAGE);
        mEventBus.post(updateHomeDisplayEvent);

        mPauseImageView.setImageResource(R.mipmap.bg_normal);

        if (mShowMessageBean != null) {
            mDisplayText.setText(mShowMessageBean.getRemoteMsg());
        }

        // Clearing the handler first drops any callbacks or messages still queued on it, so only
        // this delay stays pending.
        mPostDelayHandler.removeCallbacksAndMessages(null);
        if (mShowMessageBean != null) {
            // The message time is in seconds. Multiplying by 1000L turns it into milliseconds in
            // long arithmetic, so 5 becomes a 5000 ms delay.
            mPostDelayHandler.postDelayed(() -> {
                RecognizeViewChangeHelper.getInstance().backLogic();
            }, mShowMessageBean.getRemoteMsgTime() * 1000L);
        }
    }
}
