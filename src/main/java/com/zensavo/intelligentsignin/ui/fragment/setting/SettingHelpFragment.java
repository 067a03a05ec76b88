/*
 * Shows help as a vertical list. onCreateView inflates the layout, binds the RecyclerView and
 * gives it a LinearLayoutManager and a HelpListAdapter built from the activity. onDestroyView
 * releases the binding.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.ui.adapter.HelpListAdapter;
import com.zensavo.intelligentsignin.ui.base.BaseFragment;

/**
 * 描述：帮助界面
 */
public class SettingHelpFragment extends BaseFragment {

    @BindView(R.id.helpRecyclerView)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;

    public static SettingHelpFragment newInstance() {
        return new SettingHelpFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_help, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Vertical and not reversed, so the first item is at the top.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // No list is passed in; the adapter is built from the activity alone.
        mRecyclerView.setAdapter(new HelpListAdapter(getActivity()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView, which binds again for each new view.
        unbinder.unbind();
    }
}
