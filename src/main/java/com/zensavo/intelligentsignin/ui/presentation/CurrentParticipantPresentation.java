/*
 * Shows the result of the current sign-in on a secondary display: a search image, the matched
 * participant's name and company, a success image, or a member list that mirrors the activity's
 * list. Every change arrives as an InteractiveB2F event on the main thread. receiveInteractiveB2F
 * switches panels and restarts one auto-hide timer on mPostDelayHandler, so the newest event
 * decides when the screen clears. searchType, set by ChangeSelectType, chooses between the
 * single-result flow and the list flow. Actions taken here (select-all, load, scroll) go back out
 * as InteractiveF2B events or as direct scrolls of the activity's list.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.enumtype.HomeDisplayType;
import com.zensavo.intelligentsignin.bean.enumtype.InteractiveType;
import com.zensavo.intelligentsignin.bean.enumtype.PresentationType;
import com.zensavo.intelligentsignin.bean.eventbustrans.InteractiveB2F;
import com.zensavo.intelligentsignin.bean.eventbustrans.InteractiveF2B;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateHomeDisplay;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.ui.activity.MemberListActivity;
import com.zensavo.intelligentsignin.ui.base.BasePresentation;
import com.zensavo.intelligentsignin.util.Commons;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.view.EatFoodyTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CurrentParticipantPresentation extends BasePresentation {
    @BindView(R.id.layout_information)
    RelativeLayout mInformationLayout;

    @BindView(R.id.img_search)
    ImageView mSearchImageView;

    @BindView(R.id.img_success)
    ImageView mSuccessImageView;

    @BindView(R.id.result_name)
    EatFoodyTextView mResultNameTextView;

    @BindView(R.id.result_company)
    EatFoodyTextView mResultCompanyTextView;

    @BindView(R.id.memberCheckBox)
    CheckBox memberCheckBox;

    @BindView(R.id.member_list_layout)
    RelativeLayout memberListLayout;

    /**
     * Public and static so the activity can reach it. It is set in initView by findViewById rather
     * than by the binding, and it is set to null in onStop.
     */
    public static XRecyclerView mMemberRecyclerView;

    /**
     * The last participant received by DisplayCurrentUserInformation. ShowAllInformation shows
     * this participant again without masking.
     */
    private DBParticipant currentParticipant;

    /**
     * Holds only the delayed initRecycleView call, which onStop removes.
     */
    private final Handler mInitRecycleViewHandler = new Handler();

    /**
     * A value of 1 selects the list flow: DisplayCurrentUserInformation and SignSuccess are
     * ignored, and DoSearch shows the member list. Any other value uses the single-result panels.
     */
    int searchType = 0;

    public CurrentParticipantPresentation(Context mContext, Display mDisplay) {
        super(mContext, mDisplay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.presentation_current_presentation);
        ButterKnife.bind(this);
        // Registering here and unregistering in onStop limits InteractiveB2F delivery to the time
        // this screen is alive.
        mEventBus.register(this);
        initView();

        // Runs one second later, on a handler of its own, so clearing mPostDelayHandler does not
        // cancel it.
        mInitRecycleViewHandler.postDelayed(this::initRecycleView, 1000);
    }

    private void initView() {
        mMemberRecyclerView = findViewById(R.id.participantRecyclerView);
        // Tells subscribers that the current page is PAUSE.
        UpdateHomeDisplay homeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_PAGE);
        homeDisplay.setPresentationType(PresentationType.PAUSE);
        mEventBus.post(homeDisplay);

        // setChecked from a SelectAll event does not fire this click listener, so mirroring the
        // other side's state does not echo back as a new SelectAll event.
        memberCheckBox.setOnClickListener((l) -> {
            EventBus.getDefault().post(new InteractiveF2B(InteractiveType.SelectAll, memberCheckBox.isChecked()));
        });
    }

    private void initRecycleView() {
        mMemberRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Uses the activity's adapter, so both lists show the same data and changes made there
        // appear here.
        mMemberRecyclerView.setAdapter(MemberListActivity.mMemberListAdapter);
        // With pull-to-refresh off, loads come from onLoadMore. RecycleViewLoad carries true for a
        // refresh and false for a load-more.
        mMemberRecyclerView.setPullRefreshEnabled(false);
        mMemberRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                EventBus.getDefault().post(new InteractiveF2B(InteractiveType.RecycleViewLoad, true));
            }

            @Override
            public void onLoadMore() {
                EventBus.getDefault().post(new InteractiveF2B(InteractiveType.RecycleViewLoad, false));
            }
        });
        mMemberRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Callbacks that arrive while the list is idle (state 0, SCROLL_STATE_IDLE) are
                // not mirrored, so only drag and fling movement is passed on.
                int state = recyclerView.getScrollState();
                if (state == 0) {
                    return;
                }
                // keep the activity's list in step with this one
                MemberListActivity.mMemberRecyclerView.scrollBy(dx, dy);
            }
        });
    }

    /**
     * Only the name goes through convertString, so masking never touches the company text.
     */
    private void showUserInformation(DBParticipant dbParticipant, boolean shouldMask) {
        mInformationLayout.setVisibility(View.VISIBLE);

        mResultNameTextView.setText("");
        mResultCompanyTextView.setText("");

        String tempName = Commons.getName(dbParticipant).getName();
        mResultNameTextView.setText(convertString(tempName, shouldMask));
        mResultCompanyTextView.setText(Commons.getCompany(dbParticipant));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveInteractiveB2F(InteractiveB2F interactiveB2F) {
        switch (interactiveB2F.getInteractiveType()) {
            case SelectAll: {
                memberCheckBox.setChecked(interactiveB2F.getBooleanValue());
            }
            break;

            case ChangeSelectType: {
                // Switching mode hides every panel so nothing from the previous mode stays on
                // screen. A pending auto-hide timer keeps running.
                searchType = interactiveB2F.getIntegerValue();
                mSearchImageView.setVisibility(View.GONE);
                mInformationLayout.setVisibility(View.GONE);
                mSuccessImageView.setVisibility(View.GONE);
                memberListLayout.setVisibility(View.GONE);
            }
            break;
            case ShowAllInformation: {
                // Shows the stored participant again with the full, unmasked name, in the panel
                // last filled by DisplayCurrentUserInformation.
                showUserInformation(currentParticipant, false);
            }
            break;

            case RemoveDelay: {
                // Cancels every pending callback on the handler: the auto-hide timers.
                mPostDelayHandler.removeCallbacksAndMessages(null);
            }
            break;
            case DisplayCurrentUserInformation: {
                // In list mode, a single participant's details are not shown.
                if (searchType == 1) {
                    return;
                }

                mSearchImageView.setVisibility(View.GONE);
                memberListLayout.setVisibility(View.GONE);
                currentParticipant = interactiveB2F.getDbParticipant();

                // Names are masked only when the configured index_device_type is 0.
                boolean shouldMask = ConfigHelper.getInstance().getConfigUserSign().index_device_type == 0;

                showUserInformation(currentParticipant, shouldMask);

                // Restarting the timer gives each new participant the full 15000 ms before all
                // four panels hide.
                mPostDelayHandler.removeCallbacksAndMessages(null);
                mPostDelayHandler.postDelayed(() -> {
                    mSearchImageView.setVisibility(View.GONE);
                    mInformationLayout.setVisibility(View.GONE);
                    mSuccessImageView.setVisibility(View.GONE);
                    memberListLayout.setVisibility(View.GONE);
                }, 15000);
            }
            break;

            case DoSearch: {
                if (searchType == 1) {
                    // In list mode, a search only reveals the member list. The search image and
                    // its timer are skipped.
                    memberListLayout.setVisibility(View.VISIBLE);
                    mMemberRecyclerView.scrollBy(0, 0);
                    return;
                }

                mSearchImageView.setVisibility(View.VISIBLE);
                mInformationLayout.setVisibility(View.GONE);
                memberListLayout.setVisibility(View.GONE);

                mPostDelayHandler.removeCallbacksAndMessages(null);
                // After 10000 ms the search, information and success panels hide. The member list
                // is left as it is.
                mPostDelayHandler.postDelayed(() -> {
                    mSearchImageView.setVisibility(View.GONE);
                    mInformationLayout.setVisibility(View.GONE);
                    mSuccessImageView.setVisibility(View.GONE);
                }, 10000);
            }
            break;

            case Init: {
                // Clears any timer from an earlier event so it cannot fire later into the reset
                // screen.
                mPostDelayHandler.removeCallbacksAndMessages(null);
                mSearchImageView.setVisibility(View.GONE);
                mInformationLayout.setVisibility(View.GONE);
                mSuccessImageView.setVisibility(View.GONE);
                memberListLayout.setVisibility(View.GONE);
            }
            break;

            case SignSuccess: {
                if (searchType == 1) {
                    return;
                }

                mSearchImageView.setVisibility(View.GONE);
                mInformationLayout.setVisibility(View.GONE);
                mSuccessImageView.setVisibility(View.VISIBLE);

                mPostDelayHandler.removeCallbacksAndMessages(null);
                // The success image stays for the configured success back time plus 50 ms; for
                // example, 3000 becomes 3050 ms.
                mPostDelayHandler.postDelayed(() -> {
                    mSearchImageView.setVisibility(View.GONE);
                    mInformationLayout.setVisibility(View.GONE);
                    mSuccessImageView.setVisibility(View.GONE);
                }, ConfigHelper.getInstance().getConfigBack().getSuccessBackTime() + 50);
            }
            break;
        }
    }

    /**
     * Returns true if any one character lies in U+4E00–U+9FA5, the common CJK ideograph range.
     * find() needs only one match anywhere in the string. The pattern is compiled on every call.
     */
    private boolean isChinese(String str) {
        String regEx = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();

    }

    /**
     * Text with any CJK character keeps its first and last character and replaces the middle with
     * stars: one character stays unchanged, "AB" gives "A*", and "ABCD" gives "A**D". Other text
     * is split on single spaces, and with two or more parts every part but the last becomes "* ",
     * so "Ann Lee" gives "* Lee" and "A B C" gives "* * C". A single word stays unchanged. Null or
     * empty text gives one space, whether masked or not.
     */
    private String convertString(String string, boolean shouldMask) {
        StringBuilder stringBuilder = new StringBuilder();
        if (shouldMask && !TextUtils.isEmpty(string)) {
            if (isChinese(string)) {
                if (string.length() == 1) {
                    stringBuilder.append(string);
                }

                if (string.length() == 2) {
                    stringBuilder.append(string.charAt(0)).append("*");
                }

                if (string.length() > 2) {
                    char[] strs = string.toCharArray();
                    for (int strIndex = 0; strIndex < strs.length; strIndex++) {
                        if (strIndex == 0 || strIndex == (strs.length - 1)) {
                            stringBuilder.append(strs[strIndex]);
                        } else {
                            stringBuilder.append("*");
                        }
                    }
                }
            } else {
                String[] nameStr = string.split(" ");
                if (nameStr.length >= 2) {
                    for (int strIndex = 0; strIndex < nameStr.length; strIndex++) {
                        if (strIndex == (nameStr.length - 1)) {
                            stringBuilder.append(nameStr[strIndex]);
                        } else {
                            stringBuilder.append("* ");
                        }
                    }
                } else {
                    stringBuilder.append(string);
                }
            }
        } else {
            if (TextUtils.isEmpty(string)) {
                stringBuilder.append(" ");
            } else {
                stringBuilder.append(string);
            }
        }
        return stringBuilder.toString();
    }

    @Override
    protected void onStop() {
        // Removes the pending list setup before the static field is nulled, so initRecycleView
        // cannot run after the screen stops.
        mInitRecycleViewHandler.removeCallbacksAndMessages(null);
        mMemberRecyclerView = null;
        mPostDelayHandler.removeCallbacksAndMessages(null);
        mEventBus.unregister(this);
        super.onStop();
    }
}
