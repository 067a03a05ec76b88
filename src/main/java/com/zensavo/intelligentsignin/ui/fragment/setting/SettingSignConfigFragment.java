/*
 * Settings screen that shows the stored sign-in configuration as SegmentControl toggles and writes
 * every change back at once. onViewCreated loads a ConfigUserSign from ConfigHelper, and initView
 * then sets each control from its fields and attaches listeners. Nearly every listener ends in
 * saveSignConfig, which reads all controls back into that object, rebuilds the device order list,
 * and hands the object to ConfigHelper to store and persist. The visibility of dependent rows
 * (first output device, gate settings, sign count, face collection, rear camera) is recomputed
 * from the current selections. The five device toggles use index 0 for on and 1 for off.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigUserSign;
import com.zensavo.intelligentsignin.ui.base.BaseFragment;
import com.zensavo.intelligentsignin.ui.fragment.main.HomeFragment;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 签到配置设置
 */
public class SettingSignConfigFragment extends BaseFragment implements SegmentControl.OnSegmentControlClickListener {

    // 签到配置切换
    @BindView(R.id.recognizeModeSegmentControl)
    SegmentControl mConfigModeChooseSegment;
    // 签到配置切换布局
    @BindView(R.id.recognizeModeLayout)
    LinearLayout mDeviceModeChooseLayout;
    // 签到签退类型切换
    @BindView(R.id.workType)
    SegmentControl mWorkType;
    // 签到输出类型切换
    @BindView(R.id.outputTypeSegmentControl)
    SegmentControl mOutTypeChooseSegment;
    // 显示类型切换
    @BindView(R.id.deviceTypeSegmentControl)
    SegmentControl deviceTypeSegmentControl;
    // 第一出口设备布局
    @BindView(R.id.firstOutputDeviceLayout)
    LinearLayout mFirstOutDeviceLayout;
    // 是否启用后置摄像头切换
    @BindView(R.id.enableQRCameraSegmentControl)
    SegmentControl mQRCameraSegmentControl;
    // 是否启用后置摄像头布局
    @BindView(R.id.enableQRCameraLayout)
    LinearLayout mQRCameraSegmentLayout;
    @BindView(R.id.firstOutputDeviceSegmentControl)
    SegmentControl mFirstOutDeviceSwitch;
    @BindView(R.id.gateOpenConfigSegmentControl)
    SegmentControl segmentSettingSignConfigOpen;
    @BindView(R.id.gateOpenConfigLayout)
    LinearLayout mGateOpenLayout;
    @BindView(R.id.gateInterfaceTypeSegmentControl)
    SegmentControl mGateOutTypeSegment;
    @BindView(R.id.gateInterfaceTypeLayout)
    LinearLayout mGateOutTypeLayout;

    // 签到设备顺序切换：二维码
    @BindView(R.id.qrSegmentControl)
    SegmentControl mQRSwitch;
    // 签到设备顺序切换：人脸
    @BindView(R.id.faceSegmentControl)
    SegmentControl mFaceSwitch;
    // 签到设备顺序切换：二代证
    @BindView(R.id.idCardSegmentControl)
    SegmentControl mIDCardSwitch;
    // 签到设备顺序切换：RFID
    @BindView(R.id.rfidSegmentControl)
    SegmentControl mRFIDSwitch;
    // 签到设备顺序切换：IC卡
    @BindView(R.id.icCardSegmentControl)
    SegmentControl mICCardSwitch;
    //韩国设备保留卡识别
    @BindView(R.id.enableReservedCardSegmentControl)
    SegmentControl mReservedCardSwitch;
    // 一键签到开关
    @BindView(R.id.signAllSegmentControl)
    SegmentControl mSignAllSwitch;
    // 签到配置切换：自动签到开关
    @BindView(R.id.enableAutoSignSegmentControl)
    SegmentControl mAutoSignSegment;
    @BindView(R.id.signMaxCountSegmentControl)
    SegmentControl mSignCountOriginSwitch;
    @BindView(R.id.signMaxCountLayout)
    LinearLayout mSignCountLayout;
    @BindView(R.id.signMaxCountEditText)
    EditText mMaxSignCount;
    // 签到配置切换：收集人脸开关
    @BindView(R.id.enableShowFaceCollectSegmentControl)
    SegmentControl mCollectFaceSwitch;
    // 签到配置切换：重复收集人脸开关
    @BindView(R.id.enableRepeatCollectFaceSegmentControl)
    SegmentControl mCollectFaceRepeatSwitch;
    @BindView(R.id.enableRepeatCollectFaceLayout)
    LinearLayout mCollectFaceLayout;
    // 签到配置切换：人脸签到二代证签到时先收集人脸开关
    @BindView(R.id.enableJumpCollectFaceSegmentControl)
    SegmentControl mCollectFaceJumpSwitch;
    // 签到配置切换：人脸签到二代证签到时先收集人脸开关布局
    @BindView(R.id.enableJumpCollectFaceLayout)
    LinearLayout mCollectFaceJumpLayout;

