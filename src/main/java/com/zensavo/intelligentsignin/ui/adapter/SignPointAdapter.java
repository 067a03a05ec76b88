/*
 * Shows one level of a three-level hierarchy of groups, sign points or passages. The argument
 * types pick the constructor, which fixes the level and the single list in use; the other two
 * lists stay null. Each row shows a name, a remark and a level icon, and the row at the selected
 * position shows its selection marker. Clicking a name, when clicks are enabled and a listener is
 * set, moves the selection, calls the listener overload for the level and redraws all rows.
 */
package com.zensavo.intelligentsignin.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.smarket.ContentGroup;
import com.zensavo.intelligentsignin.bean.smarket.GroupItem;
import com.zensavo.intelligentsignin.bean.smarket.Passage;

import java.util.List;

public class SignPointAdapter extends RecyclerView.Adapter<SignPointAdapter.ViewHolder> {

    private List<ContentGroup> mSignGroupList;
    private List<GroupItem> mSignPointList;
    private List<Passage> mSignPassageList;


    /**
     * These values pick which list getItemCount, onBindViewHolder and the click handler read.
     */
    private static final int LEVEL_1 = 1;
    private static final int LEVEL_2 = 2;
    private static final int LEVEL_3 = 3;

    private int mLevel;

    private boolean mEnableClick = true;

    /**
     * The second argument is never stored; only its static type chooses this overload and so the
     * level.
     */
    public SignPointAdapter(List<ContentGroup> signGroupList, ContentGroup contentGroup) {
        mSignGroupList = signGroupList;
        mLevel = LEVEL_1;
    }

    public SignPointAdapter(List<GroupItem> signPointList, GroupItem contentGroup) {
        mSignPointList = signPointList;
        mLevel = LEVEL_2;
    }

    public SignPointAdapter(List<Passage> signPointList, Passage contentGroup) {
        mSignPassageList = signPointList;
        mLevel = LEVEL_3;
    }

    /**
     * The first row starts as selected.
     */
    private int mSelectPosition = 0;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_point, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (mSelectPosition == position) {
            holder.mSelectLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mSelectLayout.setVisibility(View.GONE);
        }
        String name = "";
        String remark = "";
        switch (mLevel) {
            case LEVEL_1:
                holder.mItemName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_sign_group, 0, 0, 0);
                ContentGroup contentGroup = mSignGroupList.get(position);
                name = contentGroup.getGroupName();
                // A group whose id is empty or "0" is labelled "默认组" in place of its own name.
                if (TextUtils.isEmpty(contentGroup.getGroupId()) || "0".equals(contentGroup.getGroupId())) {
                    name = "默认组";
                }
                remark = "";
                break;
            case LEVEL_2:
                GroupItem groupItem = mSignPointList.get(position);
                name = groupItem.getSigningPoint();
                remark = "";
                // Modes other than these three show no icon.
                switch (groupItem.getMode()){
                    case "singlePassage":
                        holder.mItemName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_single_passage, 0, 0, 0);
                        break;
                    case "multiPassage":
                        holder.mItemName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_multi_passage, 0, 0, 0);
                        break;
                    case "accessControl":
                        holder.mItemName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_access_control, 0, 0, 0);
                        break;
                    default:
                        // The icon is cleared because a recycled holder could still carry another
                        // row's icon.
                        holder.mItemName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                }
                break;
            case LEVEL_3:
                holder.mItemName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_passage, 0, 0, 0);
                Passage signPoint = mSignPassageList.get(position);
                name = signPoint.getPassage();
                remark = "";
                // Appending to "" gives the string form of the total amount.
                remark += signPoint.getTotalAmount();
                break;
        }
        holder.mItemName.setText(name);
        holder.mRemark.setText(remark);

        // A click counts only when clicks are enabled and a listener is set; otherwise even the
        // selection stays unchanged. notifyDataSetChanged is needed so the marker moves from the
        // old row to the new one.
        holder.mItemName.setOnClickListener(view -> {
            if (mEnableClick) {
                if (mOnItemClickListener != null) {
                    mSelectPosition = position;
                    switch (mLevel) {
                        case LEVEL_1:
                            mOnItemClickListener.onItemClick(mSignGroupList.get(position));
                            break;
                        case LEVEL_2:
                            mOnItemClickListener.onItemClick(mSignPointList.get(position));
                            break;
                        case LEVEL_3:
                            mOnItemClickListener.onItemClick(mSignPassageList.get(position));
                            break;
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An unknown level shows no rows.
        switch (mLevel) {
            case LEVEL_1:
                return mSignGroupList == null ? 0 : mSignGroupList.size();
            case LEVEL_2:
                return mSignPointList == null ? 0 : mSignPointList.size();
            case LEVEL_3:
                return mSignPassageList == null ? 0 : mSignPassageList.size();
        }
        return 0;
    }

    /**
     * Nothing is redrawn here; the marker moves when rows are next bound.
     */
    public void setSelectPosition(int pos) {
        mSelectPosition = pos;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.signPointNameTextView)
        TextView mItemName;
        @BindView(R.id.signPointRemarkTextView)
        TextView mRemark;

        @BindView(R.id.layout_select)
        LinearLayout mSelectLayout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * While disabled, name clicks neither change the selection nor reach the listener.
     */
    public void setEnableClick(boolean isEnable) {
        mEnableClick = isEnable;
    }


    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ContentGroup group);

        void onItemClick(GroupItem point);

        void onItemClick(Passage passage);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
