/*
 * Wires a SettingHardFragment to its inflated layout. The constructor looks up each required view
 * by id and stores it in the fragment's matching field. It also attaches listeners that forward
 * focus changes on the RFID power field, and clicks on the paper-size and VBox QR views, to the
 * fragment's onFocusChange and onClick. The three views with listeners are also kept here so
 * unbind can detach those listeners. After one unbind every bound field on the fragment is null,
 * and a second call throws IllegalStateException.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

public class SettingHardFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SettingHardFragment target;

  /**
   * Same view as the fragment's mTxtSettingHardRFIDPower. It is kept here because unbind nulls
   * that field before it removes the focus listener.
   */
  private View mRfidPowerView;

  /**
   * Same view as the fragment's mPrintPaperSize, held so unbind can still remove its click
   * listener after the field is nulled.
   */
  private View mPrintPaperSizeView;

  /**
   * The fragment has no field for this click-only view, so this is the only reference unbind can
   * use to remove its listener.
   */
  private View mShowVboxConfigQRView;

  /**
   * source is the inflated root. Each lookup throws IllegalStateException, naming the field or
   * method from its description string, if the id is absent or the view has the wrong type. A
   * layout change that drops or retypes one of these views therefore fails here at bind time, not
   * as a later null dereference.
   */
  public SettingHardFragment_ViewBinding(final SettingHardFragment target, View source) {
    this.target = target;

    View view;
    target.mDeviceAliasTextView = Utils.findRequiredViewAsType(source, R.id.deviceAliasTextView, "field 'mDeviceAliasTextView'", EditText.class);
    // Two-step lookup for a view that is both a field and a listener source. findRequiredView
    // returns the untyped View for the listener, and castView checks its type for the field.
    view = Utils.findRequiredView(source, R.id.rfidPowerEditText, "field 'mTxtSettingHardRFIDPower' and method 'onFocusChange'");
    target.mTxtSettingHardRFIDPower = Utils.castView(view, R.id.rfidPowerEditText, "field 'mTxtSettingHardRFIDPower'", EditText.class);
    mRfidPowerView = view;
    // Forwards each focus gain or loss of the RFID power field to the fragment, passing the view
    // and the new focus state.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    target.mPrintFontEdit = Utils.findRequiredViewAsType(source, R.id.printFontNameEditText, "field 'mPrintFontEdit'", EditText.class);
    target.mPrintFontIDEdit = Utils.findRequiredViewAsType(source, R.id.printFontIDEditText, "field 'mPrintFontIDEdit'", EditText.class);
    target.mEnableVoiceSegment = Utils.findRequiredViewAsType(source, R.id.enableVoiceSegmentControl, "field 'mEnableVoiceSegment'", SegmentControl.class);
    target.mCameraIndexSegment = Utils.findRequiredViewAsType(source, R.id.cameraIndexSegmentControl, "field 'mCameraIndexSegment'", SegmentControl.class);
    target.mFontTypeSegment = Utils.findRequiredViewAsType(source, R.id.printFontTypeSegmentControl, "field 'mFontTypeSegment'", SegmentControl.class);
    target.mEnableVboxSegment = Utils.findRequiredViewAsType(source, R.id.vBoxWorkModelSegmentControl, "field 'mEnableVboxSegment'", SegmentControl.class);
    target.mPreviewRotation = Utils.findRequiredViewAsType(source, R.id.cameraPreviewRotationSegmentControl, "field 'mPreviewRotation'", SegmentControl.class);
    target.mCameraLayout = Utils.findRequiredViewAsType(source, R.id.layout_camera, "field 'mCameraLayout'", LinearLayout.class);
    target.mPosketPrintLayout = Utils.findRequiredViewAsType(source, R.id.posketPrinterLayout, "field 'mPosketPrintLayout'", LinearLayout.class);
    target.mBrotherPrintLayout = Utils.findRequiredViewAsType(source, R.id.brotherPrinterLayout, "field 'mBrotherPrintLayout'", LinearLayout.class);
    target.mBrotherPrintAddressText = Utils.findRequiredViewAsType(source, R.id.brotherPrinterIPAdderssEditText, "field 'mBrotherPrintAddressText'", EditText.class);
    target.mBrotherPrintTemplateIndexText = Utils.findRequiredViewAsType(source, R.id.brotherPrinterTemplateIndexEditText, "field 'mBrotherPrintTemplateIndexText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.doSettingbrotherPrinterPaperSizeTextView, "field 'mPrintPaperSize' and method 'onClick'");
    target.mPrintPaperSize = Utils.castView(view, R.id.doSettingbrotherPrinterPaperSizeTextView, "field 'mPrintPaperSize'", TextView.class);
    mPrintPaperSizeView = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable has run on the
    // main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPrintNameSegment = Utils.findRequiredViewAsType(source, R.id.brotherPrintNameSegmentControl, "field 'mPrintNameSegment'", SegmentControl.class);
    target.mPrintMobileSegment = Utils.findRequiredViewAsType(source, R.id.brotherPrintMobileSegmentControl, "field 'mPrintMobileSegment'", SegmentControl.class);
    target.mPrintEmailSegment = Utils.findRequiredViewAsType(source, R.id.brotherPrintEmailSegmentControl, "field 'mPrintEmailSegment'", SegmentControl.class);
    target.mPrintEnterpriseSegment = Utils.findRequiredViewAsType(source, R.id.brotherPrintEnterpriseSegmentControl, "field 'mPrintEnterpriseSegment'", SegmentControl.class);
    target.mPrintDepartmentSegment = Utils.findRequiredViewAsType(source, R.id.brotherPrintDepartmentSegmentControl, "field 'mPrintDepartmentSegment'", SegmentControl.class);
    target.mPrintPositionSegment = Utils.findRequiredViewAsType(source, R.id.brotherPrintPositionSegmentControl, "field 'mPrintPositionSegment'", SegmentControl.class);
    target.mPrintContactIDSegment = Utils.findRequiredViewAsType(source, R.id.brotherPrintContactIDSegmentControl, "field 'mPrintContactIDSegment'", SegmentControl.class);
    target.mPrintQRCodeSegment = Utils.findRequiredViewAsType(source, R.id.brotherPrintQRCodeSegmentControl, "field 'mPrintQRCodeSegment'", SegmentControl.class);
    target.mPrintCategorySegment = Utils.findRequiredViewAsType(source, R.id.brotherPrintCategorySegmentControl, "field 'mPrintCategorySegment'", SegmentControl.class);
    target.mTextCenterSegment = Utils.findRequiredViewAsType(source, R.id.enablePrintTextCenterSegmentControl, "field 'mTextCenterSegment'", SegmentControl.class);
    target.mBatchPrintSegment = Utils.findRequiredViewAsType(source, R.id.enableBatchOutputSegmentControl, "field 'mBatchPrintSegment'", SegmentControl.class);
    target.mPrintFontLayout = Utils.findRequiredViewAsType(source, R.id.printFontLayout, "field 'mPrintFontLayout'", LinearLayout.class);
    target.mBatchPrintRepeatSegment = Utils.findRequiredViewAsType(source, R.id.enableBatchRepeatOutputSegmentControl, "field 'mBatchPrintRepeatSegment'", SegmentControl.class);
    target.mPrinterTypeSegment = Utils.findRequiredViewAsType(source, R.id.printerDeviceTypeSegmentControl, "field 'mPrinterTypeSegment'", SegmentControl.class);
    target.mBatchPrintRepeatLayout = Utils.findRequiredViewAsType(source, R.id.enableBatchRepeatOutputLayout, "field 'mBatchPrintRepeatLayout'", LinearLayout.class);
    target.mPrinterTypeLayout = Utils.findRequiredViewAsType(source, R.id.printerDeviceTypeLayout, "field 'mPrinterTypeLayout'", LinearLayout.class);
    // Bound for its click only. Both this view and the paper-size view call the same fragment
    // onClick with the clicked view as the argument, so that view is the only thing that tells the
    // two clicks apart.
    view = Utils.findRequiredView(source, R.id.doShowVboxConfigQR, "method 'onClick'");
    mShowVboxConfigQRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment usable for clearing its fields after this.target is
    // nulled.
    SettingHardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the destroyed view hierarchy.
    target.mDeviceAliasTextView = null;
    target.mTxtSettingHardRFIDPower = null;
    target.mPrintFontEdit = null;
    target.mPrintFontIDEdit = null;
    target.mEnableVoiceSegment = null;
    target.mCameraIndexSegment = null;
    target.mFontTypeSegment = null;
    target.mEnableVboxSegment = null;
    target.mPreviewRotation = null;
    target.mCameraLayout = null;
    target.mPosketPrintLayout = null;
    target.mBrotherPrintLayout = null;
    target.mBrotherPrintAddressText = null;
    target.mBrotherPrintTemplateIndexText = null;
    target.mPrintPaperSize = null;
    target.mPrintNameSegment = null;
    target.mPrintMobileSegment = null;
    target.mPrintEmailSegment = null;
    target.mPrintEnterpriseSegment = null;
    target.mPrintDepartmentSegment = null;
    target.mPrintPositionSegment = null;
    target.mPrintContactIDSegment = null;
    target.mPrintQRCodeSegment = null;
    target.mPrintCategorySegment = null;
    target.mTextCenterSegment = null;
    target.mBatchPrintSegment = null;
    target.mPrintFontLayout = null;
    target.mBatchPrintRepeatSegment = null;
    target.mPrinterTypeSegment = null;
    target.mBatchPrintRepeatLayout = null;
    target.mPrinterTypeLayout = null;

    // Listeners are removed through this binding's own references because the fragment's fields
    // were nulled above. The anonymous listeners hold the fragment, so leaving them in place would
    // keep it reachable from the views.
    mRfidPowerView.setOnFocusChangeListener(null);
    mRfidPowerView = null;

    mPrintPaperSizeView.setOnClickListener(null);
    mPrintPaperSizeView = null;

    mShowVboxConfigQRView.setOnClickListener(null);
    mShowVboxConfigQRView = null;
  }
}
