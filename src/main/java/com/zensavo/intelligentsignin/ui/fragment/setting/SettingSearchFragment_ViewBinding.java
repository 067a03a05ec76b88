/*
 * Connects SettingSearchFragment's annotated view fields and its onClick method to the views of an
 * inflated layout, and later undoes that link. The constructor looks up each view by id in the
 * given root and assigns it to the matching field. It then attaches click listeners to the two
 * range buttons, and both forward to the fragment's onClick. unbind clears those fields and
 * listeners, and it can succeed only once per binding.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

public class SettingSearchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to detect a second call.
   */
  private SettingSearchFragment target;

  /**
   * Kept so unbind can detach the listener set on the getUserNumTextView view.
   */
  private View view7f08018b;

  /**
   * Kept so unbind can detach the listener set on the updateUserNumTextView view.
   */
  private View view7f080398;

  public SettingSearchFragment_ViewBinding(final SettingSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mAllographSegment = Utils.findRequiredViewAsType(source, R.id.enableAllographSegmentControl, "field 'mAllographSegment'", SegmentControl.class);
    target.mManSearchSignSegment = Utils.findRequiredViewAsType(source, R.id.workManSearchSignSegmentControl, "field 'mManSearchSignSegment'", SegmentControl.class);
    target.mNameSegment = Utils.findRequiredViewAsType(source, R.id.workManSearchNameSegmentControl, "field 'mNameSegment'", SegmentControl.class);
    target.mPhoneSegment = Utils.findRequiredViewAsType(source, R.id.workManSearchMobileSegmentControl, "field 'mPhoneSegment'", SegmentControl.class);
    target.mCompanyNameSegment = Utils.findRequiredViewAsType(source, R.id.workManSearchCompanySegmentControl, "field 'mCompanyNameSegment'", SegmentControl.class);
    target.mEmailSegment = Utils.findRequiredViewAsType(source, R.id.workManSearchEmailSegmentControl, "field 'mEmailSegment'", SegmentControl.class);
    target.mIDCardSegment = Utils.findRequiredViewAsType(source, R.id.workManSearchIDCardSegmentControl, "field 'mIDCardSegment'", SegmentControl.class);
    target.mSelfSignSegment = Utils.findRequiredViewAsType(source, R.id.selfSignSegmentControl, "field 'mSelfSignSegment'", SegmentControl.class);
    target.mSelfSignIDSegment = Utils.findRequiredViewAsType(source, R.id.selfSignWorkNumberSegmentControl, "field 'mSelfSignIDSegment'", SegmentControl.class);
    target.mSelfSignMobileSegment = Utils.findRequiredViewAsType(source, R.id.selfSignMobileSegmentControl, "field 'mSelfSignMobileSegment'", SegmentControl.class);
    target.mSelfSignEmailSegment = Utils.findRequiredViewAsType(source, R.id.selfSignEmailSegmentControl, "field 'mSelfSignEmailSegment'", SegmentControl.class);
    target.mSelfSignIDCardSegment = Utils.findRequiredViewAsType(source, R.id.selfSignIDCardSegmentControl, "field 'mSelfSignIDCardSegment'", SegmentControl.class);
    target.mShowOrHideCurrentParticipantSegment = Utils.findRequiredViewAsType(source, R.id.enableShowCurrentParticipantSegmentControl, "field 'mShowOrHideCurrentParticipantSegment'", SegmentControl.class);
    target.mCurrentUserNumberTextView = Utils.findRequiredViewAsType(source, R.id.currentUserNumberTextView, "field 'mCurrentUserNumberTextView'", TextView.class);
    target.mDeviceCodeTextView = Utils.findRequiredViewAsType(source, R.id.deviceCodeTextView, "field 'mDeviceCodeTextView'", TextView.class);
    target.mSearchKeyEdit = Utils.findRequiredViewAsType(source, R.id.blankSearchKeyEditText, "field 'mSearchKeyEdit'", EditText.class);
    target.mSearchStartEdit = Utils.findRequiredViewAsType(source, R.id.blankSearchIDStartEditText, "field 'mSearchStartEdit'", EditText.class);
    target.mSearchEndEdit = Utils.findRequiredViewAsType(source, R.id.blankSearchIDEndEditText, "field 'mSearchEndEdit'", EditText.class);
    // Both buttons forward to the same onClick, which tells them apart by id;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap starts at most one
    // request.
    view = Utils.findRequiredView(source, R.id.getUserNumTextView, "method 'onClick'");
    view7f08018b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.updateUserNumTextView, "method 'onClick'");
    view7f080398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingSearchFragment target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.mAllographSegment = null;
    target.mManSearchSignSegment = null;
    target.mNameSegment = null;
    target.mPhoneSegment = null;
    target.mCompanyNameSegment = null;
    target.mEmailSegment = null;
    target.mIDCardSegment = null;
    target.mSelfSignSegment = null;
    target.mSelfSignIDSegment = null;
    target.mSelfSignMobileSegment = null;
    target.mSelfSignEmailSegment = null;
    target.mSelfSignIDCardSegment = null;
    target.mShowOrHideCurrentParticipantSegment = null;
    target.mCurrentUserNumberTextView = null;
    target.mDeviceCodeTextView = null;
    target.mSearchKeyEdit = null;
    target.mSearchStartEdit = null;
    target.mSearchEndEdit = null;

    // Removing the forwarding listeners stops the views from referencing this binding and, through
    // it, the fragment.
    view7f08018b.setOnClickListener(null);
    view7f08018b = null;
    view7f080398.setOnClickListener(null);
    view7f080398 = null;
  }
}
