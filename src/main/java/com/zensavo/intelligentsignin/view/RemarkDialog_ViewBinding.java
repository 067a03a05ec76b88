/*
 * Connects RemarkDialog's three view fields and two clickable views to the views under a root.
 * Each lookup is required, and both the confirm text and the close icon send clicks through a
 * debouncing listener to the dialog's OnClick, which tells them apart by view id. unbind clears
 * the fields and listeners, and it can run only once.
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

public class RemarkDialog_ViewBinding implements Unbinder {
  private RemarkDialog target;

  /**
   * Confirm view, kept so that unbind can remove its listener.
   */
  private View view7f0800de;

  /**
   * Close view, kept for the same reason.
   */
  private View view7f0800c9;

  public RemarkDialog_ViewBinding(RemarkDialog target) {
    // With no root given, lookups search the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RemarkDialog_ViewBinding(final RemarkDialog target, View source) {
    this.target = target;

    View view;
    target.inputRemarkLayout = Utils.findRequiredViewAsType(source, R.id.inputRemark, "field 'inputRemarkLayout'", LinearLayout.class);
    target.mRemarkEditText = Utils.findRequiredViewAsType(source, R.id.edit_input_remark, "field 'mRemarkEditText'", EditText.class);
    target.quickInputSegmentControl = Utils.findRequiredViewAsType(source, R.id.quickInputSegmentControl, "field 'quickInputSegmentControl'", SegmentControl.class);
    // Both clickable views go to the same OnClick method, so adding another clickable view also
    // needs a matching case in its switch.
    view = Utils.findRequiredView(source, R.id.confirmTextView, "method 'OnClick'");
    view7f0800de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImageView, "method 'OnClick'");
    view7f0800c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RemarkDialog target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputRemarkLayout = null;
    target.mRemarkEditText = null;
    target.quickInputSegmentControl = null;

    // Detaching both listeners keeps clicks from reaching the dialog after its view fields have
    // been set to null.
    view7f0800de.setOnClickListener(null);
    view7f0800de = null;
    view7f0800c9.setOnClickListener(null);
    view7f0800c9 = null;
  }
}
