/*
 * Binds the config-code screen's views into ConfigCodeFragment when constructed and sends both
 * buttons' clicks to its one onClick, which receives the clicked view. unbind reverses this: it
 * clears the fragment's two view fields and removes both listeners, and may run only once.
 */
package com.zensavo.intelligentsignin.ui.fragment.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

/**
 * Binds the config code field and sends the login and switch clicks to ConfigCodeFragment.onClick.
 */
public class ConfigCodeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks this binding as already cleared.
   */
  private ConfigCodeFragment target;

  private View viewDoLoginByConfigTextView;

  private View viewChangeLoginByAccountLayout;

  public ConfigCodeFragment_ViewBinding(final ConfigCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the layout lacks the id or the view
    // has another type, so a bad layout fails here rather than leaving a null field.
    target.mConfigCodeEditView = Utils.findRequiredViewAsType(source, R.id.configCodeEditText, "field 'mConfigCodeEditView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.doLoginByConfigTextView, "field 'mDoLoginByConfigTextView' and method 'onClick'");
    target.mDoLoginByConfigTextView = Utils.castView(view, R.id.doLoginByConfigTextView, "field 'mDoLoginByConfigTextView'", TextView.class);
    viewDoLoginByConfigTextView = view;
    // Butterknife's debouncing listener drops further clicks until the main thread re-enables it,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound for its click only; the fragment holds no field for this layout.
    view = Utils.findRequiredView(source, R.id.changeLoginByAccountLayout, "method 'onClick'");
    viewChangeLoginByAccountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ConfigCodeFragment target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfigCodeEditView = null;
    target.mDoLoginByConfigTextView = null;

    // The kept view references let the listeners be removed after the fragment's own fields are
    // already null.
    viewDoLoginByConfigTextView.setOnClickListener(null);
    viewDoLoginByConfigTextView = null;
    viewChangeLoginByAccountLayout.setOnClickListener(null);
    viewChangeLoginByAccountLayout = null;
  }
}
