/*
 * Fills the eight view fields of MeetingListAdapter.ViewHolder from one meeting row and nulls them
 * on unbind. The ViewHolder constructor triggers this through ButterKnife.bind, so every field is
 * set before the adapter's onBindViewHolder uses it.
 */
package com.zensavo.intelligentsignin.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

public class MeetingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private MeetingListAdapter.ViewHolder target;

  public MeetingListAdapter$ViewHolder_ViewBinding(MeetingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its ID is missing under source or if the view has a different type,
    // and names the field in the message. A layout lacking any of these eight views therefore
    // fails when the holder is created, not later during binding.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", LinearLayout.class);
    target.mSelectStatus = Utils.findRequiredViewAsType(source, R.id.selectStatusImageView, "field 'mSelectStatus'", ImageView.class);
    target.mMeetingName = Utils.findRequiredViewAsType(source, R.id.meetingNameTextView, "field 'mMeetingName'", TextView.class);
    target.mMeetingDownloadStatus = Utils.findRequiredViewAsType(source, R.id.meetingDownloadStatusImageView, "field 'mMeetingDownloadStatus'", ImageView.class);
    target.mMeetingLocation = Utils.findRequiredViewAsType(source, R.id.meetingLocationTextView, "field 'mMeetingLocation'", TextView.class);
    target.mMeetingLabelContainer = Utils.findRequiredViewAsType(source, R.id.meetingLabelLayout, "field 'mMeetingLabelContainer'", LinearLayout.class);
    target.mMeetingTime = Utils.findRequiredViewAsType(source, R.id.meetingOpenDateTextView, "field 'mMeetingTime'", TextView.class);
    target.mMeetingMember = Utils.findRequiredViewAsType(source, R.id.meetingMemberCountTextView, "field 'mMeetingMember'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetingListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw instead of clearing again.
    this.target = null;

    target.mRootLayout = null;
    target.mSelectStatus = null;
    target.mMeetingName = null;
    target.mMeetingDownloadStatus = null;
    target.mMeetingLocation = null;
    target.mMeetingLabelContainer = null;
    target.mMeetingTime = null;
    target.mMeetingMember = null;
  }
}
