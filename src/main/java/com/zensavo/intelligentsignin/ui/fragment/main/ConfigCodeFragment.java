/*
 * Lets the user log in with a configuration code. A click on the login text posts the entered code
 * as a ConfigCodeLoginEvent on the default EventBus; an empty field is refused with a toast. A
 * long press posts a fixed code instead. The account-login layout posts a PopBack
 * ChangeFragmentTrans through mEventBus.
 */
package com.zensavo.intelligentsignin.ui.fragment.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.enumtype.FragmentType;
import com.zensavo.intelligentsignin.bean.eventbustrans.ChangeFragmentTrans;
import com.zensavo.intelligentsignin.bean.eventbustrans.ConfigCodeLoginEvent;
import com.zensavo.intelligentsignin.ui.base.BaseFragment;
import com.zensavo.intelligentsignin.util.ShowUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入配置码登录
 */
public class ConfigCodeFragment extends BaseFragment {
    @BindView(R.id.configCodeEditText)
    EditText mConfigCodeEditView;
    @BindView(R.id.doLoginByConfigTextView)
    TextView mDoLoginByConfigTextView;

    /**
     * Released in onDestroyView.
     */
    private Unbinder unbinder;

    public static ConfigCodeFragment newInstance() {
        return new ConfigCodeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config_code, container, false);
        unbinder = ButterKnife.bind(this, view);

        // A long press posts a fixed code without reading the field. Returning true consumes the
        // press, so the normal click does not also fire when the finger lifts.
        mDoLoginByConfigTextView.setOnLongClickListener((v) -> {
            EventBus.getDefault().post(new ConfigCodeLoginEvent("<config-code>"));
            return true;
        });

        return view;
    }

    @OnClick({R.id.doLoginByConfigTextView, R.id.changeLoginByAccountLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doLoginByConfigTextView: {
                // A whitespace-only code does not count as empty here and is posted unchanged,
                // since the text is not trimmed.
                if (TextUtils.isEmpty(mConfigCodeEditView.getText())) {
                    ShowUtils.toast("配置码不得为空");
                    return;
                }
                String validate = mConfigCodeEditView.getText().toString();
                // Posted on the default bus, as the long press is, whereas the account switch
                // below uses mEventBus.
                EventBus.getDefault().post(new ConfigCodeLoginEvent(validate));
            }
            break;
            case R.id.changeLoginByAccountLayout:
                // Requests FragmentType.PopBack with no extra data.
                mEventBus.post(new ChangeFragmentTrans(FragmentType.PopBack, null));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the base view teardown.
        unbinder.unbind();
    }
}
