/*
 * Wires the thirteen views of SettingFaceFragment's layout into its fields and later clears them,
 * following ButterKnife's Unbinder contract. The constructor assigns each view by id from the
 * inflated source, including the two option layouts that the fragment toggles by SDK type. unbind
 * nulls them all once, after which the fragment's listeners and saveFaceConfig cannot use them.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

public class SettingFaceFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; it is null afterwards, which is how unbind
   * detects a repeated call.
   */
  private SettingFaceFragment target;

  /**
   * Every lookup is required: a missing id or a view of another class makes
   * Utils.findRequiredViewAsType fail, and the quoted field name identifies which binding broke.
   * Ids are Java identifiers and so case-sensitive, so FaceLivenessThresholdEditText must match
   * the layout's id exactly.
   */
  public SettingFaceFragment_ViewBinding(SettingFaceFragment target, View source) {
    this.target = target;

    target.mSDKTypeSegment = Utils.findRequiredViewAsType(source, R.id.faceSDKTypeSegmentControl, "field 'mSDKTypeSegment'", SegmentControl.class);
    target.mSearchThresholdEditText = Utils.findRequiredViewAsType(source, R.id.faceSearchThresholdEditText, "field 'mSearchThresholdEditText'", EditText.class);
    target.mSearchThresholdForIDCardEditText = Utils.findRequiredViewAsType(source, R.id.faceSearchThresholdForIDCardEditText, "field 'mSearchThresholdForIDCardEditText'", EditText.class);
    target.mFaceGroupName = Utils.findRequiredViewAsType(source, R.id.faceGroupNameTextView, "field 'mFaceGroupName'", TextView.class);
    target.mEnableLIVESegment = Utils.findRequiredViewAsType(source, R.id.enableFaceLivenessSegmentControl, "field 'mEnableLIVESegment'", SegmentControl.class);
    target.mEnableShowFaceInfoSegment = Utils.findRequiredViewAsType(source, R.id.enableShowFaceInformationSegmentControl, "field 'mEnableShowFaceInfoSegment'", SegmentControl.class);
    target.mCameraDetectRotationSegment = Utils.findRequiredViewAsType(source, R.id.detectRotationSegmentControl, "field 'mCameraDetectRotationSegment'", SegmentControl.class);
    target.mUploadImageRotationSegment = Utils.findRequiredViewAsType(source, R.id.uploadImageRotationSegmentControl, "field 'mUploadImageRotationSegment'", SegmentControl.class);
    target.mFaceServerAddressEditText = Utils.findRequiredViewAsType(source, R.id.faceServerAddressEditText, "field 'mFaceServerAddressEditText'", EditText.class);
    target.mLIVEThresholdEditText = Utils.findRequiredViewAsType(source, R.id.FaceLivenessThresholdEditText, "field 'mLIVEThresholdEditText'", EditText.class);
    target.mFaceWorkTypeSegment = Utils.findRequiredViewAsType(source, R.id.faceWorkTypeSegmentControl, "field 'mFaceWorkTypeSegment'", SegmentControl.class);
    target.mFacepassLayout = Utils.findRequiredViewAsType(source, R.id.facepassLayout, "field 'mFacepassLayout'", LinearLayout.class);
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.otherLayout, "field 'mOtherLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingFaceFragment target = this.target;
    // Clearing this.target immediately after the check means a second call throws
    // IllegalStateException rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the view references, so the fragment holds no views from a
    // destroyed hierarchy.
    target.mSDKTypeSegment = null;
    target.mSearchThresholdEditText = null;
    target.mSearchThresholdForIDCardEditText = null;
    target.mFaceGroupName = null;
    target.mEnableLIVESegment = null;
    target.mEnableShowFaceInfoSegment = null;
    target.mCameraDetectRotationSegment = null;
    target.mUploadImageRotationSegment = null;
    target.mFaceServerAddressEditText = null;
    target.mLIVEThresholdEditText = null;
    target.mFaceWorkTypeSegment = null;
    target.mFacepassLayout = null;
    target.mOtherLayout = null;
  }
}
