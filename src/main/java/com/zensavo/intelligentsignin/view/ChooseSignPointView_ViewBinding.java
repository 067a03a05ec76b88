/*
 * Connects the three RecyclerView fields of ChooseSignPointView to the views with matching IDs in
 * a given layout, and sets them back to null when unbound.
 */
package com.zensavo.intelligentsignin.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class ChooseSignPointView_ViewBinding implements Unbinder {
    private ChooseSignPointView target;

    public ChooseSignPointView_ViewBinding(ChooseSignPointView target) {
        this(target, target);
    }

    /**
     * Lookups take place in source, which can be a layout that is not yet attached to the target,
     * as in initView. A missing view or a view of the wrong type causes the lookup to fail, and
     * the quoted field name identifies it.
     */
    public ChooseSignPointView_ViewBinding(ChooseSignPointView target, View source) {
        this.target = target;

        target.mSignGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.signGroupRecyclerView, "field 'mSignGroupRecyclerView'", RecyclerView.class);
        target.mSignPointRecyclerView = Utils.findRequiredViewAsType(source, R.id.signPointRecyclerView, "field 'mSignPointRecyclerView'", RecyclerView.class);
        target.mPassageRecyclerView = Utils.findRequiredViewAsType(source, R.id.passageRecyclerView, "field 'mPassageRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChooseSignPointView target = this.target;
        // Unbinding works once; a second call throws because the target reference has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSignGroupRecyclerView = null;
        target.mSignPointRecyclerView = null;
        target.mPassageRecyclerView = null;
    }
}
