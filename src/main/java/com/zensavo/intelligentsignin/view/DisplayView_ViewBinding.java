/*
 * Connects a DisplayView to its six child views. It looks each one up by id in a source view, and
 * unbind later clears those fields.
 */
package com.zensavo.intelligentsignin.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class DisplayView_ViewBinding implements Unbinder {
    private DisplayView target;

    public DisplayView_ViewBinding(DisplayView target) {
        this(target, target);
    }

    /**
     * DisplayView.initView passes the inflated, still detached layout as source, so lookups search
     * that tree rather than the DisplayView itself; a missing id or a wrong type throws.
     */
    public DisplayView_ViewBinding(DisplayView target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleView'", EatFoodyTextView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'mContentView'", EatFoodyTextView.class);
        target.mBadgeColorView = Utils.findRequiredViewAsType(source, R.id.colorTextView, "field 'mBadgeColorView'", EatFoodyTextView.class);
        target.mButtonLayoutView = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'mButtonLayoutView'", LinearLayout.class);
        target.mButton1 = Utils.findRequiredViewAsType(source, R.id.firstButtonTextView, "field 'mButton1'", EatFoodyTextView.class);
        target.mButton2 = Utils.findRequiredViewAsType(source, R.id.secondButtonTextView, "field 'mButton2'", EatFoodyTextView.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws instead of clearing the
        // fields twice.
        DisplayView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleView = null;
        target.mContentView = null;
        target.mBadgeColorView = null;
        target.mButtonLayoutView = null;

        target.mButton1 = null;
        target.mButton2 = null;

    }
}
