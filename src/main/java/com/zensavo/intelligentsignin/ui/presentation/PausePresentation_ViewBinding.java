/*
 * Links PausePresentation's two image fields to their views in the presentation's window. unbind
 * nulls both fields and marks the binding as cleared, so calling it again throws
 * IllegalStateException.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class PausePresentation_ViewBinding implements Unbinder {
  private PausePresentation target;

  public PausePresentation_ViewBinding(PausePresentation target) {
    // Uses the decor view as the search root, so the content view must already be in place before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PausePresentation_ViewBinding(PausePresentation target, View source) {
    this.target = target;

    target.mPauseImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'mPauseImageView'", ImageView.class);
    // The exit image's click handler is set by the presentation itself, so this binding only
    // stores the view and never detaches a listener.
    target.mPauleLogo = Utils.findRequiredViewAsType(source, R.id.exitImageView, "field 'mPauleLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    PausePresentation target = this.target;
    // Guards against a second unbind after target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPauseImageView = null;
    target.mPauleLogo = null;
  }
}
