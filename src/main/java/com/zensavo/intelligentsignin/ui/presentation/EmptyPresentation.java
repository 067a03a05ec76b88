/*
 * Shows a single background image on a secondary display, which callers toggle with showBackground
 * and dismissBackground. The presentation registers on the event bus for
 * UpdateEmptyPresentationImage, whose handler does nothing, and unregisters in onStop.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateEmptyPresentationImage;
import com.zensavo.intelligentsignin.ui.base.BasePresentation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmptyPresentation extends BasePresentation  {
    @BindView(R.id.backgroundImageView)
    ImageView mEmptyImageView;

    private Context mContext;

    public EmptyPresentation(Context mContext, Display mDisplay) {
        super(mContext, mDisplay);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.presentation_empty);
        ButterKnife.bind(this);
        mEventBus.register(this);
    }

    public void showBackground() {
        // The null check covers calls made before onCreate has bound the view.
        if (mEmptyImageView != null) {
            mEmptyImageView.setVisibility(View.VISIBLE);
            mEmptyImageView.requestLayout();
        }
    }

    public void dismissBackground() {
        // Hiding waits 350 ms on mPostDelayHandler. INVISIBLE keeps the view's layout space,
        // unlike GONE.
        mPostDelayHandler.postDelayed(()->{
            if (mEmptyImageView != null) {
                mEmptyImageView.setVisibility(View.INVISIBLE);
            }
        },350);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateImage(UpdateEmptyPresentationImage event) {
    }

    @Override
    protected void onStop() {
        mEventBus.unregister(this);
        super.onStop();
    }
}
