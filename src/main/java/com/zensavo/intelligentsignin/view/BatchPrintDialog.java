/*
 * Full-screen, transparent dialog that shows progress while OutputHelper works through
 * participants. The caller passes each step to setDBParticipant, which updates the bar, the status
 * text and the "n/total" text. The close button stops the output and dismisses the dialog. clean()
 * and onStop reset the status text and the bar.
 */
package com.zensavo.intelligentsignin.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.util.helper.OutputHelper;

public class BatchPrintDialog extends Dialog {

    @BindView(R.id.syncStatusTextView)
    TextView mStatusText;

    @BindView(R.id.progressStatusTextView)
    TextView mProgressText;

    @BindView(R.id.syncMeetingProgress)
    ProgressBar mProgressBar;

    public BatchPrintDialog(Context context) {
        super(context, R.style.FullScreenStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which Android requires for window features.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_batch_print,null);
        setContentView(view);
        // The views are bound only here, so setDBParticipant and clean need the dialog to be
        // created first, or the fields are still null.
        ButterKnife.bind(BatchPrintDialog.this, view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // -1 is MATCH_PARENT for both width and height.
        getWindow().setLayout(-1, -1);
    }


    @OnClick(R.id.closeImageView)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeImageView:
                OutputHelper.getInstance().stopOutput();
                dismiss();
                break;
        }
    }

    /**
     * executeCount is zero-based. Example: executeCount 4 with executeMax 10 sets the bar to
     * (5/10)*100 = 50 and shows "5/10". An executeMax of 0 gives an infinite float, which the int
     * cast turns into Integer.MAX_VALUE.
     */
    public void setDBParticipant(DBParticipant dbParticipant, int executeCount, int executeMax, int outputCount, int outputFailCount) {
        mProgressBar.setProgress((int)((executeCount + 1) * 1.0F/executeMax * 100));
        mStatusText.setText(String.format("当前执行：%d(%s)\n签到人数：%d 跳过人数：%d", dbParticipant.getContactId(), dbParticipant.getName(),
                outputCount, outputFailCount));
        mProgressText.setText(String.format("%d/%d", executeCount + 1, executeMax));
    }

    /**
     * Clears the status and the bar but leaves the "n/total" text as it is.
     */
    public void clean() {
        mStatusText.setText("");
        mProgressBar.setProgress(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Resets on stop, so a dialog shown again does not start with the last run's state.
        mStatusText.setText("");
        mProgressBar.setProgress(0);
        super.onStop();
    }
}
