/*
 * Shows the privacy settings of the current configuration as six segment controls and saves them
 * whenever one is clicked. After the view is created, it loads the shared ConfigSecurity object
 * from ConfigHelper and sets each segment's index from it. Only then does it register itself as
 * the click listener. Each click copies all six indexes back into that object and writes the whole
 * configuration through ConfigHelper.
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
import com.zensavo.intelligentsignin.bean.appconfig.ConfigSecurity;
import com.zensavo.intelligentsignin.ui.base.BaseFragment;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

/**
 * Module : 隐私安全设置
 */
public class SettingSecurityFragment extends BaseFragment implements SegmentControl.OnSegmentControlClickListener {
    /**
     * Holds the bindings made in onCreateView and is released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * 配置信息
     */
    private ConfigSecurity mConfigSecurity;

    /**
     * 显示参会人信息列表
     */
    @BindView(R.id.enableShowParticipantListDataSegmentControl)
    SegmentControl mEnableShowMemberListDataSegment;

    /**
     * 显示参会人邮箱/身份证号
     */
    @BindView(R.id.idCardNumberSegmentControl)
    SegmentControl mIDCardNumberSegment;

    /**
     * 显示参会人手机号
     */
    @BindView(R.id.mobileSegmentControl)
    SegmentControl mMobileSegment;

    /**
     * 显示参会人姓名
     */
    @BindView(R.id.nameSegmentControl)
    SegmentControl mNameSegment;

    /**
     * 下载参会人头像
     */
    @BindView(R.id.avatarSegmentControl)
    SegmentControl mDownloadAvatarSegment;

    /**
     * 展示签到点
     */
    @BindView(R.id.enableShowSignPointSegmentControl)
    SegmentControl mEnableShowSignPointInformationSegment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting_security, container, false);
        // The bound segment fields are usable only from here until onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first, because initView reads the mConfigSecurity that initData loads.
        initData();
        initView();
    }

    /**
     * 读取隐私安全配置
     */
    private void initData() {
        // 获取隐私安全配置信息
        mConfigSecurity = ConfigHelper.getInstance().getConfigSecurity();
    }

    /**
     * 设置相关 UI
     */
    private void initView() {
        // 禁用显示参会人信息列表
        mEnableShowMemberListDataSegment.setSelectedIndex(mConfigSecurity.index_enable_show_member_data);
        // 禁用显示参会人身份证/邮箱显示
        mIDCardNumberSegment.setSelectedIndex(mConfigSecurity.index_id_card_number_display);
        // 禁用显示参会人手机号
        mMobileSegment.setSelectedIndex(mConfigSecurity.index_mobile_display);
        // 禁用显示参会人姓名
        mNameSegment.setSelectedIndex(mConfigSecurity.index_name_display);
        // 禁用下载头像
        mDownloadAvatarSegment.setSelectedIndex(mConfigSecurity.index_enable_download_avatar);
        // 开启禁用展示签到点
        mEnableShowSignPointInformationSegment.setSelectedIndex(mConfigSecurity.index_enable_show_sign_point_information);

        // Listeners are attached only after every index has been set from the config, and all six
        // segments share the same handler.
        mEnableShowMemberListDataSegment.setOnSegmentControlClickListener(this);
        mIDCardNumberSegment.setOnSegmentControlClickListener(this);
        mMobileSegment.setOnSegmentControlClickListener(this);
        mNameSegment.setOnSegmentControlClickListener(this);
        mDownloadAvatarSegment.setOnSegmentControlClickListener(this);
        mEnableShowSignPointInformationSegment.setOnSegmentControlClickListener(this);
    }

    /**
     * 保存隐私安全 UI 配置
     */
    private void saveSearchConfig() {
        // Reads all six segments, whichever was clicked, so the stored object matches every
        // segment on screen.
        mConfigSecurity.index_enable_show_member_data = mEnableShowMemberListDataSegment.getSelectedIndex();
        mConfigSecurity.index_id_card_number_display = mIDCardNumberSegment.getSelectedIndex();
        mConfigSecurity.index_mobile_display = mMobileSegment.getSelectedIndex();
        mConfigSecurity.index_name_display = mNameSegment.getSelectedIndex();
        mConfigSecurity.index_enable_download_avatar = mDownloadAvatarSegment.getSelectedIndex();
        mConfigSecurity.index_enable_show_sign_point_information = mEnableShowSignPointInformationSegment.getSelectedIndex();
        // Hands the object back to ConfigHelper and writes the whole configuration on every click.
        ConfigHelper.getInstance().setConfigSecurity(mConfigSecurity);
        ConfigHelper.getInstance().saveConfig();
    }

    @Override
    public void onSegmentControlClick(int index) {
        // The clicked index is ignored; the save rereads every segment instead.
        saveSearchConfig();
    }

    @Override
    public void onDestroyView() {
        // After this the segment fields are null, so they must not be used until the view is
        // created again.
        unbinder.unbind();
        super.onDestroyView();
    }

    public static SettingSecurityFragment newInstance() {
        // Takes no arguments; all state comes from ConfigHelper when the view is created.
        SettingSecurityFragment fragment = new SettingSecurityFragment();
        return fragment;
    }
}
