/*
 * Connects QRResultEnterDialog to its views: the constructor looks up the required EditText and
 * close icon under a root view, assigns the field, and sends close clicks through a debouncing
 * listener to the dialog's onClick. unbind undoes this and can run only once.
 */
package com.zensavo.intelligentsignin.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class QRResultEnterDialog_ViewBinding implements Unbinder {
  private QRResultEnterDialog target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view7f0800c9;

  public QRResultEnterDialog_ViewBinding(QRResultEnterDialog target) {
    // With no root given, lookups search the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QRResultEnterDialog_ViewBinding(final QRResultEnterDialog target, View source) {
    this.target = target;

    View view;
    target.mBluetoothIdEditText = Utils.findRequiredViewAsType(source, R.id.bluetoothIDEditText, "field 'mBluetoothIdEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.closeImageView, "method 'onClick'");
    view7f0800c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QRResultEnterDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBluetoothIdEditText = null;

    // Removing the listener keeps the view from calling back into the dialog after unbinding.
    view7f0800c9.setOnClickListener(null);
    view7f0800c9 = null;
  }
}
