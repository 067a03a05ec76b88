/*
 * Looks up the message presentation's background image and message text views by id and assigns
 * them to its fields, then nulls those fields on unbind.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class MessagePresentation_ViewBinding implements Unbinder {
    private MessagePresentation target;

    public MessagePresentation_ViewBinding(MessagePresentation target) {
        // The lookup root defaults to the presentation window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MessagePresentation_ViewBinding(MessagePresentation target, View source) {
        this.target = target;

        target.mPauseImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'mPauseImageView'", ImageView.class);
        // Each lookup fails with an error naming the field if the view is absent or of the wrong
        // type.
        target.mDisplayText = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'mDisplayText'", TextView.class);
    }

    @Override
    public void unbind() {
        MessagePresentation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a second unbind throw instead of running again.
        this.target = null;

        target.mPauseImageView = null;
        target.mDisplayText = null;
    }
}
