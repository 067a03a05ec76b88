/*
 * Binds ChooseMeetingFragment's list view and sends clicks on the sync and logout image views to
 * its onClick through debouncing listeners. unbind clears the field and detaches both listeners,
 * and it can run only once per binding.
 */
package com.zensavo.intelligentsignin.ui.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zensavo.intelligentsignin.R;

public class ChooseMeetingFragment_ViewBinding implements Unbinder {
  private ChooseMeetingFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View view7f080127;

  private View view7f08011a;

  public ChooseMeetingFragment_ViewBinding(final ChooseMeetingFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this view or holds it under another type.
    target.mMeetingListRecyclerView = Utils.findRequiredViewAsType(source, R.id.meetingListRecyclerView, "field 'mMeetingListRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.doSyncMeetingImageView, "method 'onClick'");
    view7f080127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.doLogoutImageView, "method 'onClick'");
    view7f08011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseMeetingFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMeetingListRecyclerView = null;

    view7f080127.setOnClickListener(null);
    view7f080127 = null;
    view7f08011a.setOnClickListener(null);
    view7f08011a = null;
  }
}
