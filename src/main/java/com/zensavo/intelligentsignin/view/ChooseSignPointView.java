/*
 * Shows a three-level picker of sign-in groups, sign points within a group and passages within a
 * point for one meeting, and saves the chosen combination. initView reads the meeting's stored
 * JSON on an io thread, fills the three lists and their default positions in initData, then builds
 * the three adapters on the main thread. Taps cascade downward through the onItemClick overloads,
 * each refilling the next list and auto-selecting its first entry, and end in a confirmation
 * dialog. On confirmation, updateConfig writes the selection into the meeting's sync record and
 * opens the sync dialog. The setters must be called before updateConfig runs for their values to
 * take effect.
 */
package com.zensavo.intelligentsignin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.enumtype.HomeDisplayType;
import com.zensavo.intelligentsignin.bean.enumtype.SyncType;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateHomeDisplay;
import com.zensavo.intelligentsignin.bean.manager.SignPointConfig;
import com.zensavo.intelligentsignin.bean.smarket.ContentGroup;
import com.zensavo.intelligentsignin.bean.smarket.GroupItem;
import com.zensavo.intelligentsignin.bean.smarket.GroupListResponseBodyContent;
import com.zensavo.intelligentsignin.bean.smarket.Passage;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation_;
import com.zensavo.intelligentsignin.ui.adapter.SignPointAdapter;
import com.zensavo.intelligentsignin.util.DialogHelper;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.app.Session;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for all three adapters; the overload that runs depends on which
 * adapter's item type was tapped.
 */
public class ChooseSignPointView extends LinearLayout implements SignPointAdapter.OnItemClickListener {

    @BindView(R.id.signGroupRecyclerView)
    RecyclerView mSignGroupRecyclerView;
    @BindView(R.id.signPointRecyclerView)
    RecyclerView mSignPointRecyclerView;
    @BindView(R.id.passageRecyclerView)
    RecyclerView mPassageRecyclerView;
    SignPointAdapter mSignGroupAdapter;
    SignPointAdapter mSignPointAdapter;
    SignPointAdapter mPassageAdapter;

    private Session mSession;
    private SignPointConfig mSignPointConfig;
    private DBMeetingSyncInformation mDBMeetingSyncInformation;
    /**
     * These lists are replaced by initData before the adapters exist. After that, the click
     * handlers clear and refill them in place, because each adapter holds the same list reference.
     */
    private List<ContentGroup> mSignGroupList = new ArrayList<>();
    private List<GroupItem> mSignPointList = new ArrayList<>();
    private List<Passage> mSignPassageList = new ArrayList<>();

    /**
     * Positions computed by initData from the saved IDs and the default flags; they stay 0 when
     * nothing matches.
     */
    private int mDefaultSignGroupIndex = 0;
    private int mDefaultSignPointIndex = 0;
    private int mDefaultPassageIndex = 0;

    /**
     * Current selection, written by initData and the click handlers and read by updateConfig. A
     * null value is saved as ID -1 and an empty name.
     */
    private ContentGroup mSelectContentGroup;
    private GroupItem mSelectGroupItem;
    private Passage mSelectPassage;
    private long mMeetingID;
    private SyncMeetingDataDialog.DialogListener mDialogListener;
    /**
     * When true the sync dialog runs with SyncType.INIT; when false it runs with
     * SyncType.SYNC_CHECKIN_HISTROY.
     */
    private boolean mEnableSyncAll = true;
    private EventBus mEventBus;
    /**
     * Host dialog that updateConfig dismisses after the sync dialog is shown; it may be null.
     */
    private ChooseSignPointDialog mChooseSignPointDialog;

