/*
 * Finds HomePresentation's background image and root container by id under a root view and stores
 * them in its fields. unbind clears both fields.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class HomePresentation_ViewBinding implements Unbinder {
  private HomePresentation target;

  public HomePresentation_ViewBinding(HomePresentation target) {
    // Without an explicit root, the window decor view is searched, so the presentation's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HomePresentation_ViewBinding(HomePresentation target, View source) {
    this.target = target;

    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'mBackgroundImageView'", ImageView.class);
    target.mPresentationContainerRoot = Utils.findRequiredViewAsType(source, R.id.presentationContainerRootLayout, "field 'mPresentationContainerRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomePresentation target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundImageView = null;
    target.mPresentationContainerRoot = null;
  }
}
