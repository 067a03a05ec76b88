/*
 * Wires the views of SettingBackFragment's layout into its fields and later clears them, following
 * ButterKnife's Unbinder contract. The constructor looks up nine views by id in the inflated
 * source and assigns each one, cast to its expected type, onto the fragment. unbind reverses this,
 * and it can succeed only once per binding.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

public class SettingBackFragment_ViewBinding implements Unbinder {
  private SettingBackFragment target;

  /**
   * Each lookup is required: Utils.findRequiredViewAsType fails if the id is absent from source or
   * the view is not of the given class, and the quoted field name is what identifies the broken
   * binding in that failure.
   */
  public SettingBackFragment_ViewBinding(SettingBackFragment target, View source) {
    this.target = target;

    target.mSettingBackLogicNotice = Utils.findRequiredViewAsType(source, R.id.backLogicNoticeTextView, "field 'mSettingBackLogicNotice'", TextView.class);
    target.mSettingBackTimeSegment = Utils.findRequiredViewAsType(source, R.id.backTimeSegmentControl, "field 'mSettingBackTimeSegment'", SegmentControl.class);
    target.mEditSettingBackTime = Utils.findRequiredViewAsType(source, R.id.backTimeEditText, "field 'mEditSettingBackTime'", EditText.class);
    target.mSettingBackLogicSegment = Utils.findRequiredViewAsType(source, R.id.backLogicSegmentControl, "field 'mSettingBackLogicSegment'", SegmentControl.class);
    target.mDisplayResultPageSegment = Utils.findRequiredViewAsType(source, R.id.enableShowResultPageSegmentControl, "field 'mDisplayResultPageSegment'", SegmentControl.class);
    target.mSuccessWaittingTimeSegment = Utils.findRequiredViewAsType(source, R.id.successWaittingTimeSegmentControl, "field 'mSuccessWaittingTimeSegment'", SegmentControl.class);
    target.mSuccessWaittingTimeEdit = Utils.findRequiredViewAsType(source, R.id.successWaittingTimeEditText, "field 'mSuccessWaittingTimeEdit'", EditText.class);
    target.mIntervalTimeSegment = Utils.findRequiredViewAsType(source, R.id.intervalTimeSegmentControl, "field 'mIntervalTimeSegment'", SegmentControl.class);
    target.mIntervalTimeEdit = Utils.findRequiredViewAsType(source, R.id.intervalTimeEditText, "field 'mIntervalTimeEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    SettingBackFragment target = this.target;
    // Nulling this.target right after the check makes a second unbind call throw instead of
    // silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the fragment outlive its view hierarchy without keeping
    // destroyed views reachable.
    target.mSettingBackLogicNotice = null;
    target.mSettingBackTimeSegment = null;
    target.mEditSettingBackTime = null;
    target.mSettingBackLogicSegment = null;
    target.mDisplayResultPageSegment = null;
    target.mSuccessWaittingTimeSegment = null;
    target.mSuccessWaittingTimeEdit = null;
    target.mIntervalTimeSegment = null;
    target.mIntervalTimeEdit = null;
  }
}
