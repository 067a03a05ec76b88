/*
 * Connects the seven @BindView fields of CurrentParticipantPresentation to views in its layout,
 * and disconnects them again. The constructor looks up each id under a root view and stores the
 * typed view in the target's field. unbind clears those fields, and it may run only once. The
 * member recycler view is not among them, because the presentation finds that view itself.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.view.EatFoodyTextView;

public class CurrentParticipantPresentation_ViewBinding implements Unbinder {
  private CurrentParticipantPresentation target;

  public CurrentParticipantPresentation_ViewBinding(CurrentParticipantPresentation target) {
    // With no root given, the presentation's window decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CurrentParticipantPresentation_ViewBinding(CurrentParticipantPresentation target,
      View source) {
    this.target = target;

    target.memberCheckBox = Utils.findRequiredViewAsType(source, R.id.memberCheckBox, "field 'memberCheckBox'", CheckBox.class);
    target.mResultNameTextView = Utils.findRequiredViewAsType(source, R.id.result_name, "field 'mResultNameTextView'", EatFoodyTextView.class);
    target.mResultCompanyTextView = Utils.findRequiredViewAsType(source, R.id.result_company, "field 'mResultCompanyTextView'", EatFoodyTextView.class);
    target.mInformationLayout = Utils.findRequiredViewAsType(source, R.id.layout_information, "field 'mInformationLayout'", RelativeLayout.class);
    target.memberListLayout = Utils.findRequiredViewAsType(source, R.id.member_list_layout, "field 'memberListLayout'", RelativeLayout.class);
    target.mSearchImageView = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'mSearchImageView'", ImageView.class);
    target.mSuccessImageView = Utils.findRequiredViewAsType(source, R.id.img_success, "field 'mSuccessImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CurrentParticipantPresentation target = this.target;
    // Only one unbind is allowed per binding. target is nulled the first time, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberCheckBox = null;
    target.mResultNameTextView = null;
    target.mResultCompanyTextView = null;
    target.mInformationLayout = null;
    target.memberListLayout = null;
    target.mSearchImageView = null;
    target.mSuccessImageView = null;
  }
}
