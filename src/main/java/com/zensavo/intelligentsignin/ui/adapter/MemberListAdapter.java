/*
 * Shows participants as RecyclerView rows with a possibly masked name, the company, a sign-in
 * status badge and a sign-in count, and reports click, long-click and edit events to a listener.
 * The constructor reads the user-sign config and, once, the sync record of the current meeting
 * from ObjectBox. Each bind then counts the participant's check-in history on an IO thread,
 * filtered by sign point or sign group according to that record, and draws the result on the main
 * thread. The highlighted row is tracked both by position and by the last holder touched, so that
 * its background can be reset when another row is picked. Search type 1 turns on a selection mode
 * in which signed-in participants are drawn disabled and cannot be selected.
 */
package com.zensavo.intelligentsignin.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigUserSign;
import com.zensavo.intelligentsignin.db.DBCheckInHistory;
import com.zensavo.intelligentsignin.db.DBCheckInHistory_;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation_;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.util.Commons;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.view.EatFoodyTextView;

import io.objectbox.Box;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.ViewHolder> {

    /**
     * The constructor keeps the caller's list as given, while setData replaces it with a fresh
     * copy.
     */
    private List<DBParticipant> mDBParticipantList;

    private final ConfigUserSign mConfigUserSign;

    private MemberListListener mMemberListListener;

    private final Box<DBCheckInHistory> mDBCheckInHistoryBox;

    /**
     * Read once for the meeting that is current at construction. Its type decides whether counts
     * are filtered by sign point (type 0) or by sign group, so a later meeting change is not seen
     * by this adapter.
     */
    private final DBMeetingSyncInformation mDBMeetingSyncInformation;

    /**
     * Adapter position of the highlighted row, or -1 for none. It is changed by setCurrentSelect
     * and by row clicks.
     */
    private int mCurrentSelect = -1;

    private final Context mContext;


    public MemberListAdapter(Context context, List<DBParticipant> list) {
        mContext = context;
        mConfigUserSign = ConfigHelper.getInstance().getConfigUserSign();
        mDBCheckInHistoryBox = MainApplication.getInstance().getBoxStore().boxFor(DBCheckInHistory.class);
        mDBParticipantList = list;

        mDBMeetingSyncInformation = MainApplication.getInstance().getBoxStore()
                                                   .boxFor(DBMeetingSyncInformation.class)
                                                   .query()
                                                   .equal(DBMeetingSyncInformation_.seminarId, ConfigHelper.getInstance().getCurrentMeetingID())
                                                   .build()
                                                   .findFirst();
    }

    /**
     * The holder last highlighted, whose background is reset to normal when a row at a different
     * position is clicked.
     */
    private ViewHolder mOldViewHolder;

    /**
     * Set by setSearchType. Only the value 1 is tested: it shows the edit view and the select
     * icon, and it enables name masking and the lock on signed-in participants.
     */
    private long mSearchType;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_list, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({ "UseCompatLoadingForDrawables", "SetTextI18n", "NonConstantResourceId" })
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final DBParticipant dbParticipant = mDBParticipantList.get(position);
        // The background is chosen afresh on every bind, so a recycled holder never keeps another
        // row's highlight. The holder bound at the selected position becomes mOldViewHolder.
        if (position == mCurrentSelect) {
            mOldViewHolder = holder;
            holder.mMemberListRoot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_member_item_select));
        } else {
            holder.mMemberListRoot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_member_item));
        }
        if (mSearchType == 1) {
            holder.editInformationView.setVisibility(View.VISIBLE);
            holder.selectImage.setVisibility(View.VISIBLE);
        } else {
            holder.editInformationView.setVisibility(View.GONE);
            holder.selectImage.setVisibility(View.GONE);
        }
        // The icon follows the participant's own flag, which the count result below may clear.
        if (dbParticipant.isHasSelect()) {
            holder.selectImage.setImageResource(R.mipmap.select_member_selected);
        } else {
            holder.selectImage.setImageResource(R.mipmap.select_member_normal);
        }

        // Falls back to the English name when the primary name is empty.
        String showName = Commons.getName(dbParticipant).getName();
        if (TextUtils.isEmpty(showName)) {
            showName = Commons.getName(dbParticipant).getNameEN();
        }

        // Names are masked only when index_device_type is 0 and the search type is 1.
        // convertString shows the masking rules.
        holder.mNameTextView.setText(convertString(showName, ConfigHelper.getInstance().getConfigUserSign().index_device_type == 0 && mSearchType == 1));
        holder.enterpriseDisplayView.setText(Commons.getCompany(dbParticipant));
        // The tag records which participant this holder now shows. The async result compares it by
        // reference and is dropped if the holder has since been rebound to someone else.
        holder.itemView.setTag(dbParticipant);
        // Cleared so that a recycled holder does not show the previous participant's status until
        // the new count arrives.
        holder.mStatusTextView.setText("");
        // The count query runs on the IO scheduler and the view update runs on the main thread.
        // Errors are only printed.
        Observable.create(emitter -> {
            long signingCount;
            // For type 0, check-ins are counted for this contact at the meeting's sign point. For
            // any other type, they are counted within the meeting's sign group.
            if (mDBMeetingSyncInformation.getType() == 0) {
                //单点
                signingCount = mDBCheckInHistoryBox.query().equal(DBCheckInHistory_.contactId, dbParticipant.getContactId())
                                                   .equal(DBCheckInHistory_.signingPointId, mDBMeetingSyncInformation.getSignPointID()).build().count();
            } else {
                signingCount = mDBCheckInHistoryBox.query().equal(DBCheckInHistory_.contactId, dbParticipant.getContactId())
                                                   .equal(DBCheckInHistory_.groupId, mDBMeetingSyncInformation.getSignGroupID()).build().count();
            }
            emitter.onNext(signingCount);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object -> {
            if (holder.itemView.getTag() != dbParticipant) {
                return;
            }
            long signingCount = (long) object;
            // Any count above zero means signed in: for example, a count of 3 shows "已签到" and "3".
            // In selection mode the row is drawn disabled and the select flag is cleared, so a
            // signed-in participant cannot stay selected.
            if (signingCount > 0) {
                holder.mStatusTextView.setBackgroundResource(R.drawable.bg_sign_round);
                holder.mStatusTextView.setText("已签到");
                holder.mTimesTextView.setText(String.format(Locale.getDefault(), "%d", signingCount));
                if (mSearchType == 1) {
                    holder.selectImage.setImageResource(R.mipmap.select_member_selected_disable);
                    holder.mMemberListRoot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_member_item_disable));
                    dbParticipant.setHasSelect(false);
                }
            } else {
                // A count of zero shows the not-signed-in badge "未签到" and the text 0.
                holder.mStatusTextView.setBackgroundResource(R.drawable.bg_no_sign_round);
                holder.mStatusTextView.setText("未签到");
                holder.mTimesTextView.setText(String.format(Locale.getDefault(), "%d", 0));
            }
        }, Throwable::printStackTrace);

        // Overrides the visibility set earlier for the edit view: it is shown only when
        // index_work_type is 0 and the search type is 1.
        if(mConfigUserSign.index_work_type==0&&mSearchType == 1){
            holder.editInformationView.setVisibility(View.VISIBLE);
        }else{
            holder.editInformationView.setVisibility(View.GONE);
        }


        // Records this row as selected, highlights it, and clears the old highlight unless it
        // belongs to the same position. It then hands the participant to the edit callback.
        holder.editInformationView.setOnClickListener(view -> {
            mCurrentSelect = position;
            holder.mMemberListRoot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_member_item_select));
            if (mOldViewHolder != null && mOldViewHolder.getPosition() != holder.getPosition()) {
                mOldViewHolder.mMemberListRoot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_member_item));
            }
            mOldViewHolder = holder;
            if (mMemberListListener != null) {
                mMemberListListener.onEditClick(dbParticipant);
            }
        });

        holder.mMemberListRoot.setOnClickListener(view -> {
            // The status text written by the async count serves as the signed-in test. In
            // selection mode a signed-in participant can only be deselected; in every other case
            // the flag toggles. Until the count arrives the text is empty, so toggling is still
            // allowed.
            if ("已签到".contentEquals(holder.mStatusTextView.getText()) && mSearchType == 1) {
                dbParticipant.setHasSelect(false);
            } else {
                dbParticipant.setHasSelect(!dbParticipant.isHasSelect());
            }
            holder.mMemberListRoot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_member_item_select));
            if (mOldViewHolder != null && mOldViewHolder.getPosition() != holder.getPosition()) {
                mOldViewHolder.mMemberListRoot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_member_item));
            }
            mOldViewHolder = holder;
            // The listener receives the previous selected position, because mCurrentSelect is
            // updated only after this callback.
            if (mMemberListListener != null) {
                mMemberListListener.onMemberClick(dbParticipant, mCurrentSelect);
            }
            mCurrentSelect = position;
        });
        holder.mMemberListRoot.setOnLongClickListener(view -> {
            mCurrentSelect = position;
            holder.mMemberListRoot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_member_item_select));
            if (mOldViewHolder != null && mOldViewHolder.getPosition() != holder.getPosition()) {
                mOldViewHolder.mMemberListRoot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_member_item));
            }
            mOldViewHolder = holder;
            if (mMemberListListener != null) {
                mMemberListListener.onLongClick(dbParticipant);
            }
            // Returning false reports the long click as not consumed.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDBParticipantList == null ? 0 : mDBParticipantList.size();
    }

    public void setMemberListListener(MemberListListener listener) {
        mMemberListListener = listener;
    }

    public interface MemberListListener {

        /**
         * 列表元素点击回调
         *
         * @param dbParticipant 点击的与会人员
         */
        void onMemberClick(DBParticipant dbParticipant, Integer position);

        void onEditClick(DBParticipant dbParticipant);

        void onLongClick(DBParticipant dbParticipant);
    }

    /**
     * Nothing is redrawn here; the new position takes effect when rows are next bound.
     */
    public void setCurrentSelect(int position) {
        mCurrentSelect = position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rootLayout)
        LinearLayout mMemberListRoot;

        @BindView(R.id.participantNameTextView)
        EatFoodyTextView mNameTextView;

        @BindView(R.id.participantSignStatusTextView)
        EatFoodyTextView mStatusTextView;

        @BindView(R.id.participantSignCountTextView)
        EatFoodyTextView mTimesTextView;

        @BindView(R.id.enterprise)
        EatFoodyTextView enterpriseDisplayView;

        @BindView(R.id.edit_information)
        EatFoodyTextView editInformationView;

        @BindView(R.id.img_select)
        ImageView selectImage;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Copies the given elements into a new ArrayList, so later changes to the caller's list do not
     * alter the rows, and then rebinds every row. A null argument throws in addAll.
     */
    public void setData(List<DBParticipant> finalMDBParticipantList) {
        mDBParticipantList = new ArrayList<>();
        mDBParticipantList.addAll(finalMDBParticipantList);
        notifyDataSetChanged();

    }

    /**
     * 判断字符串中是否包含中文
     *
     * @param str 待校验字符串
     * @return 是否为中文
     * @warn 不能校验是否为中文标点符号
     */
    private boolean isChinese(String str) {
        // Matches a single character in the range U+4E00 to U+9FA5. find() succeeds if at least
        // one such character appears anywhere, so a mixed name counts as Chinese.
        String regEx = "[\\u4E00-\\u9FA5]";
        Pattern pat = Pattern.compile(regEx);
        Matcher matcher = pat.matcher(str);
        return matcher.find();
    }

    /**
     * 按需用 * 遮盖姓名；为空时返回一个空格
     *
     * @param str       姓名
     * @param isConvert 是否遮盖
     * @return 显示用的姓名
     */
    private String convertString(String str, boolean isConvert) {
        StringBuilder sbu = new StringBuilder();
        // Without masking, or for a null or empty name, the name is returned unchanged, or a
        // single space when it is empty.
        if (!isConvert || TextUtils.isEmpty(str)) {
            if (TextUtils.isEmpty(str)) {
                sbu.append(" ");
            } else {
                sbu.append(str);
            }
            return sbu.toString();
        }
        boolean result = isChinese(str);
        if (result) {
            // A one-character name is kept. A two-character name keeps its first character and
            // adds "*". A longer name keeps its first and last characters and stars each one in
            // between: "张三丰" becomes "张*丰".
            if (str.length() == 1) {
                sbu.append(str);
            }
            if (str.length() == 2) {
                sbu.append(str.charAt(0)).append("*");
            }
            if (str.length() > 2) {
                char[] namechar = str.toCharArray();
                for (int i = 0; i < namechar.length; i++) {
                    if (i == 0 || i == namechar.length - 1) {
                        sbu.append(namechar[i]);
                    } else {
                        sbu.append("*");
                    }
                }
            }
        } else {
            // Other names are split on single spaces. With two or more parts, every part but the
            // last becomes "* ": "A B C" becomes "* * C". A single word is shown as is.
            String[] nameArr = str.split(" ");
            if (nameArr.length >= 2) {
                for (int i = 0; i < nameArr.length; i++) {
                    if (i == nameArr.length - 1) {
                        sbu.append(nameArr[i]);
                    } else {
                        sbu.append("* ");
                    }
                }
            } else {
                sbu.append(str);
            }
        }
        return sbu.toString();
    }

    /**
     * Nothing is redrawn here; the mode applies when rows are next bound.
     */
    public void setSearchType(long type) {
        mSearchType = type;
    }


    public void setSeminarId(long id) {
    }
}
