/*
 * Binds SyncMeetingDataDialog's progress bar and status text from a view tree and sends close-icon
 * clicks to its onClick. unbind clears the fields and the listener, and it runs only once.
 */
package com.zensavo.intelligentsignin.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class SyncMeetingDataDialog_ViewBinding implements Unbinder {
  private SyncMeetingDataDialog target;

  private View closeImageView;

  public SyncMeetingDataDialog_ViewBinding(SyncMeetingDataDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both field lookups and the close lookup throw if the id is missing or the view type differs.
   */
  public SyncMeetingDataDialog_ViewBinding(final SyncMeetingDataDialog target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.syncMeetingProgress, "field 'mProgressBar'", ProgressBar.class);
    target.mStatusText = Utils.findRequiredViewAsType(source, R.id.syncStatusTextView, "field 'mStatusText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.closeImageView, "method 'onClick'");
    closeImageView = view;
    // Debouncing keeps a quick double tap from stopping and reporting -2 twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SyncMeetingDataDialog target = this.target;
    // A second unbind call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mStatusText = null;

    closeImageView.setOnClickListener(null);
    closeImageView = null;
  }
}
