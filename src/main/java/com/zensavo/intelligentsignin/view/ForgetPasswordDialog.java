/*
 * Shows a full-screen dialog that makes the user verify again before onComplete fires. Depending
 * on the session's login type, it shows either a password box, checked through the login API, or a
 * configuration-code box, compared with the code held in Session. onCreate inflates and binds the
 * layout, then calls initView, which creates mSession and loads the current meeting's name on an
 * IO thread. Login requests are tracked in a disposable list and cleared in onStop. The hardware
 * back key is ignored, so the back image is the only way to close the dialog without verifying.
 */
package com.zensavo.intelligentsignin.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.common.CommonConfig;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.api.APIManager;
import com.zensavo.intelligentsignin.api.tool.RequestBack;
import com.zensavo.intelligentsignin.bean.smarket.LoginUserBean;
import com.zensavo.intelligentsignin.db.DBMeeting;
import com.zensavo.intelligentsignin.db.DBMeeting_;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.DialogHelper;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.app.Session;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.ListCompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ForgetPasswordDialog extends Dialog {
    @BindView(R.id.meetingNameTextView)
    TextView mMeetingNameTextView;
    @BindView(R.id.backgroundImageView)
    ImageView mBackgroundImageView;
    @BindView(R.id.loginTypeTextView)
    TextView mLoginTypeView;
    @BindView(R.id.forgetAccountLayout)
    LinearLayout mAccountLoginLayout;
    @BindView(R.id.configCodeLoginLayout)
    LinearLayout mConfigCodeLoginLayout;
    @BindView(R.id.configCodeEditText)
    EditText mConfigCodeEditText;
    @BindView(R.id.passwordEditText)
    EditText mAccountPasswordEditText;
    @BindView(R.id.accountTextView)
    TextView mAccountTextView;
    @BindView(R.id.errorTextView)
    TextView mErrorText;
    private final Context mContext;
    private ForgetPasswordListener mForgetPasswordListener;
    /**
     * Holds in-flight login requests so onStop can dispose them; clear() is used so the list stays
     * usable if the dialog is shown again.
     */
    private final ListCompositeDisposable mListCompositeDisposable;
    /**
     * Stored login user read from Session; its account name from getAc is reused for the password
     * check and shown in mAccountTextView.
     */
    private LoginUserBean mLoginUserBean;
    private Session mSession;

    /**
     * Package-private, so only classes in this view package can create it; the listener is
     * attached afterwards through setForgetPasswordListener.
     */
    ForgetPasswordDialog(Context context) {
        super(context, R.style.FullScreenStyle);
        this.mContext = context;
        mListCompositeDisposable = new ListCompositeDisposable();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must be called before setContentView, otherwise the window throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // When APP_TYPE is 1 or AppUtils.isPAD() returns true, the window is raised to the system
        // alert type and the status and navigation bars are hidden in sticky immersive mode.
        if (CommonConfig.APP_TYPE == 1 || AppUtils.isPAD()) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_forget_password, null);
        setContentView(view);
        // Binding needs the inflated view, and initView runs after it because it writes to the
        // bound fields.
        ButterKnife.bind(this, view);
        // A transparent background plus MATCH_PARENT size lets the layout fill the screen without
        // the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //设置弹窗的宽高
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    @OnClick({R.id.backImageView, R.id.doConfigCodeLoginTextView, R.id.doAccountLoginTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                dismiss();
                break;
            case R.id.doAccountLoginTextView:
                validatePassword();
                break;
            case R.id.doConfigCodeLoginTextView:
                // The empty check uses the raw text, so input of only spaces passes it and is then
                // compared after trimming. A match fires onComplete and dismisses the dialog. A
                // mismatch or empty input shows an inline error saying the code is wrong or must
                // not be empty, and the dialog stays open.
                if (!TextUtils.isEmpty(mConfigCodeEditText.getText())) {
                    if (mConfigCodeEditText.getText().toString().trim().equals(mSession.getConfigCode())) {
                        if (mForgetPasswordListener != null) {
                            mForgetPasswordListener.onComplete();
                        }
                        dismiss();
                    } else {
                        mErrorText.setVisibility(View.VISIBLE);
                        mErrorText.setText("配置码不正确");
                    }
                } else {
                    mErrorText.setVisibility(View.VISIBLE);
                    mErrorText.setText("配置码不得为空");
                }

                break;
            default:

                break;
        }
    }

    /**
     * Checks the typed password by calling the login API with the stored account name; a loading
     * dialog covers the request and is dismissed in both callbacks.
     */
    private void validatePassword() {
        String password = mAccountPasswordEditText.getText().toString();
        if (TextUtils.isEmpty(password)) {
            mErrorText.setVisibility(View.VISIBLE);
            mErrorText.setText("密码不得为空");
            return;
        }
        DialogHelper.showLoadingDialog(mContext);
        Disposable disposable = APIManager.getInstance().login(mLoginUserBean.getAc(), password, new RequestBack<LoginUserBean>() {
            @Override
            public void onRequestSuccess(LoginUserBean bean) {
                DialogHelper.dismissLoadingDialog();
                // A null bean means the credentials were rejected: the inline error says the
                // username or password is wrong, and the dialog stays open.
                if (bean == null) {
                    mErrorText.setVisibility(View.VISIBLE);
                    mErrorText.setText("用户名或密码错误");
                    return;
                }
                // On success the login type is saved as account login, and the returned user is
                // given the typed password and the stored account before it is saved, so the
                // stored user carries both credentials.
                mSession.saveLoginType(true);
                bean.setPw(password);
                bean.setAc(mLoginUserBean.getAc());
                mSession.saveLoginUserInfo(bean);
                if (mForgetPasswordListener != null) {
                    mForgetPasswordListener.onComplete();
                }
                ForgetPasswordDialog.this.dismiss();
            }

            @Override
            public void onRequestFail(Throwable throwable) {
                throwable.printStackTrace();
                ShowUtils.toast(throwable.getMessage());
                DialogHelper.dismissLoadingDialog();
            }
        });
        addDisposable(disposable);
    }

    private void initView() {
        // The query runs on an IO thread and emits nothing when no meeting matches the current
        // meeting ID, so in that case the name view keeps the visibility set by the layout.
        Observable.create((ObservableOnSubscribe<DBMeeting>) emitter -> {
            DBMeeting currentMeeting = MainApplication.getInstance().getBoxStore().boxFor(DBMeeting.class).query().equal(DBMeeting_.seminarId, ConfigHelper.getInstance().getCurrentMeetingID()).build().findFirst();
            // RxJava 不允许发送 null
            if (currentMeeting != null) {
                emitter.onNext(currentMeeting);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(meeting -> {
            if (null != meeting) {
                mMeetingNameTextView.setText(meeting.getMeetingName());
                mMeetingNameTextView.setVisibility(View.VISIBLE);
            }
        });
        // mSession is first assigned here, so onClick and validatePassword depend on onCreate
        // having run.
        mSession = new Session();
        mLoginUserBean = mSession.getLoginUserInfor();
        // The saved login type decides which of the two verification panels is visible.
        if (mSession.isAccountLogin()) {
            mLoginTypeView.setText("账号登录");
            mAccountLoginLayout.setVisibility(View.VISIBLE);
            mConfigCodeLoginLayout.setVisibility(View.GONE);
            if (null != mLoginUserBean) {
                mAccountTextView.setText(mLoginUserBean.getAc());
            }
        } else {
            mLoginTypeView.setText("配置码登录");
            mAccountLoginLayout.setVisibility(View.GONE);
            mConfigCodeLoginLayout.setVisibility(View.VISIBLE);
        }
        if (CommonConfig.APP_TYPE == 0) {
            mBackgroundImageView.setBackgroundResource(R.mipmap.bg_normal);
        } else {
            mBackgroundImageView.setBackgroundResource(R.mipmap.p_bg_normal);
        }
    }

    /**
     * Skips null or already disposed handles, so only live requests are tracked.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            this.mListCompositeDisposable.add(disposable);
        }
    }

    private void removeAllTask() {
        if (!this.mListCompositeDisposable.isDisposed()) {
            this.mListCompositeDisposable.clear();
        }
    }

    void setForgetPasswordListener(ForgetPasswordListener forgetPasswordListener) {
        this.mForgetPasswordListener = forgetPasswordListener;
    }

    /**
     * Disposes pending login requests when the dialog stops.
     */
    @Override
    protected void onStop() {
        this.removeAllTask();
        super.onStop();
    }

    /**
     * The empty body swallows the back key, so the dialog closes only through the dismiss calls in
     * onClick and in the login callback.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Called once verification succeeds, just before the dialog dismisses itself.
     */
    public interface ForgetPasswordListener {
        /**
         * 验证成功回调
         */
        void onComplete();
    }
}
