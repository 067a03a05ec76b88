/*
 * Binds the recognize settings fragment to its inflated layout. The constructor looks up two
 * layout containers, a tab layout and nine clickable text views in source, and stores the typed
 * views in the fragment's fields. It sends every click on the nine views to the fragment's single
 * onClick method. It also keeps those nine views here, so that unbind can later detach their
 * listeners. Lookups throw if an id is missing from source, and unbind may run only once after
 * construction.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zensavo.intelligentsignin.R;

public class SettingNoticeRecognizeFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, which is how a second unbind call is detected.
     */
    private SettingNoticeRecognizeFragment target;

    /**
     * Each of these nine holds one clickable view whose listener is set in the constructor, kept
     * only so unbind can remove it; all are non-null between construction and unbind.
     */
    private View view7f0802c2;
    private View view7f0802bd;
    private View view7f0802bc;
    private View view7f0802be;
    private View view7f0802bb;
    private View view7f0802c5;
    private View view7f0802c1;
    private View view7f0802c3;
    private View view7f0802ba;

    public SettingNoticeRecognizeFragment_ViewBinding(final SettingNoticeRecognizeFragment target, View source) {
        this.target = target;

        View view;
        target.mRecognizePreviewLayout = Utils.findRequiredViewAsType(source, R.id.presentationContainerRootLayout, "field 'mRecognizePreviewLayout'", RelativeLayout.class);
        target.mRecognizeCustomerButtonLayout = Utils.findRequiredViewAsType(source, R.id.confirmCustomButtonContainerLayout, "field 'mRecognizeCustomerButtonLayout'", LinearLayout.class);
        // This view both fills a field and takes a click listener, so it is found untyped, then
        // cast for the field, and the raw reference is kept for unbind. The text names the field
        // and method in the exception thrown when the view is missing or of the wrong type.
        view = Utils.findRequiredView(source, R.id.recognizeResetTextView, "field 'mRestTextView' and method 'onClick'");
        target.mRestTextView = Utils.castView(view, R.id.recognizeResetTextView, "field 'mRestTextView'", TextView.class);
        view7f0802c2 = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables, so a fast
        // double tap reaches onClick once; the anonymous class captures target, which is why
        // unbind must clear it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recognizeIDCardNameTextView, "field 'mCardNameTextView' and method 'onClick'");
        target.mCardNameTextView = Utils.castView(view, R.id.recognizeIDCardNameTextView, "field 'mCardNameTextView'", TextView.class);
        view7f0802bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Field only, with no click handler, so no view reference is kept here for unbind.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.recognizeTablayout, "field 'mTabLayout'", TabLayout.class);
        // From here on the views carry only a click handler: they are looked up but stored only in
        // this object's fields, never in the fragment.
        view = Utils.findRequiredView(source, R.id.recognizeBackgroundTextView, "method 'onClick'");
        view7f0802bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recognizeLogoTextView, "method 'onClick'");
        view7f0802be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recognizeBackTextView, "method 'onClick'");
        view7f0802bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recognizeTitleTextView, "method 'onClick'");
        view7f0802c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recognizeNoticeTextView, "method 'onClick'");
        view7f0802c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recognizeSaveTextView, "method 'onClick'");
        view7f0802c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recognizeAddTextView, "method 'onClick'");
        view7f0802ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }


    @Override
    public void unbind() {
        // Reading into a local lets the method clear this.target first; a second call then finds
        // null and throws instead of touching the views again.
        SettingNoticeRecognizeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecognizePreviewLayout = null;
        target.mRecognizeCustomerButtonLayout = null;
        target.mRestTextView = null;
        target.mCardNameTextView = null;
        target.mTabLayout = null;

        // The listeners hold the fragment, so a view that outlives it would otherwise keep it
        // reachable and still forward clicks to it.
        view7f0802c2.setOnClickListener(null);
        view7f0802c2 = null;
        view7f0802bd.setOnClickListener(null);
        view7f0802bd = null;
        view7f0802bc.setOnClickListener(null);
        view7f0802bc = null;
        view7f0802be.setOnClickListener(null);
        view7f0802be = null;
        view7f0802bb.setOnClickListener(null);
        view7f0802bb = null;
        view7f0802c5.setOnClickListener(null);
        view7f0802c5 = null;
        view7f0802c1.setOnClickListener(null);
        view7f0802c1 = null;
        view7f0802c3.setOnClickListener(null);
        view7f0802c3 = null;
        view7f0802ba.setOnClickListener(null);
        view7f0802ba = null;
    }
}
