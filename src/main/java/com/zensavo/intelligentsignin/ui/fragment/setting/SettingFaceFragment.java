/*
 * Shows and edits the face-recognition settings held in a ConfigFace loaded from the shared
 * ConfigHelper. After the view is inflated and bound, initData loads the config and initView
 * copies its values into segment controls and text fields, then attaches listeners. Any segment
 * click or text edit calls saveFaceConfig, which reads every control back into the config, raises
 * HomeFragment.mNeedUpdateFaceConfig when certain values change, and persists the whole config.
 * The SDK type selection also switches which of two option layouts is visible through updateView.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigFace;
import com.zensavo.intelligentsignin.ui.base.BaseFragment;
import com.zensavo.intelligentsignin.ui.fragment.main.HomeFragment;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

public class SettingFaceFragment extends BaseFragment implements TextWatcher {

    @BindView(R.id.faceSDKTypeSegmentControl) SegmentControl mSDKTypeSegment;
    @BindView(R.id.faceSearchThresholdEditText) EditText mSearchThresholdEditText;
    @BindView(R.id.faceSearchThresholdForIDCardEditText) EditText mSearchThresholdForIDCardEditText;
    @BindView(R.id.faceGroupNameTextView) TextView mFaceGroupName;
    @BindView(R.id.enableFaceLivenessSegmentControl) SegmentControl mEnableLIVESegment;
    @BindView(R.id.enableShowFaceInformationSegmentControl) SegmentControl mEnableShowFaceInfoSegment;
    @BindView(R.id.detectRotationSegmentControl) SegmentControl mCameraDetectRotationSegment;
    @BindView(R.id.uploadImageRotationSegmentControl) SegmentControl mUploadImageRotationSegment;
    @BindView(R.id.faceServerAddressEditText) EditText mFaceServerAddressEditText;
    @BindView(R.id.FaceLivenessThresholdEditText) EditText mLIVEThresholdEditText;
    @BindView(R.id.faceWorkTypeSegmentControl) SegmentControl mFaceWorkTypeSegment;
    @BindView(R.id.facepassLayout) LinearLayout mFacepassLayout;
    @BindView(R.id.otherLayout) LinearLayout mOtherLayout;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
     * fields hold views only between those two calls.
     */
    private Unbinder unbinder;
    /**
     * Edited in place by saveFaceConfig and handed back to ConfigHelper on every save; null until
     * onViewCreated runs initData.
     */
    private ConfigFace mConfigFace;

    public static SettingFaceFragment newInstance() {
        return new SettingFaceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_setting_face, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before initView because every control is populated from mConfigFace.
        initData();
        initView();
    }

    private void initData() {
        mConfigFace = ConfigHelper.getInstance().getConfigFace();
    }

    private void initView() {
        mSDKTypeSegment.setSelectedIndex(mConfigFace.index_face_sdk);
        // Saves first so the new SDK index is stored, then swaps the visible layout to match the
        // clicked index.
        mSDKTypeSegment.setOnSegmentControlClickListener((index) -> {
            saveFaceConfig();
            updateView(index);
        } );

        mEnableShowFaceInfoSegment.setSelectedIndex(mConfigFace.index_face_enable_show_information);

        // Text is set before the watcher is attached, so filling the fields here does not trigger
        // saveFaceConfig; attaching first would rewrite the config once per field during setup.
        mSearchThresholdEditText.setText(String.valueOf(mConfigFace.number_face_search_threshold));
        mSearchThresholdEditText.addTextChangedListener(this);

        mSearchThresholdForIDCardEditText.setText(String.valueOf(mConfigFace.number_face_search_threshold_for_idcard));
        mSearchThresholdForIDCardEditText.addTextChangedListener(this);

        mEnableLIVESegment.setSelectedIndex(mConfigFace.index_face_enable_liveness);
        mEnableLIVESegment.setOnSegmentControlClickListener((index) ->  saveFaceConfig());

        mEnableShowFaceInfoSegment.setSelectedIndex(mConfigFace.index_face_enable_show_information);
        mEnableShowFaceInfoSegment.setOnSegmentControlClickListener((index) ->  saveFaceConfig());

        mFaceGroupName.setText(mConfigFace.string_face_group_name);

        mCameraDetectRotationSegment.setSelectedIndex(mConfigFace.index_detect_rotation);
        mCameraDetectRotationSegment.setOnSegmentControlClickListener((index) ->  saveFaceConfig());
        mUploadImageRotationSegment.setSelectedIndex(mConfigFace.index_upload_image_rotation);
        mUploadImageRotationSegment.setOnSegmentControlClickListener((index) ->  saveFaceConfig());
        mFaceServerAddressEditText.setText(mConfigFace.string_face_facepass_service_address);
        mFaceServerAddressEditText.addTextChangedListener(this);

        mLIVEThresholdEditText.setText(String.valueOf(mConfigFace.number_face_facepass_liveness_threshold));
        mLIVEThresholdEditText.addTextChangedListener(this);

        mFaceWorkTypeSegment.setSelectedIndex(mConfigFace.index_face_facepass_work_type);
        mFaceWorkTypeSegment.setOnSegmentControlClickListener((index) ->  saveFaceConfig());

        // Applies the initial layout visibility for the stored SDK type, since the listener above
        // reacts only to later clicks.
        updateView(mConfigFace.index_face_sdk);
    }

    /**
     * Index 0 shows only mFacepassLayout, 1 hides both layouts, and 2 shows only mOtherLayout; any
     * other index leaves the current visibility unchanged.
     */
    private void updateView(int type) {
        switch (type) {
            case 0:
                mFacepassLayout.setVisibility(View.VISIBLE);
                mOtherLayout.setVisibility(View.GONE);
                break;
            case 1:
                mFacepassLayout.setVisibility(View.GONE);
                mOtherLayout.setVisibility(View.GONE);
                break;
            case 2:
                mFacepassLayout.setVisibility(View.GONE);
                mOtherLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the whole form on every call rather than just the control that changed, so one routine
     * serves all inputs. Each compared field is checked against the stored value before being
     * overwritten, so the HomeFragment flag is raised only by a real change: a stored search
     * threshold of 75 with the field reading 80 sets the flag and stores 80, while a field reading
     * 75 leaves the flag untouched. The flag is never cleared here.
     */
    private void saveFaceConfig() {
        mConfigFace.index_face_sdk = mSDKTypeSegment.getSelectedIndex();
        // An empty field is skipped and the stored threshold stays as it was, so clearing the text
        // before typing a new value does not overwrite the config.
        if (!TextUtils.isEmpty(mSearchThresholdEditText.getText())) {
            int v = Integer.parseInt(mSearchThresholdEditText.getText().toString());
            if (mConfigFace.number_face_search_threshold != v) {
                HomeFragment.mNeedUpdateFaceConfig = true;
            }
            mConfigFace.number_face_search_threshold = v;
        }
        if (!TextUtils.isEmpty(mSearchThresholdForIDCardEditText.getText())) {
            int v = Integer.parseInt(mSearchThresholdForIDCardEditText.getText().toString());
            if (mConfigFace.number_face_search_threshold_for_idcard != v) {
                HomeFragment.mNeedUpdateFaceConfig = true;
            }
            mConfigFace.number_face_search_threshold_for_idcard = v;
        }

        if (mConfigFace.index_face_enable_liveness != mEnableLIVESegment.getSelectedIndex()) {
            HomeFragment.mNeedUpdateFaceConfig = true;
        }
        mConfigFace.index_face_enable_liveness = mEnableLIVESegment.getSelectedIndex();

        // Show-information, detection rotation and the SDK index are stored without touching the
        // update flag.
        mConfigFace.index_face_enable_show_information = mEnableShowFaceInfoSegment.getSelectedIndex();

        // Compares against the stored address, which must be non-null here; unlike the numeric
        // fields, the address is saved even when the field is empty.
        if (!mConfigFace.string_face_facepass_service_address.equals(mFaceServerAddressEditText.getText().toString())) {
            HomeFragment.mNeedUpdateFaceConfig = true;
        }
        mConfigFace.string_face_facepass_service_address = mFaceServerAddressEditText.getText().toString();
        if (!TextUtils.isEmpty(mLIVEThresholdEditText.getText())) {
            int v = Integer.parseInt(mLIVEThresholdEditText.getText().toString());
            if (mConfigFace.number_face_facepass_liveness_threshold != v) {
                HomeFragment.mNeedUpdateFaceConfig = true;
            }
            mConfigFace.number_face_facepass_liveness_threshold = v;
        }
        if (mConfigFace.index_face_facepass_work_type != mFaceWorkTypeSegment.getSelectedIndex()) {
            HomeFragment.mNeedUpdateFaceConfig = true;
        }
        mConfigFace.index_face_facepass_work_type = mFaceWorkTypeSegment.getSelectedIndex();
        mConfigFace.index_detect_rotation = mCameraDetectRotationSegment.getSelectedIndex();
        if (mConfigFace.index_upload_image_rotation != mUploadImageRotationSegment.getSelectedIndex()) {
            HomeFragment.mNeedUpdateFaceConfig = true;
        }
        mConfigFace.index_upload_image_rotation = mUploadImageRotationSegment.getSelectedIndex();
        // The config is handed back and written out on every call, so each keystroke in a watched
        // field triggers a full save.
        ConfigHelper.getInstance().setConfigFace(mConfigFace);
        ConfigHelper.getInstance().saveConfig();
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super clears the bound view fields; saveFaceConfig reads those fields,
        // so it must not run after this point.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only afterTextChanged does work, and the other two TextWatcher callbacks stay empty. The
     * same watcher is registered on all four edit fields, so an edit in any of them saves the full
     * form.
     */
    @Override
    public void afterTextChanged(Editable s) {
        saveFaceConfig();
    }
}
