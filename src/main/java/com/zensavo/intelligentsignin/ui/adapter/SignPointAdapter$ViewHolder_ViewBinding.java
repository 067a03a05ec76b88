/*
 * Binds the three view fields of a sign-point row holder to the views with matching ids, and
 * clears them on unbind. unbind works once and throws on a second call.
 */
package com.zensavo.intelligentsignin.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class SignPointAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignPointAdapter.ViewHolder target;

  @UiThread
  public SignPointAdapter$ViewHolder_ViewBinding(SignPointAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing or the view has another
    // type.
    target.mItemName = Utils.findRequiredViewAsType(source, R.id.signPointNameTextView, "field 'mItemName'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.signPointRemarkTextView, "field 'mRemark'", TextView.class);
    target.mSelectLayout = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'mSelectLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignPointAdapter.ViewHolder target = this.target;
    // The target is dropped before the fields are cleared, so any repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemName = null;
    target.mRemark = null;
    target.mSelectLayout = null;
  }
}
