/*
 * Binds the seven view fields of a member-list row holder to the views with matching ids in the
 * row layout, and clears them again on unbind. The constructor fills every field at once. unbind
 * nulls the same fields and works only once, because it drops its reference to the holder and a
 * second call then throws.
 */
package com.zensavo.intelligentsignin.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.view.EatFoodyTextView;

public class MemberListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept from construction until unbind, which sets it to null so that a repeated unbind can be
   * detected.
   */
  private MemberListAdapter.ViewHolder target;

  @UiThread
  public MemberListAdapter$ViewHolder_ViewBinding(MemberListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing from the layout or the
    // view has another type, so these ids and types must stay in step with the layout.
    target.mMemberListRoot = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mMemberListRoot'", LinearLayout.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.participantNameTextView, "field 'mNameTextView'", EatFoodyTextView.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.participantSignStatusTextView, "field 'mStatusTextView'", EatFoodyTextView.class);
    target.mTimesTextView = Utils.findRequiredViewAsType(source, R.id.participantSignCountTextView, "field 'mTimesTextView'", EatFoodyTextView.class);
    target.enterpriseDisplayView = Utils.findRequiredViewAsType(source, R.id.enterprise, "field 'enterpriseDisplayView'", EatFoodyTextView.class);
    target.editInformationView = Utils.findRequiredViewAsType(source, R.id.edit_information, "field 'editInformationView'", EatFoodyTextView.class);
    target.selectImage = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'selectImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberListAdapter.ViewHolder target = this.target;
    // A second unbind finds no target and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberListRoot = null;
    target.mNameTextView = null;
    target.mStatusTextView = null;
    target.mTimesTextView = null;
    target.enterpriseDisplayView = null;
    target.editInformationView = null;
    target.selectImage = null;
  }
}
