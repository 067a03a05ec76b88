/*
 * Shows one row per FieldDisplay, with its name and three segment controls that pick a selection
 * index for the participant list, the participant detail view and the result screen. Binding
 * copies the item's values into the row. Taps write new values straight back into that same list
 * object and then report the item and value to the OnControlListener. The adapter keeps no copy,
 * so the list passed in is the data the screen edits, and without a listener the rows only
 * display.
 */
package com.zensavo.intelligentsignin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.appconfig.FieldDisplay;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

import java.util.List;

public class UserDisplayFieldListAdapter extends RecyclerView.Adapter<UserDisplayFieldListAdapter.ViewHolder> {

    private Context mContext;
    private List<FieldDisplay> mFieldDisplayList;
    private OnControlListener mOnControlListener;

    public UserDisplayFieldListAdapter(Context context, List<FieldDisplay> fieldDisplayList, OnControlListener onControlListener) {
        this.mContext = context;
        this.mFieldDisplayList = fieldDisplayList;
        this.mOnControlListener = onControlListener;
    }

    @NonNull
    @Override
    public UserDisplayFieldListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_user_display, parent, false);
        return new UserDisplayFieldListAdapter.ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull UserDisplayFieldListAdapter.ViewHolder viewHolder, int i) {
        FieldDisplay fieldDisplay = mFieldDisplayList.get(i);
        viewHolder.mDisplayNameTextView.setText(fieldDisplay.displayName);

        viewHolder.mEnableShowAtListSegmentControl.setSelectedIndex(fieldDisplay.index_display_list);
        viewHolder.mEnableShowAtDetailSegmentControl.setSelectedIndex(fieldDisplay.index_display_detail);
        viewHolder.mEnableShowAtResultSegmentControl.setSelectedIndex(fieldDisplay.index_display_result);

        // An index_special of 0 paints the name red and any other value gray; a tap changes the
        // value but not the colour until the row is bound again.
        if (fieldDisplay.index_special == 0) {
            viewHolder.mDisplayNameTextView.setTextColor(ContextCompat.getColor(mContext, R.color.default_text_color_red));
        } else {
            viewHolder.mDisplayNameTextView.setTextColor(ContextCompat.getColor(mContext, R.color.default_text_color_gray));
        }

        // The handlers capture this position's item, so rebinding a recycled holder replaces the
        // previous item's handlers with ones for the current item.
        if (mOnControlListener != null) {
            viewHolder.mDisplayNameTextView.setOnClickListener(v -> {
                // Flips between 0 and 1: 0 becomes 1, and any nonzero value, e.g. 1 or 2, becomes
                // 0.
                fieldDisplay.index_special = (fieldDisplay.index_special == 0) ? 1 : 0;
                mOnControlListener.onSpecialItemClick(fieldDisplay);
            });
            // The item is updated before the listener runs, so the listener sees the new index
            // both in its argument and in the item.
            viewHolder.mEnableShowAtListSegmentControl.setOnSegmentControlClickListener(index_display_list -> {
                fieldDisplay.index_display_list = index_display_list;
                mOnControlListener.onEnableShowAtListChange(fieldDisplay, index_display_list);
            });
            viewHolder.mEnableShowAtDetailSegmentControl.setOnSegmentControlClickListener(index_display_detail -> {
                fieldDisplay.index_display_detail = index_display_detail;
                mOnControlListener.onEnableShowAtDetailChange(fieldDisplay, index_display_detail);
            });
            viewHolder.mEnableShowAtResultSegmentControl.setOnSegmentControlClickListener(index_display_result -> {
                fieldDisplay.index_display_result = index_display_result;
                mOnControlListener.onEnableShowAtResultChange(fieldDisplay, index_display_result);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty; whenever the count is above zero, onBindViewHolder reads
        // from this same list by position.
        return mFieldDisplayList == null ? 0 : mFieldDisplayList.size();
    }

    /**
     * Its four fields are filled by ButterKnife through the generated binding class when the
     * holder is built; the returned Unbinder is not kept, so they stay bound for the holder's
     * life.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userDisplayNameTextView)
        TextView mDisplayNameTextView;
        @BindView(R.id.enableShowAtParticipantListSegmentControl)
        SegmentControl mEnableShowAtListSegmentControl;
        @BindView(R.id.enableShowAtParticipantDetailViewSegmentControl)
        SegmentControl mEnableShowAtDetailSegmentControl;
        @BindView(R.id.enableShowAtResultSegmentControl)
        SegmentControl mEnableShowAtResultSegmentControl;

        ViewHolder(View holderView) {
            super(holderView);
            ButterKnife.bind(this, holderView);
        }
    }

    /**
     * Each call comes after the item has already been changed; the int is the new segment index.
     */
    public interface OnControlListener {
        void onSpecialItemClick(FieldDisplay fieldDisplay);

        void onEnableShowAtListChange(FieldDisplay fieldDisplay, int enable);

        void onEnableShowAtDetailChange(FieldDisplay fieldDisplay, int enable);

        void onEnableShowAtResultChange(FieldDisplay fieldDisplay, int enable);
    }
}
