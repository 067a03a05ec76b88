/*
 * Binds the sign-point settings fragment's single view field from its layout and clears it on
 * unbind, which may run only once.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.view.ChooseSignPointView;

public class SettingSignPointFragment_ViewBinding implements Unbinder {
  private SettingSignPointFragment target;

  public SettingSignPointFragment_ViewBinding(SettingSignPointFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if signPointView is absent from source or is not a
    // ChooseSignPointView.
    target.mChooseSignPointView = Utils.findRequiredViewAsType(source, R.id.signPointView, "field 'mChooseSignPointView'", ChooseSignPointView.class);
  }

  @Override
  public void unbind() {
    SettingSignPointFragment target = this.target;
    // A repeat call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseSignPointView = null;
  }
}