    /**
     * 显示签到点View
     *
     * @param context
     */
    public ChooseSignPointView(Context context) {
        super(context, null, 0);
        // Every constructor forces a software layer; the view has no content until initView runs.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public ChooseSignPointView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public ChooseSignPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Must run before any click can reach the handlers, since the adapters and the session config
     * are created here. When needUpdate is true, the loaded defaults are saved right away without
     * asking for confirmation.
     */
    public void initView(long meetingId, boolean needUpdate) {
        mMeetingID = meetingId;
        mSession = new Session();
        mSignPointConfig = mSession.getSignPointConfig();
        // 加载签到点页面
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_sign_point, null);
        // Binds the fields to the inflated layout before it is attached, so the RecyclerViews can
        // be configured inside the subscriber.
        ButterKnife.bind(this, view);

        mEventBus = EventBus.getDefault();

        // Old content is removed first, and the new layout is added only on success; after an
        // error this view stays empty and a toast is shown.
        removeAllViews();
        DialogHelper.showLoadingDialog(getContext());
        // Loads the data off the main thread and emits once. Any exception thrown by initData
        // reaches the error branch.
        Observable.create((ObservableEmitter<Integer> emitter) -> {
            initData(meetingId);
            emitter.onNext(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                aInteger -> {
                    // OnNext
                    mSignGroupAdapter = new SignPointAdapter(mSignGroupList, new ContentGroup());
                    mSignPointAdapter = new SignPointAdapter(mSignPointList, new GroupItem());
                    mPassageAdapter = new SignPointAdapter(mSignPassageList, new Passage());

                    // Applies the default positions that initData computed for each list.
                    mSignGroupAdapter.setSelectPosition(mDefaultSignGroupIndex);
                    mSignPointAdapter.setSelectPosition(mDefaultSignPointIndex);
                    mPassageAdapter.setSelectPosition(mDefaultPassageIndex);

                    mSignGroupRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    mSignPointRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    mPassageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

                    mSignGroupRecyclerView.setAdapter(mSignGroupAdapter);
                    mSignPointRecyclerView.setAdapter(mSignPointAdapter);
                    mPassageRecyclerView.setAdapter(mPassageAdapter);

                    mSignGroupAdapter.setOnItemClickListener(this);
                    mSignPointAdapter.setOnItemClickListener(this);
                    mPassageAdapter.setOnItemClickListener(this);


                    addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    DialogHelper.dismissLoadingDialog();

                    // Saves the loaded defaults only after the layout is attached and the loading
                    // dialog is closed.
                    if (needUpdate) {
                        updateConfig();
                    }

                }, throwable -> {
                    // OnError
                    DialogHelper.dismissLoadingDialog();
                    ShowUtils.toast("签到点数据加载失败");
                });
    }

    /**
     * Filters out deleted entries level by level. It lists only the groups, then the points of the
     * default group, then the passages of the default point, and finally records the selection at
     * each default index. If the meeting has no record or no JSON, the lists stay empty and the
     * selection fields keep their earlier values.
     */
    private void initData(long meetingId) {
        // Fresh lists are created so that a repeated initView starts from empty; the new adapters
        // are built on these lists.
        mSignGroupList = new ArrayList<>();
        mSignPointList = new ArrayList<>();
        mSignPassageList = new ArrayList<>();

        mDefaultSignGroupIndex = 0;
        mDefaultSignPointIndex = 0;
        mDefaultPassageIndex = 0;

        // Looks up the first sync record for this meeting in the ObjectBox store; updateConfig
        // later writes to this same object.
        mDBMeetingSyncInformation = MainApplication.getInstance().getBoxStore().boxFor(DBMeetingSyncInformation.class)
                .query().equal(DBMeetingSyncInformation_.seminarId, meetingId).build().findFirst();
        if (mDBMeetingSyncInformation != null && !TextUtils.isEmpty(mDBMeetingSyncInformation.getSignJSONData())) {
            GroupListResponseBodyContent groupListResponseBodyContent
                    = JSON.parseObject(mDBMeetingSyncInformation.getSignJSONData(), GroupListResponseBodyContent.class);
            if (groupListResponseBodyContent != null && groupListResponseBodyContent.getResult() != null && !groupListResponseBodyContent.getResult().isEmpty()) {
                groupListResponseBodyContent.getResult().stream()
                        .filter(contentGroup -> contentGroup.getIsDeleted() == 0 && contentGroup.getItems() != null && !contentGroup.getItems().isEmpty())
                        .forEach(contentGroup -> {
                            // Without an account login, only the group whose ID equals the
                            // configured group ID is listed; with an account login, every group is
                            // listed.
                            if (!mSession.isAccountLogin() ? contentGroup.getGroupId().equals(mSignPointConfig.getGroupId()) : true) {
                                mSignGroupList.add(contentGroup);
                                // A saved group ID of -1 means no group was saved, so the index
                                // stays 0 and the first listed group is used.
                                if (mDBMeetingSyncInformation.getSignGroupID() == -1) {
                                    if (TextUtils.isEmpty(contentGroup.getGroupId()) || "0".equals(contentGroup.getGroupId())) {
                                        mDefaultSignGroupIndex = 0;
                                    }
                                } else {
                                    // The saved numeric ID is compared as a string: a saved value
                                    // of 12 matches the group ID "12", and that group's position
                                    // becomes the default.
                                    if (String.valueOf(mDBMeetingSyncInformation.getSignGroupID()).equals(contentGroup.getGroupId())) {
                                        mDefaultSignGroupIndex = mSignGroupList.indexOf(contentGroup);
                                    }
                                }
                            }
                        });
            }
            // Only the default group's items are turned into sign points, so the point list
            // depends on the group index chosen above.
            if (mSignGroupList != null && !mSignGroupList.isEmpty() && mSignGroupList.get(mDefaultSignGroupIndex) != null) {
                mSignGroupList.get(mDefaultSignGroupIndex).getItems().stream()
                        .filter(groupItem -> groupItem.getIsDeleted() == 0)
                        .forEach(groupItem -> {
                            // Without an account login, a point is kept only if its ID is among
                            // the configured sign point IDs.
                            if (!mSession.isAccountLogin() ? mSignPointConfig.getSignPointIds().stream()
                                    .anyMatch(s -> s.equals(groupItem.getSigningPointId())) : true) {
                                mSignPointList.add(groupItem);
                                // With no saved point, the last point marked default wins; with a
                                // saved point, the one with the matching ID wins. In either case
                                // the index stays 0 if nothing matches.
                                if (mDBMeetingSyncInformation.getSignPointID() == -1) {
                                    if (groupItem.getIsDefault() == 1) {
                                        mDefaultSignPointIndex = mSignPointList.indexOf(groupItem);
                                    }
                                } else {
                                    if (String.valueOf(mDBMeetingSyncInformation.getSignPointID()).equals(groupItem.getSigningPointId())) {
                                        mDefaultSignPointIndex = mSignPointList.indexOf(groupItem);
                                    }
                                }
                            }
                        });
            }
            if (mSignPointList != null && !mSignPointList.isEmpty() && mSignPointList.get(mDefaultSignPointIndex) != null) {
                mSignPointList.get(mDefaultSignPointIndex).getPassages().stream()
                        .filter(passage -> passage.getIsDeleted() == 0)
                        .forEach(passage -> {
                            mSignPassageList.add(passage);
                            // With no saved passage, a multiPassage point starts on its default
                            // passage (the last one marked default), any other point on the first.
                            if (mDBMeetingSyncInformation.getPassageID() == -1) {
                                if ("multiPassage".equals(mSignPointList.get(mDefaultSignPointIndex).getMode())) {
                                    if (passage.getIsDefault() == 1) {
                                        mDefaultPassageIndex = mSignPassageList.indexOf(passage);
                                    }
                                } else {
                                    mDefaultPassageIndex = 0;
                                }
                            } else {
                                // A saved passage ID picks the passage with the same ID string,
                                // whatever the point's mode.
                                if (String.valueOf(mDBMeetingSyncInformation.getPassageID()).equals(passage.getPassageId())) {
                                    mDefaultPassageIndex = mSignPassageList.indexOf(passage);
                                }
                            }
                        });
            }
            // A list that ends up empty leaves its selection field unchanged, so that level may
            // still hold null.
            if (mSignGroupList != null && !mSignGroupList.isEmpty()) {
                mSelectContentGroup = mSignGroupList.get(mDefaultSignGroupIndex);
            }
            if (mSignPointList != null && !mSignPointList.isEmpty()) {
                mSelectGroupItem = mSignPointList.get(mDefaultSignPointIndex);
            }
            if (mSignPassageList != null && !mSignPassageList.isEmpty()) {
                mSelectPassage = mSignPassageList.get(mDefaultPassageIndex);
            }
        }
    }

    /**
     * Each tap ends in exactly one confirmation dialog: either through the first point and its
     * first passage, or directly when the group has no visible points.
     */
    @Override
    public void onItemClick(ContentGroup contentGroup) {
        mSelectContentGroup = contentGroup;

        // The list is cleared rather than replaced so that the point adapter sees the new contents
        // after notifyDataSetChanged.
        mSignPointList.clear();
        contentGroup.getItems().stream()
                .filter(groupItem -> groupItem.getIsDeleted() == 0)
                .forEach(groupItem -> {
                    // Applies the same configured-point filter as initData when there is no
                    // account login.
                    if (!mSession.isAccountLogin() ? mSignPointConfig.getSignPointIds().stream()
                            .anyMatch(s -> s.equals(groupItem.getSigningPointId())) : true) {
                        mSignPointList.add(groupItem);
                    }
                });

        // The highlight moves to the first point to match the automatic selection below.
        mSignPointAdapter.setSelectPosition(0);
        mSignPointAdapter.notifyDataSetChanged();

        if (!mSignPointList.isEmpty()) {
            // 自动选择第一个签到点
            GroupItem selectItem = mSignPointList.get(0);
            // 发送点击事件
            onItemClick(selectItem);
        } else {
            // Clears the lower levels so that confirming now would save point and passage IDs as
            // -1.
            mSelectGroupItem = null;
            mSelectPassage = null;
            mSignPassageList.clear();
            mPassageAdapter.notifyDataSetChanged();
            // 弹出对话框询问是否同步签到点
            showConfirmDialog();
        }
    }

    /**
     * Refills the passage list in place from the tapped point's passages that are not deleted,
     * then selects the first passage.
     */
    @Override
    public void onItemClick(GroupItem groupItem) {
        mSelectGroupItem = groupItem;

        mSignPassageList.clear();
        mSignPassageList.addAll(groupItem.getPassages().stream()
                .filter(passage -> passage.getIsDeleted() == 0)
                .collect(Collectors.toList()));

        // Passages can be tapped only in multiPassage mode; in any other mode the first passage
        // remains the selection.
        if ("multiPassage".equals(groupItem.getMode())) {
            mPassageAdapter.setEnableClick(true);
        } else {
            mPassageAdapter.setEnableClick(false);
        }

        mPassageAdapter.setSelectPosition(0);
        mPassageAdapter.notifyDataSetChanged();

        if (!mSignPassageList.isEmpty()) {
            // 自动选择第一个通道
            Passage selectItem = mSignPassageList.get(0);
            // 发送点击事件
            onItemClick(selectItem);
        } else {
            // A point with no passages leaves the passage unset, which is saved as ID -1.
            mSelectPassage = null;
            // 弹出对话框询问是否同步签到点
            showConfirmDialog();
        }
    }

    @Override
    public void onItemClick(Passage passage) {
        // Records the passage; nothing is saved until the user confirms in the dialog.
        mSelectPassage = passage;
        // 弹出对话框询问是否同步签到点
        showConfirmDialog();
    }

    /**
     * The dialog can't be dismissed by the back key or an outside touch, so the user must choose.
     * Choosing cancel keeps the new selection in memory but leaves the stored record unchanged.
     */
    private void showConfirmDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setMessage("签到点已发生变更是否同步？");
        confirmDialog.setPositiveButton(R.string.confirm, v -> {
            confirmDialog.dismiss();
            updateConfig();
        });
        confirmDialog.setNegativeButton(R.string.cancel, v -> {
            confirmDialog.dismiss();
        });
        confirmDialog.show();
    }

    /**
     * Clears the home display first, then copies the selection into the sync record, stores it,
     * starts the sync dialog and closes the host dialog. It requires initData to have found a
     * record, because every write below goes to that object.
     */
    private void updateConfig() {
        // 清空主页显示内容
        UpdateHomeDisplay updateHomeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_DISPLAY_USER_NULL);
        // The event is posted before the record is changed, so subscribers clear what they show
        // before the new sign point takes effect.
        mEventBus.post(updateHomeDisplay);

        // The group's limit takes priority when it is non-zero. For example, a group limit of 3
        // stores type 1 and a maximum of 3, while a group limit of 0 with a point limit of 5
        // stores type 0 and a maximum of 5. Without both a group and a point, only the maximum is
        // reset to 0 and the type is left as it was.
        if (mSelectContentGroup != null && mSelectGroupItem != null) {
            if (mSelectContentGroup.getCheckInNumber() == 0) {
                // 分组最多可签到次参数设为0时
                mDBMeetingSyncInformation.setType(0);
                // 将签到点最多可签到人次记录
                mDBMeetingSyncInformation.setPassageUserSignMaxCount(mSelectGroupItem.getCheckInNumber());
            } else {
                // 分组最多可签到次参数设为非0时
                mDBMeetingSyncInformation.setType(1);
                // 将分组最多可签到人次记录
                mDBMeetingSyncInformation.setPassageUserSignMaxCount(mSelectContentGroup.getCheckInNumber());
            }
        } else {
            // 默认为0
            mDBMeetingSyncInformation.setPassageUserSignMaxCount(0);
        }
        if (mSelectPassage != null) {
            StringBuilder userTypes = new StringBuilder();
            // Joins the user types with a trailing comma, so ["A","B"] is stored as "A,B,". An
            // empty list is stored as "".
            mSelectPassage.getUserTypes().forEach(s -> userTypes.append(s).append(","));
            mDBMeetingSyncInformation.setPassageUserTypes(userTypes.toString());
        } else {
            // 默认为空
            mDBMeetingSyncInformation.setPassageUserTypes("");
        }
        // 未选择时记为-1
        mDBMeetingSyncInformation.setSignGroupID(mSelectContentGroup != null && !TextUtils.isEmpty(mSelectContentGroup.getGroupId()) ? Integer.parseInt(mSelectContentGroup.getGroupId()) : -1);
        mDBMeetingSyncInformation.setSignPointID(mSelectGroupItem != null ? Integer.parseInt(mSelectGroupItem.getSigningPointId()) : -1);
        mDBMeetingSyncInformation.setPassageID(mSelectPassage != null ? Integer.parseInt(mSelectPassage.getPassageId()) : -1);

        if (mSelectContentGroup != null) {
            mDBMeetingSyncInformation.setSignGroupName(mSelectContentGroup.getGroupName());
        } else {
            mDBMeetingSyncInformation.setSignGroupName("");
        }
        if (mSelectGroupItem != null) {
            mDBMeetingSyncInformation.setSignPointName(mSelectGroupItem.getSigningPoint());
            mDBMeetingSyncInformation.setLimitMode(mSelectGroupItem.getLimitMode());
        } else {
            mDBMeetingSyncInformation.setSignPointName("");
            mDBMeetingSyncInformation.setLimitMode("");
        }
        if (mSelectPassage != null) {
            mDBMeetingSyncInformation.setPassageName(mSelectPassage.getPassage());
        } else {
            mDBMeetingSyncInformation.setPassageName("");
        }
        // Saves the modified record back to its box; initData on the next run reads these saved
        // IDs as its defaults.
        MainApplication.getInstance().getBoxStore().boxFor(DBMeetingSyncInformation.class).put(mDBMeetingSyncInformation);

        SyncMeetingDataDialog syncMeetingDataDialog = new SyncMeetingDataDialog(getContext(), mMeetingID,
                mEnableSyncAll ? SyncType.INIT : SyncType.SYNC_CHECKIN_HISTROY);
        if (mDialogListener != null) {
            syncMeetingDataDialog.setDialogListener(mDialogListener);
        }
        syncMeetingDataDialog.show();

        // The host dialog is closed only after the sync dialog has been shown.
        if (mChooseSignPointDialog != null) mChooseSignPointDialog.dismiss();
    }

    /**
     * Takes effect at the next updateConfig, including the automatic one in initView.
     */
    public void setEnableSyncAll(boolean enableSyncAll) {
        mEnableSyncAll = enableSyncAll;
    }

    /**
     * The listener is passed to the sync dialog only when it is non-null.
     */
    public void setDialogListener(SyncMeetingDataDialog.DialogListener listener) {
        mDialogListener = listener;
    }

    public void setDialog(ChooseSignPointDialog dialog) {
        mChooseSignPointDialog = dialog;
    }
}
