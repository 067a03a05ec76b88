/*
 * Shows the signed-in account's details and the stored meeting list, and lets the user switch or
 * sync the current meeting. onViewCreated runs initData and then initView: initData opens the
 * ObjectBox boxes and starts an io-thread read, and that read's main-thread result arrives only
 * after initView has built the adapter around the shared mDBMeetingList. Pull-to-refresh calls
 * updateData, which pages meetings from the server into the box and the list and then reselects
 * the current meeting. Tapping a meeting switches at once, or, when its detail is missing or not
 * synced, goes through a confirm dialog and the sign-point dialog first. The current meeting id is
 * kept in ConfigHelper, and every switch reads and writes it there.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.api.APIManager;
import com.zensavo.intelligentsignin.api.tool.RequestBack;
import com.zensavo.intelligentsignin.bean.enumtype.HomeDisplayType;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateHomeDisplay;
import com.zensavo.intelligentsignin.bean.smarket.LoginUserBean;
import com.zensavo.intelligentsignin.db.DBMeeting;
import com.zensavo.intelligentsignin.db.DBMeetingDetail;
import com.zensavo.intelligentsignin.db.DBMeetingDetail_;
import com.zensavo.intelligentsignin.db.DBMeeting_;
import com.zensavo.intelligentsignin.ui.adapter.MeetingListAdapter;
import com.zensavo.intelligentsignin.ui.base.BaseFragment;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.Commons;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.view.ChooseSignPointDialog;
import com.zensavo.intelligentsignin.view.ConfirmDialog;

import io.objectbox.Box;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * 描述：设置账号信息和版本信息界面
 */
public class SettingAccountFragment extends BaseFragment {

    /**
     * ButterKnife fills the bound views in onCreateView, and unbind sets them to null in
     * onDestroyView. Async callbacks test mMeetingListRecyclerView for null to tell whether the
     * view still exists.
     */
    @BindView(R.id.meetingListRecyclerView)
    XRecyclerView mMeetingListRecyclerView;
    @BindView(R.id.currentPlatformTextView)
    TextView mPlatformTextView;
    @BindView(R.id.currentAccountTitleTextView)
    TextView mAccountTitleTextView;
    @BindView(R.id.currentAccountTextView)
    TextView mAccountTextView;
    @BindView(R.id.lockNumberTextView)
    TextView mLockPasswordTextView;
    @BindView(R.id.doUpdateConfigCodeTextView)
    TextView mUpdateConfigCodeTextView;
    @BindView(R.id.versionNameTextView)
    TextView mVersionNameTextView;

    /**
     * Boxes for the meeting list and for per-meeting details, opened in initData. Reads and writes
     * on them run on io threads.
     */
    private Box<DBMeeting> mDBMeetingBox;
    private Box<DBMeetingDetail> mDBMeetingDetailBox;

    /**
     * Login user taken from the session in initData. When it is null, the meeting list is never
     * loaded.
     */
    private LoginUserBean mLoginUserBean;

    private MeetingListAdapter mMeetingListAdapter;

    /**
     * Backing list shared with MeetingListAdapter. The initial load adds to it in place, while a
     * refresh replaces it and hands the new list to the adapter.
     */
    private List<DBMeeting> mDBMeetingList;

    private Handler mHandler;

    private Unbinder unbinder;
    /**
     * Offset of the next page to request from the server. A refresh resets it to 0, and each
     * stored page sets it to the list size.
     */
    private int mIndex = 0;

    public static SettingAccountFragment newInstance() {
        return new SettingAccountFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_account, container, false);
        // Binding here means initView, which runs from onViewCreated, finds the views non-null.
        // The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must come first because initView builds the adapter around the mDBMeetingList
        // that initData creates. The main-thread callback of initData's load can only run after
        // this method returns, by which time the adapter exists.
        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mDBMeetingBox = MainApplication.getInstance().getBoxStore().boxFor(DBMeeting.class);
        mDBMeetingDetailBox = MainApplication.getInstance().getBoxStore().boxFor(DBMeetingDetail.class);
        mHandler = new Handler();
        mLoginUserBean = mSession.getLoginUserInfor();

