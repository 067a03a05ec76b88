/*
 * Links NormalPresentation's one image field to the view with id backgroundImageView in its
 * window, and clears that field when unbind is called; a second unbind throws.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class NormalPresentation_ViewBinding implements Unbinder {
  private NormalPresentation target;

  public NormalPresentation_ViewBinding(NormalPresentation target) {
    // Searches from the window's decor view, so this works only after the presentation has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public NormalPresentation_ViewBinding(NormalPresentation target, View source) {
    this.target = target;

    target.normalBg = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'normalBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    NormalPresentation target = this.target;
    // A null target means unbind has already run, so a repeated call fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalBg = null;
  }
}
