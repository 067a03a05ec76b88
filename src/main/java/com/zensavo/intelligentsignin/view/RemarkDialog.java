/*
 * Full-screen dialog for editing a participant's note. A segment control offers the quick values
 * "1" to "5" at indices 0 to 4 and free text at index 5; all of them go into one EditText, whose
 * text is what gets saved. Confirm rejects empty text, then on an io thread builds the update
 * request, rewrites the stored participant's note column and custom-field JSON, posts two refresh
 * events and emits the request, which the main thread sends to the server. setParticipant touches
 * bound views, so it must follow onCreate, and onStop clears the participant, so each showing
 * needs a fresh setParticipant.
 */
package com.zensavo.intelligentsignin.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.api.APIManager;
import com.zensavo.intelligentsignin.api.tool.RequestBack;
import com.zensavo.intelligentsignin.bean.enumtype.HomeDisplayType;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateHomeDisplay;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateMemberInformation;
import com.zensavo.intelligentsignin.bean.smarket.LoginUserBean;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserFormData;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserInforResponse;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserRequest;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.db.DBParticipant_;
import com.zensavo.intelligentsignin.util.DialogHelper;
import com.zensavo.intelligentsignin.util.HuaWeiCustomField;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.app.Session;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

import io.objectbox.Box;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RemarkDialog extends BaseDialog {

    /**
     * Holds the free-text entry; it is visible only in free mode (index 5) or when the saved note
     * is not one of the five quick values.
     */
    @BindView(R.id.inputRemark)
    LinearLayout inputRemarkLayout;

    /**
     * The single source of the saved note: quick picks write their digit here, and free mode
     * empties it for typing.
     */
    @BindView(R.id.edit_input_remark)
    EditText mRemarkEditText;

    @BindView(R.id.quickInputSegmentControl)
    SegmentControl quickInputSegmentControl;

    /**
     * Cleared in onStop, so a confirm press needs setParticipant to have been called again since
     * the last stop.
     */
    private DBParticipant mDBParticipant;
    private EventBus mEventBus;
    private Box<DBParticipant> mDBParticipantBox;
    private LoginUserBean mLoginUserBean;
    private Session mSession;

    public RemarkDialog(Context context) {
        super(context);
    }

    public void setParticipant(DBParticipant dbParticipant) {
        this.mDBParticipant = dbParticipant;
        updateView();
    }

    /**
     * Maps an existing note onto the controls: "3" selects index 2 with the text box hidden, a
     * note such as "late" selects index 5 and shows the box with that text, and a null participant
     * or empty note falls back to "1" at index 0.
     */
    private void updateView() {
        if (mDBParticipant != null && !TextUtils.isEmpty(mDBParticipant.getNote())) {
            //显示为已输入的参会人的备注信息
            inputRemarkLayout.setVisibility(View.GONE);
            // The box is hidden first and shown again only by the default branch, so any of the
            // five quick values keeps it hidden.
            mRemarkEditText.setText(mDBParticipant.getNote());
            switch (mDBParticipant.getNote()) {
                case "1":
                    quickInputSegmentControl.setSelectedIndex(0);
                    break;
                case "2":
                    quickInputSegmentControl.setSelectedIndex(1);
                    break;
                case "3":
                    quickInputSegmentControl.setSelectedIndex(2);
                    break;
                case "4":
                    quickInputSegmentControl.setSelectedIndex(3);
                    break;
                case "5":
                    quickInputSegmentControl.setSelectedIndex(4);
                    break;
                // Any note other than "1" to "5" counts as free text.
                default:
                    inputRemarkLayout.setVisibility(View.VISIBLE);
                    quickInputSegmentControl.setSelectedIndex(5);
                    break;
            }
        } else {//显示为快捷输入
            // Starting from "1" means confirm works even if the user never touches the segment
            // control.
            mRemarkEditText.setText("1");
            inputRemarkLayout.setVisibility(View.GONE);
            quickInputSegmentControl.setSelectedIndex(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_remark, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        mEventBus = EventBus.getDefault();

        // 这句话使得Window充满整个屏幕
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // -1 is MATCH_PARENT for both dimensions, so the transparent window covers the screen.
        getWindow().setLayout(-1, -1);

        mSession = new Session();
        mLoginUserBean = mSession.getLoginUserInfor();
        mDBParticipantBox = MainApplication.getInstance().getBoxStore().boxFor(DBParticipant.class);
        // This is the default state until setParticipant runs updateView with a real note.
        quickInputSegmentControl.setSelectedIndex(0);
        mRemarkEditText.setText("1");
        quickInputSegmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Free mode empties the text, so confirm refuses until something is typed; any
                // other index writes index + 1, for example index 2 gives "3".
                if (index == 5) {
                    inputRemarkLayout.setVisibility(View.VISIBLE);
                    mRemarkEditText.setText("");
                } else {
                    inputRemarkLayout.setVisibility(View.GONE);
                    mRemarkEditText.setText((index + 1) + "");
                }
            }

        });
    }

    @OnClick({R.id.confirmTextView, R.id.closeImageView})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.closeImageView:
                dismiss();
                break;
            case R.id.confirmTextView:
                // An empty note stops the flow here, before the loading dialog or any background
                // work starts.
                if (TextUtils.isEmpty(mRemarkEditText.getText().toString())) {
                    ShowUtils.toast("备注不得为空");
                    return;
                }
                DialogHelper.showLoadingDialog(mContext);
                // This block runs on an io thread; an exception thrown in it, such as no stored
                // record matching the contact id, goes to the error consumer at the end.
                Observable.create(emitter -> {
                    //准备请求参数bean
                    UpdateUserRequest updateUserRequest = new UpdateUserRequest();
                    updateUserRequest.setTenantId(mLoginUserBean.getTenantId());
                    updateUserRequest.setSess(mLoginUserBean.getSession());
                    updateUserRequest.setContactId(mDBParticipant.getContactId() + "");
                    updateUserRequest.setSeminarId(ConfigHelper.getInstance().getCurrentMeetingID() + "");

                    UpdateUserFormData updateUserFormData = new UpdateUserFormData();
                    updateUserFormData.setFieldName(HuaWeiCustomField.NOTE);
                    // Confirm already rejected empty text, so the value is normally set here.
                    if (!TextUtils.isEmpty(mRemarkEditText.getText())) {
                        updateUserFormData.setValue(mRemarkEditText.getText().toString());
                    }
                    List<UpdateUserFormData> updateUserFormDataList = new ArrayList<>();
                    updateUserFormDataList.add(updateUserFormData);
                    updateUserRequest.setFormData(updateUserFormDataList);

                    //更新本地数据-备注的值，字符串
                    mDBParticipant = mDBParticipantBox.query().equal(DBParticipant_.contactId, mDBParticipant.getContactId()).build().findFirst();
                    // The record is re-read by contact id, then given the note from the text
                    // field, so the save starts from the stored state.
                    mDBParticipant.setNote(mRemarkEditText.getText().toString());
                    JSONObject jsonObject = JSON.parseObject(mDBParticipant.getCustomFields());
                    // The note key inside the custom-field JSON is overwritten so it matches the
                    // note column.
                    jsonObject.put(HuaWeiCustomField.NOTE, mDBParticipant.getNote());
                    mDBParticipant.setCustomFields(jsonObject.toString());
                    // The index time is refreshed to now, and put updates the existing record
                    // because the entity already has an id.
                    mDBParticipant.setIndexTime(System.currentTimeMillis());
                    mDBParticipantBox.put(mDBParticipant);

                    //通知更新与会人信息
                    UpdateHomeDisplay updateHomeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_DISPLAY_USER);
                    // The home display receives the updated entity itself, and the
                    // member-information event carries only the contact id as a string.
                    updateHomeDisplay.setDbParticipant(mDBParticipant);
                    mEventBus.post(updateHomeDisplay);

                    UpdateMemberInformation updateMemberInformation = new UpdateMemberInformation();
                    updateMemberInformation.setContactId(mDBParticipant.getContactId() + "");
                    mEventBus.post(updateMemberInformation);

                    // Emitted only after the local save and both events, so the server call always
                    // follows the local update.
                    emitter.onNext(updateUserRequest);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(updateUserRequest -> {
                    // The elapsed time is measured from just before the request is sent; for
                    // example, sending at 1000 ms with a reply at 1350 ms shows "Success 350".
                    long startTime = System.currentTimeMillis();
                    APIManager.getInstance().updateUser((UpdateUserRequest) updateUserRequest, new RequestBack<UpdateUserInforResponse>() {
                                @Override
                                public void onRequestSuccess(UpdateUserInforResponse data) {
                                    ShowUtils.toast("Success " + (System.currentTimeMillis() - startTime));
                                    DialogHelper.dismissLoadingDialog();
                                    dismiss();
                                }

                                @Override
                                public void onRequestFail(Throwable throwable) {
                                    // The local note is already saved, so a server failure still
                                    // keeps the new value on the device, and the dialog closes.
                                    ShowUtils.toast("失败，已保存");
                                    DialogHelper.dismissLoadingDialog();
                                    dismiss();
                                }
                            }
                    );
                }, throwable -> {
                    // Unlike the two request outcomes, this path leaves the dialog open, so
                    // confirm can be pressed again.
                    ShowUtils.toast("保存失败");
                    DialogHelper.dismissLoadingDialog();
                });
                break;
        }
    }

    @Override
    protected void onStop() {
        // Dropping the participant means the next showing cannot act on a stale record without a
        // new setParticipant call.
        mDBParticipant = null;
        super.onStop();
    }
}
