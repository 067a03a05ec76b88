package com.zensavo.intelligentsignin.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.zensavo.intelligentsignin.R;

/**
 * 加载对话框。The back key does not close it; DialogHelper may bind its own back key listener.
 */
public class LoadingDialog extends Dialog {
    private final TextView mMessageTextView;

    public LoadingDialog(Context context) {
        super(context, R.style.FullScreenStyle);
        // Built here rather than in onCreate, so setShowMsg works before show.
        setContentView(R.layout.dialog_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mMessageTextView = findViewById(R.id.loadingMessageTextView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setShowMsg(String msg) {
        mMessageTextView.setText(msg);
    }
}
