package com.zensavo.intelligentsignin.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lib.common.CommonConfig;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.Commons;
import com.zensavo.intelligentsignin.util.Macro;
import com.zensavo.intelligentsignin.util.app.Session;

/**
 * 锁机 / 密码验证对话框。With isLock true the kiosk stays locked (last page "lock", so a restart
 * locks again) until the lock password is entered; with false it only asks the password and then
 * calls the listener. The password is the lock number shown on Home and Settings.
 */
public class LockDialog extends Dialog {
    private final Context mContext;
    private final boolean mIsLock;
    private final Session mSession;
    private EditText mPasswordEditText;
    private TextView mErrorTextView;
    private PasswordValidateListener mPasswordValidateListener;

    public LockDialog(Context context, boolean isLock) {
        super(context, R.style.FullScreenStyle);
        mContext = context;
        mIsLock = isLock;
        mSession = new Session();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Like ForgetPasswordDialog: above the guest screen where it covers this one.
        if (CommonConfig.APP_TYPE == 1 || AppUtils.isPAD()) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        setContentView(R.layout.dialog_lock);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        TextView titleTextView = findViewById(R.id.lockTitleTextView);
        mPasswordEditText = findViewById(R.id.lockPasswordEditText);
        mErrorTextView = findViewById(R.id.lockErrorTextView);
        View cancelTextView = findViewById(R.id.lockCancelTextView);
        titleTextView.setText(mIsLock ? "设备已锁定，请输入锁屏密码解锁" : "请输入锁屏密码");
        // Only the password check can end a lock; a password request can be given up.
        cancelTextView.setVisibility(mIsLock ? View.GONE : View.VISIBLE);
        cancelTextView.setOnClickListener(v -> dismiss());
        findViewById(R.id.lockConfirmTextView).setOnClickListener(v -> validatePassword());
        findViewById(R.id.lockForgetPasswordTextView).setOnClickListener(v -> {
            ForgetPasswordDialog forgetPasswordDialog = new ForgetPasswordDialog(mContext);
            forgetPasswordDialog.setForgetPasswordListener(this::unlock);
            forgetPasswordDialog.show();
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Saved once the window is up, after a Home page opened beside it has saved "home".
        if (mIsLock) {
            mSession.saveLastPage(Macro.PAGE_LOCK);
        }
    }

    @Override
    public void show() {
        super.show();
        mPasswordEditText.setText("");
        mErrorTextView.setVisibility(View.GONE);
    }

    private void validatePassword() {
        String password = mPasswordEditText.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showError("密码不得为空");
            return;
        }
        String lockNumber = mSession.getLoginUserInfor() == null ? null : Commons.convertAC(mSession.getLoginUserInfor().getAc());
        if (password.equals(lockNumber)) {
            unlock();
        } else {
            showError("密码不正确");
        }
    }

    private void showError(String error) {
        mErrorTextView.setVisibility(View.VISIBLE);
        mErrorTextView.setText(error);
    }

    private void unlock() {
        if (mIsLock) {
            mSession.saveLastPage(Macro.PAGE_HOME);
        }
        dismiss();
        if (mPasswordValidateListener != null) {
            mPasswordValidateListener.onValidateSuccess();
        }
    }

    public void setPasswordValidateListener(PasswordValidateListener passwordValidateListener) {
        this.mPasswordValidateListener = passwordValidateListener;
    }

    public interface PasswordValidateListener {
        /**
         * 密码验证成功回调
         */
        void onValidateSuccess();
    }
}
