/*
 * Connects a SettingNoticeFragment's mTabLayout to the noticeTabLayout view of an inflated layout,
 * and unbind later clears that reference.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zensavo.intelligentsignin.R;

public class SettingNoticeFragment_ViewBinding implements Unbinder {
    private SettingNoticeFragment target;

    public SettingNoticeFragment_ViewBinding(SettingNoticeFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.noticeTabLayout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        SettingNoticeFragment target = this.target;
        // Nulling target before the field makes a second unbind call throw instead of quietly
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
    }
}
