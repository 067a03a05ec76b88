/*
 * Connects a list row's view fields to the views inside its inflated layout and disconnects them
 * again. The constructor looks up the name label and the three segment controls by resource id and
 * stores them in the holder. unbind clears those same four fields and drops the holder, so each
 * binding can be unbound only once.
 */
package com.zensavo.intelligentsignin.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

public class UserDisplayFieldListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; null once unbind has run, which is how a second unbind is detected.
     */
    private UserDisplayFieldListAdapter.ViewHolder target;

    @UiThread
    public UserDisplayFieldListAdapter$ViewHolder_ViewBinding(UserDisplayFieldListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from source or the view has
        // another type, so the row layout must carry all four ids.
        target.mDisplayNameTextView = Utils.findRequiredViewAsType(source, R.id.userDisplayNameTextView, "field 'mDisplayNameTextView'", TextView.class);
        target.mEnableShowAtListSegmentControl = Utils.findRequiredViewAsType(source, R.id.enableShowAtParticipantListSegmentControl, "field 'mEnableShowAtListSegmentControl'", SegmentControl.class);
        target.mEnableShowAtDetailSegmentControl = Utils.findRequiredViewAsType(source, R.id.enableShowAtParticipantDetailViewSegmentControl, "field 'mEnableShowAtDetailSegmentControl'", SegmentControl.class);
        target.mEnableShowAtResultSegmentControl = Utils.findRequiredViewAsType(source, R.id.enableShowAtResultSegmentControl, "field 'mEnableShowAtResultSegmentControl'", SegmentControl.class);

    }

    @Override

    @CallSuper
    public void unbind() {
        UserDisplayFieldListAdapter.ViewHolder target = this.target;
        // A second call finds target already null and fails rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDisplayNameTextView = null;
        target.mEnableShowAtListSegmentControl = null;
        target.mEnableShowAtDetailSegmentControl = null;
        target.mEnableShowAtResultSegmentControl = null;
    }
}
