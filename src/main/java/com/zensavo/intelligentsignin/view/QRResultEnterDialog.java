/*
 * Full-screen dialog that waits for a 12-character code to land in its text field and saves it as
 * the chosen participant's Bluetooth value. It writes the value to the local ObjectBox record,
 * posts two refresh events on the default EventBus, and then sends the same value to the server.
 * Input is debounced by 300 ms before the runnable checks its length. The local write runs on an
 * io thread, and the network call starts from the main thread. The success, request-failure and
 * stream-error paths, and the close icon, each report to the optional BindResultListener and then
 * dismiss.
 */
package com.zensavo.intelligentsignin.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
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

public class QRResultEnterDialog extends BaseDialog {

    /**
     * Assigned when ButterKnife.bind runs in onCreate and null before that, so anything touching
     * it, including setParticipant, must come after the dialog is created.
     */
    @BindView(R.id.bluetoothIDEditText)
    EditText mBluetoothIdEditText;

    /**
     * Set by setParticipant, then replaced inside updateQRData by the copy re-read from the box,
     * so later reads see the saved state.
     */
    private DBParticipant mDBParticipant;
    private EventBus mEventBus;
    private Box<DBParticipant> mDBParticipantBox;
    private LoginUserBean mLoginUserBean;
    private Session mSession;
    private Context mContext;
    /**
     * Optional; when null, outcomes are shown only as toasts.
     */
    private BindResultListener mBindResultListener;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, and the
     * debounce runnable runs there; this matters because the runnable reads and edits the
     * EditText.
     */
    private Handler handler = new Handler();

    /**
     * bind is true with the scanned code only when the server accepts it; every other ending
     * passes false with an empty string.
     */
    public interface BindResultListener {
        void bindComplete(boolean bind, String codeData);
    }

    public QRResultEnterDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_qr_result, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        mEventBus = EventBus.getDefault();

        // 这句话使得Window充满整个屏幕
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // -1 is MATCH_PARENT for both width and height, so together with the transparent
        // background the dialog covers the window.
        getWindow().setLayout(-1, -1);

        mSession = new Session();
        // The login info is read once per onCreate; its tenant id and session are copied into
        // every request this dialog builds.
        mLoginUserBean = mSession.getLoginUserInfor();

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard and disabling show-on-focus while keeping the field focusable lets
        // characters arrive as key events without the soft keyboard covering the screen.
        imm.hideSoftInputFromWindow(mBluetoothIdEditText.getWindowToken(), 0); //强制隐藏键盘
        mBluetoothIdEditText.setShowSoftInputOnFocus(false);
        mBluetoothIdEditText.setFocusable(true);

        // Box used both to re-read and to save the participant in updateQRData.
        mDBParticipantBox = MainApplication.getInstance().getBoxStore().boxFor(DBParticipant.class);

        mBluetoothIdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field, which the runnable and setParticipant both do, ends here, so
                // clearing never schedules another check.
                if (TextUtils.isEmpty(editable)) return;

