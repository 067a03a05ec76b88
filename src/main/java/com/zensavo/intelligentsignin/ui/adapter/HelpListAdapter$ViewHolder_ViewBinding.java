/*
 * Fills HelpListAdapter.ViewHolder's mHelpImageView from the item view and clears it again on
 * unbind; ButterKnife.bind in the ViewHolder constructor reaches this class.
 */
package com.zensavo.intelligentsignin.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class HelpListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HelpListAdapter.ViewHolder target;

  public HelpListAdapter$ViewHolder_ViewBinding(HelpListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if source has no help_image view or if that view is not an ImageView.
    target.mHelpImageView = Utils.findRequiredViewAsType(source, R.id.help_image, "field 'mHelpImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    HelpListAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHelpImageView = null;
  }
}
