/*
 * Connects ShowSignDataDialog's annotated fields to views in a given view tree and forwards
 * close-icon clicks to the dialog's onClick. The constructor must run after the layout exists.
 * unbind then clears every assigned field and the click listener, and it may be called only once.
 */
package com.zensavo.intelligentsignin.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class ShowSignDataDialog_ViewBinding implements Unbinder {
  private ShowSignDataDialog target;

  private View closeImageView;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public ShowSignDataDialog_ViewBinding(ShowSignDataDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view has the wrong type, so the layout must
   * contain all five views and the close icon.
   */
  public ShowSignDataDialog_ViewBinding(final ShowSignDataDialog target, View source) {
    this.target = target;

    target.mSignTimeDisplayView = Utils.findRequiredViewAsType(source, R.id.signTimeDisplayView, "field 'mSignTimeDisplayView'", DisplayView.class);
    target.mSignCountDisplayView = Utils.findRequiredViewAsType(source, R.id.signCountDisplayView, "field 'mSignCountDisplayView'", DisplayView.class);
    target.mSignPlaceDisplayView = Utils.findRequiredViewAsType(source, R.id.signPlaceDisplayView, "field 'mSignPlaceDisplayView'", DisplayView.class);
    target.mSignTypeDisplayView = Utils.findRequiredViewAsType(source, R.id.signTypeDisplayView, "field 'mSignTypeDisplayView'", DisplayView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyTextView, "field 'mEmptyView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.closeImageView, "method 'onClick'");
    closeImageView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a double tap dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowSignDataDialog target = this.target;
    // A null target means unbind already ran; a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignTimeDisplayView = null;
    target.mSignCountDisplayView = null;
    target.mSignPlaceDisplayView = null;
    target.mSignTypeDisplayView = null;
    target.mEmptyView = null;

    // Removing the listener stops a later tap from calling into a dialog whose fields are now
    // null.
    closeImageView.setOnClickListener(null);
    closeImageView = null;
  }
}