                // Each new character cancels the pending check and schedules it again, so the
                // check runs once, 300 ms after the last character; twelve characters typed in
                // quick succession produce a single run.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 300);// 输入停止300毫秒后执行
            }
        });
    }

    /**
     * 创建一个文字改变后需要执行的工作线程——运行绑定QR码操作接口
     */
    private final Runnable runnable = () -> {
        // The field may have been emptied during the 300 ms wait.
        if (TextUtils.isEmpty(mBluetoothIdEditText.getText())) return;

        // Only an exact length of 12 starts binding; for example, 11 or 13 characters clear the
        // field and set a hint asking for a new scan.
        if (mBluetoothIdEditText.getText().length() == 12) {
            updateQRData(mBluetoothIdEditText.getText().toString());
        } else {
            mBluetoothIdEditText.setText("");
            mBluetoothIdEditText.setHint("请重新扫描");
        }
    };

    /**
     * Shows the loading dialog, builds the request and updates local data on an io thread, then
     * sends the request from the main thread; the loading dialog is closed on every result path.
     */
    private void updateQRData(final String qrData) {
        DialogHelper.showLoadingDialog(getContext());
        Observable.create(emitter -> {
            //准备请求参数bean
            UpdateUserRequest updateUserRequest = new UpdateUserRequest();
            // Contact and meeting ids are turned into strings by concatenating them with "".
            updateUserRequest.setTenantId(mLoginUserBean.getTenantId());
            updateUserRequest.setSess(mLoginUserBean.getSession());
            updateUserRequest.setContactId(mDBParticipant.getContactId() + "");
            updateUserRequest.setSeminarId(ConfigHelper.getInstance().getCurrentMeetingID() + "");

            UpdateUserFormData updateUserFormData = new UpdateUserFormData();
            updateUserFormData.setFieldName(HuaWeiCustomField.BLUE_TOOTH);
            // Coming from the runnable, qrData always has 12 characters, so the value is set; an
            // empty string would leave the form value unset.
            if (!TextUtils.isEmpty(qrData)) {
                updateUserFormData.setValue(qrData);
            }
            List<UpdateUserFormData> updateUserFormDataList = new ArrayList<>();
            updateUserFormDataList.add(updateUserFormData);
            updateUserRequest.setFormData(updateUserFormDataList);

            //更新本地数据-蓝牙扣的值，字符串
            mDBParticipant = mDBParticipantBox.query().equal(DBParticipant_.contactId, mDBParticipant.getContactId()).build().findFirst();
            // The record is re-read by contact id before editing; if nothing matches, the null
            // result throws inside the create block, which RxJava routes to the error consumer
            // below.
            mDBParticipant.setBluetoothId(qrData);
            JSONObject jsonObject = JSON.parseObject(mDBParticipant.getCustomFields());
            // The Bluetooth key inside the custom-field JSON is overwritten so it matches the
            // dedicated column.
            jsonObject.put(HuaWeiCustomField.BLUE_TOOTH, mDBParticipant.getBluetoothId());
            mDBParticipant.setCustomFields(jsonObject.toString());
            // The index time is refreshed to now, and put on an entity that already has an id
            // updates that stored record.
            mDBParticipant.setIndexTime(System.currentTimeMillis());
            mDBParticipantBox.put(mDBParticipant);

            //通知更新与会人信息
            UpdateHomeDisplay updateHomeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_DISPLAY_USER);
            // The home screen receives the updated entity itself, while the member-information
            // event carries only the contact id as a string.
            updateHomeDisplay.setDbParticipant(mDBParticipant);
            mEventBus.post(updateHomeDisplay);

            UpdateMemberInformation updateMemberInformation = new UpdateMemberInformation();
            updateMemberInformation.setContactId(mDBParticipant.getContactId() + "");
            mEventBus.post(updateMemberInformation);

            // The request is emitted only after the save and both events, so the server call
            // always follows the local update.
            emitter.onNext(updateUserRequest);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateUserRequest -> {
                    // The device copy is already saved at this point, which is why the failure
                    // toast below says the value was kept.
                    APIManager.getInstance().updateUser((UpdateUserRequest) updateUserRequest, new RequestBack<UpdateUserInforResponse>() {
                        @Override
                        public void onRequestSuccess(UpdateUserInforResponse data) {
                            DialogHelper.dismissLoadingDialog();
                            ShowUtils.toast("绑定成功！");
                            if (mBindResultListener != null) {
                                mBindResultListener.bindComplete(true, qrData);
                            }
                            dismiss();
                        }

                        @Override
                        public void onRequestFail(Throwable throwable) {
                            DialogHelper.dismissLoadingDialog();
                            ShowUtils.toast("绑定失败，已保存！");
                            if (mBindResultListener != null) {
                                // The failure is reported with an empty code even though the local
                                // record already holds the new value.
                                mBindResultListener.bindComplete(false, "");
                            }
                            dismiss();
                        }
                    });
                }, throwable -> {
                    // Reached when the io-thread block throws, for example when no stored record
                    // matches; the local save may not have happened.
                    DialogHelper.dismissLoadingDialog();
                    ShowUtils.toast("绑定失败！");
                    if (mBindResultListener != null) {
                        mBindResultListener.bindComplete(false, "");
                    }
                    dismiss();
                });
    }

    @OnClick({R.id.closeImageView})
    public void onClick(View view) {

        // closeImageView is the only view bound to this handler.
        if (view.getId() == R.id.closeImageView) {
            if (mBindResultListener != null) {
                mBindResultListener.bindComplete(false, "");
            }
            dismiss();
        }
    }

    /**
     * Clearing the text here is ignored by the watcher because the text is empty, so no check is
     * scheduled; the hint then asks for a new scan.
     */
    public void setParticipant(DBParticipant dbParticipant) {
        this.mDBParticipant = dbParticipant;
        mBluetoothIdEditText.setText("");
        mBluetoothIdEditText.setHint("请扫描蓝牙扣二维码");
    }

    public void setBindResultListener(BindResultListener bindResultListener) {
        this.mBindResultListener = bindResultListener;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
