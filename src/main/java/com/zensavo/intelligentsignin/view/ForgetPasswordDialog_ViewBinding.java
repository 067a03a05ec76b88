/*
 * Connects ForgetPasswordDialog's annotated fields and its onClick handler to the views of a
 * layout. The constructor looks up each required view by id and assigns it to the matching field.
 * It then wires the back image and the two login buttons to target.onClick through debouncing
 * listeners. unbind reverses this by nulling every field and listener, and it may be called only
 * once.
 */
package com.zensavo.intelligentsignin.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class ForgetPasswordDialog_ViewBinding implements Unbinder {
    private ForgetPasswordDialog target;

    /**
     * Kept so unbind can detach the listeners; the three fields hold the back image, the
     * config-code login button and the account login button.
     */
    private View view7f08007c;

    private View view7f080116;

    private View view7f08010f;

    public ForgetPasswordDialog_ViewBinding(ForgetPasswordDialog target) {
        // With no explicit source, the dialog's decor view is searched, so this form works only
        // after the content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPasswordDialog_ViewBinding(final ForgetPasswordDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is missing or the
        // view has another type, so a layout change fails at bind time rather than as a later
        // null.
        target.mMeetingNameTextView = Utils.findRequiredViewAsType(source, R.id.meetingNameTextView, "field 'mMeetingNameTextView'", TextView.class);
        target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'mBackgroundImageView'", ImageView.class);
        target.mLoginTypeView = Utils.findRequiredViewAsType(source, R.id.loginTypeTextView, "field 'mLoginTypeView'", TextView.class);
        target.mAccountLoginLayout = Utils.findRequiredViewAsType(source, R.id.forgetAccountLayout, "field 'mAccountLoginLayout'", LinearLayout.class);
        target.mConfigCodeLoginLayout = Utils.findRequiredViewAsType(source, R.id.configCodeLoginLayout, "field 'mConfigCodeLoginLayout'", LinearLayout.class);
        target.mConfigCodeEditText = Utils.findRequiredViewAsType(source, R.id.configCodeEditText, "field 'mConfigCodeEditText'", EditText.class);
        target.mAccountPasswordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'mAccountPasswordEditText'", EditText.class);
        target.mAccountTextView = Utils.findRequiredViewAsType(source, R.id.accountTextView, "field 'mAccountTextView'", TextView.class);
        target.mErrorText = Utils.findRequiredViewAsType(source, R.id.errorTextView, "field 'mErrorText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.backImageView, "method 'onClick'");
        view7f08007c = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
        // login check twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.doConfigCodeLoginTextView, "method 'onClick'");
        view7f080116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.doAccountLoginTextView, "method 'onClick'");
        view7f08010f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordDialog target = this.target;
        // Clearing target first makes a second unbind throw instead of working on fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMeetingNameTextView = null;
        target.mBackgroundImageView = null;
        target.mLoginTypeView = null;
        target.mAccountLoginLayout = null;
        target.mConfigCodeLoginLayout = null;
        target.mConfigCodeEditText = null;
        target.mAccountPasswordEditText = null;
        target.mAccountTextView = null;
        target.mErrorText = null;

        // Removing the listeners stops the views from holding the dialog through the anonymous
        // listener classes.
        view7f08007c.setOnClickListener(null);
        view7f08007c = null;
        view7f080116.setOnClickListener(null);
        view7f080116 = null;
        view7f08010f.setOnClickListener(null);
        view7f08010f = null;
    }
}
