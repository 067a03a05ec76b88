/*
 * Binds the fragment's view fields by id and routes clicks on the update-config-code and
 * clear-cache views to its onClick; unbind undoes both and may be called only once. The
 * constructor looks up each id in the inflated source view and fails if a required view is missing
 * or of the wrong type. It keeps the two clickable views so their listeners can be removed later.
 * Clicks go through DebouncingOnClickListener, which drops repeated clicks that come in quick
 * succession.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zensavo.intelligentsignin.R;

public class SettingAccountFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses the null value to reject a second call.
   */
  private SettingAccountFragment target;

  private View view7f080128;

  private View view7f080114;

  public SettingAccountFragment_ViewBinding(final SettingAccountFragment target, View source) {
    this.target = target;

    View view;
    target.mMeetingListRecyclerView = Utils.findRequiredViewAsType(source, R.id.meetingListRecyclerView, "field 'mMeetingListRecyclerView'", XRecyclerView.class);
    target.mPlatformTextView = Utils.findRequiredViewAsType(source, R.id.currentPlatformTextView, "field 'mPlatformTextView'", TextView.class);
    target.mAccountTitleTextView = Utils.findRequiredViewAsType(source, R.id.currentAccountTitleTextView, "field 'mAccountTitleTextView'", TextView.class);
    target.mAccountTextView = Utils.findRequiredViewAsType(source, R.id.currentAccountTextView, "field 'mAccountTextView'", TextView.class);
    target.mLockPasswordTextView = Utils.findRequiredViewAsType(source, R.id.lockNumberTextView, "field 'mLockPasswordTextView'", TextView.class);
    // One lookup serves both the field and the click handler, and castView then checks the type.
    view = Utils.findRequiredView(source, R.id.doUpdateConfigCodeTextView, "field 'mUpdateConfigCodeTextView' and method 'onClick'");
    target.mUpdateConfigCodeTextView = Utils.castView(view, R.id.doUpdateConfigCodeTextView, "field 'mUpdateConfigCodeTextView'", TextView.class);
    view7f080128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVersionNameTextView = Utils.findRequiredViewAsType(source, R.id.versionNameTextView, "field 'mVersionNameTextView'", TextView.class);
    // This view has no field. It is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.doClearGlideCacheTextView, "method 'onClick'");
    view7f080114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMeetingListRecyclerView = null;
    target.mPlatformTextView = null;
    target.mAccountTitleTextView = null;
    target.mAccountTextView = null;
    target.mLockPasswordTextView = null;
    target.mUpdateConfigCodeTextView = null;
    target.mVersionNameTextView = null;

    // Listeners are removed so the views no longer reach the fragment through the captured target.
    view7f080128.setOnClickListener(null);
    view7f080128 = null;
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
  }
}
