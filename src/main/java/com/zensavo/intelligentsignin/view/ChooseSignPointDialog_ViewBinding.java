/*
 * Connects ChooseSignPointDialog's sign-point view field and its close-button click to views under
 * a root view. unbind() clears both.
 */
package com.zensavo.intelligentsignin.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class ChooseSignPointDialog_ViewBinding implements Unbinder {
  private ChooseSignPointDialog target;

  private View view2131230921;

  public ChooseSignPointDialog_ViewBinding(ChooseSignPointDialog target) {
    // Looks up views under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseSignPointDialog_ViewBinding(final ChooseSignPointDialog target, View source) {
    this.target = target;

    View view;
    target.mChooseSignPointView = Utils.findRequiredViewAsType(source, R.id.signPointView, "field 'mChooseSignPointView'", ChooseSignPointView.class);
    view = Utils.findRequiredView(source, R.id.closeImageView, "method 'onClick'");
    view2131230921 = view;
    // The debouncing listener drops a click that follows another too quickly, so the dialog is not
    // dismissed twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseSignPointDialog target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseSignPointView = null;

    // Detaches the listener so the close view stops referencing the dialog.
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
  }
}
