/*
 * Lists meetings in a RecyclerView, each row showing a selection mark, download icon, label,
 * location, date range and member line. Each bind looks up the meeting's DBMeetingDetail in the
 * ObjectBox store by seminarId. Tapping a row selects it through setSelectItem, which redraws
 * every row, and then hands the meeting and its detail to the listener. mLastPosition changes only
 * through updateLastPosition.
 */
package com.zensavo.intelligentsignin.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.db.DBMeeting;
import com.zensavo.intelligentsignin.db.DBMeetingDetail;
import com.zensavo.intelligentsignin.db.DBMeetingDetail_;
import com.zensavo.intelligentsignin.util.DateUtils;

import java.util.List;

public class MeetingListAdapter extends RecyclerView.Adapter<MeetingListAdapter.ViewHolder> {


    private Context mContext;
    /**
     * The caller's list is kept, not copied, so setMeetingList changes that same list.
     */
    private List<DBMeeting> mMeetingList;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is marked before any tap, and
     * no range check is made.
     */
    private int mCurrentSelect = 0;
    private int mLastPosition = 0;
    private MeetingClickListener mMeetingClickListener;

    public MeetingListAdapter(Context context, List<DBMeeting> meetingList) {
        mContext = context;
        mMeetingList = meetingList;
    }

    @Override
    public MeetingListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meeting_list, parent, false);
        return new MeetingListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MeetingListAdapter.ViewHolder holder, int position) {
        DBMeeting dbMeeting = mMeetingList.get(position);

        if (mCurrentSelect == position) {
            holder.mSelectStatus.setImageResource(R.mipmap.icon_choose_meeting_select);
        } else {
            holder.mSelectStatus.setImageResource(R.mipmap.icon_choose_meeting_unselect);
        }

        // Runs one store query per bind; findFirst gives the first detail with this seminarId, or
        // null when the meeting has none.
        DBMeetingDetail dbMeetingDetail = MainApplication.getInstance().getBoxStore().boxFor(DBMeetingDetail.class).query().equal(DBMeetingDetail_.seminarId, dbMeeting.getSeminarId()).build().findFirst();
        // Clear labels left over from a recycled view before adding this item's label
        holder.mMeetingLabelContainer.removeAllViews();
        if (dbMeetingDetail != null) {
            holder.mMeetingLabelContainer.addView(createLabel(dbMeetingDetail.getLabel()));
        }

        // A missing detail counts as not downloaded, so only a detail whose sync flag is set shows
        // the downloaded icon.
        if (dbMeetingDetail != null && dbMeetingDetail.isHasSyncComplete()) {
            holder.mMeetingDownloadStatus.setImageResource(R.mipmap.icon_has_download);
        } else {
            holder.mMeetingDownloadStatus.setImageResource(R.mipmap.icon_no_download);
        }

        // The listener captures this position and dbMeetingDetail, which may be null.
        // setSelectItem redraws all rows, so after any selection change each row's listener is
        // replaced with current values.
        holder.mRootLayout.setOnClickListener(view -> {
            setSelectItem(position);
            if (mMeetingClickListener != null) {
                mMeetingClickListener.onMeetingClick(dbMeeting, dbMeetingDetail);
            }
        });

        holder.mMeetingName.setText(dbMeeting.getMeetingName());
        // Setting VISIBLE again matters because a recycled row may have been hidden while showing
        // an earlier meeting with no location.
        if (TextUtils.isEmpty(dbMeeting.getLocation())) {
            holder.mMeetingLocation.setVisibility(View.GONE);
        } else {
            holder.mMeetingLocation.setVisibility(View.VISIBLE);
            holder.mMeetingLocation.setText(dbMeeting.getLocation());
        }
        // Both ends are formatted as yyyy-MM-dd, which gives 时间：<start>至<end>.
        holder.mMeetingTime.setText(String.format("时间：%s至%s",
                DateUtils.formatVisitDate(dbMeeting.getStartTime(), "yyyy-MM-dd"),
                DateUtils.formatVisitDate(dbMeeting.getEndTime(), "yyyy-MM-dd")));
        // The member line is the same fixed markup for every meeting, with a grey label and
        // separator around a dark number, and it reads nothing from dbMeeting.
        holder.mMeetingMember.setText(Html.fromHtml("<font color=\"#a0afbf\">报名人数/目标人数：</font><font color=\"#34495e\">2000</font><font color=\"#a0afbf\">/3000</font>",
                Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public int getItemCount() {
        return mMeetingList == null ? 0 : mMeetingList.size();
    }

    /**
     * Replaces the contents in place without notifying the RecyclerView, so the caller must
     * trigger a redraw. Passing the adapter's own list clears it and adds nothing back.
     */
    public void setMeetingList(List<DBMeeting> meetingList) {
        mMeetingList.clear();
        mMeetingList.addAll(meetingList);
    }


    /**
     * Unlike setCurrentSelect, this also redraws every row so the selection marks move.
     */
    public void setSelectItem(int position) {
        setCurrentSelect(position);
        notifyDataSetChanged();
    }

    public void setCurrentSelect(int currentSelect) {
        mCurrentSelect = currentSelect;
    }

    /**
     * Builds a small bordered label. setTextSize(10) is in scaled pixels, while the padding and
     * margins are raw pixels that vary with screen density.
     */
    private TextView createLabel(String labelText) {
        TextView label = new TextView(mContext);
        label.setText(labelText);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(ContextCompat.getColor(mContext, R.color.background_grey_dark));
        label.setTextSize(10);
        label.setPadding(15, 5, 15, 5);
        label.setBackgroundResource(R.drawable.bg_white_border_grey_round_small);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 10, 0);
        label.setLayoutParams(params);

        return label;
    }

    public void updateLastPosition() {
        mLastPosition = mCurrentSelect;
    }

    public int getLastPosition() {
        return mLastPosition;
    }

    public void setMeetingClickListener(MeetingClickListener meetingClickListener) {
        mMeetingClickListener = meetingClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rootLayout)
        LinearLayout mRootLayout;
        @BindView(R.id.selectStatusImageView)
        ImageView mSelectStatus;
        @BindView(R.id.meetingNameTextView)
        TextView mMeetingName;
        @BindView(R.id.meetingDownloadStatusImageView)
        ImageView mMeetingDownloadStatus;
        @BindView(R.id.meetingLocationTextView)
        TextView mMeetingLocation;
        @BindView(R.id.meetingLabelLayout)
        LinearLayout mMeetingLabelContainer;
        @BindView(R.id.meetingOpenDateTextView)
        TextView mMeetingTime;
        @BindView(R.id.meetingMemberCountTextView)
        TextView mMeetingMember;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface MeetingClickListener {
        void onMeetingClick(DBMeeting dbMeeting, DBMeetingDetail dbMeetingDetail);
    }
}
