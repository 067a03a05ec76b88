/*
 * Binds ICCardPresentation's root container by id, using the window decor view when no root is
 * given. unbind clears the field.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class ICCardPresentation_ViewBinding implements Unbinder {
  private ICCardPresentation target;

  public ICCardPresentation_ViewBinding(ICCardPresentation target) {
    this(target, target.getWindow().getDecorView());
  }

  public ICCardPresentation_ViewBinding(ICCardPresentation target, View source) {
    this.target = target;

    target.mPresentationContainerRoot = Utils.findRequiredViewAsType(source, R.id.presentationContainerRootLayout, "field 'mPresentationContainerRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ICCardPresentation target = this.target;
    // target was nulled by the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPresentationContainerRoot = null;
  }
}
