/*
 * Binds SettingNoticeHomeFragment to its inflated layout. It looks up ten views that the fragment
 * keeps as fields and wires fifteen clickable views to the fragment's single onClick through
 * debouncing listeners. Each clickable view is also kept in a private field here so unbind can
 * remove its listener. The constructor does all binding at once; unbind nulls the fragment fields,
 * detaches every listener and can run only once.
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

public class SettingNoticeHomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a repeated call.
     */
    private SettingNoticeHomeFragment target;

    /**
     * One field per clickable view, fifteen in all, kept only so unbind can clear each listener;
     * nothing else reads them.
     */
    private View view2131231152;
    private View view2131231144;
    private View view2131231147;
    private View view2131231142;
    private View view2131231149;
    private View view2131231148;
    private View view2131231151;
    private View view2131231150;
    private View view2131231146;
    private View view2131231143;
    private View view2131231140;
    private View view2131231141;
    private View view2131231138;
    private View view2131231136;
    private View view2131231139;

    /**
     * target is final because every anonymous listener below captures it, so those listeners hold
     * the fragment until unbind removes them.
     */
    public SettingNoticeHomeFragment_ViewBinding(final SettingNoticeHomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // the layout or the view has another type. A layout change therefore fails here rather
        // than as a later NullPointerException.
        target.mHomePreviewLayout = Utils.findRequiredViewAsType(source, R.id.presentationContainerRootLayout, "field 'mHomePreviewLayout'", RelativeLayout.class);
        target.mHomeCustomerButtonLayout = Utils.findRequiredViewAsType(source, R.id.confirmCustomButtonContainerLayout, "field 'mHomeCustomerButtonLayout'", LinearLayout.class);
        // A view that is both a field and a click target is found once and reused: castView checks
        // its type for the field, the same view is stored for unbind, and the listener is
        // attached. A reset tap reaches showRestDialog through onClick.
        view = Utils.findRequiredView(source, R.id.homeResetTextView, "field 'mRestTextView' and method 'onClick'");
        target.mRestTextView = Utils.castView(view, R.id.homeResetTextView, "field 'mRestTextView'", TextView.class);
        view2131231146 = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // next main-thread pass, so a quick double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The method labels bound from here through homeIDFaceTextView are fields too, because
        // initView turns on their visibility. A tap on one opens the setting dialog only if the
        // view has a tag.
        view = Utils.findRequiredView(source, R.id.homeQRTextView, "field 'mQRTextView' and method 'onClick'");
        target.mQRTextView = Utils.castView(view, R.id.homeQRTextView, "field 'mQRTextView'", TextView.class);
        view2131231144 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.homeFaceTextView, "field 'mFaceTextView' and method 'onClick'");
        target.mFaceTextView = Utils.castView(view, R.id.homeFaceTextView, "field 'mFaceTextView'", TextView.class);
        view2131231142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.homeIDCardTextView, "field 'mIDCardTextView' and method 'onClick'");
        target.mIDCardTextView = Utils.castView(view, R.id.homeIDCardTextView, "field 'mIDCardTextView'", TextView.class);
        view2131231143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.homeRFIDCardTextView, "field 'mRFIDCardTextView' and method 'onClick'");
        target.mRFIDCardTextView = Utils.castView(view, R.id.homeRFIDCardTextView, "field 'mRFIDCardTextView'", TextView.class);
        view2131231151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.homeICCardTextView, "field 'mICCardTextView' and method 'onClick'");
        target.mICCardTextView = Utils.castView(view, R.id.homeICCardTextView, "field 'mICCardTextView'", TextView.class);
        view2131231140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.homeIDFaceTextView, "field 'mIDFaceTextView' and method 'onClick'");
        target.mIDFaceTextView = Utils.castView(view, R.id.homeIDFaceTextView, "field 'mIDFaceTextView'", TextView.class);
        view2131231141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The self sign-in label is a field because initView shows it when index_self_sign is 0.
        view = Utils.findRequiredView(source, R.id.homeSelfTextView, "field 'mSelfTextView' and method 'onClick'");
        target.mSelfTextView = Utils.castView(view, R.id.homeSelfTextView, "field 'mSelfTextView'", TextView.class);
        view2131231152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // From here on the views are click targets only. The fragment never touches them directly,
        // so only the listener and the unbind reference are set.
        view = Utils.findRequiredView(source, R.id.homeBackgroundTextView, "method 'onClick'");
        view2131231136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.homeLogoTextView, "method 'onClick'");
        view2131231147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.homeMeetingNameTextView, "method 'onClick'");
        view2131231148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.homeWelcomeTextView, "method 'onClick'");
        view2131231150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.homeBackTextView, "method 'onClick'");
        view2131231139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Save goes through onClick to RecognizeViewHelper.saveConfig, and debouncing keeps a fast
        // double tap from saving twice in one pass.
        view = Utils.findRequiredView(source, R.id.homeSaveTextView, "method 'onClick'");
        view2131231149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Add opens the setting dialog with an empty string regardless of any tag on the view.
        view = Utils.findRequiredView(source, R.id.homeAddTextView, "method 'onClick'");
        view2131231138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Must be called exactly once, after the constructor; the fragment does so in onDestroyView.
     */
    @Override
    public void unbind() {
        SettingNoticeHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated call fail at the check above rather than
        // touching the fields again.
        this.target = null;

        // Nulls only the ten fields the constructor assigned; the fragment's other state is
        // untouched.
        target.mHomePreviewLayout = null;
        target.mHomeCustomerButtonLayout = null;
        target.mRestTextView = null;
        target.mQRTextView = null;
        target.mFaceTextView = null;
        target.mIDCardTextView = null;
        target.mRFIDCardTextView = null;
        target.mICCardTextView = null;
        target.mIDFaceTextView = null;
        target.mSelfTextView = null;

        // Removing each listener breaks the path from the view to the fragment captured by the
        // listener. Each view field is then nulled so this binding keeps no views alive.
        view2131231146.setOnClickListener(null);
        view2131231146 = null;
        view2131231144.setOnClickListener(null);
        view2131231144 = null;
        view2131231142.setOnClickListener(null);
        view2131231142 = null;
        view2131231143.setOnClickListener(null);
        view2131231143 = null;
        view2131231151.setOnClickListener(null);
        view2131231151 = null;
        view2131231140.setOnClickListener(null);
        view2131231140 = null;
        view2131231141.setOnClickListener(null);
        view2131231141 = null;
        view2131231152.setOnClickListener(null);
        view2131231152 = null;
        view2131231136.setOnClickListener(null);
        view2131231136 = null;
        view2131231147.setOnClickListener(null);
        view2131231147 = null;
        view2131231148.setOnClickListener(null);
        view2131231148 = null;
        view2131231150.setOnClickListener(null);
        view2131231150 = null;
        view2131231139.setOnClickListener(null);
        view2131231139 = null;
        view2131231149.setOnClickListener(null);
        view2131231149 = null;
        view2131231138.setOnClickListener(null);
        view2131231138 = null;
    }
}
