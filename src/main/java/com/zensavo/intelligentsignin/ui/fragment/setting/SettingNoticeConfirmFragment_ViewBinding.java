/*
 * Connects SettingNoticeConfirmFragment to its layout. Four views are stored in the fragment's
 * fields, and ten views get debounced click listeners that all forward to the fragment's single
 * onClick, which branches on the clicked view's id. The reset view is both a field and a click
 * source. Each clickable view is also kept here, since the other nine have no fragment field and
 * unbind needs them to detach listeners. After unbind the fragment's fields are null, and a
 * further unbind throws IllegalStateException.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class SettingNoticeConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the binding as already released.
   */
  private SettingNoticeConfirmFragment target;

  /**
   * Same view as the fragment's mRestTextView, kept because unbind nulls that field before
   * removing listeners.
   */
  private View mResetView;

  private View mBackgroundView;

  private View mLogoView;

  private View mBackView;

  private View mAlertView;

  private View mNextView;

  private View mErrorView;

  private View mNoticeView;

  private View mSaveView;

  private View mAddView;

  /**
   * Each lookup throws IllegalStateException if its id is missing from source or has the wrong
   * type, so layout changes surface at bind time.
   */
  public SettingNoticeConfirmFragment_ViewBinding(final SettingNoticeConfirmFragment target,
      View source) {
    this.target = target;

    View view;
    target.mConfirmPreviewLayout = Utils.findRequiredViewAsType(source, R.id.presentationContainerRootLayout, "field 'mConfirmPreviewLayout'", RelativeLayout.class);
    target.mConfirmCustomerButtonLayout = Utils.findRequiredViewAsType(source, R.id.confirmCustomButtonContainerLayout, "field 'mConfirmCustomerButtonLayout'", LinearLayout.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // the view.
    view = Utils.findRequiredView(source, R.id.confirmResetTextView, "field 'mRestTextView' and method 'onClick'");
    target.mRestTextView = Utils.castView(view, R.id.confirmResetTextView, "field 'mRestTextView'", TextView.class);
    mResetView = view;
    // A debounced listener ignores a repeat click that arrives before its re-enable has run on the
    // main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSMKFieldLayout = Utils.findRequiredViewAsType(source, R.id.confirmSMKFieldTextView, "field 'mSMKFieldLayout'", LinearLayout.class);
    // Listener-only binding; mBackgroundView is the only reference unbind has to this view.
    view = Utils.findRequiredView(source, R.id.confirmBackgroundTextView, "method 'onClick'");
    mBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmLogoTextView, "method 'onClick'");
    mLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBackTextView, "method 'onClick'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmAlertTextView, "method 'onClick'");
    mAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmNextTextView, "method 'onClick'");
    mNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmErrorTextView, "method 'onClick'");
    mErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmNoticeTextView, "method 'onClick'");
    mNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Debouncing also keeps a quick double tap from calling saveConfig twice in a row.
    view = Utils.findRequiredView(source, R.id.confirmSaveTextView, "method 'onClick'");
    mSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmAddTextView, "method 'onClick'");
    mAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fragment's fields be cleared after this.target is nulled.
    SettingNoticeConfirmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirmPreviewLayout = null;
    target.mConfirmCustomerButtonLayout = null;
    target.mRestTextView = null;
    target.mSMKFieldLayout = null;

    // Removing each listener drops the view's hold on the fragment through the anonymous class.
    mResetView.setOnClickListener(null);
    mResetView = null;
    mBackgroundView.setOnClickListener(null);
    mBackgroundView = null;
    mLogoView.setOnClickListener(null);
    mLogoView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    mAlertView.setOnClickListener(null);
    mAlertView = null;
    mNextView.setOnClickListener(null);
    mNextView = null;
    mErrorView.setOnClickListener(null);
    mErrorView = null;
    mNoticeView.setOnClickListener(null);
    mNoticeView = null;
    mSaveView.setOnClickListener(null);
    mSaveView = null;
    mAddView.setOnClickListener(null);
    mAddView = null;
  }
}
