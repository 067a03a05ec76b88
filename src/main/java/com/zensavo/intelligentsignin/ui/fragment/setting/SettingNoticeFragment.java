/*
 * Tabbed settings screen for notice texts. On view creation it reads ConfigBack to decide which
 * tabs exist. Each time a tab is selected, it swaps a fresh child fragment into
 * noticeContainerLayout. A tab's label text is the only link to its fragment, so the labels added
 * in initView must match the case labels in onTabSelected exactly.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigBack;
import com.zensavo.intelligentsignin.ui.base.BaseFragment;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;

public class SettingNoticeFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.noticeTabLayout)
    TabLayout mTabLayout;
    private Unbinder unbinder;

    public static SettingNoticeFragment newInstance() {
        return new SettingNoticeFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting_notice, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        ConfigBack configBack = ConfigHelper.getInstance().getConfigBack();
        mTabLayout.removeAllTabs();
        // The home tab appears only when index_sign_in_success_back_logic is 0, and the confirm
        // tab only when index_display_result_page is 0. With both nonzero only two tabs exist, and
        // tab 0 is the recognize page.
        if (configBack.index_sign_in_success_back_logic == 0) {
            mTabLayout.addTab(mTabLayout.newTab().setText("首页"));
        }
        mTabLayout.addTab(mTabLayout.newTab().setText("识别功能页"));
        if (configBack.index_display_result_page == 0) {
            mTabLayout.addTab(mTabLayout.newTab().setText("信息确认页"));
        }
        mTabLayout.addTab(mTabLayout.newTab().setText("签到结果提示"));
        // Selected before the listener is attached, so this select loads nothing; the explicit
        // onTabSelected call below loads the first tab's fragment once.
        mTabLayout.getTabAt(0).select();
        mTabLayout.addOnTabSelectedListener(this);
        onTabSelected(mTabLayout.getTabAt(0));
    }

    private void replaceFragment(FragmentTransaction transaction, Fragment fragment) {
        transaction.replace(R.id.noticeContainerLayout, fragment);
        // commitAllowingStateLoss avoids an exception when a tab is selected after state was
        // saved. The cost is that the replacement can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A label that matches no case leaves the container unchanged.
        switch (tab.getText().toString()) {
            case "首页":
                replaceFragment(getChildFragmentManager().beginTransaction(), SettingNoticeHomeFragment.newInstance());
                break;
            case "识别功能页":
                replaceFragment(getChildFragmentManager().beginTransaction(), SettingNoticeRecognizeFragment.newInstance());
                break;
            case "信息确认页":
                replaceFragment(getChildFragmentManager().beginTransaction(), SettingNoticeConfirmFragment.newInstance());
                break;
            case "签到结果提示":
                replaceFragment(getChildFragmentManager().beginTransaction(), SettingNoticeResultFragment.newInstance());
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting keeps the current child fragment, and no new instance is created.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }
}
