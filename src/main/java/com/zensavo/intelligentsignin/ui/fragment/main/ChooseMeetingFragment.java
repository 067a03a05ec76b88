/*
 * Shows the tenant's meetings in a pull-to-refresh list, keeps a local ObjectBox copy, and lets
 * the user open a synced meeting, sync one through a sign-point dialog, or log out. onViewCreated
 * opens the boxes and, after a 500 ms delay, builds the list and installs a loading listener whose
 * refresh and load-more both go through updateData, paging by the number of meetings already
 * loaded. mCurrentSeminarId is the shared selection: set to the first meeting on each refresh and
 * to whichever meeting is tapped, then used by the sync dialog and openMeeting. Logout wipes the
 * session, files and database on an io thread and exits the app.
 */
package com.zensavo.intelligentsignin.ui.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.zensavo.intelligentsignin.bean.enumtype.FragmentType;
import com.zensavo.intelligentsignin.bean.eventbustrans.ChangeFragmentTrans;
import com.zensavo.intelligentsignin.bean.smarket.LoginUserBean;
import com.zensavo.intelligentsignin.db.DBMeeting;
import com.zensavo.intelligentsignin.db.DBMeetingDetail;
import com.zensavo.intelligentsignin.db.DBMeetingDetail_;
import com.zensavo.intelligentsignin.ui.adapter.MeetingListAdapter;
import com.zensavo.intelligentsignin.ui.base.BaseFragment;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.Commons;
import com.zensavo.intelligentsignin.util.DataCleanManager;
import com.zensavo.intelligentsignin.util.DialogHelper;
import com.zensavo.intelligentsignin.util.FileUtils;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.app.AppManager;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.view.ChooseSignPointDialog;
import com.zensavo.intelligentsignin.view.ConfirmDialog;

