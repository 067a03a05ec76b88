/*
 * Wires the self-search presentation to its layout, ButterKnife style. The constructor looks up
 * each view in the source view, which is by default the window's decor view. It stores the typed
 * views in the target's fields and attaches focus, click and long-click listeners that forward to
 * the target's onFocusChange, onClick and onLongClick. Views that carry listeners are also kept
 * here, so unbind can detach them after it has nulled the target's fields. A second unbind throws
 * IllegalStateException.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.view.KeyboardView;

public class SelfSearchSignPresentation_ViewBinding implements Unbinder {
  private SelfSearchSignPresentation target;

  /**
   * These are separate references to every view that has a listener, including layout_root and the
   * logo, which have no field in the target.
   */
  private View mMobileView;
  private View mEmailView;
  private View mJobNumberView;
  private View mIdNumberView;
  private View mSearchView;
  private View mBackView;
  private View mLayoutRootView;
  private View mLogoView;

  public SelfSearchSignPresentation_ViewBinding(SelfSearchSignPresentation target) {
    // Binding through the decor view only works after setContentView, which is why onCreate binds
    // after setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelfSearchSignPresentation_ViewBinding(final SelfSearchSignPresentation target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.mBGImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'mBGImageView'", ImageView.class);
    target.mSignNoticeTextView = Utils.findRequiredViewAsType(source, R.id.noticeTextView, "field 'mSignNoticeTextView'", TextView.class);
    // Each input is looked up once and used both for the typed field and for its focus listener,
    // which forwards to the target's single onFocusChange.
    view = Utils.findRequiredView(source, R.id.mobileEditText, "field 'mSignMobileEditText' and method 'onFocusChange'");
    target.mSignMobileEditText = Utils.castView(view, R.id.mobileEditText, "field 'mSignMobileEditText'", EditText.class);
    mMobileView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.emailEditText, "field 'mSignEmailEditText' and method 'onFocusChange'");
    target.mSignEmailEditText = Utils.castView(view, R.id.emailEditText, "field 'mSignEmailEditText'", EditText.class);
    mEmailView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.jobNumberEditText, "field 'mSignWorkIDEditText' and method 'onFocusChange'");
    target.mSignWorkIDEditText = Utils.castView(view, R.id.jobNumberEditText, "field 'mSignWorkIDEditText'", EditText.class);
    mJobNumberView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.idNumberEditText, "field 'mSignIDCardEditText' and method 'onFocusChange'");
    target.mSignIDCardEditText = Utils.castView(view, R.id.idNumberEditText, "field 'mSignIDCardEditText'", EditText.class);
    mIdNumberView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.errorNoticeTextView, "field 'mErrorTextView'", TextView.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'mKeyboardView'", KeyboardView.class);
    view = Utils.findRequiredView(source, R.id.searchTextView, "field 'mSearchButton' and method 'onClick'");
    target.mSearchButton = Utils.castView(view, R.id.searchTextView, "field 'mSearchButton'", TextView.class);
    mSearchView = view;
    // The DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled. Calls to performClick from onEditorAction pass through it too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view gets both a click listener and a long-click listener, so onClick and
    // onLongClick are both reached for this id.
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'mBackView', method 'onClick', and method 'onLongClick'");
    target.mBackView = Utils.castView(view, R.id.backImageView, "field 'mBackView'", ImageView.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    // layout_root has only a method binding, so it is kept solely in mLayoutRootView for unbind.
    view = Utils.findRequiredView(source, R.id.layout_root, "method 'onClick'");
    mLayoutRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logo is bound the same way, method only, and a click on it leads to exitPresentation in
    // onClick.
    view = Utils.findRequiredView(source, R.id.logoImageView, "method 'onClick'");
    mLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelfSearchSignPresentation target = this.target;
    // A null target means unbind already ran, so this guard makes a repeated call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBGImageView = null;
    target.mSignNoticeTextView = null;
    target.mSignMobileEditText = null;
    target.mSignEmailEditText = null;
    target.mSignWorkIDEditText = null;
    target.mSignIDCardEditText = null;
    target.mErrorTextView = null;
    target.mKeyboardView = null;
    target.mSearchButton = null;
    target.mBackView = null;

    // Clearing the listeners stops later events from reaching the target after its fields have
    // become null.
    mMobileView.setOnFocusChangeListener(null);
    mMobileView = null;
    mEmailView.setOnFocusChangeListener(null);
    mEmailView = null;
    mJobNumberView.setOnFocusChangeListener(null);
    mJobNumberView = null;
    mIdNumberView.setOnFocusChangeListener(null);
    mIdNumberView = null;
    mSearchView.setOnClickListener(null);
    mSearchView = null;
    mBackView.setOnClickListener(null);
    mBackView.setOnLongClickListener(null);
    mBackView = null;
    mLayoutRootView.setOnClickListener(null);
    mLayoutRootView = null;
    mLogoView.setOnClickListener(null);
    mLogoView = null;
  }
}
