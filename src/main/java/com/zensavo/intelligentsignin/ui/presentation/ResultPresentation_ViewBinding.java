/*
 * Binds and releases the eleven view fields of ResultPresentation, looking each one up by id in a
 * given root view or, by default, in the window's decor view, and clearing them all again on
 * unbind.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class ResultPresentation_ViewBinding implements Unbinder {
  private ResultPresentation target;

  public ResultPresentation_ViewBinding(ResultPresentation target) {
    // The one-argument form searches the whole window, so every id must exist somewhere in the
    // presentation's content.
    this(target, target.getWindow().getDecorView());
  }

  public ResultPresentation_ViewBinding(ResultPresentation target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes findRequiredViewAsType
    // throw, and the quoted field name appears in that error message.
    target.mPresentationContainerRoot = Utils.findRequiredViewAsType(source, R.id.presentationContainerRootLayout, "field 'mPresentationContainerRoot'", RelativeLayout.class);
    target.mResultSuccessImageView = Utils.findRequiredViewAsType(source, R.id.successResultImageView, "field 'mResultSuccessImageView'", ImageView.class);
    target.mResultFailImageView = Utils.findRequiredViewAsType(source, R.id.failResultImageView, "field 'mResultFailImageView'", ImageView.class);
    target.mAlertImageView = Utils.findRequiredViewAsType(source, R.id.image_alert, "field 'mAlertImageView'", ImageView.class);
    target.mResultNameTextView = Utils.findRequiredViewAsType(source, R.id.result_name, "field 'mResultNameTextView'", TextView.class);
    target.mResultCompanyTextView = Utils.findRequiredViewAsType(source, R.id.result_company, "field 'mResultCompanyTextView'", TextView.class);
    target.mInformationLayout = Utils.findRequiredViewAsType(source, R.id.layout_information, "field 'mInformationLayout'", RelativeLayout.class);
    target.mbbfImageView = Utils.findRequiredViewAsType(source, R.id.img_mbbf, "field 'mbbfImageView'", ImageView.class);
    target.ubbfImageView = Utils.findRequiredViewAsType(source, R.id.img_ubbf, "field 'ubbfImageView'", ImageView.class);
    target.hugmImageView = Utils.findRequiredViewAsType(source, R.id.img_hugm, "field 'hugmImageView'", ImageView.class);
    target.otfImageView = Utils.findRequiredViewAsType(source, R.id.img_otf, "field 'otfImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ResultPresentation target = this.target;
    // Clearing target first makes a second unbind fail with this exception rather than repeat the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the presentation no longer holds the views
    // after unbind.
    target.mPresentationContainerRoot = null;
    target.mResultSuccessImageView = null;
    target.mResultFailImageView = null;
    target.mAlertImageView = null;
    target.mResultNameTextView = null;
    target.mResultCompanyTextView = null;
    target.mInformationLayout = null;
    target.mbbfImageView = null;
    target.ubbfImageView = null;
    target.hugmImageView = null;
    target.otfImageView = null;
  }
}
