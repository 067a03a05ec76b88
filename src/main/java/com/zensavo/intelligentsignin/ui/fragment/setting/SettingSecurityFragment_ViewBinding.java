/*
 * Binds six SegmentControl views from an inflated layout into fields of a SettingSecurityFragment
 * and later clears them. The constructor looks each view up by id through ButterKnife's
 * Utils.findRequiredViewAsType, which fails when a view is absent or of another type. unbind drops
 * the fragment reference before nulling the fields, so a second call throws instead of running
 * twice.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

public class SettingSecurityFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private SettingSecurityFragment target;

  /**
   * The source view must contain all six ids, each as a SegmentControl, or binding fails on the
   * first missing one.
   */
  public SettingSecurityFragment_ViewBinding(SettingSecurityFragment target, View source) {
    this.target = target;

    target.mEnableShowMemberListDataSegment = Utils.findRequiredViewAsType(source, R.id.enableShowParticipantListDataSegmentControl, "field 'mEnableShowMemberListDataSegment'", SegmentControl.class);
    target.mIDCardNumberSegment = Utils.findRequiredViewAsType(source, R.id.idCardNumberSegmentControl, "field 'mIDCardNumberSegment'", SegmentControl.class);
    target.mMobileSegment = Utils.findRequiredViewAsType(source, R.id.mobileSegmentControl, "field 'mMobileSegment'", SegmentControl.class);
    target.mNameSegment = Utils.findRequiredViewAsType(source, R.id.nameSegmentControl, "field 'mNameSegment'", SegmentControl.class);
    target.mDownloadAvatarSegment = Utils.findRequiredViewAsType(source, R.id.avatarSegmentControl, "field 'mDownloadAvatarSegment'", SegmentControl.class);
    target.mEnableShowSignPointInformationSegment = Utils.findRequiredViewAsType(source, R.id.enableShowSignPointSegmentControl, "field 'mEnableShowSignPointInformationSegment'", SegmentControl.class);
  }

  @Override
  public void unbind() {
    SettingSecurityFragment target = this.target;
    // Guards against double unbinding: the first call nulls target, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnableShowMemberListDataSegment = null;
    target.mIDCardNumberSegment = null;
    target.mMobileSegment = null;
    target.mNameSegment = null;
    target.mDownloadAvatarSegment = null;
    target.mEnableShowSignPointInformationSegment = null;
  }
}
