/*
 * Shows the configured user display fields in a vertical list that can be reordered by dragging,
 * and saves every change to the app configuration. onViewCreated loads the ConfigUserDisplay from
 * ConfigHelper and sorts its field_display list before the adapter is built on that list, so
 * initData must run before initView. Each toggle callback from the adapter saves the whole config
 * object. Drags go through the inner ItemTouchHelper callback: onMove shifts entries in
 * field_display step by step, and when the drag ends clearView rewrites each entry's index to its
 * position and saves.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigUserDisplay;
import com.zensavo.intelligentsignin.bean.appconfig.FieldDisplay;
import com.zensavo.intelligentsignin.ui.adapter.UserDisplayFieldListAdapter;
import com.zensavo.intelligentsignin.ui.base.BaseFragment;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;

import java.util.Collections;

public class SettingUserDisplayFragment extends BaseFragment implements UserDisplayFieldListAdapter.OnControlListener{

    @BindView(R.id.userDisplayRecyclerView)
    RecyclerView mUserDisplayRecyclerView;

    private UserDisplayFieldListAdapter mUserDisplayFieldListAdapter;

    private ConfigUserDisplay mConfigUserDisplay;
    /**
     * Set in onCreateView and released in onDestroyView, which nulls the bound RecyclerView field.
     */
    private Unbinder unbinder;

    public SettingUserDisplayFragment() {
    }

    public static SettingUserDisplayFragment newInstance() {
        return new SettingUserDisplayFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_user_display, container, false);
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initData();
        initView();
    }

    private void initData() {
        // This object is what later saves hand back to ConfigHelper, so edits to its list are what
        // gets persisted.
        mConfigUserDisplay = ConfigHelper.getInstance().getConfigUserDisplay();

        // Sorts the list in place by FieldDisplay's natural ordering before the adapter receives
        // it.
        Collections.sort(mConfigUserDisplay.field_display);
    }

    private void initView() {
        mUserDisplayRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mUserDisplayFieldListAdapter = new UserDisplayFieldListAdapter(getActivity(), mConfigUserDisplay.field_display, this);
        mUserDisplayRecyclerView.setAdapter(mUserDisplayFieldListAdapter);

        //拖拽
        UserDisplayTouchHelper userDisplayTouchHelper = new UserDisplayTouchHelper();
        new ItemTouchHelper(userDisplayTouchHelper).attachToRecyclerView(mUserDisplayRecyclerView);
    }

    @Override
    public void onSpecialItemClick(FieldDisplay fieldDisplay) {
        // Unlike the three toggle callbacks, this one also redraws every row after saving.
        saveUserDisplayConfig();
        mUserDisplayFieldListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEnableShowAtListChange(FieldDisplay fieldDisplay, int position) {
        saveUserDisplayConfig();
    }

    @Override
    public void onEnableShowAtDetailChange(FieldDisplay fieldDisplay, int position) {
        saveUserDisplayConfig();
    }

    @Override
    public void onEnableShowAtResultChange(FieldDisplay fieldDisplay, int position) {
        saveUserDisplayConfig();
    }

    /**
     * The config is handed to ConfigHelper before saveConfig so the write includes this fragment's
     * edits.
     */
    private void saveUserDisplayConfig() {
        ConfigHelper.getInstance().setConfigUserDisplay(mConfigUserDisplay);
        ConfigHelper.getInstance().saveConfig();
    }

    public class UserDisplayTouchHelper extends ItemTouchHelper.Callback {


        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags, swipeFlags;
            // initView installs a LinearLayoutManager, so this branch applies: drag in all four
            // directions, no swipe.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = 0;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = 0;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

            // Moves the dragged entry to targetPosition by adjacent swaps; e.g. 1 to 4 swaps
            // (1,2), (2,3), (3,4), shifting entries 2 to 4 up by one, while 4 to 1 swaps (4,3),
            // (3,2), (2,1). Equal positions swap nothing.
            int draggingPosition = viewHolder.getPosition();
            int targetPosition = target.getPosition();

            if (draggingPosition < targetPosition) {
                for (int i = draggingPosition; i < targetPosition; i++) {
                    Collections.swap(mConfigUserDisplay.field_display, i, i + 1);
                }
            } else {
                for (int i = draggingPosition; i > targetPosition; i--) {
                    Collections.swap(mConfigUserDisplay.field_display, i, i - 1);
                }
            }

            mUserDisplayFieldListAdapter.notifyItemMoved(draggingPosition, targetPosition);
            return true;
        }

        /**
         * Swipe flags are zero, so there is nothing to handle here.
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // ItemTouchHelper passes a null holder when the state returns to idle, so the
            // highlight is applied only for active states.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_grey_light));
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);

            // Replaces the grey drag highlight with the normal row colour.
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_white));

            //刷新数据
            for (int i = 0; i < mConfigUserDisplay.field_display.size(); i++) {
                FieldDisplay fieldDisplay = mConfigUserDisplay.field_display.get(i);
                fieldDisplay.index = i;
            }
            saveUserDisplayConfig();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds before super so the RecyclerView field is nulled as the view is torn down.
        unbinder.unbind();
        super.onDestroyView();
    }
}
