/*
 * Hardware settings screen that loads the shared hardware config from ConfigHelper into its
 * widgets and writes every widget value back, then saves, whenever a field is edited, a segment is
 * tapped or the view is torn down. onViewCreated must run initData before initView, because
 * initView reads both the config object and the default SharedPreferences. The Brother printer
 * address, MAC address and paper size are also kept in the default SharedPreferences under
 * "address", "macAddress" and "paperSize". The device alias is mirrored to alias.txt under a
 * Zensavo folder on external storage and is read back from there when the config holds none.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.lib.common.CommonConfig;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigHard;
import com.zensavo.intelligentsignin.ui.base.BaseFragment;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.FileUtils;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.view.ShowVboxConfigQRDialog;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

/**
 * The fragment is its own TextWatcher and segment listener, so most edits and taps end in one
 * saveHardConfig call that rebuilds the whole config from the current widget state.
 */
public class SettingHardFragment extends BaseFragment implements TextWatcher,
        SegmentControl.OnSegmentControlClickListener {

    @BindView(R.id.deviceAliasTextView)
    EditText mDeviceAliasTextView;
    @BindView(R.id.rfidPowerEditText)
    EditText mTxtSettingHardRFIDPower;

    @BindView(R.id.enablePrintTextCenterSegmentControl)
    SegmentControl mTextCenterSegment;
    @BindView(R.id.enableBatchOutputSegmentControl)
    SegmentControl mBatchPrintSegment;
    @BindView(R.id.enableBatchRepeatOutputSegmentControl)
    SegmentControl mBatchPrintRepeatSegment;
    @BindView(R.id.vBoxWorkModelSegmentControl)
    SegmentControl mEnableVboxSegment;
    @BindView(R.id.enableVoiceSegmentControl)
    SegmentControl mEnableVoiceSegment;
    @BindView(R.id.cameraPreviewRotationSegmentControl)
    SegmentControl mPreviewRotation;

    @BindView(R.id.printerDeviceTypeSegmentControl)
    SegmentControl mPrinterTypeSegment;
    @BindView(R.id.printerDeviceTypeLayout)
    LinearLayout mPrinterTypeLayout;

    @BindView(R.id.cameraIndexSegmentControl)
    SegmentControl mCameraIndexSegment;
    @BindView(R.id.printFontTypeSegmentControl)
    SegmentControl mFontTypeSegment;

    @BindView(R.id.printFontLayout)
    LinearLayout mPrintFontLayout;
    @BindView(R.id.enableBatchRepeatOutputLayout)
    LinearLayout mBatchPrintRepeatLayout;
    @BindView(R.id.posketPrinterLayout)
    LinearLayout mPosketPrintLayout;
    @BindView(R.id.brotherPrinterLayout)
    LinearLayout mBrotherPrintLayout;
    @BindView(R.id.layout_camera)
    LinearLayout mCameraLayout;
    @BindView(R.id.printFontNameEditText)
    EditText mPrintFontEdit;
    @BindView(R.id.printFontIDEditText)
    EditText mPrintFontIDEdit;
    @BindView(R.id.brotherPrinterIPAdderssEditText)
    EditText mBrotherPrintAddressText;
    @BindView(R.id.brotherPrinterTemplateIndexEditText)
    EditText mBrotherPrintTemplateIndexText;
    @BindView(R.id.doSettingbrotherPrinterPaperSizeTextView)
    TextView mPrintPaperSize;

    @BindView(R.id.brotherPrintCategorySegmentControl)
    SegmentControl mPrintCategorySegment;
    @BindView(R.id.brotherPrintContactIDSegmentControl)
    SegmentControl mPrintContactIDSegment;
    @BindView(R.id.brotherPrintDepartmentSegmentControl)
    SegmentControl mPrintDepartmentSegment;
    @BindView(R.id.brotherPrintEmailSegmentControl)
    SegmentControl mPrintEmailSegment;
    @BindView(R.id.brotherPrintEnterpriseSegmentControl)
    SegmentControl mPrintEnterpriseSegment;
    @BindView(R.id.brotherPrintMobileSegmentControl)
    SegmentControl mPrintMobileSegment;
    @BindView(R.id.brotherPrintNameSegmentControl)
    SegmentControl mPrintNameSegment;
    @BindView(R.id.brotherPrintPositionSegmentControl)
    SegmentControl mPrintPositionSegment;
    @BindView(R.id.brotherPrintQRCodeSegmentControl)
    SegmentControl mPrintQRCodeSegment;

    /**
     * The one config instance from ConfigHelper; it is changed in place and handed back to
     * ConfigHelper on every save.
     */
    private ConfigHard mConfigHard;
    private SharedPreferences mPrinterSharedPreferences;
    /**
     * One editor kept for the fragment's life and reused for every apply of the printer keys.
     */
    private SharedPreferences.Editor mPrinterEditor;

    private Unbinder unbinder;

    /**
     * Matched in onActivityResult to accept a chosen printer's IP and MAC address.
     */
    private static final int PRINTER_LIST_REQUEST_CODE = 1032;
    /**
     * 当前选择的纸张大小
     */
    private String mCurrentPaperSize = "";

    public static SettingHardFragment newInstance() {
        return new SettingHardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting_hard, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views after its final save.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    private void initData() {
        // Must run before initView, which dereferences mConfigHard and mPrinterSharedPreferences
        // without null checks.
        mConfigHard = ConfigHelper.getInstance().getConfigHard();
        mPrinterSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mPrinterEditor = mPrinterSharedPreferences.edit();
    }

    private void initView() {
        // The config alias wins; alias.txt is only a fallback, and a value read from it is copied
        // into the config but not saved until the next saveHardConfig.
        if (!TextUtils.isEmpty(mConfigHard.string_alias)) {
            mDeviceAliasTextView.setText(String.format("%s", mConfigHard.string_alias));
        } else {
            String string_alias = FileUtils.readTxtFile(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Zensavo" + File.separator + "alias.txt");
            if (!TextUtils.isEmpty(string_alias)) {
                mDeviceAliasTextView.setText(String.format("%s", string_alias));
                mConfigHard.string_alias = string_alias;
            }
        }
        if (!TextUtils.isEmpty(mConfigHard.string_print_font_name)) {
            mPrintFontEdit.setText(String.format("%s", mConfigHard.string_print_font_name));
        }

        if (!TextUtils.isEmpty(mConfigHard.string_print_font_id)) {
            mPrintFontIDEdit.setText(String.format("%s", mConfigHard.string_print_font_id));
        }
        // The RFID power is stored as an int, so it is formatted with %d and parsed back in
        // saveHardConfig.
        mTxtSettingHardRFIDPower.setText(String.format(Locale.getDefault(), "%d", mConfigHard.string_rfid_power));
        // Font type 0 hides the font name/ID rows and forces font ID "7"; any other index shows
        // them and forces "Z". Setting the ID text also fires afterTextChanged, which saves a
        // second time.
        mFontTypeSegment.setOnSegmentControlClickListener(index -> {
            mPrintFontLayout.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
            if (index == 0){
                mPrintFontIDEdit.setText(String.format("%s", 7));
                mConfigHard.string_print_font_id = "7";
            } else {
                mPrintFontIDEdit.setText("Z");
                mConfigHard.string_print_font_id = "Z";

            }
            saveHardConfig();
        });

        mEnableVoiceSegment.setOnSegmentControlClickListener(this);
        mTextCenterSegment.setOnSegmentControlClickListener(this);
        mBatchPrintRepeatSegment.setOnSegmentControlClickListener(this);
        mEnableVboxSegment.setOnSegmentControlClickListener(this);
        mPreviewRotation.setOnSegmentControlClickListener(this);

        // Batch print index 0 means batch printing is on, so only then is the repeat-sign option
        // shown.
        mBatchPrintSegment.setOnSegmentControlClickListener(index -> {
            if (index == 0) {
                mBatchPrintRepeatLayout.setVisibility(View.VISIBLE);
            } else {
                mBatchPrintRepeatLayout.setVisibility(View.GONE);
            }
            saveHardConfig();
        });
        // Printer type index 0 shows the Posket printer options; any other index shows the Brother
        // options instead.
        mPrinterTypeSegment.setOnSegmentControlClickListener(index -> {
            if (index == 0) {
                mPosketPrintLayout.setVisibility(View.VISIBLE);
                mBrotherPrintLayout.setVisibility(View.GONE);
            } else {
                mPosketPrintLayout.setVisibility(View.GONE);
                mBrotherPrintLayout.setVisibility(View.VISIBLE);
            }
            saveHardConfig();
        });

        // The click listeners are registered before these initial selections are pushed from the
        // config.
        mBatchPrintRepeatSegment.setSelectedIndex(mConfigHard.index_enable_batch_print_repeat_sign);
        mEnableVboxSegment.setSelectedIndex(mConfigHard.index_vbox_type);
        mPreviewRotation.setSelectedIndex(mConfigHard.index_camera_preview_rotation);
        // The font layout visibility is set here directly, mirroring the rule inside the font-type
        // listener.
        mPrintFontLayout.setVisibility(mConfigHard.index_print_font_type == 0 ? View.GONE : View.VISIBLE);
        mFontTypeSegment.setSelectedIndex(mConfigHard.index_print_font_type);
        mTextCenterSegment.setSelectedIndex(mConfigHard.index_enable_text_center);
        mEnableVoiceSegment.setSelectedIndex(mConfigHard.index_enable_voice);
        mBatchPrintSegment.setSelectedIndex(mConfigHard.index_enable_batch_print);
        mPrinterTypeSegment.setSelectedIndex(mConfigHard.index_printer_type);



        // Same rule as the batch-print listener, applied once to match the stored setting.
        if (mConfigHard.index_enable_batch_print == 0) {
            mBatchPrintRepeatLayout.setVisibility(View.VISIBLE);
        } else {
            mBatchPrintRepeatLayout.setVisibility(View.GONE);
        }


        // Text watchers are attached only after every initial setText above, so filling the fields
        // from the config does not trigger saves.
        mDeviceAliasTextView.addTextChangedListener(this);
        mPrintFontEdit.addTextChangedListener(this);
        mPrintFontIDEdit.addTextChangedListener(this);
        mTxtSettingHardRFIDPower.addTextChangedListener(this);

        // Printer type, camera and Brother options exist only when APP_TYPE is 1 or on a pad;
        // saveHardConfig checks the same condition before reading these widgets.
        if(CommonConfig.APP_TYPE ==1 || AppUtils.isPAD()){
            mPrinterTypeLayout.setVisibility(View.VISIBLE);
            mCameraLayout.setVisibility(View.VISIBLE);
            mCameraIndexSegment.setSelectedIndex(mConfigHard.index_camera_id);
            mCameraIndexSegment.setOnSegmentControlClickListener(this);

            // Falls back to "W29H42" when no paper size has been chosen yet; mCurrentPaperSize
            // seeds the checked item in the paper-size dialog.
            String currentPaperSize = mPrinterSharedPreferences.getString("paperSize", "W29H42");
            mCurrentPaperSize = currentPaperSize;
            mPrintPaperSize.setText(currentPaperSize);
            //Brother Print
            mBrotherPrintAddressText.setText(mConfigHard.string_brother_print_ip_address);
            mBrotherPrintTemplateIndexText.setText(mConfigHard.string_brother_print_template_index);

            mPrintNameSegment.setSelectedIndex(mConfigHard.index_brother_print_template_field_name);
            mPrintQRCodeSegment.setSelectedIndex(mConfigHard.index_brother_print_template_field_qrcode);
            mPrintMobileSegment.setSelectedIndex(mConfigHard.index_brother_print_template_field_mobile);
            mPrintEmailSegment.setSelectedIndex(mConfigHard.index_brother_print_template_field_email);
            mPrintEnterpriseSegment.setSelectedIndex(mConfigHard.index_brother_print_template_field_enterprise);
            mPrintDepartmentSegment.setSelectedIndex(mConfigHard.index_brother_print_template_field_department);
            mPrintPositionSegment.setSelectedIndex(mConfigHard.index_brother_print_template_field_position);
            mPrintContactIDSegment.setSelectedIndex(mConfigHard.index_brother_print_template_field_contactid);
            mPrintCategorySegment.setSelectedIndex(mConfigHard.index_brother_print_template_field_category);

            mPrintNameSegment.setOnSegmentControlClickListener(this);
            mPrintMobileSegment.setOnSegmentControlClickListener(this);
            mPrintEmailSegment.setOnSegmentControlClickListener(this);
            mPrintEnterpriseSegment.setOnSegmentControlClickListener(this);
            mPrintDepartmentSegment.setOnSegmentControlClickListener(this);
            mPrintPositionSegment.setOnSegmentControlClickListener(this);
            mPrintContactIDSegment.setOnSegmentControlClickListener(this);
            mPrintQRCodeSegment.setOnSegmentControlClickListener(this);
            mPrintCategorySegment.setOnSegmentControlClickListener(this);

            // The address field has its own watcher instead of the shared one, because it must
            // also update the "address" preference.
            mBrotherPrintAddressText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reads the field rather than s; an empty field is skipped, so clearing it
                    // leaves both the preference and the config address unchanged.
                    if (!TextUtils.isEmpty(mBrotherPrintAddressText.getText())) {
                        mPrinterEditor.putString("address", mBrotherPrintAddressText.getText().toString());
                        mPrinterEditor.apply();
                        saveHardConfig();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Saves only while the template index is non-empty, matching saveHardConfig, which
            // keeps the old index when the field is empty.
            mBrotherPrintTemplateIndexText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(mBrotherPrintTemplateIndexText.getText())) {
                        saveHardConfig();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            // Outside APP_TYPE 1 and pads these views stay hidden and none of their listeners are
            // registered.
            mCameraLayout.setVisibility(View.GONE);
            mBrotherPrintLayout.setVisibility(View.GONE);
            mPrinterTypeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A save when the RFID field loses focus, in addition to the per-keystroke save from
     * afterTextChanged.
     */
    @OnFocusChange({R.id.rfidPowerEditText})
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            saveHardConfig();
        }
    }

    @OnClick({R.id.doSettingbrotherPrinterPaperSizeTextView,R.id.doShowVboxConfigQR})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doSettingbrotherPrinterPaperSizeTextView:
                showSingleChoiceDialog();
                break;
            case R.id.doShowVboxConfigQR:
                // The QR dialog is built from the work mode shown on screen, which may not yet be
                // stored if no save has run since the last tap.
                int workModel = mEnableVboxSegment.getSelectedIndex();
                ShowVboxConfigQRDialog dialog = new ShowVboxConfigQRDialog(getContext(),workModel);
                dialog.show();
            default:
                break;
        }
    }

    private void showSingleChoiceDialog() {
        // Brother label sizes offered in the dialog; only the chosen string is stored, under
        // "paperSize".
        final String[] items = {"W17H54", "W17H87", "W23H23", "W29H42", "W29H90", "W38H90", "W39H48", "W52H29", "W54H29", "W62H29", "W62H100", "W60H86", "W12", "W29", "W38", "W50", "W54", "W62", "W62RB"};
        // If the stored size is not among the items, indexOf gives -1 and no entry starts checked.
        // Tapping an entry changes mCurrentPaperSize at once, while the label and the "paperSize"
        // preference change only on the positive button.
        AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(getActivity());
        singleChoiceDialog.setTitle("请选择纸张尺寸");

        // items is not sorted, so look the current size up linearly
        singleChoiceDialog.setSingleChoiceItems(items, Arrays.asList(items).indexOf(mCurrentPaperSize), (dialog, which) -> mCurrentPaperSize = items[which]);

        singleChoiceDialog.setPositiveButton("确定",
                (dialog, which) -> {
                    mPrintPaperSize.setText(mCurrentPaperSize);
                    mPrinterEditor.putString("paperSize", mCurrentPaperSize);
                    mPrinterEditor.apply();
                });
        singleChoiceDialog.show();
    }

    /**
     * Rebuilds the config from every widget and persists it; because it reads bound views, it may
     * only run while the view is bound, which is why onDestroyView calls it before unbinding.
     */
    private void saveHardConfig() {
        mConfigHard.index_print_font_type = mFontTypeSegment.getSelectedIndex();
        mConfigHard.string_alias = mDeviceAliasTextView.getText().toString();
        mConfigHard.string_print_font_name = mPrintFontEdit.getText().toString();
        mConfigHard.string_print_font_id = mPrintFontIDEdit.getText().toString();
        // The camera segment is read only in the mode where initView populated it, so elsewhere
        // the stored camera ID is left alone.
        if (CommonConfig.APP_TYPE == 1 || AppUtils.isPAD())
            mConfigHard.index_camera_id = mCameraIndexSegment.getSelectedIndex();
        mConfigHard.index_printer_type = mPrinterTypeSegment.getSelectedIndex();
        mConfigHard.index_enable_text_center = mTextCenterSegment.getSelectedIndex();
        mConfigHard.index_enable_batch_print = mBatchPrintSegment.getSelectedIndex();
        mConfigHard.index_vbox_type = mEnableVboxSegment.getSelectedIndex();
        mConfigHard.index_camera_preview_rotation  = mPreviewRotation.getSelectedIndex();
        mConfigHard.index_enable_batch_print_repeat_sign = mBatchPrintRepeatSegment.getSelectedIndex();
        // Brother printer fields are copied back only when APP_TYPE is 1 or on a pad.
        if (CommonConfig.APP_TYPE == 1 || AppUtils.isPAD()) {
            // Empty Brother text fields are skipped, so clearing a field keeps the previously
            // saved address or template index.
            if (!TextUtils.isEmpty(mBrotherPrintAddressText.getText()))
                mConfigHard.string_brother_print_ip_address = mBrotherPrintAddressText.getText().toString();
            if (!TextUtils.isEmpty(mBrotherPrintTemplateIndexText.getText()))
                mConfigHard.string_brother_print_template_index = mBrotherPrintTemplateIndexText.getText().toString();
            mConfigHard.index_brother_print_template_field_category = mPrintCategorySegment.getSelectedIndex();
            mConfigHard.index_brother_print_template_field_contactid = mPrintContactIDSegment.getSelectedIndex();
            mConfigHard.index_brother_print_template_field_department = mPrintDepartmentSegment.getSelectedIndex();
            mConfigHard.index_brother_print_template_field_email = mPrintEmailSegment.getSelectedIndex();
            mConfigHard.index_brother_print_template_field_enterprise = mPrintEnterpriseSegment.getSelectedIndex();
            mConfigHard.index_brother_print_template_field_mobile = mPrintMobileSegment.getSelectedIndex();
            mConfigHard.index_brother_print_template_field_name = mPrintNameSegment.getSelectedIndex();
            mConfigHard.index_brother_print_template_field_position = mPrintPositionSegment.getSelectedIndex();
            mConfigHard.index_brother_print_template_field_qrcode = mPrintQRCodeSegment.getSelectedIndex();
        }
        mConfigHard.index_enable_voice = mEnableVoiceSegment.getSelectedIndex();
        // An empty RFID field leaves the stored power unchanged rather than resetting it.
        if (!TextUtils.isEmpty(mTxtSettingHardRFIDPower.getText())) {
            int power = Integer.parseInt(mTxtSettingHardRFIDPower.getText().toString());
            // Accepted range is 10 to 26 inclusive; anything outside falls back to 10, e.g. typing
            // 30 stores 10, typing 15 stores 15, and typing 9 stores 10.
            if (power < 10 || power > 26) {
                power = 10;
            }
            mConfigHard.string_rfid_power = power;
        }

        // The alias is rewritten to alias.txt on every save so initView can recover it when the
        // config alias is empty; a failed write is only logged and the config save still runs.
        try {
            FileUtils.writeTxtFile(mConfigHard.string_alias, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Zensavo" + File.separator + "alias.txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hands the updated object back to ConfigHelper and then persists it; saveConfig comes
        // after setConfigHard so the stored copy includes this save's values.
        ConfigHelper.getInstance().setConfigHard(mConfigHard);
        ConfigHelper.getInstance().saveConfig();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled; a cancelled printer pick changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PRINTER_LIST_REQUEST_CODE:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String ipAddress = bundle.getString("ipAddress");
                        // Setting the address text fires the address watcher, which, in the mode
                        // where it is attached, stores "address" and saves the config.
                        if (!TextUtils.isEmpty(ipAddress)) {
                            mBrotherPrintAddressText.setText(ipAddress);
                        }
                        // The MAC address is stored whenever extras are present, even when the IP
                        // address was empty.
                        mPrinterEditor.putString("macAddress", bundle.getString("macAddress"));
                        mPrinterEditor.apply();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Each change to the alias, font name, font ID or RFID power fields saves the whole config
     * immediately.
     */
    @Override
    public void afterTextChanged(Editable s) {
        saveHardConfig();
    }

    /**
     * Shared handler for every segment that has no listener of its own; the tapped index is
     * ignored because saveHardConfig reads each segment's selection itself.
     */
    @Override
    public void onSegmentControlClick(int index) {
        saveHardConfig();
    }

    @Override
    public void onDestroyView() {
        // The final save must run before unbind, since ButterKnife's unbind clears the bound view
        // fields that saveHardConfig reads.
        saveHardConfig();
        unbinder.unbind();
        super.onDestroyView();
    }
}
