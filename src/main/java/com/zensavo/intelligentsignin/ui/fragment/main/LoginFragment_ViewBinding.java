/*
 * Finds the two EditTexts and the two clickable views in the inflated layout and assigns the
 * fields on the fragment. It keeps the clickables so that unbind can detach their listeners and
 * null every reference. The constructor must run before the fragment touches its fields, and
 * unbind may run only once.
 */
package com.zensavo.intelligentsignin.ui.fragment.main;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

/**
 * Wires both fields and both buttons of LoginFragment. Both clicks go to target.onClick through a
 * debouncing listener.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the bindings as already cleared.
   */
  private LoginFragment target;

  private View viewDoLogin;

  private View viewChangeLogin;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not an EditText; the quoted
    // text names the member in that error.
    target.mAccountEditText = Utils.findRequiredViewAsType(source, R.id.accountEditText, "field 'mAccountEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'mPasswordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.doLoginTextView, "method 'onClick'");
    viewDoLogin = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so a double tap
    // does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeLoginByConfigCodeLayout, "method 'onClick'");
    viewChangeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Guards against a second unbind, which would find the fields and views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountEditText = null;
    target.mPasswordEditText = null;

    viewDoLogin.setOnClickListener(null);
    viewDoLogin = null;
    viewChangeLogin.setOnClickListener(null);
    viewChangeLogin = null;
  }
}
