/*
 * Finds the presentation's root RelativeLayout by id and stores it in the target's container
 * field, and clears that field again on unbind. Unbind works once only, because a second call
 * throws.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class IdentificationCardPresentation_ViewBinding implements Unbinder {
    private IdentificationCardPresentation target;

    public IdentificationCardPresentation_ViewBinding(IdentificationCardPresentation target) {
        // With no explicit source, the view is looked up from the presentation window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public IdentificationCardPresentation_ViewBinding(IdentificationCardPresentation target, View source) {
        this.target = target;

        // The lookup fails with an error naming the field if the id is missing or the view is not
        // a RelativeLayout.
        target.mPresentationContainerRoot = Utils.findRequiredViewAsType(source, R.id.presentationContainerRootLayout, "field 'mPresentationContainerRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        IdentificationCardPresentation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field makes any later unbind throw.
        this.target = null;

        target.mPresentationContainerRoot = null;
    }
}
