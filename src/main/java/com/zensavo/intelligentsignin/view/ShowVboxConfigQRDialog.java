/*
 * Shows configuration QR code sections in a dialog, with the constructor's qrType deciding which
 * sections are visible. onCreate strips the title bar, keeps the soft keyboard hidden, inflates
 * and binds the layout, then toggles section visibility. The Unbinder from binding is held until
 * onStop, which clears the bound fields; after that, no method may touch the views.
 */
package com.zensavo.intelligentsignin.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensavo.intelligentsignin.R;

/**
 * 显示Vbox配置二维码Dialog。
 */

public class ShowVboxConfigQRDialog extends BaseDialog {

    @BindView(R.id.QRSDKLayout)
    LinearLayout mConfigSDKLayout;

    @BindView(R.id.QRSDKImageView)
    ImageView mConfigSDKImageView;

    @BindView(R.id.QRKeyboardLayout)
    LinearLayout mConfigKeyBoardLayout;

    @BindView(R.id.QRKeyboardImageView)
    ImageView mConfigKeyboardImageView;

    @BindView(R.id.QRCameraOptimizeLayout)
    LinearLayout mConfigCameraLayout;

    @BindView(R.id.QRCameraOptimizeImageView)
    ImageView mConfigCameraImageView;

    /**
     * 绑定ButterKnife.
     */
    private Unbinder unbinder;

    /**
     * 0 shows the SDK and camera sections. 1 shows the keyboard and camera sections. Any other
     * value leaves the visibility set in the layout file.
     */
    private int mQRType = 0;

    public ShowVboxConfigQRDialog(Context context, int qrType) {
        super(context);
        // mContext is inherited from BaseDialog, and this constructor fills it with the caller's
        // context.
        mContext = context;
        mQRType = qrType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 这里防止界面多一个标题栏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Keeps the soft keyboard closed whenever this window gets focus, since nothing in the
        // dialog takes text input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vbox_config_qr, null);
        setContentView(view);
        // The returned Unbinder is kept so onStop can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        // Only the three layouts are toggled; the image views inside them are bound but never
        // changed here.
        switch (mQRType) {

            case 0:
                mConfigSDKLayout.setVisibility(View.VISIBLE);
                mConfigKeyBoardLayout.setVisibility(View.GONE);
                mConfigCameraLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                mConfigSDKLayout.setVisibility(View.GONE);
                mConfigKeyBoardLayout.setVisibility(View.VISIBLE);
                mConfigCameraLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.closeImageView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeImageView:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        // Unbinding nulls every bound field. The binding throws IllegalStateException if it is
        // asked to unbind a second time.
        unbinder.unbind();
        super.onStop();
    }

}
