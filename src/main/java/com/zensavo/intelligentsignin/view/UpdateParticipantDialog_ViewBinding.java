/*
 * Connects UpdateParticipantDialog's fields and click handler to the views of its layout, in the
 * ButterKnife Unbinder style. The constructor looks up each required view in the source view,
 * assigns it to the dialog's field, and gives four clickable views a debouncing listener that
 * forwards to the dialog's OnClick. unbind reverses this: it nulls the dialog's fields, detaches
 * the four listeners and drops its own references. It may run only once.
 */
package com.zensavo.intelligentsignin.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

/**
 * Binds the edit fields, the segment controls and their layouts, and sends the name-order, close and
 * confirm clicks to UpdateParticipantDialog.OnClick.
 */
public class UpdateParticipantDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null here to detect a second call.
   */
  private UpdateParticipantDialog target;

  /**
   * The four clickable views are kept only so that unbind can detach their listeners.
   */
  private View viewChangeName;

  private View viewCloseImageView;

  private View viewConfirmTextView;

  private View viewChangeNameEn;

  public UpdateParticipantDialog_ViewBinding(UpdateParticipantDialog target) {
    // Looks in the decor view of the dialog's window, so the dialog's content must already be set.
    // A required id that is not found makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateParticipantDialog_ViewBinding(final UpdateParticipantDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup also casts the view to the field's type; the quoted text names the field in the
    // failure message.
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'mNameEditText'", EditText.class);
    target.mNameENEditText = Utils.findRequiredViewAsType(source, R.id.nameEnEditText, "field 'mNameENEditText'", EditText.class);
    target.mCompanyEditText = Utils.findRequiredViewAsType(source, R.id.companyEditText, "field 'mCompanyEditText'", EditText.class);
    target.mRoleSegmentControl = Utils.findRequiredViewAsType(source, R.id.roleSegmentControl, "field 'mRoleSegmentControl'", SegmentControl.class);
    target.mIdentitySegmentControl = Utils.findRequiredViewAsType(source, R.id.identitySegmentControl, "field 'mIdentitySegmentControl'", SegmentControl.class);
    target.mIdentityLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_identity, "field 'mIdentityLinearLayout'", LinearLayout.class);
    target.mRoleLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_role, "field 'mRoleLinearLayout'", LinearLayout.class);
    target.mCompanyLayout = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'mCompanyLayout'", LinearLayout.class);
    target.mNameEnLayout = Utils.findRequiredViewAsType(source, R.id.layout_nameen, "field 'mNameEnLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.changeName, "method 'OnClick'");
    viewChangeName = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four views share this one handler, which has to tell them apart by the clicked
        // view's id.
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImageView, "method 'OnClick'");
    viewCloseImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmTextView, "method 'OnClick'");
    viewConfirmTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeNameEn, "method 'OnClick'");
    viewChangeNameEn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateParticipantDialog target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEditText = null;
    target.mNameENEditText = null;
    target.mCompanyEditText = null;
    target.mRoleSegmentControl = null;
    target.mIdentitySegmentControl = null;
    target.mIdentityLinearLayout = null;
    target.mRoleLinearLayout = null;
    target.mCompanyLayout = null;
    target.mNameEnLayout = null;

    // Removing the listeners drops the views' references to the dialog, which they held through
    // the anonymous listener classes.
    viewChangeName.setOnClickListener(null);
    viewChangeName = null;
    viewCloseImageView.setOnClickListener(null);
    viewCloseImageView = null;
    viewConfirmTextView.setOnClickListener(null);
    viewConfirmTextView = null;
    viewChangeNameEn.setOnClickListener(null);
    viewChangeNameEn = null;
  }
}
