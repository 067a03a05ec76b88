/*
 * Binds SettingActivity's settings views to its fields and routes every click on them to the
 * activity's single onClick(View) handler. The constructor looks up each view by ID in a source
 * view and casts eleven of them into TextView fields on the activity. It keeps all thirteen views
 * in private fields and gives each one a debouncing click listener. unbind reverses this: it nulls
 * the activity's fields, detaches every listener and drops its own references. A binding can be
 * unbound only once; the first unbind clears target, and a second call throws.
 */
package com.zensavo.intelligentsignin.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that null is what marks the binding
   * as already cleared.
   */
  private SettingActivity target;

  /**
   * Each view field below holds one clicked view so that unbind can detach its listener; the
   * activity's own fields would miss backTextView and logoutTextView.
   */
  private View view7f080055;

  private View view7f08031b;

  private View view7f080173;

  private View view7f080197;

  private View view7f080305;

  private View view7f0802f6;

  private View view7f08027a;

  private View view7f08007f;

  private View view7f080326;

  private View view7f08039d;

  private View view7f08019b;

  private View view7f080080;

  private View view7f08021d;

  /**
   * Searches the activity's window decor view, so the activity's content must already be set;
   * otherwise the first required lookup throws.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each block repeats the same four steps: find the view, cast it into the activity field,
   * remember it, attach a listener. A missing ID or a wrong type aborts the constructor with an
   * exception, and any fields assigned before that point stay assigned.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when no view with this ID exists under source,
    // and quotes the description string so the failing field and method can be identified.
    view = Utils.findRequiredView(source, R.id.accountSettingTextView, "field 'mAccountTextView' and method 'onClick'");
    // castView checks the found view against TextView and throws if it is some other widget type.
    target.mAccountTextView = Utils.castView(view, R.id.accountSettingTextView, "field 'mAccountTextView'", TextView.class);
    view7f080055 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // then calls doClick. Every view forwards to the same target.onClick, which receives v, the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signConfigSettingTextView, "field 'mSignConfigTextView' and method 'onClick'");
    target.mSignConfigTextView = Utils.castView(view, R.id.signConfigSettingTextView, "field 'mSignConfigTextView'", TextView.class);
    view7f08031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.faceSettingTextView, "field 'mFaceTextView' and method 'onClick'");
    target.mFaceTextView = Utils.castView(view, R.id.faceSettingTextView, "field 'mFaceTextView'", TextView.class);
    view7f080173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hardSettingTextView, "field 'mHardTextView' and method 'onClick'");
    target.mHardTextView = Utils.castView(view, R.id.hardSettingTextView, "field 'mHardTextView'", TextView.class);
    view7f080197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.securitySettingTextView, "field 'mSelfSignTextView' and method 'onClick'");
    target.mSelfSignTextView = Utils.castView(view, R.id.securitySettingTextView, "field 'mSelfSignTextView'", TextView.class);
    view7f080305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchSettingTextView, "field 'mSearchTextView' and method 'onClick'");
    target.mSearchTextView = Utils.castView(view, R.id.searchSettingTextView, "field 'mSearchTextView'", TextView.class);
    view7f0802f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.noticeSettingTextView, "field 'mNoticeTextView' and method 'onClick'");
    target.mNoticeTextView = Utils.castView(view, R.id.noticeSettingTextView, "field 'mNoticeTextView'", TextView.class);
    view7f08027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.backSettingTextView, "field 'mBackTextView' and method 'onClick'");
    target.mBackTextView = Utils.castView(view, R.id.backSettingTextView, "field 'mBackTextView'", TextView.class);
    view7f08007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signPointSettingTextView, "field 'mSignPointTextView' and method 'onClick'");
    target.mSignPointTextView = Utils.castView(view, R.id.signPointSettingTextView, "field 'mSignPointTextView'", TextView.class);
    view7f080326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userDisplaySettingTextView, "field 'mUserDisplayTextView' and method 'onClick'");
    target.mUserDisplayTextView = Utils.castView(view, R.id.userDisplaySettingTextView, "field 'mUserDisplayTextView'", TextView.class);
    view7f08039d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.helpSettingTextView, "field 'mHelpSettingTextView' and method 'onClick'");
    target.mHelpSettingTextView = Utils.castView(view, R.id.helpSettingTextView, "field 'mHelpSettingTextView'", TextView.class);
    view7f08019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // backTextView and logoutTextView have no activity field; they are only located and given the
    // shared click listener.
    view = Utils.findRequiredView(source, R.id.backTextView, "method 'onClick'");
    view7f080080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutTextView, "method 'onClick'");
    view7f08021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the rest of the method clear fields,
    // while a repeat call already sees null and throws.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eleven fields the constructor assigned are cleared, so the activity stops
    // referencing these views.
    target.mAccountTextView = null;
    target.mSignConfigTextView = null;
    target.mFaceTextView = null;
    target.mHardTextView = null;
    target.mSelfSignTextView = null;
    target.mSearchTextView = null;
    target.mNoticeTextView = null;
    target.mBackTextView = null;
    target.mSignPointTextView = null;
    target.mUserDisplayTextView = null;
    target.mHelpSettingTextView = null;

    // Removing each listener drops the anonymous listener that holds target, so the views no
    // longer keep the activity reachable; the binding's own reference is then nulled.
    view7f080055.setOnClickListener(null);
    view7f080055 = null;
    view7f08031b.setOnClickListener(null);
    view7f08031b = null;
    view7f080173.setOnClickListener(null);
    view7f080173 = null;
    view7f080197.setOnClickListener(null);
    view7f080197 = null;
    view7f080305.setOnClickListener(null);
    view7f080305 = null;
    view7f0802f6.setOnClickListener(null);
    view7f0802f6 = null;
    view7f08027a.setOnClickListener(null);
    view7f08027a = null;
    view7f08007f.setOnClickListener(null);
    view7f08007f = null;
    view7f080326.setOnClickListener(null);
    view7f080326 = null;
    view7f08039d.setOnClickListener(null);
    view7f08039d = null;
    view7f08019b.setOnClickListener(null);
    view7f08019b = null;
    view7f080080.setOnClickListener(null);
    view7f080080 = null;
    view7f08021d.setOnClickListener(null);
    view7f08021d = null;
  }
}
