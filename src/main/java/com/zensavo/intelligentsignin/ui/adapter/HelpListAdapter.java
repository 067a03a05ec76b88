/*
 * Shows a fixed sequence of nine help pictures in a RecyclerView, one per row. The constructor
 * loads the mipmap IDs into imageIdList, and onCreateViewHolder inflates item_help_list for each
 * row. onBindViewHolder then puts the image for the row's position into the holder's ImageView.
 */
package com.zensavo.intelligentsignin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensavo.intelligentsignin.R;

import java.util.ArrayList;
import java.util.List;

public class HelpListAdapter extends RecyclerView.Adapter<HelpListAdapter.ViewHolder> {

    /**
     * Insertion order here is display order: position 0 shows pic_1 and position 8 shows pic_9.
     */
    private List<Integer> imageIdList = new ArrayList<>();

    public HelpListAdapter(Context context) {
        imageIdList.add(R.mipmap.pic_1);
        imageIdList.add(R.mipmap.pic_2);
        imageIdList.add(R.mipmap.pic_3);
        imageIdList.add(R.mipmap.pic_4);
        imageIdList.add(R.mipmap.pic_5);
        imageIdList.add(R.mipmap.pic_6);
        imageIdList.add(R.mipmap.pic_7);
        imageIdList.add(R.mipmap.pic_8);
        imageIdList.add(R.mipmap.pic_9);
    }

    @Override
    public HelpListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_list, parent, false);
        return new HelpListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HelpListAdapter.ViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, so position stays within 0 to 8
        // here.
        Integer imageId = imageIdList.get(position);

        holder.mHelpImageView.setImageResource(imageId);
    }

    @Override
    public int getItemCount() {
        return imageIdList == null ? 0 : imageIdList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.help_image)
        ImageView mHelpImageView;

        ViewHolder(View view) {
            super(view);
            // Fills mHelpImageView through the binding class before onBindViewHolder reads it.
            ButterKnife.bind(this, view);
        }
    }
}
