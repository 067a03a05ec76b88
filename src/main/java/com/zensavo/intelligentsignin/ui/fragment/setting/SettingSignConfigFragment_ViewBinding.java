/*
 * Connects the settings fragment's fields to the views of its inflated layout, and releases them
 * again. The constructor looks up each view by resource id inside the given root view, casts it to
 * the field's declared type and stores it directly on the fragment, so those fragment fields
 * cannot be private. unbind() reverses this by nulling the same fields and dropping its own
 * reference to the fragment. It may run only once per binding, and after it the fragment's view
 * fields stay null until a new binding is made.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

public class SettingSignConfigFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; non-null from construction until unbind() runs, and unbind() uses it to
   * tell a first call from a repeat one.
   */
  private SettingSignConfigFragment target;

  /**
   * The root view's hierarchy must contain every id below; one absent id stops the constructor,
   * leaving fields assigned before it set and those after it unset.
   */
  public SettingSignConfigFragment_ViewBinding(SettingSignConfigFragment target, View source) {
    this.target = target;

    // ButterKnife's lookup throws IllegalStateException when the id is not found or the view is
    // not of the requested class, and the quoted field description goes into that message so the
    // failing field can be identified.
    target.segmentSettingSignConfigOpen = Utils.findRequiredViewAsType(source, R.id.gateOpenConfigSegmentControl, "field 'segmentSettingSignConfigOpen'", SegmentControl.class);
    // The only EditText in this binding; every other lookup yields a SegmentControl or a
    // LinearLayout.
    target.mMaxSignCount = Utils.findRequiredViewAsType(source, R.id.signMaxCountEditText, "field 'mMaxSignCount'", EditText.class);
    target.mOutTypeChooseSegment = Utils.findRequiredViewAsType(source, R.id.outputTypeSegmentControl, "field 'mOutTypeChooseSegment'", SegmentControl.class);
    target.deviceTypeSegmentControl = Utils.findRequiredViewAsType(source, R.id.deviceTypeSegmentControl, "field 'deviceTypeSegmentControl'", SegmentControl.class);
    target.mConfigModeChooseSegment = Utils.findRequiredViewAsType(source, R.id.recognizeModeSegmentControl, "field 'mConfigModeChooseSegment'", SegmentControl.class);
    target.mQRSwitch = Utils.findRequiredViewAsType(source, R.id.qrSegmentControl, "field 'mQRSwitch'", SegmentControl.class);
    target.mFaceSwitch = Utils.findRequiredViewAsType(source, R.id.faceSegmentControl, "field 'mFaceSwitch'", SegmentControl.class);
    target.mIDCardSwitch = Utils.findRequiredViewAsType(source, R.id.idCardSegmentControl, "field 'mIDCardSwitch'", SegmentControl.class);
    target.mRFIDSwitch = Utils.findRequiredViewAsType(source, R.id.rfidSegmentControl, "field 'mRFIDSwitch'", SegmentControl.class);
    target.mICCardSwitch = Utils.findRequiredViewAsType(source, R.id.icCardSegmentControl, "field 'mICCardSwitch'", SegmentControl.class);
    target.mAutoSignSegment = Utils.findRequiredViewAsType(source, R.id.enableAutoSignSegmentControl, "field 'mAutoSignSegment'", SegmentControl.class);
    target.mPrintSegment = Utils.findRequiredViewAsType(source, R.id.enableShowPrintSegmentControl, "field 'mPrintSegment'", SegmentControl.class);
    target.mCardSegment = Utils.findRequiredViewAsType(source, R.id.enableShowCardSegmentControl, "field 'mCardSegment'", SegmentControl.class);
    target.mBlueToothSegment = Utils.findRequiredViewAsType(source, R.id.enableShowBluetoothSegmentControl, "field 'mBlueToothSegment'", SegmentControl.class);
    target.mEditSegment = Utils.findRequiredViewAsType(source, R.id.enableShowEditSegmentControl, "field 'mEditSegment'", SegmentControl.class);
    target.mQRCameraSegmentControl = Utils.findRequiredViewAsType(source, R.id.enableQRCameraSegmentControl, "field 'mQRCameraSegmentControl'", SegmentControl.class);
    // The LinearLayout lookups share id stems with segment controls bound nearby (for example
    // gateOpenConfigLayout and gateOpenConfigSegmentControl), so each container and its control
    // are kept as separate fields.
    target.mFirstOutDeviceLayout = Utils.findRequiredViewAsType(source, R.id.firstOutputDeviceLayout, "field 'mFirstOutDeviceLayout'", LinearLayout.class);
    target.mGateOpenLayout = Utils.findRequiredViewAsType(source, R.id.gateOpenConfigLayout, "field 'mGateOpenLayout'", LinearLayout.class);
    target.mQRCameraSegmentLayout = Utils.findRequiredViewAsType(source, R.id.enableQRCameraLayout, "field 'mQRCameraSegmentLayout'", LinearLayout.class);
    target.mFirstOutDeviceSwitch = Utils.findRequiredViewAsType(source, R.id.firstOutputDeviceSegmentControl, "field 'mFirstOutDeviceSwitch'", SegmentControl.class);
    target.mSignCountLayout = Utils.findRequiredViewAsType(source, R.id.signMaxCountLayout, "field 'mSignCountLayout'", LinearLayout.class);
    target.mSignCountOriginSwitch = Utils.findRequiredViewAsType(source, R.id.signMaxCountSegmentControl, "field 'mSignCountOriginSwitch'", SegmentControl.class);
    // Lookups follow no particular order, so a new binding can go anywhere as long as unbind()
    // clears the same field.
    target.mWorkType = Utils.findRequiredViewAsType(source, R.id.workType, "field 'mWorkType'", SegmentControl.class);
    target.mCollectFaceSwitch = Utils.findRequiredViewAsType(source, R.id.enableShowFaceCollectSegmentControl, "field 'mCollectFaceSwitch'", SegmentControl.class);
    target.mCollectFaceRepeatSwitch = Utils.findRequiredViewAsType(source, R.id.enableRepeatCollectFaceSegmentControl, "field 'mCollectFaceRepeatSwitch'", SegmentControl.class);
    target.mCollectFaceLayout = Utils.findRequiredViewAsType(source, R.id.enableRepeatCollectFaceLayout, "field 'mCollectFaceLayout'", LinearLayout.class);
    target.mCollectFaceJumpLayout = Utils.findRequiredViewAsType(source, R.id.enableJumpCollectFaceLayout, "field 'mCollectFaceJumpLayout'", LinearLayout.class);
    target.mCollectFaceJumpSwitch = Utils.findRequiredViewAsType(source, R.id.enableJumpCollectFaceSegmentControl, "field 'mCollectFaceJumpSwitch'", SegmentControl.class);
    target.mSignAllSwitch = Utils.findRequiredViewAsType(source, R.id.signAllSegmentControl, "field 'mSignAllSwitch'", SegmentControl.class);
    target.mReservedCardSwitch = Utils.findRequiredViewAsType(source, R.id.enableReservedCardSegmentControl, "field 'mReservedCardSwitch'", SegmentControl.class);
    target.mGateOutTypeSegment = Utils.findRequiredViewAsType(source, R.id.gateInterfaceTypeSegmentControl, "field 'mGateOutTypeSegment'", SegmentControl.class);
    target.mGateOutTypeLayout = Utils.findRequiredViewAsType(source, R.id.gateInterfaceTypeLayout, "field 'mGateOutTypeLayout'", LinearLayout.class);
    target.mDeviceModeChooseLayout = Utils.findRequiredViewAsType(source, R.id.recognizeModeLayout, "field 'mDeviceModeChooseLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the binding's own reference can be cleared before the
    // fragment's fields are nulled through the local.
    SettingSignConfigFragment target = this.target;
    // A second call finds target already null and throws, so callers must not unbind the same
    // binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment holds no views after teardown; any
    // field added to the constructor needs a matching line here.
    target.segmentSettingSignConfigOpen = null;
    target.mMaxSignCount = null;
    target.mOutTypeChooseSegment = null;
    target.deviceTypeSegmentControl = null;
    target.mConfigModeChooseSegment = null;
    target.mQRSwitch = null;
    target.mFaceSwitch = null;
    target.mIDCardSwitch = null;
    target.mRFIDSwitch = null;
    target.mICCardSwitch = null;
    target.mAutoSignSegment = null;

    target.mPrintSegment = null;
    target.mCardSegment = null;
    target.mBlueToothSegment = null;
    target.mEditSegment = null;
    target.mQRCameraSegmentControl = null;
    target.mFirstOutDeviceLayout = null;
    target.mGateOpenLayout = null;
    target.mQRCameraSegmentLayout = null;
    target.mFirstOutDeviceSwitch = null;
    target.mSignCountLayout = null;
    target.mSignCountOriginSwitch = null;
    target.mWorkType = null;
    target.mCollectFaceSwitch = null;
    target.mCollectFaceRepeatSwitch = null;
    target.mCollectFaceLayout = null;
    target.mCollectFaceJumpLayout = null;
    target.mCollectFaceJumpSwitch = null;
    target.mSignAllSwitch = null;
    target.mReservedCardSwitch = null;

    // After this every view field bound above is null, so fragment code touching them must run
    // only while a binding is active.
    target.mGateOutTypeSegment = null;
    target.mGateOutTypeLayout = null;
    target.mDeviceModeChooseLayout = null;
  }
}
