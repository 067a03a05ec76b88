/*
 * Binds the background image of EmptyPresentation by id under a root view and clears it on unbind,
 * which may run only once.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class EmptyPresentation_ViewBinding implements Unbinder {
  private EmptyPresentation target;

  public EmptyPresentation_ViewBinding(EmptyPresentation target) {
    // Uses the window decor view as the root when none is given, so content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EmptyPresentation_ViewBinding(EmptyPresentation target, View source) {
    this.target = target;

    target.mEmptyImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'mEmptyImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmptyPresentation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyImageView = null;
  }
}
