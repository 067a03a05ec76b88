/*
 * Connects EditCollarCardDialog to its layout by finding the card-holder EditText and the confirm
 * and close views, then sending clicks on both to OnClick; unbind undoes all of it.
 */
package com.zensavo.intelligentsignin.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class EditCollarCardDialog_ViewBinding implements Unbinder {
  private EditCollarCardDialog target;

  private View view7f0800de;

  private View view7f0800c9;

  /**
   * Searches from the window's decor view, so the dialog's content must already be set, or the
   * required lookups throw.
   */
  public EditCollarCardDialog_ViewBinding(EditCollarCardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditCollarCardDialog_ViewBinding(final EditCollarCardDialog target, View source) {
    this.target = target;

    View view;
    target.mCollarCardHolderEditText = Utils.findRequiredViewAsType(source, R.id.cardHolderEditText, "field 'mCollarCardHolderEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirmTextView, "method 'OnClick'");
    view7f0800de = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handed
    // back to the main loop, so a double tap on confirm starts one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImageView, "method 'OnClick'");
    view7f0800c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditCollarCardDialog target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollarCardHolderEditText = null;

    view7f0800de.setOnClickListener(null);
    view7f0800de = null;
    view7f0800c9.setOnClickListener(null);
    view7f0800c9 = null;
  }
}