        if (mLoginUserBean == null) {
            return;
        }
        // Captured once, so every later refresh uses the tenant read here.
        final String tenantId = mLoginUserBean.getTenantId();
        mDBMeetingList = new ArrayList<>();
        // Reads the stored meetings on an io thread. On the main thread they are added to the list
        // the adapter was built with, so no setMeetingList is needed; then it fills the header and
        // installs the refresh listener.
        addDisposable(Observable.create((ObservableOnSubscribe<List<DBMeeting>>) emitter -> {
            // When nothing is stored, getAll gives an empty list; the list stays empty and
            // updateMeetingInformation returns early.
            emitter.onNext(mDBMeetingBox.getAll());
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(meetings -> {
                    // The view may have been destroyed before the read finished, and unbind nulls
                    // this field, so the callback stops here.
                    if (mMeetingListRecyclerView == null) {
                        return;
                    }
                    mDBMeetingList.addAll(meetings);
                    mMeetingListAdapter.notifyDataSetChanged();
                    updateMeetingInformation();
                    // The refresh listener is attached only after the stored list is shown, so
                    // updateData cannot run before the initial load has landed.
                    mMeetingListRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                        @Override
                        public void onRefresh() {
                            updateData(true, tenantId);
                        }

                        @Override
                        public void onLoadMore() {
                            updateData(false, tenantId);
                        }
                    });
                }));

    }

    /**
     * Both ids reach this method through the listeners set at bind time. The config-code action is
     * only visible when the session is not an account login.
     */
    @OnClick({R.id.doUpdateConfigCodeTextView, R.id.doClearGlideCacheTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.doUpdateConfigCodeTextView:
                ConfigHelper.getInstance().updateConfigCode(true, getActivity(), "");
                break;
            case R.id.doClearGlideCacheTextView:
                Commons.clearGlideCache(getActivity());
                break;
        }
    }

    private void initView() {
        // Config-code sessions hide the meeting list and show the update-config-code action.
        // Account sessions only hide the action.
        if (!mSession.isAccountLogin()) {
            mMeetingListRecyclerView.setVisibility(View.GONE);
            mUpdateConfigCodeTextView.setVisibility(View.VISIBLE);
        } else {
            mUpdateConfigCodeTextView.setVisibility(View.GONE);
        }

        mVersionNameTextView.setText(AppUtils.getVersionName(getActivity()));

        mMeetingListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mMeetingListAdapter = new MeetingListAdapter(getActivity(), mDBMeetingList);
        mMeetingListRecyclerView.setAdapter(mMeetingListAdapter);
        // With load-more switched off on the view, paging here is driven by pull-to-refresh.
        mMeetingListRecyclerView.setLoadingMoreEnabled(false);

        mMeetingListAdapter.setMeetingClickListener((meeting, detail) -> {
            // Tapping the meeting that is already current does nothing.
            if (ConfigHelper.getInstance().getCurrentMeetingID() == meeting.getSeminarId()) {
                return;
            }
            // A meeting with no detail record, or whose detail is not marked synced, must go
            // through the confirm and sign-point dialogs before it can become current. A synced
            // one switches at once.
            if (detail == null || !detail.isHasSyncComplete()) {
                ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.setMessage("确定要同步当前会议?");
                dialog.setPositiveButton(R.string.confirm, view -> {
                    showChooseSignPointDialog(meeting.getSeminarId());
                    dialog.dismiss();
                });
                dialog.setNegativeButton(R.string.cancel, view -> {
                    // Cancel returns the selection to the adapter's last position, so the declined
                    // meeting does not stay selected.
                    mMeetingListAdapter.setSelectItem(mMeetingListAdapter.getLastPosition());
                    dialog.dismiss();
                });
                dialog.show();

            } else {
                // Records the tapped item as the last position before switching, so a later cancel
                // returns to it.
                mMeetingListAdapter.updateLastPosition();
                changeMeeting(meeting);
            }
        });
    }

    /**
     * Selects the current meeting in the list and the header. With ids [3, 7, 9] and current id 7,
     * position 1 is scrolled to, selected and stored as the last position. With current id 5
     * nothing matches, so meeting 3 is shown, and through ConfigHelper.changeMeeting in the
     * overload it becomes the current meeting.
     */
    public void updateMeetingInformation() {
        // With no meetings there is nothing to select. This also covers the case where initData
        // stopped at a null login user.
        if (mDBMeetingList == null || mDBMeetingList.isEmpty()) {
            return;
        }
        Optional<DBMeeting> optional = mDBMeetingList.stream().filter(meeting1 ->
                meeting1.getSeminarId() == ConfigHelper.getInstance().getCurrentMeetingID()).findFirst();
        if (optional.isPresent()) {
            DBMeeting meeting = optional.get();
            int position = mDBMeetingList.indexOf(meeting);
            updateMeetingInformation(meeting);
            mMeetingListRecyclerView.scrollToPosition(position);
            mMeetingListAdapter.setCurrentSelect(position);
            mMeetingListAdapter.updateLastPosition();
            mMeetingListAdapter.notifyDataSetChanged();
        } else {
            updateMeetingInformation(mDBMeetingList.get(0));
        }
    }

    /**
     * 更改当前会议
     */
    private void changeMeeting(DBMeeting meeting) {
        updateMeetingInformation(meeting);
        UpdateHomeDisplay homeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_DISPLAY_USER_NULL);
        mEventBus.post(homeDisplay);
    }

    private void updateMeetingInformation(DBMeeting meeting) {
        // Writes the current meeting id to ConfigHelper before filling the header, so every path
        // that shows a meeting here also makes it current.
        ConfigHelper.getInstance().changeMeeting(meeting.getSeminarId());
        mPlatformTextView.setText("Smarket平台");

        // Account logins show the account name. Config-code logins show the session's config code
        // under a different title.
        if (mSession.isAccountLogin()) {
            mAccountTitleTextView.setText("当前登录账号");
            // mLoginUserBean is set here, because meetings are only loaded after initData found a
            // logged-in user.
            mAccountTextView.setText(mLoginUserBean.getAc());
        } else {
            mAccountTitleTextView.setText("当前登录配置码");
            mAccountTextView.setText(mSession.getConfigCode());
        }

        // If convertAC throws, the error is printed and the lock-number text keeps its previous
        // value.
        try {
            mLockPasswordTextView.setText(Commons.convertAC(mLoginUserBean.getAc()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests up to 99 meetings starting at mIndex. Example: a refresh with mIndex 0 that returns
     * 40 meetings clears the box, stores those 40 and sets mIndex to 40. A later non-refresh call
     * asks from offset 40 and, given 10 more, stores all 50 and sets mIndex to 50.
     */
    private void updateData(final boolean isRefresh, String tenantId) {
        if (isRefresh) {
            mIndex = 0;
        }

        // The session token is read from the session at call time, not from mLoginUserBean.
        addDisposable(APIManager.getInstance().getMeetingList(tenantId, mIndex, 99, mSession.getLoginUserInfor().getSession(), new RequestBack<List<DBMeeting>>() {
            @Override
            public void onRequestSuccess(List<DBMeeting> retValue) {
                if (mMeetingListRecyclerView == null) {
                    return;
                }
                // The refresh or load-more spinner is stopped before the empty check, so an empty
                // reply still ends the loading state.
                if (isRefresh) {
                    mMeetingListRecyclerView.refreshComplete();
                } else {
                    mMeetingListRecyclerView.loadMoreComplete();
                }
                // A null or empty reply leaves both the list and the box untouched.
                if (retValue == null || retValue.isEmpty()) {
                    return;
                }

                addDisposable(Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    if (isRefresh) {
                        // A refresh drops all stored meetings and starts a new list, so the box
                        // ends up holding exactly the new page.
                        mDBMeetingList = new ArrayList<>();
                        mDBMeetingBox.removeAll();
                    }
                    mDBMeetingList.addAll(retValue);
                    // The whole list is put, not just retValue.
                    mDBMeetingBox.put(mDBMeetingList);
                    emitter.onNext(1);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {
                            // The next page offset is the number of meetings now held.
                            mIndex = mDBMeetingList.size();
                            // Needed after a refresh, because the list object was replaced and the
                            // adapter still holds the old one.
                            mMeetingListAdapter.setMeetingList(mDBMeetingList);
                            mMeetingListAdapter.notifyDataSetChanged();
                            updateMeetingInformation();
                        }));
            }

            @Override
            public void onRequestFail(Throwable throwable) {
                if (mMeetingListRecyclerView == null) {
                    return;
                }
                if (isRefresh) {
                    mMeetingListRecyclerView.refreshComplete();
                } else {
                    mMeetingListRecyclerView.loadMoreComplete();
                }
                // Error reporting is left to Commons.doRequestFail, after the spinner has been
                // stopped.
                Commons.doRequestFail(throwable);
            }
        }));
    }

    /**
     * 弹出tab签到对话框
     */
    private void showChooseSignPointDialog(long seminarId) {
        ChooseSignPointDialog dialog = new ChooseSignPointDialog(getActivity(), seminarId);
        dialog.show();
        // The listener is attached after show. Results arrive through it with the meeting's id as
        // seminarId1.
        dialog.setDialogListener((resultCode, seminarId1) -> {
            switch (resultCode) {
                // cancelled
                case -2:
                    ShowUtils.toast("操作取消！");
                    // Both failure codes return the selection to the adapter's last position and
                    // leave the current meeting unchanged.
                    mMeetingListAdapter.setSelectItem(mMeetingListAdapter.getLastPosition());
                    break;
                // no contacts
                case -1:
                    ShowUtils.toast("联系人为空！");
                    mMeetingListAdapter.setSelectItem(mMeetingListAdapter.getLastPosition());
                    break;
                // sync complete
                case 99999:
                    addDisposable(Observable.create((ObservableOnSubscribe<DBMeeting>) emitter -> {
                        // Looks up the meeting and its detail by id on an io thread and marks the
                        // detail synced. A later tap on this meeting then switches without the
                        // confirm dialog.
                        DBMeeting meeting = mDBMeetingBox.query().equal(DBMeeting_.seminarId, seminarId1)
                                .build().findFirst();
                        DBMeetingDetail detail = mDBMeetingDetailBox.query().equal(DBMeetingDetail_.seminarId, seminarId1)
                                .build().findFirst();
                        if (detail != null) {
                            detail.setHasSyncComplete();
                            mDBMeetingDetailBox.put(detail);
                        }
                        emitter.onNext(meeting);
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(meeting -> {
                                // On the main thread this redraws the list, makes the synced
                                // meeting current and records the selection as the last position.
                                mMeetingListAdapter.notifyDataSetChanged();
                                changeMeeting(meeting);
                                mMeetingListAdapter.updateLastPosition();
                            }));
                    break;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cleared before unbinding, so nothing queued on the handler runs against null views.
        mHandler.removeCallbacksAndMessages(null);
        // Listeners are removed so the adapter and the view stop calling back into this fragment.
        // After unbind nulls the views, pending async callbacks see a null list view and return.
        mMeetingListAdapter.setMeetingClickListener(null);
        mMeetingListRecyclerView.setLoadingListener(null);
        unbinder.unbind();
        super.onDestroyView();
    }
}
