/*
 * Edits the card-holder value of one participant in a full-screen, title-less dialog and, on
 * confirm, saves it locally and sends it to the server. onCreate inflates the layout, binds the
 * edit field and both click handlers, and loads the event bus, session, ObjectBox box for
 * DBParticipant and the logged-in user. setParticipant and initCardHolder write into the bound
 * field, so they work only after onCreate has run. With a participant set, confirm updates the
 * stored row, posts two events and then hands an update request to the API from the main thread;
 * without one it only posts the typed value and closes.
 */
package com.zensavo.intelligentsignin.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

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

import io.objectbox.Box;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Its behaviour depends on mDBParticipant: when it is set, confirm edits a stored participant and
 * calls the server; when it is null, confirm only broadcasts the typed value.
 */
public class EditCollarCardDialog extends BaseDialog {

    /**
     * Bound in onCreate, so it is null before the dialog is created, and every method that touches
     * it depends on that order.
     */
    @BindView(R.id.cardHolderEditText)
    EditText mCollarCardHolderEditText;
    /**
     * The participant being edited; the confirm flow replaces it with the copy read fresh from the
     * box, and onStop clears it.
     */
    private DBParticipant mDBParticipant;
    private Box<DBParticipant> mDBParticipantBox;
    private EventBus mEventBus;
    private Session mSession;
    /**
     * Read once in onCreate; it supplies the tenant id and session for every update request.
     */
    private LoginUserBean mLoginUserBean;
    public EditCollarCardDialog(Context context) {
        super(context);
    }

    /**
     * Prefills the field with a caller's value; onCreate must have bound the field first, and a
     * later setParticipant overwrites the value with the participant's stored card holder.
     */
    public void initCardHolder(String cardHolder){
        mCollarCardHolderEditText.setText(cardHolder);
    }

    /**
     * Passing null leaves the field unchanged and switches confirm to the broadcast-only path.
     */
    public void setParticipant(DBParticipant dbParticipant) {
        mDBParticipant = dbParticipant;
        updateView();
    }

