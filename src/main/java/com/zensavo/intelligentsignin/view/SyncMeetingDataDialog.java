/*
 * Runs a meeting-data sync in a full-screen dialog and shows its progress. Constructing the dialog
 * sets the global Macro.IS_SYNC_DIALOG_WORK flag, and onStop clears it. initData creates a
 * SyncMeetingDataHelper, registers a status listener and only then calls init. Status -1 or 99999
 * reports to the DialogListener and dismisses; any other status updates the progress bar and text.
 * The close icon stops the helper and reports -2.
 */
package com.zensavo.intelligentsignin.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.enumtype.SyncType;
import com.zensavo.intelligentsignin.util.Macro;
import com.zensavo.intelligentsignin.util.app.Session;
import com.zensavo.intelligentsignin.util.helper.SyncMeetingDataHelper;

/**
 * 同步会议资料
 */

public class SyncMeetingDataDialog extends Dialog {

    @BindView(R.id.syncMeetingProgress)
    ProgressBar mProgressBar;

    @BindView(R.id.syncStatusTextView)
    TextView mStatusText;

    /**
     * 会议Id
     */
    private long mSeminarId;

    private SyncType mSyncType;

    private SyncMeetingDataHelper mSyncMeetingDataHelper;

    /**
     * Receives the final status. It must be set before a terminal status or a close tap for the
     * caller to be told.
     */
    private DialogListener mDialogListener;

    public SyncMeetingDataDialog(Context context, long seminarId, SyncType syncType) {
        super(context, R.style.FullScreenStyle);
        mSeminarId = seminarId;
        mSyncType = syncType;
        // Global flag raised as soon as the dialog is constructed, even before it is shown; only
        // onStop lowers it.
        Macro.IS_SYNC_DIALOG_WORK = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_sync_meeting_data, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);

        initData();
    }


    private void initData() {
        new Session();
        mSyncMeetingDataHelper = new SyncMeetingDataHelper();
        // The listener is registered before init, so statuses sent during init still reach the
        // dialog.
        mSyncMeetingDataHelper.setSyncStatusListener(((status, currentSyncIndex) -> {
            // -1 and 99999 end the dialog; they go to the caller unchanged and dismiss the dialog.
            if (status == -1 || status == 99999) {
                if (mDialogListener != null) {
                    mDialogListener.onCloseListener(status, mSeminarId);
                }
                this.dismiss();
            } else {
                // Progress is a percentage of the helper's config count; index 3 of 12 gives 3 /
                // 12 × 100 = 25.
                mProgressBar.setProgress((int) (currentSyncIndex * 1.0f / mSyncMeetingDataHelper.getConfigSize() * 100f));
                mStatusText.setText(mSyncMeetingDataHelper.getStatusString(status));
            }
        }));

        // Starts the sync for this seminar and sync type; all later progress arrives through the
        // listener above.
        mSyncMeetingDataHelper.init(mSeminarId, mSyncType);
    }

    @OnClick({R.id.closeImageView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeImageView:
                // The helper is stopped before reporting -2, so no further status callback follows
                // the close report.
                mSyncMeetingDataHelper.stop();
                if (mDialogListener != null) {
                    mDialogListener.onCloseListener(-2, mSeminarId);
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    /**
     * Status values seen here are -1 and 99999 from the helper, and -2 when the user closes the
     * dialog.
     */
    public interface DialogListener {
        /**
         * @param syncStatus 同步状态
         */
        void onCloseListener(int syncStatus, long seminarId);
    }

    @Override
    protected void onStop() {
        // The flag is cleared and the helper stopped on every stop, including the dismiss after a
        // terminal status.
        Macro.IS_SYNC_DIALOG_WORK = false;
        mSyncMeetingDataHelper.stop();
        super.onStop();
    }
}
