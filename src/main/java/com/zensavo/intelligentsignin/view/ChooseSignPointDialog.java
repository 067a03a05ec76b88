/*
 * Full-screen dialog where the user picks a sign point for a meeting. onCreate makes sure a
 * DBMeetingSyncInformation row exists for the seminar, then requests that meeting's signing-point
 * data from the server. On success the content is stored as JSON on that row, and
 * ChooseSignPointView is initialized. On failure a toast is shown and the dialog closes. Both
 * paths dismiss the loading dialog kept by DialogHelper.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.api.APIManager;
import com.zensavo.intelligentsignin.api.tool.RequestBack;
import com.zensavo.intelligentsignin.bean.smarket.GroupListResponse;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation_;
import com.zensavo.intelligentsignin.util.Commons;
import com.zensavo.intelligentsignin.util.DialogHelper;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.app.Session;

public class ChooseSignPointDialog extends Dialog {

    @BindView(R.id.signPointView)
    ChooseSignPointView mChooseSignPointView;

    /**
     * The meeting row for mSeminarId, found or newly created in onCreate, and updated when the
     * request succeeds.
     */
    private DBMeetingSyncInformation mDBMeetingSyncInformation;

    private final long mSeminarId;
    /**
     * Passed to ChooseSignPointView.initView when the request succeeds. The two-argument
     * constructor leaves it false.
     */
    private boolean mIsRemoteLogin = false;

    public ChooseSignPointDialog(Context context, long seminarId) {
        super(context, R.style.FullScreenStyle);
        mSeminarId = seminarId;
    }

    public ChooseSignPointDialog(Context context, long seminarId, boolean isRemoteLogin) {
        super(context, R.style.FullScreenStyle);
        mSeminarId = seminarId;
        mIsRemoteLogin = isRemoteLogin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_choose_sign_point,null);
        setContentView(view);

        ButterKnife.bind(ChooseSignPointDialog.this, view);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(-1, -1);

        // If several rows share the seminarId, the first one found is used.
        DBMeetingSyncInformation tempDBMeetingSyncInformation = MainApplication.getInstance().getBoxStore().boxFor(DBMeetingSyncInformation.class).query()
                .equal(DBMeetingSyncInformation_.seminarId, mSeminarId).build().findFirst();
        if (tempDBMeetingSyncInformation == null) {
            DBMeetingSyncInformation dbMeetingSyncInformation = new DBMeetingSyncInformation();
            dbMeetingSyncInformation.setSeminarId(mSeminarId);
            // ObjectBox put gives the new row its id, so the later put in the success callback
            // updates this row instead of adding another.
            MainApplication.getInstance().getBoxStore().boxFor(DBMeetingSyncInformation.class).put(dbMeetingSyncInformation);
            this.mDBMeetingSyncInformation = dbMeetingSyncInformation;
        } else {
            this.mDBMeetingSyncInformation = tempDBMeetingSyncInformation;
        }

        // The view gets the dialog before the request starts, ahead of initView being called.
        mChooseSignPointView.setDialog(this);

        APIManager.getInstance().getSigningPointInformation(mSeminarId + "",
                new Session().getLoginUserInfor().getSession(), new RequestBack<GroupListResponse>() {
            @Override
            public void onRequestSuccess(GroupListResponse response) {
                // The JSON is saved to the row before initView is called.
                mDBMeetingSyncInformation.setSignJSONData(JSON.toJSONString(response.getBody().getContent()));
                MainApplication.getInstance().getBoxStore().boxFor(DBMeetingSyncInformation.class).put(mDBMeetingSyncInformation);
                mChooseSignPointView.initView(mSeminarId, mIsRemoteLogin);
                DialogHelper.dismissLoadingDialog();
            }

            @Override
            public void onRequestFail(Throwable throwable) {
                Commons.doRequestFail(throwable);
                ShowUtils.toast("获取签到点信息失败");
                // Closes the dialog, since there is no sign-point data to choose from.
                ChooseSignPointDialog.this.dismiss();
                DialogHelper.dismissLoadingDialog();
            }
        });
    }

    /**
     * mChooseSignPointView is bound in onCreate, so this must be called after the dialog is
     * created, or the field is still null.
     */
    public void setDialogListener(SyncMeetingDataDialog.DialogListener dialogListener) {
        mChooseSignPointView.setDialogListener(dialogListener);
    }

    @OnClick(R.id.closeImageView)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeImageView:
                dismiss();
                break;
        }
    }
}
