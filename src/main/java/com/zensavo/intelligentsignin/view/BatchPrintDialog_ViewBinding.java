/*
 * Connects BatchPrintDialog's three view fields and its close-button click to views found under a
 * root view. unbind() undoes both.
 */
package com.zensavo.intelligentsignin.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class BatchPrintDialog_ViewBinding implements Unbinder {
  private BatchPrintDialog target;

  private View view2131230921;

  public BatchPrintDialog_ViewBinding(BatchPrintDialog target) {
    // Uses the dialog window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BatchPrintDialog_ViewBinding(final BatchPrintDialog target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.syncMeetingProgress, "field 'mProgressBar'", ProgressBar.class);
    target.mStatusText = Utils.findRequiredViewAsType(source, R.id.syncStatusTextView, "field 'mStatusText'", TextView.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.progressStatusTextView, "field 'mProgressText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeImageView, "method 'onClick'");
    view2131230921 = view;
    // The debouncing listener drops a click that comes right after another, so stopOutput and
    // dismiss are not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BatchPrintDialog target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mStatusText = null;
    target.mProgressText = null;

    // Removes the listener so the close view no longer holds the dialog.
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
  }
}
