/*
 * Binds and releases the one view field of RFIDPresentation, looking the container up by id in a
 * given root view or, by default, in the window's decor view.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class RFIDPresentation_ViewBinding implements Unbinder {
  private RFIDPresentation target;

  public RFIDPresentation_ViewBinding(RFIDPresentation target) {
    this(target, target.getWindow().getDecorView());
  }

  public RFIDPresentation_ViewBinding(RFIDPresentation target, View source) {
    this.target = target;

    target.mPresentationContainerRoot = Utils.findRequiredViewAsType(source, R.id.presentationContainerRootLayout, "field 'mPresentationContainerRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RFIDPresentation target = this.target;
    // Once the first unbind has cleared target, a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPresentationContainerRoot = null;
  }
}
