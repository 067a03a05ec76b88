/*
 * Shows a single background image on the given display. onCreate inflates the layout, binds the
 * image view, and then sets its background resource.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.ui.base.BasePresentation;

public class NormalPresentation extends BasePresentation {

  @BindView(R.id.backgroundImageView)
  ImageView normalBg;

  public NormalPresentation(Context outerContext, Display display) {
    super(outerContext, display);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.presentation_normal);
    // Binding has to come after setContentView, because the lookup searches the window's views;
    // until then normalBg is null.
    ButterKnife.bind(this);
    normalBg.setBackgroundResource(R.mipmap.front_bg_normal);
  }

}
