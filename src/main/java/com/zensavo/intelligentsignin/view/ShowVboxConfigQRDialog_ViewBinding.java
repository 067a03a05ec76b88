/*
 * Assigns ShowVboxConfigQRDialog's three section layouts and three image views from a view tree,
 * and routes close-icon clicks to the dialog's onClick. The dialog keeps this object as its
 * Unbinder. unbind nulls all six fields and detaches the click listener, and it refuses to run
 * twice. Every lookup must succeed, or construction fails.
 */
package com.zensavo.intelligentsignin.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class ShowVboxConfigQRDialog_ViewBinding implements Unbinder {
  private ShowVboxConfigQRDialog target;

  private View closeImageView;

  /**
   * Looks up views from the window's decor view, so it is valid only after setContentView.
   */
  public ShowVboxConfigQRDialog_ViewBinding(ShowVboxConfigQRDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The six lookups and the close-icon lookup each throw when the id is missing or the view is the
   * wrong class.
   */
  public ShowVboxConfigQRDialog_ViewBinding(final ShowVboxConfigQRDialog target, View source) {
    this.target = target;

    target.mConfigSDKLayout = Utils.findRequiredViewAsType(source, R.id.QRSDKLayout, "field 'mConfigSDKLayout'", LinearLayout.class);
    target.mConfigSDKImageView = Utils.findRequiredViewAsType(source, R.id.QRSDKImageView, "field 'mConfigSDKImageView'", ImageView.class);
    target.mConfigKeyBoardLayout = Utils.findRequiredViewAsType(source, R.id.QRKeyboardLayout, "field 'mConfigKeyBoardLayout'", LinearLayout.class);
    target.mConfigKeyboardImageView = Utils.findRequiredViewAsType(source, R.id.QRKeyboardImageView, "field 'mConfigKeyboardImageView'", ImageView.class);
    target.mConfigCameraLayout = Utils.findRequiredViewAsType(source, R.id.QRCameraOptimizeLayout, "field 'mConfigCameraLayout'", LinearLayout.class);
    target.mConfigCameraImageView = Utils.findRequiredViewAsType(source, R.id.QRCameraOptimizeImageView, "field 'mConfigCameraImageView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.closeImageView, "method 'onClick'");
    closeImageView = view;
    // Debouncing ignores a tap that arrives while a previous tap is still being delivered, so
    // dismiss is not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowVboxConfigQRDialog target = this.target;
    // Reaching here with a null target means the bindings were already released, for example by an
    // earlier onStop.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfigSDKLayout = null;
    target.mConfigSDKImageView = null;
    target.mConfigKeyBoardLayout = null;
    target.mConfigKeyboardImageView = null;
    target.mConfigCameraLayout = null;
    target.mConfigCameraImageView = null;

    // The listener is removed before the reference is dropped, so the view no longer holds a
    // callback into the dialog.
    closeImageView.setOnClickListener(null);
    closeImageView = null;
  }
}
