/*
 * Links QRPresentation's root layout and image view to their views in the presentation's window,
 * and nulls both on unbind. QRPresentation looks up its receive edit text itself, so this binding
 * never touches that field.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class QRPresentation_ViewBinding implements Unbinder {
  private QRPresentation target;

  public QRPresentation_ViewBinding(QRPresentation target) {
    // The decor view is the search root, so the presentation's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public QRPresentation_ViewBinding(QRPresentation target, View source) {
    this.target = target;

    target.mPresentationContainerRoot = Utils.findRequiredViewAsType(source, R.id.presentationContainerRootLayout, "field 'mPresentationContainerRoot'", RelativeLayout.class);
    // This image view is the one QRPresentation later assigns to its base class field.
    target.normalImageView = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normalImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    QRPresentation target = this.target;
    // A repeated unbind sees the null target and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPresentationContainerRoot = null;
    target.normalImageView = null;
  }
}
