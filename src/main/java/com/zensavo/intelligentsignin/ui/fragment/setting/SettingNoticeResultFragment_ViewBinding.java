/*
 * Binds the result notice fragment to its layout. The tab layout, the background and alert image
 * views and the reset text view go into the fragment's fields. Clicks on the reset, file chooser
 * and save views all go to the fragment's onClick, which tells them apart by view id. unbind
 * clears the fields, detaches the three listeners and may be called only once.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zensavo.intelligentsignin.R;

public class SettingNoticeResultFragment_ViewBinding implements Unbinder {
    private SettingNoticeResultFragment target;

    private View view7f0802cf;
    private View view7f08006b;
    private View view7f0802d0;

    public SettingNoticeResultFragment_ViewBinding(final SettingNoticeResultFragment target, View source) {
        this.target = target;

        View view;
        target.mResultTabLayout = Utils.findRequiredViewAsType(source, R.id.resultTablayout, "field 'mResultTabLayout'", TabLayout.class);
        target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.resultBackgroundTextView, "field 'mBackgroundImageView'", ImageView.class);
        // The reset view both fills mRestTextView and takes a click, so it is found once, cast for
        // the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.resultResetTextView, "field 'mRestTextView' and method 'onClick'");
        target.mRestTextView = Utils.castView(view, R.id.resultResetTextView, "field 'mRestTextView'", TextView.class);
        view7f0802cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAlertImageView = Utils.findRequiredViewAsType(source, R.id.resultAlertTextView, "field 'mAlertImageView'", ImageView.class);
        // The file chooser and save views are never stored in the fragment; these fields are the
        // only references used to detach their listeners.
        view = Utils.findRequiredView(source, R.id.alertShowFileChooserTextView, "method 'onClick'");
        view7f08006b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.resultSaveTextView, "method 'onClick'");
        view7f0802d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }


    @Override
    public void unbind() {
        SettingNoticeResultFragment target = this.target;
        // A null target means unbind already ran; a second call throws rather than dereferencing
        // view fields that were cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mResultTabLayout = null;
        target.mBackgroundImageView = null;
        target.mRestTextView = null;
        target.mAlertImageView = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // keeping it reachable or forwarding clicks after unbind.
        view7f0802cf.setOnClickListener(null);
        view7f0802cf = null;
        view7f08006b.setOnClickListener(null);
        view7f08006b = null;
        view7f0802d0.setOnClickListener(null);
        view7f0802d0 = null;
    }
}