    // 辅助操作：打印
    @BindView(R.id.enableShowPrintSegmentControl)
    SegmentControl mPrintSegment;
    // 辅助操作：编辑
    @BindView(R.id.enableShowEditSegmentControl)
    SegmentControl mEditSegment;
    // 辅助操作：绑定蓝牙
    @BindView(R.id.enableShowBluetoothSegmentControl)
    SegmentControl mBlueToothSegment;
    // 辅助操作：写卡
    @BindView(R.id.enableShowCardSegmentControl)
    SegmentControl mCardSegment;


    /**
     * Loaded in initData and dereferenced throughout initView, so it must be set before initView
     * runs; saveSignConfig overwrites its fields on every change.
     */
    private ConfigUserSign mConfigUserSign;

    private View rootView;
    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView.
     */
    private Unbinder unbinder;

    public static SettingSignConfigFragment newInstance() {
        return new SettingSignConfigFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setting_sign_config, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must come first, because initView reads mConfigUserSign fields right away.
        initData();
        initView();
    }

    private void initData() {
        mConfigUserSign = ConfigHelper.getInstance().getConfigUserSign();
    }

    private void initView() {
        // All five device toggles start at off (index 1); the loop over list_device_orders below
        // then switches on (index 0) only the devices in the saved list.
        mQRSwitch.setSelectedIndex(1);
        mFaceSwitch.setSelectedIndex(1);
        mIDCardSwitch.setSelectedIndex(1);
        mRFIDSwitch.setSelectedIndex(1);
        mICCardSwitch.setSelectedIndex(1);

        // 刷脸、刷证
        mConfigModeChooseSegment.setOnSegmentControlClickListener(index -> {
            // 当前版本不支持该模式，恢复原选择
            if (index == 3) {
                // Mode index 3 is refused: a toast is shown and the selection rolls back to the
                // stored mode, without saving. Any other index goes through
                // updateButtonStatusWithLogic, which resets the device toggles and saves.
                ShowUtils.toast("该版本不支持此模式");
                mConfigModeChooseSegment.setSelectedIndex(mConfigUserSign.index_current_config_type);
            } else {
                updateButtonStatusWithLogic(index);
            }
        });
        // The stored mode index is also the value used above to undo a choice of index 3.
        mConfigModeChooseSegment.setSelectedIndex(mConfigUserSign.index_current_config_type);
        // The text watcher is attached only at the end of initView, so filling in the stored count
        // here does not trigger a save.
        mMaxSignCount.setText(String.format(Locale.getDefault(), "%d", mConfigUserSign.number_max_sign_count));

        //设置是否启用后置摄像头
        mQRCameraSegmentControl.setSelectedIndex(mConfigUserSign.index_enable_qr_camera);
        mQRCameraSegmentControl.setOnSegmentControlClickListener(this);

        //设置工作型签到签退 0 为签到 1 签退
        mWorkType.setSelectedIndex(mConfigUserSign.index_work_type);
        mWorkType.setOnSegmentControlClickListener(this);
        //签到输出配置
        mOutTypeChooseSegment.setSelectedIndex(mConfigUserSign.index_out_type);
        //显示配置 0默认 1只显示缺席
        deviceTypeSegmentControl.setSelectedIndex(mConfigUserSign.index_device_type);
        // Out type 2 or 4 shows the first-output-device row, 6 shows both gate rows, and any other
        // value hides all three. saveSignConfig repeats this rule so the rows follow later
        // changes.
        mFirstOutDeviceSwitch.setSelectedIndex(mConfigUserSign.index_first_out_device);
        // 根据输出类型显示对应的配置布局
        if (mConfigUserSign.index_out_type == 2 ||
                mConfigUserSign.index_out_type == 4) {
            mFirstOutDeviceLayout.setVisibility(View.VISIBLE);
            mGateOpenLayout.setVisibility(View.GONE);
            mGateOutTypeLayout.setVisibility(View.GONE);
        } else if (mConfigUserSign.index_out_type == 6) {
            mFirstOutDeviceLayout.setVisibility(View.GONE);
            mGateOpenLayout.setVisibility(View.VISIBLE);
            mGateOutTypeLayout.setVisibility(View.VISIBLE);
        } else {
            mFirstOutDeviceLayout.setVisibility(View.GONE);
            mGateOpenLayout.setVisibility(View.GONE);
            mGateOutTypeLayout.setVisibility(View.GONE);
        }

        // 设备顺序切换
        for (int order : mConfigUserSign.list_device_orders) {
            // Each stored code turns one toggle on: 0 QR (which also shows the rear-camera row), 1
            // face, 2 ID card, 3 RFID, 4 IC card. Other codes, including 5, change nothing here.
            // Example: a list of [1, 2] turns on face and ID card and leaves QR, RFID and IC card
            // off.
            switch (order) {
                case 0:
                    mQRSwitch.setSelectedIndex(0);
                    mQRCameraSegmentLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mFaceSwitch.setSelectedIndex(0);
                    break;
                case 2:
                    mIDCardSwitch.setSelectedIndex(0);
                    break;
                case 3:
                    mRFIDSwitch.setSelectedIndex(0);
                    break;
                case 4:
                    mICCardSwitch.setSelectedIndex(0);
                    break;
                default:
                    break;
            }
        }
        //开闸配置
        mGateOutTypeSegment.setSelectedIndex(mConfigUserSign.index_gate_out_type);
        mAutoSignSegment.setSelectedIndex(mConfigUserSign.index_auto_sign);
        mSignCountOriginSwitch.setSelectedIndex(mConfigUserSign.index_sign_count_origin);
        // Here the row is only shown, for origin 0, and is otherwise left as the layout has it;
        // saveSignConfig later sets it both ways.
        if (mConfigUserSign.index_sign_count_origin == 0) {
            mSignCountLayout.setVisibility(View.VISIBLE);
        }



        // 打印
        mPrintSegment.setSelectedIndex(mConfigUserSign.index_assist_print);
        // 编辑
        mEditSegment.setSelectedIndex(mConfigUserSign.index_assist_edit_user);
        // 绑定蓝牙/写卡
        mBlueToothSegment.setSelectedIndex(mConfigUserSign.index_assist_bind_blue_tooth);
        mCardSegment.setSelectedIndex(mConfigUserSign.index_assist_write_card);
        //开闸开关
        segmentSettingSignConfigOpen.setSelectedIndex(mConfigUserSign.index_assist_open);
        // 二维码切换事件：是否显示后置摄像头配置
        mQRSwitch.setOnSegmentControlClickListener(position -> {
            // The rear-camera row is tied to the QR toggle: visible while QR is on, hidden while
            // it is off.
            if (position == 0) {
                mQRCameraSegmentLayout.setVisibility(View.VISIBLE);
            } else {
                mQRCameraSegmentLayout.setVisibility(View.GONE);
            }

            // Any manual device toggle moves the mode control to index 4 before saving, so
            // index_current_config_type is stored as 4 whenever the device set is edited by hand.
            mConfigModeChooseSegment.setSelectedIndex(4);
            saveSignConfig();
        });

        // Face, ID card, RFID and IC card toggles behave like the QR one, but without the camera
        // row.
        mFaceSwitch.setOnSegmentControlClickListener(position -> {
            mConfigModeChooseSegment.setSelectedIndex(4);
            saveSignConfig();
        });

        mIDCardSwitch.setOnSegmentControlClickListener(position -> {
            mConfigModeChooseSegment.setSelectedIndex(4);
            saveSignConfig();
        });

        mRFIDSwitch.setOnSegmentControlClickListener(position -> {
            mConfigModeChooseSegment.setSelectedIndex(4);
            saveSignConfig();
        });

        mICCardSwitch.setOnSegmentControlClickListener(position -> {
            mConfigModeChooseSegment.setSelectedIndex(4);
            saveSignConfig();
        });

        // These controls use onSegmentControlClick, which only saves the whole configuration.
        mPrintSegment.setOnSegmentControlClickListener(this);
        mEditSegment.setOnSegmentControlClickListener(this);
        mBlueToothSegment.setOnSegmentControlClickListener(this);
        mCardSegment.setOnSegmentControlClickListener(this);
        mGateOutTypeSegment.setOnSegmentControlClickListener(this);
        segmentSettingSignConfigOpen.setOnSegmentControlClickListener(this);
        mReservedCardSwitch.setOnSegmentControlClickListener(this);

        //韩国设备
        mReservedCardSwitch.setSelectedIndex(mConfigUserSign.index_enable_reserved_card);
        // The face-collection sub-rows for repeat and jump are shown only while collect face is at
        // index 0.
        mCollectFaceSwitch.setSelectedIndex(mConfigUserSign.index_collect_face);
        mCollectFaceRepeatSwitch.setSelectedIndex(mConfigUserSign.index_collect_face_repeat);
        mCollectFaceJumpSwitch.setSelectedIndex(mConfigUserSign.index_collect_face_jump);
        if (mConfigUserSign.index_collect_face == 0) {
            mCollectFaceLayout.setVisibility(View.VISIBLE);
            mCollectFaceJumpLayout.setVisibility(View.VISIBLE);
        } else {
            mCollectFaceLayout.setVisibility(View.GONE);
            mCollectFaceJumpLayout.setVisibility(View.GONE);
        }

        // 单人签到人数按钮监听
        mSignCountOriginSwitch.setOnSegmentControlClickListener(this);

        // 切换签到输出类型
        mOutTypeChooseSegment.setOnSegmentControlClickListener(position -> saveSignConfig());

        // 显示类型切换
        deviceTypeSegmentControl.setOnSegmentControlClickListener(position -> saveSignConfig());

        // 自动签到配置
        mAutoSignSegment.setOnSegmentControlClickListener(this);
        // 第一出口设备顺序切换
        mFirstOutDeviceSwitch.setOnSegmentControlClickListener(this);

        //设置答题除外可以一键签到
        mSignAllSwitch.setOnSegmentControlClickListener(this);
        // The selection is set after the listener is attached; the other controls were mostly set
        // before.
        mSignAllSwitch.setSelectedIndex(mConfigUserSign.index_assist_sign_all);

        // 收集人脸事件：是否显示收集人脸
        mCollectFaceSwitch.setOnSegmentControlClickListener(position -> {
            // The same visibility rule as the initial setup is applied again on each toggle,
            // before the save.
            if (position == 0) {
                mCollectFaceLayout.setVisibility(View.VISIBLE);
                mCollectFaceJumpLayout.setVisibility(View.VISIBLE);
            } else {
                mCollectFaceLayout.setVisibility(View.GONE);
                mCollectFaceJumpLayout.setVisibility(View.GONE);
            }

            saveSignConfig();
        });
        mCollectFaceRepeatSwitch.setOnSegmentControlClickListener(this);
        mCollectFaceJumpSwitch.setOnSegmentControlClickListener(this);

        // 限制输入人数
        mMaxSignCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit saves, including clearing the field; saveSignConfig stores empty text
                // as 0.
                if (s != null) {
                    saveSignConfig();
                }
            }
        });
    }

    /**
     * Maps a mode index to a preset set of devices: 0 turns on QR only (with the camera row), 1
     * face only, 2 face and QR (with the camera row), and any other index leaves all off. It then
     * saves. Example: index 2 gives a device order of [0, 1].
     */
    private void updateButtonStatusWithLogic(int index) {
        mQRSwitch.setSelectedIndex(1);
        mFaceSwitch.setSelectedIndex(1);
        mIDCardSwitch.setSelectedIndex(1);
        mRFIDSwitch.setSelectedIndex(1);
        mICCardSwitch.setSelectedIndex(1);

        // The camera row is hidden first, so only cases 0 and 2 end with it visible.
        mQRCameraSegmentLayout.setVisibility(View.GONE);
        switch (index) {
            case 0:
                mQRSwitch.setSelectedIndex(0);
                mQRCameraSegmentLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                mFaceSwitch.setSelectedIndex(0);
                break;
            case 2:
                mFaceSwitch.setSelectedIndex(0);
                mQRSwitch.setSelectedIndex(0);
                mQRCameraSegmentLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        saveSignConfig();

    }

    /**
     * 保存签到配置
     */
    private void saveSignConfig() {
        // Row visibility is recomputed on every save, so the dependent rows always match the
        // current out-type and sign-count selections.
        int selectedIndex = mOutTypeChooseSegment.getSelectedIndex();
        // 根据输出类型显示对应的配置布局
        if (selectedIndex == 2 ||
                selectedIndex == 4) {
            mFirstOutDeviceLayout.setVisibility(View.VISIBLE);
            mGateOpenLayout.setVisibility(View.GONE);
            mGateOutTypeLayout.setVisibility(View.GONE);
        } else if (selectedIndex == 6) {
            mFirstOutDeviceLayout.setVisibility(View.GONE);
            mGateOpenLayout.setVisibility(View.VISIBLE);
            mGateOutTypeLayout.setVisibility(View.VISIBLE);
        } else {
            mFirstOutDeviceLayout.setVisibility(View.GONE);
            mGateOpenLayout.setVisibility(View.GONE);
            mGateOutTypeLayout.setVisibility(View.GONE);
        }

        if (mSignCountOriginSwitch.getSelectedIndex() == 0) {
            mSignCountLayout.setVisibility(View.VISIBLE);
        } else {
            mSignCountLayout.setVisibility(View.GONE);
        }
        //签到配置切换
        mConfigUserSign.index_enable_qr_camera = mQRCameraSegmentControl.getSelectedIndex();
        mConfigUserSign.index_work_type = mWorkType.getSelectedIndex();
        // 签到配置切换：刷脸、刷证
        mConfigUserSign.index_current_config_type = mConfigModeChooseSegment.getSelectedIndex();

        mConfigUserSign.index_collect_face = mCollectFaceSwitch.getSelectedIndex();
        mConfigUserSign.index_collect_face_repeat = mCollectFaceRepeatSwitch.getSelectedIndex();
        mConfigUserSign.index_collect_face_jump = mCollectFaceJumpSwitch.getSelectedIndex();
        mConfigUserSign.index_sign_count_origin = mSignCountOriginSwitch.getSelectedIndex();

        mConfigUserSign.index_out_type = mOutTypeChooseSegment.getSelectedIndex();
        mConfigUserSign.index_device_type = deviceTypeSegmentControl.getSelectedIndex();
        mConfigUserSign.index_auto_sign = mAutoSignSegment.getSelectedIndex();
        mConfigUserSign.index_assist_sign_all = mSignAllSwitch.getSelectedIndex();
        mConfigUserSign.index_first_out_device = mFirstOutDeviceSwitch.getSelectedIndex();

        mConfigUserSign.index_assist_edit_user = mEditSegment.getSelectedIndex();
        mConfigUserSign.index_assist_write_card = mCardSegment.getSelectedIndex();
        mConfigUserSign.index_assist_open = segmentSettingSignConfigOpen.getSelectedIndex();
        mConfigUserSign.index_assist_print = mPrintSegment.getSelectedIndex();
        mConfigUserSign.index_assist_bind_blue_tooth = mBlueToothSegment.getSelectedIndex();
        //保留卡识别设置
        mConfigUserSign.index_enable_reserved_card = mReservedCardSwitch.getSelectedIndex();
        //开闸配置设置
        mConfigUserSign.index_gate_out_type = mGateOutTypeSegment.getSelectedIndex();


        // 签到人数输入框
        if (TextUtils.isEmpty(mMaxSignCount.getText())) {
            mConfigUserSign.number_max_sign_count = 0;
        } else {
            mConfigUserSign.number_max_sign_count = Integer.parseInt(mMaxSignCount.getText().toString());
        }

        // The device list is rebuilt from the toggles on each save rather than edited in place.
        mConfigUserSign.list_device_orders = getDeviceOrderConfig();

        // The object is stored in ConfigHelper before saveConfig, so the persisted data includes
        // the values just read.
        ConfigHelper.getInstance().setConfigUserSign(mConfigUserSign);
        ConfigHelper.getInstance().saveConfig();
    }

    /**
     * 根据设置获取当前配置下的设备顺序
     *
     * @return 返回设备顺序
     */
    private List<Integer> getDeviceOrderConfig() {
        List<Integer> deviceOrder = new ArrayList<>();
        // Sets a static flag on HomeFragment on every save, whether or not the device set changed.
        HomeFragment.mNeedUpdateFaceConfig = true;

        // The order is fixed by this checking sequence (QR, face, ID card, RFID, IC card), not by
        // the order of clicks. Example: face and RFID on gives [1, 3].
        if (mQRSwitch.getSelectedIndex() == 0) {
            deviceOrder.add(0);
        }

        if (mFaceSwitch.getSelectedIndex() == 0) {
            deviceOrder.add(1);
        }

        if (mIDCardSwitch.getSelectedIndex() == 0) {
            deviceOrder.add(2);
        }

        if (mRFIDSwitch.getSelectedIndex() == 0) {
            deviceOrder.add(3);
        }

        if (mICCardSwitch.getSelectedIndex() == 0) {
            deviceOrder.add(4);
        }

        // Code 5 is added only while the mode control is at index 3; initView's loop has no case
        // for it.
        if (mConfigModeChooseSegment.getSelectedIndex() == 3) {
            deviceOrder.add(5);
        }

        return deviceOrder;
    }

    @Override
    public void onSegmentControlClick(int index) {
        saveSignConfig();
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the ButterKnife-bound view fields, so no code here should touch them
        // after this point.
        unbinder.unbind();
        super.onDestroyView();
    }

}
