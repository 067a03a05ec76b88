/*
 * Binds the user display fragment's RecyclerView field from its layout and nulls it on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class SettingUserDisplayFragment_ViewBinding implements Unbinder {
  private SettingUserDisplayFragment target;

  public SettingUserDisplayFragment_ViewBinding(SettingUserDisplayFragment target, View source) {
    this.target = target;

    // Fails with IllegalStateException when userDisplayRecyclerView is missing or not a
    // RecyclerView, so initView can use the field without a null check.
    target.mUserDisplayRecyclerView = Utils.findRequiredViewAsType(source, R.id.userDisplayRecyclerView, "field 'mUserDisplayRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingUserDisplayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserDisplayRecyclerView = null;
  }
}