    private void updateView(){
        if (mDBParticipant != null){
            mCollarCardHolderEditText.setText(mDBParticipant.getCollarCardHolder());
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView, because the window rejects feature
        // requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_collar_card, null);
        this.setContentView(view);
        // Binds the field and both click handlers to the inflated view; before this call
        // mCollarCardHolderEditText is null.
        ButterKnife.bind(this,view);
        mEventBus = EventBus.getDefault();
        // The transparent background and the MATCH_PARENT layout make only the inflated layout's
        // own drawing visible, across the whole window.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSession = new Session();
        mDBParticipantBox = MainApplication.getInstance().getBoxStore().boxFor(DBParticipant.class);
        mLoginUserBean = mSession.getLoginUserInfor();
    }

    @OnClick({R.id.confirmTextView,R.id.closeImageView})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.confirmTextView:
                // An empty field (length zero; spaces still pass) stops here with a toast, so
                // neither the box nor the server receives an empty card holder.
                if (TextUtils.isEmpty(mCollarCardHolderEditText.getText().toString())){
                    ShowUtils.toast("领卡人不得为空");
                    return;
                }
                if (mDBParticipant != null){
                    // The loader stays up until one of three outcomes dismisses it: API success,
                    // API failure, or an error in the io-thread step.
                    DialogHelper.showLoadingDialog(mContext);
                    // subscribeOn below runs this body on an io thread, so the box query and put
                    // stay off the main thread; it emits the request once, and the main-thread
                    // subscriber sends it.
                    Observable.create(emitter -> {
                        UpdateUserRequest updateUserRequest = new UpdateUserRequest();
                        updateUserRequest.setTenantId(mLoginUserBean.getTenantId());
                        updateUserRequest.setSess(mLoginUserBean.getSession());
                        updateUserRequest.setContactId(""+mDBParticipant.getContactId());
                        updateUserRequest.setSeminarId(""+ConfigHelper.getInstance().getCurrentMeetingID());
                        UpdateUserFormData updateUserFormData = new UpdateUserFormData();
                        updateUserFormData.setFieldName(HuaWeiCustomField.COLLAR_CARD_HOLDER);
                        // The emptiness check above means this branch normally sets the value; the
                        // form carries a single entry, the card-holder field.
                        if (!TextUtils.isEmpty(mCollarCardHolderEditText.getText())) {
                            updateUserFormData.setValue(mCollarCardHolderEditText.getText().toString());
                        }
                        List<UpdateUserFormData> updateUserFormDataList = new ArrayList<>();
                        updateUserFormDataList.add(updateUserFormData);
                        updateUserRequest.setFormData(updateUserFormDataList);

                        // The static copy is written before the box update, so code that reads it
                        // sees the new value even if the server call later fails.
                        DisplayParticipantInformationView.mCopyCollarCardHolder = mCollarCardHolderEditText.getText().toString();
                        // Re-reads the row by contact id so the change is applied to the stored
                        // state rather than to the object passed to setParticipant; if no row
                        // matches, findFirst returns null, the next line throws, and the error
                        // callback below runs.
                        mDBParticipant = mDBParticipantBox.query().equal(DBParticipant_.contactId,
                                mDBParticipant.getContactId()).build().findFirst();
                        mDBParticipant.setCollarCardHolder(mCollarCardHolderEditText.getText().toString());
                        // The card holder is kept in two places, its own column and the
                        // customFields JSON under the COLLAR_CARD_HOLDER key; put replaces any
                        // earlier value under that key, which keeps the two in step.
                        JSONObject customField = JSON.parseObject(mDBParticipant.getCustomFields());
                        customField.put(HuaWeiCustomField.COLLAR_CARD_HOLDER, mDBParticipant.getCollarCardHolder());
                        mDBParticipant.setCustomFields(customField.toString());
                        // Stamps the row with the current time as it is saved.
                        mDBParticipant.setIndexTime(System.currentTimeMillis());
                        //更新ObjectBox数据库
                        mDBParticipantBox.put(mDBParticipant);
                        //通知人员信息已更新
                        UpdateMemberInformation updateMemberInformation = new UpdateMemberInformation();
                        updateMemberInformation.setContactId("" + mDBParticipant.getContactId());
                        updateMemberInformation.setI_collarCardHolder(mDBParticipant.getCollarCardHolder());
                        // Both events are posted from the io thread before any request is made, so
                        // listeners see the local change whether or not the server accepts it.
                        mEventBus.post(updateMemberInformation);
                        //更新当前展示的人员
                        UpdateHomeDisplay updateCurrentDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_DISPLAY_USER);
                        updateCurrentDisplay.setDbParticipant(mDBParticipant);
                        mEventBus.post(updateCurrentDisplay);
                        // Only onNext is called, with no onComplete, so the subscriber below runs
                        // exactly once for each confirm click.
                        emitter.onNext(updateUserRequest);
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> {
                                // Start time for the elapsed milliseconds in the success toast;
                                // for example, a reply 350 ms later shows "Success 350".
                                long currentTime = System.currentTimeMillis();
                                APIManager.getInstance().updateUser((UpdateUserRequest)result,new RequestBack<UpdateUserInforResponse>(){
                                    @Override
                                    public void onRequestSuccess(UpdateUserInforResponse response) {
                                        ShowUtils.toast("Success " + (System.currentTimeMillis() - currentTime));
                                        DialogHelper.dismissLoadingDialog();
                                        EditCollarCardDialog.this.dismiss();
                                    }

                                    @Override
                                    public void onRequestFail(Throwable reason) {
                                        // Both API outcomes dismiss the loader and close the
                                        // dialog; the local save made on the io thread is kept
                                        // either way.
                                        ShowUtils.toast("失败，已保存！");
                                        DialogHelper.dismissLoadingDialog();
                                        EditCollarCardDialog.this.dismiss();
                                    }
                                });
                            }, error ->{
                                // An error in the io-thread step removes the loading dialog and
                                // shows a message; this dialog stays open and nothing is sent.
                                DialogHelper.dismissLoadingDialog();
                                ShowUtils.toast("保存失败！");
                            });
                }else{
                    // Without a participant, the value is only broadcast: the event has no contact
                    // id, nothing is written to the box and no request is sent.
                    UpdateMemberInformation updateMemberInformation = new UpdateMemberInformation();
                    updateMemberInformation.setI_collarCardHolder(mCollarCardHolderEditText.getText().toString());
                    mEventBus.post(updateMemberInformation);
                    dismiss();
                }
                break;
            case R.id.closeImageView:
                dismiss();
                break;
        }
    }

    @Override
    protected void onStop() {
        // Clearing the participant on stop means a reopened dialog takes the broadcast-only path
        // unless setParticipant is called again.
        mDBParticipant = null;
        super.onStop();
    }
}
