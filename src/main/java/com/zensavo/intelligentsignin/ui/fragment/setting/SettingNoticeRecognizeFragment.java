/*
 * Shows the settings preview for the recognition pages. It builds one tab per recognition method
 * listed in the user-sign configuration, or a single unified tab when the back-logic setting is 1
 * and more than one method is listed. Each tab selection sets the base fragment's preview page to
 * the tab's tag and refreshes the preview. After inflation it hands its layouts to the base class,
 * builds and selects the tabs, then shows the reset label for a logged-in account. Taps go through
 * one onClick to the setting dialog, save or reset.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.ui.base.BaseNoticeFragment;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewHelper;

/**
 * 功能：识别页面配置
 */
public class SettingNoticeRecognizeFragment extends BaseNoticeFragment implements TabLayout.OnTabSelectedListener {
    // Tab菜单
    @BindView(R.id.recognizeTablayout)
    TabLayout mTabLayout;
    // 底层布局
    @BindView(R.id.presentationContainerRootLayout)
    RelativeLayout mRecognizePreviewLayout;
    // 底部按钮布局
    @BindView(R.id.confirmCustomButtonContainerLayout)
    LinearLayout mRecognizeCustomerButtonLayout;
    // 身份证名称
    @BindView(R.id.recognizeIDCardNameTextView)
    TextView mCardNameTextView;
    // 重置按钮
    @BindView(R.id.recognizeResetTextView)
    TextView mRestTextView;
    private Unbinder unbinder;

    public static SettingNoticeRecognizeFragment newInstance() {
        return new SettingNoticeRecognizeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_notice_recognize, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The layouts are passed to the base class before the tabs are built, because selecting
        // the first tab below calls refreshPreview.
        mPreviewLayout = mRecognizePreviewLayout;
        mCustomerButtonLayout = mRecognizeCustomerButtonLayout;
        // 0-代表二维码，1-代表人脸，2-代表证件，3-代表RFID卡，4-代表IC卡，5-代表刷证比对
        if (ConfigHelper.getInstance().getConfigUserSign().list_device_orders != null && ConfigHelper.getInstance().getConfigUserSign().list_device_orders.size() > 0) {
            for (int order : ConfigHelper.getInstance().getConfigUserSign().list_device_orders) {
                // Codes 0 to 4 each add a tab whose Integer tag is the code. Code 5 and unknown
                // codes add none, and a duplicate code adds a second identical tab.
                switch (order) {
                    case 0:
                        // 二维码识别
                        mTabLayout.addTab(mTabLayout.newTab().setText("二维码").setTag(0));
                        break;
                    case 1:
                        // 人脸识别
                        mTabLayout.addTab(mTabLayout.newTab().setText("人脸识别").setTag(1));
                        break;
                    case 2:
                        // 身份证识别
                        mTabLayout.addTab(mTabLayout.newTab().setText("身份证识别").setTag(2));
                        break;
                    case 3:
                        // RFID卡识别
                        mTabLayout.addTab(mTabLayout.newTab().setText("RFID卡识别").setTag(3));
                        break;
                    case 4:
                        // IC卡识别
                        mTabLayout.addTab(mTabLayout.newTab().setText("IC卡识别").setTag(4));
                        break;
                }
            }
            int position = ConfigHelper.getInstance().getConfigBack().index_sign_in_success_back_logic;
            // The size test counts all listed codes, including 5, not tabs. Orders [1, 5] with
            // setting 1 first give one face tab, then replace it with the unified tab tagged 0.
            if (position == 1 && ConfigHelper.getInstance().getConfigUserSign().list_device_orders.size() > 1) {
                // 如果结果页显示情况为统一，并且页面类型大于1种，菜单栏重置为一个
                mTabLayout.removeAllTabs();
                mTabLayout.addTab(mTabLayout.newTab().setText("统一识别页面").setTag(0));
            }
            // The listener is registered only after this, so neither addTab nor select() reaches
            // onTabSelected. The explicit call is what sets the initial page and draws the first
            // preview.
            if (mTabLayout.getTabCount() > 0) {
                // 默认选择第一项
                mTabLayout.getTabAt(0).select();
                onTabSelected(mTabLayout.getTabAt(0));
            }
            mTabLayout.addOnTabSelectedListener(this);
        }
    }

    /**
     * 初始化标签
     */
    private void initView() {
        // 是否登录
        if (mSession.isAccountLogin()) {
            mRestTextView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.recognizeTitleTextView, R.id.recognizeNoticeTextView, R.id.recognizeLogoTextView,
            R.id.recognizeBackgroundTextView, R.id.recognizeIDCardNameTextView,
            R.id.recognizeSaveTextView, R.id.recognizeResetTextView, R.id.recognizeBackTextView, R.id.recognizeAddTextView})
    public void onClick(View view) {
        // Unlike the home page, an untagged view here still opens the dialog, with an empty
        // string. The add view also uses its tag when it has one.
        switch (view.getId()) {
            case R.id.recognizeAddTextView:
            case R.id.recognizeTitleTextView:
            case R.id.recognizeNoticeTextView:
            case R.id.recognizeLogoTextView:
            case R.id.recognizeBackgroundTextView:
            case R.id.recognizeIDCardNameTextView:
            case R.id.recognizeBackTextView:
                if (view.getTag() != null)
                    openSettingDialog(view.getTag().toString());
                else
                    openSettingDialog("");
                break;
            case R.id.recognizeSaveTextView:
                RecognizeViewHelper.getInstance().saveConfig();
                break;
            case R.id.recognizeResetTextView:
                showRestDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // 刷新Tab内容指向的布局
        mCurrentPreviewPage = (int) tab.getTag();
        refreshPreview();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }
}
