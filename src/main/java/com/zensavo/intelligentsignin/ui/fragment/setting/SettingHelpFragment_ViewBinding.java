/*
 * Binds SettingHelpFragment's help RecyclerView from its layout and nulls it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class SettingHelpFragment_ViewBinding implements Unbinder {
  private SettingHelpFragment target;

  public SettingHelpFragment_ViewBinding(SettingHelpFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException at bind time if helpRecyclerView is missing or is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.helpRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingHelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