import io.objectbox.Box;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChooseMeetingFragment extends BaseFragment {
    @BindView(R.id.meetingListRecyclerView)
    XRecyclerView mMeetingListRecyclerView;
    private MeetingListAdapter mMeetingListAdapter;

    /**
     * Offset for the next page request, equal to the number of meetings loaded so far; reset to 0
     * on refresh.
     */
    private int mIndex = 0;
    /**
     * Replaced rather than cleared on refresh, and handed to the adapter again after each load.
     */
    private List<DBMeeting> mDBMeetingList = new ArrayList<>();
    private Box<DBMeeting> mDBMeetingBox;
    private Box<DBMeetingDetail> mDBMeetingDetailBox;

    /**
     * Stays 0 until a refresh returns meetings or a meeting is tapped.
     */
    private long mCurrentSeminarId;

    private Unbinder unbinder;

    /**
     * Runs the delayed setup; its callbacks are removed in onDestroyView so a pending setup never
     * runs against unbound views.
     */
    private final Handler mSetupHandler = new Handler();

    public static ChooseMeetingFragment newInstance() {
        return new ChooseMeetingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_meeting, container, false);
        // Kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSession.saveLastPage("choose_meeting");

        mDBMeetingBox = MainApplication.getInstance().getBoxStore().boxFor(DBMeeting.class);
        mDBMeetingDetailBox = MainApplication.getInstance().getBoxStore().boxFor(DBMeetingDetail.class);
        // initView must run before initData, because initData starts a refresh whose result goes
        // to the adapter that initView creates.
        mSetupHandler.postDelayed(() -> {
            initView();
            initData();
        }, 500);

    }

    private void initView() {
        mMeetingListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mMeetingListAdapter = new MeetingListAdapter(getActivity(), mDBMeetingList);
        mMeetingListRecyclerView.setAdapter(mMeetingListAdapter);
        mMeetingListRecyclerView.setLoadingMoreEnabled(true);

        // The selection is updated before the sync check, so tapping an unsynced meeting still
        // makes it the target of the sync dialog.
        mMeetingListAdapter.setMeetingClickListener((dbMeeting, dbMeetingDetail) -> {
            mCurrentSeminarId = dbMeeting.getSeminarId();
            // Only a meeting whose detail exists and has finished syncing can be opened.
            if (dbMeetingDetail != null && dbMeetingDetail.isHasSyncComplete()) {
                openMeeting();
            } else {
                ShowUtils.toast("尚未同步会议数据，请先同步会议数据!");
            }
        });
    }

    private void initData() {
        LoginUserBean currentUser = mSession.getLoginUserInfor();
        // Without a logged-in user no listener is installed and no refresh starts, so the list
        // stays empty.
        if (currentUser == null) return;

        // Captured once; every later refresh and load-more uses this tenant.
        String tenantId = currentUser.getTenantId();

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

        // Starts the first load through onRefresh.
        mMeetingListRecyclerView.refresh();
    }

    @OnClick({R.id.doSyncMeetingImageView, R.id.doLogoutImageView})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doSyncMeetingImageView: {
                //同步数据
                showChooseSignPointDialog();
            }
            break;
            case R.id.doLogoutImageView: {
                logout();
            }
            break;
        }
    }

    private void logout() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessage("确定要退出当前登录?");
        confirmDialog.setPositiveButton(R.string.confirm, v -> {
            DialogHelper.showLoadingDialog(getActivity());
            // Runs the wipe on an io thread; the box store is closed before its files are deleted.
            addDisposable(Observable.create((ObservableEmitter<Integer> emitter) -> {
                mSession.deleteAll();
                FileUtils.deleteFiles(AppUtils.getBaseResourcePath());
                MainApplication.getInstance().getBoxStore().close();
                MainApplication.getInstance().getBoxStore().deleteAllFiles();
                DataCleanManager.cleanApplicationData(getActivity());
                // On success the app exits; on error the loading dialog is closed and the error
                // message is shown as a toast.
                emitter.onNext(1);
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        AppManager.getAppManager().AppExit();
                    }, throwable -> {
                        DialogHelper.dismissLoadingDialog();
                        ShowUtils.toast(throwable.getMessage());
                    }));

            // Dismissed right away, while the wipe is still running.
            confirmDialog.dismiss();
        });
        confirmDialog.setNegativeButton(R.string.cancel, v -> {
            confirmDialog.dismiss();
        });
        confirmDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSetupHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    private void updateData(final boolean isRefresh, String tenantId) {
        // Refresh restarts from offset 0.
        if (isRefresh) {
            mIndex = 0;
        }

        // Requests up to 99 meetings from offset mIndex. Example: a refresh returning 99 sets
        // mIndex to 99; a load-more returning 40 grows the list to 139 and sets mIndex to 139.
        addDisposable(APIManager.getInstance().getMeetingList(tenantId, mIndex, 99,
                mSession.getLoginUserInfor().getSession(), new RequestBack<List<DBMeeting>>() {
                    @Override
                    public void onRequestSuccess(List<DBMeeting> dbMeetingList) {
                        // The indicator matching the request type is stopped whether or not data
                        // came back.
                        if (isRefresh) {
                            mMeetingListRecyclerView.refreshComplete();
                        } else {
                            mMeetingListRecyclerView.loadMoreComplete();
                        }

                        // A null list leaves the current list, box and offset unchanged.
                        if (dbMeetingList != null) {
                            if (isRefresh) {
                                mDBMeetingList = new ArrayList<>();
                                // A refresh replaces both the list and every stored meeting.
                                mDBMeetingBox.removeAll();
                            }

                            mDBMeetingList.addAll(dbMeetingList);

                            // The whole accumulated list is written, so on load-more the earlier
                            // meetings are put again along with the new page.
                            mDBMeetingBox.put(mDBMeetingList);
                            mIndex = mDBMeetingList.size();
                            mMeetingListAdapter.setMeetingList(mDBMeetingList);
                            mMeetingListAdapter.notifyDataSetChanged();

                            // Each non-empty refresh resets the selection to the first meeting,
                            // dropping any earlier tap.
                            if (isRefresh && mDBMeetingList != null && !mDBMeetingList.isEmpty()) {
                                mCurrentSeminarId = mDBMeetingList.get(0).getSeminarId();
                            }
                        }
                    }

                    @Override
                    public void onRequestFail(Throwable t) {
                        if (isRefresh) {
                            mMeetingListRecyclerView.refreshComplete();
                        } else {
                            mMeetingListRecyclerView.loadMoreComplete();
                        }
                        // Error handling beyond stopping the indicator is left to
                        // Commons.doRequestFail.
                        Commons.doRequestFail(t);
                    }
                }));
    }

    private void showChooseSignPointDialog() {
        // Uses the current selection, which is 0 if no meeting has been loaded or tapped.
        ChooseSignPointDialog signPointDialog = new ChooseSignPointDialog(getActivity(), mCurrentSeminarId);
        signPointDialog.show();
        signPointDialog.setDialogListener((resultCode, obj) -> {
            // -2 is a cancel, -1 means no contacts, and 99999 marks the sync as done; other codes
            // are ignored.
            switch (resultCode) {
                case -2:
                    ShowUtils.toast("操作取消！");
                    break;
                case -1:
                    ShowUtils.toast("联系人为空！");
                    break;
                case 99999: {
                    //更新当前选中会议的同步状态
                    DBMeetingDetail dbMeetingDetail = mDBMeetingDetailBox.query()
                            .equal(DBMeetingDetail_.seminarId, mCurrentSeminarId)
                            .build()
                            .findFirst();
                    // With no stored detail for the meeting nothing is marked, yet the user is
                    // still asked whether to open it.
                    if (dbMeetingDetail != null) {
                        dbMeetingDetail.setHasSyncComplete();
                        //更新数据库数据
                        mDBMeetingDetailBox.put(dbMeetingDetail);
                        //刷新会议列表
                        mMeetingListAdapter.notifyDataSetChanged();
                    }

                    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.setMessage("是否要进入当前同步会议?");
                    confirmDialog.setPositiveButton(R.string.confirm, v -> {
                        openMeeting();
                        confirmDialog.dismiss();
                    });
                    confirmDialog.setNegativeButton(R.string.cancel, v -> {
                        confirmDialog.dismiss();
                    });
                    confirmDialog.show();
                }
                break;
            }
        });
    }

    private void openMeeting() {
        // The configured meeting is changed first, then the Home fragment is requested through the
        // event bus.
        ConfigHelper.getInstance().changeMeeting(mCurrentSeminarId);
        mEventBus.post(new ChangeFragmentTrans(FragmentType.Home, null));
    }

}
