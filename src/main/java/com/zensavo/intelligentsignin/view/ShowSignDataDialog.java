/*
 * Shows a full-screen summary of one contact's check-ins, or an empty-state message when there are
 * none. onCreate inflates and binds the layout, then initData reads matching DBCheckInHistory rows
 * from the app's box store on an IO thread. The query keeps the contact's rows and also filters
 * either by signing point (sync type 0) or by group (any other type). The rows are kept in a
 * shared field that the main-thread callback reads once the background step signals. The callback
 * fills the time, count, place and type views from the last row, and getSignPlace resolves the
 * place name from the sync record's JSON.
 */
package com.zensavo.intelligentsignin.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.enumtype.SyncType;
import com.zensavo.intelligentsignin.bean.smarket.ContentGroup;
import com.zensavo.intelligentsignin.bean.smarket.GroupItem;
import com.zensavo.intelligentsignin.bean.smarket.GroupListResponseBodyContent;
import com.zensavo.intelligentsignin.db.DBCheckInHistory;
import com.zensavo.intelligentsignin.db.DBCheckInHistory_;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.util.Commons;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class ShowSignDataDialog extends Dialog {

    /**
     * 签到时间
     */
    @BindView(R.id.signTimeDisplayView)
    DisplayView mSignTimeDisplayView;

    /**
     * 签到次数
     */
    @BindView(R.id.signCountDisplayView)
    DisplayView mSignCountDisplayView;

    /**
     * 签到地点
     */
    @BindView(R.id.signPlaceDisplayView)
    DisplayView mSignPlaceDisplayView;

    /**
     * 签到方式
     */
    @BindView(R.id.signTypeDisplayView)
    DisplayView mSignTypeDisplayView;

    /**
     * Shown when the query returns no rows or the background step fails; it is hidden once rows
     * are found.
     */
    @BindView(R.id.emptyTextView)
    TextView mEmptyView;

    /**
     * Sync record that picks the query filter by its type and supplies the JSON used to turn a
     * signing point id into a place name.
     */
    DBMeetingSyncInformation mDBMeetingSyncInformation;

    long mSeminarId;
    /**
     * Contact whose check-in rows are listed; every query filters on it.
     */
    long mContactId;

    /**
     * Written on the IO thread and read on the main thread only after onNext, so the callback sees
     * the finished query result.
     */
    List<DBCheckInHistory> dbCheckInHistoryList;

    /**
     * Used by initData, which needs dbMeetingSyncInformation to be non-null. A null record makes
     * the query step throw, and that error path shows the empty view.
     */
    public ShowSignDataDialog(Context context, long seminarId, long contactId,
                              DBMeetingSyncInformation dbMeetingSyncInformation) {
        super(context, R.style.FullScreenStyle);

        this.mDBMeetingSyncInformation = dbMeetingSyncInformation;
        this.mSeminarId = seminarId;
        this.mContactId = contactId;
    }

    public ShowSignDataDialog(Context context, String syncSmarket, SyncType signin) {
        super(context, R.style.FullScreenStyle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_show_sign_data, null);
        setContentView(view);
        // Binding runs on the inflated view after it is attached, so every @BindView field is set
        // before initData touches them.
        ButterKnife.bind(this, view);

        // Colour 0 is fully transparent ARGB, so the window behind the layout draws no background
        // of its own.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);

        initData();

    }

    /**
     * Runs the database query off the main thread and applies the results on the main thread
     * through observeOn. The single emitted value is only a "done" signal, and its value is
     * ignored. Any exception thrown in the query step is routed to the error callback.
     */
    private void initData() {
        Observable.create((ObservableEmitter<Integer> emitter) -> {

            // Type 0 narrows the contact's rows to one signing point; every other type narrows
            // them to a sign group.
            if (mDBMeetingSyncInformation.getType() == 0) {
                dbCheckInHistoryList = MainApplication.getInstance().getBoxStore().boxFor
                        (DBCheckInHistory
                                .class).query().equal(DBCheckInHistory_.contactId, mContactId).equal(DBCheckInHistory_
                        .signingPointId, mDBMeetingSyncInformation.getSignPointID()).build().find();
            } else {
                dbCheckInHistoryList = MainApplication.getInstance().getBoxStore().boxFor
                        (DBCheckInHistory
                                .class).query().equal(DBCheckInHistory_.contactId, mContactId).equal(DBCheckInHistory_
                        .groupId, mDBMeetingSyncInformation.getSignGroupID()).build().find();
            }
            // The emitted 1 only triggers the subscriber. onComplete is never sent, so the
            // subscriber runs once per dialog creation.
            emitter.onNext(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            // All four display views describe the last row in query order; the count is the only
            // value that uses the whole list.
            if (dbCheckInHistoryList != null && dbCheckInHistoryList.size() > 0) {
                mEmptyView.setVisibility(View.GONE);
                // Check-in times containing a T separator between date and time are shown with a
                // space instead. An empty or null time shows as an empty value.
                if (!TextUtils.isEmpty(dbCheckInHistoryList.get(dbCheckInHistoryList.size() - 1).getCheckInTime())) {
                    mSignTimeDisplayView.setContentWithEmpty(dbCheckInHistoryList.get(dbCheckInHistoryList.size() -
                            1).getCheckInTime().replace("T", " "));
                } else {
                    mSignTimeDisplayView.setContentWithEmpty("");
                }

                if (dbCheckInHistoryList != null && dbCheckInHistoryList.size() > 0) {
                    // The count is the list size, so three matching rows display "3".
                    mSignCountDisplayView.setContentWithEmpty(dbCheckInHistoryList.size() + "");
                } else {
                    mSignCountDisplayView.setContentWithEmpty("0");
                }


                if (dbCheckInHistoryList != null && dbCheckInHistoryList.size() > 0) {
                    // The place is looked up from the last row's signing point id, not from the
                    // sync record's own signing point.
                    String signPlace =
                            getSignPlace(dbCheckInHistoryList.get(dbCheckInHistoryList.size() - 1)
                                    .getSigningPointId());
                    mSignPlaceDisplayView.setContentWithEmpty(signPlace);
                } else {
                    mSignPlaceDisplayView.setContentWithEmpty("");
                }

                if (dbCheckInHistoryList != null && dbCheckInHistoryList.size() > 0) {
                    // Type defaults to 0 when the stored text is not an integer; a null string
                    // also throws NumberFormatException, so both fall back to 0 before conversion
                    // to display text.
                    int type = 0;
                    try {
                        type = Integer.parseInt(dbCheckInHistoryList.get(dbCheckInHistoryList.size() -
                                1).getCheckInType());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } mSignTypeDisplayView.setContentWithEmpty(Commons.convertCheckInTypeDetail(type));
                } else {
                    mSignTypeDisplayView.setContentWithEmpty("");
                }

            } else {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }, throwable -> {
            // The trace is printed and the empty message is shown, so a failed query looks the
            // same as an empty history.
            throwable.printStackTrace();
            mEmptyView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Parses the sync record's JSON on every call and compares ids as strings: id 12 matches an
     * item whose id is "12". The break ends only the scan of the current group, so a match in a
     * later group replaces an earlier one. Returns "" when nothing matches.
     */
    private String getSignPlace(int signingPointId) {
        String jsonData = mDBMeetingSyncInformation.getSignJSONData();
        List<ContentGroup> contentGroupList = JSON.parseObject(jsonData, GroupListResponseBodyContent.class)
                .getResult();
        String signPlace = "";
        for (int i = 0; i < contentGroupList.size(); i++) {
            List<GroupItem> items = contentGroupList.get(i).getItems();
            for (int j = 0; j < items.size(); j++) {
                if (items.get(j).getSigningPointId().equals(signingPointId + "")) {
                    signPlace = items.get(j).getSigningPoint();
                    break;
                }
            }

        }
        return signPlace;
    }

    /**
     * The close icon is the only bound click target; it dismisses without any other cleanup.
     */
    @OnClick({R.id.closeImageView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeImageView:
                dismiss();
                break;
            default:
                break;
        }
    }
}
