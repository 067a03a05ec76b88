/*
 * Signs a user in with account and password. onCreateView inflates the layout, binds the two input
 * fields and prefills the account from the session. The login button checks both fields, shows a
 * loading dialog and calls APIManager.login. On success the callback stores the login in the
 * session and posts a ChangeFragmentTrans to ChooseMeeting on the event bus; the other button
 * posts a switch to ConfigCode. The Unbinder set in onCreateView must be released in
 * onDestroyView.
 */
package com.zensavo.intelligentsignin.ui.fragment.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.api.APIManager;
import com.zensavo.intelligentsignin.api.tool.RequestBack;
import com.zensavo.intelligentsignin.bean.enumtype.FragmentType;
import com.zensavo.intelligentsignin.bean.eventbustrans.ChangeFragmentTrans;
import com.zensavo.intelligentsignin.bean.smarket.LoginUserBean;
import com.zensavo.intelligentsignin.ui.base.BaseFragment;
import com.zensavo.intelligentsignin.util.DialogHelper;
import com.zensavo.intelligentsignin.util.ShowUtils;

/**
 * 账号密码登录
 */
public class LoginFragment extends BaseFragment {
    @BindView(R.id.accountEditText)
    EditText mAccountEditText;
    @BindView(R.id.passwordEditText)
    EditText mPasswordEditText;

    private Unbinder unbinder;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Keeps the Unbinder so onDestroyView can clear the field references and click listeners
        // set up here.
        unbinder = ButterKnife.bind(this, view);
        // The last account logged in with is offered again.
        if (!TextUtils.isEmpty(mSession.getAccount())) {
            mAccountEditText.setText(mSession.getAccount());
        }
        return view;
    }

    /**
     * Both ids arrive here, and the clicked view's id picks the action.
     */
    @OnClick({R.id.doLoginTextView, R.id.changeLoginByConfigCodeLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doLoginTextView:
                login();
                break;
            case R.id.changeLoginByConfigCodeLayout:
                // ConfigCode goes on the back stack; its own switch pops back here.
                mEventBus.post(new ChangeFragmentTrans(FragmentType.ConfigCode, null));
                break;
        }
    }

    private void login() {
        // The account is trimmed but the password is sent exactly as typed, so a password made
        // only of spaces passes the empty check below.
        String account = mAccountEditText.getText().toString().trim();
        String password = mPasswordEditText.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ShowUtils.toast("账号不得为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ShowUtils.toast("密码不得为空");
            return;
        }
        // Both empty-field returns happen before this point, so no dialog is open then; both
        // callbacks dismiss it.
        DialogHelper.showLoadingDialog(getActivity());
        // The request's disposable is handed to addDisposable from BaseFragment.
        addDisposable(APIManager.getInstance().login(account, password, new RequestBack<LoginUserBean>() {
            @Override
            public void onRequestSuccess(LoginUserBean bean) {
                DialogHelper.dismissLoadingDialog();
                // null is a refused login; APIManager has already shown the server's message.
                if (bean == null) {
                    return;
                }
                // The account and password are set on the bean before saveLoginUserInfo, so they
                // are saved together with the user info.
                bean.setAc(account);
                bean.setPw(password);
                mSession.saveLoginType(true);
                mSession.saveAccount(account);
                mSession.saveLoginUserInfo(bean);
                // The session writes come first, so the session already holds this login when the
                // fragment switch is posted.
                mEventBus.post(new ChangeFragmentTrans(FragmentType.ChooseMeeting, null));
            }

            @Override
            public void onRequestFail(Throwable throwable) {
                // This handles a failed request, unlike a refused login, which arrives in
                // onRequestSuccess as a null bean.
                throwable.printStackTrace();
                ShowUtils.toast(throwable.getMessage());
                DialogHelper.dismissLoadingDialog();
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
