/*
 * Lets the user change the sign point of the current meeting through a ChooseSignPointView.
 * onCreateView inflates the layout and binds the view. onViewCreated turns off sync-all and
 * initializes the view for the meeting id read from ConfigHelper. onDestroyView releases the
 * binding.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.ui.base.BaseFragment;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.view.ChooseSignPointView;

/**
 * 描述：切换当前会议的签到点
 */
public class SettingSignPointFragment extends BaseFragment {

    @BindView(R.id.signPointView)
    ChooseSignPointView mChooseSignPointView;

    private Unbinder unbinder;

    public static SettingSignPointFragment newInstance() {
        return new SettingSignPointFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_sign_point, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView, so mChooseSignPointView is already bound here.
        super.onViewCreated(view, savedInstanceState);
        // Here only the current meeting's sign point changes, so no full sync is offered.
        mChooseSignPointView.setEnableSyncAll(false);
        // setEnableSyncAll runs before initView, so the setting is in place when the view is
        // initialized.
        mChooseSignPointView.initView(ConfigHelper.getInstance().getCurrentMeetingID(), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
