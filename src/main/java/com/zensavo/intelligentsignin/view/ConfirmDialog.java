/*
 * Builds the dialog from a fixed layout in which the button frames and divider lines appear only
 * when a button is set. Each setter fills in a label and a click handler and returns the dialog so
 * calls can be chained. Every button click runs the given handler and then dismisses the dialog.
 */
package com.zensavo.intelligentsignin.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zensavo.intelligentsignin.R;

/**
 * 确定取消风格的对话框
 */
public class ConfirmDialog extends Dialog {
    private View lineV, lineV2;
    private TextView messageTV;
    private TextView positiveTV, negativeTV, neutralTV;
    private View positiveFrame, negativeFrame, neutralFrame;

    private Context mContext;

    /**
     * Wraps the caller's handler, which may be null, and always dismisses the dialog after running
     * it. A handler that calls dismiss itself therefore leads to a second dismiss.
     */
    class ButtonOnclickLisn implements View.OnClickListener {
        private View.OnClickListener ocl;

        ButtonOnclickLisn(View.OnClickListener ocl) {
            this.ocl = ocl;
        }

        @Override
        public void onClick(View v) {
            if (ocl != null) {
                ocl.onClick(v);
            }
            dismiss();
        }
    }

    /**
     * Stores the context so that the int overloads can resolve their string resources.
     */
    public ConfirmDialog(Context context) {
        super(context, R.style.FullScreenStyle);
        setContentView(R.layout.dialog_confirm);
        mContext = context;
        messageTV = findViewById(R.id.message);
        positiveTV = findViewById(R.id.positive);
        negativeTV = findViewById(R.id.negative);
        neutralTV = findViewById(R.id.neutral);
        positiveFrame = findViewById(R.id.positiveFrame);
        negativeFrame = findViewById(R.id.negativeFrame);
        neutralFrame = findViewById(R.id.neutralFrame);
        lineV = findViewById(R.id.line);
        lineV2 = findViewById(R.id.line2);
    }

    public ConfirmDialog setMessage(String message) {
        messageTV.setText(message);
        return this;
    }

    /**
     * Only the positive button shows no divider; the negative and neutral setters each also show a
     * divider line.
     */
    public ConfirmDialog setPositiveButton(int positive, View.OnClickListener ocl) {
        positiveFrame.setVisibility(View.VISIBLE);
        positiveTV.setText(mContext.getString(positive));
        positiveFrame.setOnClickListener(new ButtonOnclickLisn(ocl));
        return this;
    }

    public ConfirmDialog setPositiveButton(String positive, View.OnClickListener ocl) {
        positiveFrame.setVisibility(View.VISIBLE);
        positiveTV.setText(positive);
        positiveFrame.setOnClickListener(new ButtonOnclickLisn(ocl));
        return this;
    }

    /**
     * Shows the first divider together with the negative frame.
     */
    public ConfirmDialog setNegativeButton(int negative, View.OnClickListener ocl) {
        lineV.setVisibility(View.VISIBLE);
        negativeFrame.setVisibility(View.VISIBLE);
        negativeTV.setText(mContext.getString(negative));
        negativeFrame.setOnClickListener(new ButtonOnclickLisn(ocl));
        return this;
    }

    public ConfirmDialog setNegativeButton(String negative, View.OnClickListener ocl) {
        lineV.setVisibility(View.VISIBLE);
        negativeFrame.setVisibility(View.VISIBLE);
        negativeTV.setText(negative);
        negativeFrame.setOnClickListener(new ButtonOnclickLisn(ocl));
        return this;
    }

    /**
     * Shows the second divider together with the neutral frame; it is independent of the negative
     * button.
     */
    public ConfirmDialog setNeutralButton(int neutral, View.OnClickListener ocl) {
        lineV2.setVisibility(View.VISIBLE);
        neutralFrame.setVisibility(View.VISIBLE);
        neutralTV.setText(mContext.getString(neutral));
        neutralFrame.setOnClickListener(new ButtonOnclickLisn(ocl));
        return this;
    }

    public ConfirmDialog setNeutralButton(String neutral, View.OnClickListener ocl) {
        lineV2.setVisibility(View.VISIBLE);
        neutralFrame.setVisibility(View.VISIBLE);
        neutralTV.setText(neutral);
        neutralFrame.setOnClickListener(new ButtonOnclickLisn(ocl));
        return this;
    }
}
