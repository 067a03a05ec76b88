/*
 * Base for the screens shown on a secondary display. The constructor makes the window background
 * transparent and prepares what subclasses share: the default EventBus, a Handler for delayed
 * posts, the ObjectBox box of participants, the resource folder of the meeting current at
 * construction and a container for RxJava work. onStop tears these down by disposing stored work,
 * leaving the bus if registered and dropping pending posts. The back key is ignored.
 */
package com.zensavo.intelligentsignin.ui.base;

import android.app.Presentation;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.Window;

import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;

import io.objectbox.Box;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.ListCompositeDisposable;

import org.greenrobot.eventbus.EventBus;

public class BasePresentation extends Presentation {
    protected Box<DBParticipant> mDBParticipantBox;
    protected EventBus mEventBus;

    protected String mMeetingResourcePath;
    protected Context mContext;

    protected Handler mPostDelayHandler;
    protected ListCompositeDisposable mListCompositeDisposable;

    protected BasePresentation(Context context, Display display) {
        super(context, display);
        Window window = getWindow();
        if (window != null) {
            // 设置副屏透明背景
            window.setBackgroundDrawableResource(R.color.background_transparent);
        }
        this.mContext = context;
        mEventBus = EventBus.getDefault();
        // Bound to the looper of the constructing thread, so delayed posts run on that thread.
        mPostDelayHandler = new Handler();
        mDBParticipantBox = MainApplication.getInstance().getBoxStore().boxFor(DBParticipant.class);
        // Computed once, from the meeting that is current when the presentation is built.
        this.mMeetingResourcePath = AppUtils.getMeetingResourcePath(ConfigHelper.getInstance().getCurrentMeetingID());
        mListCompositeDisposable = new ListCompositeDisposable();
    }

    protected void addDisposable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            mListCompositeDisposable.add(disposable);
        }
    }

    protected void removeAllTask() {
        if (!mListCompositeDisposable.isDisposed()) {
            mListCompositeDisposable.clear();
        }
    }

    @Override
    public void onBackPressed() {
        // 副屏点击返回按钮无效
    }

    @Override
    protected void onStop() {
        removeAllTask();
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        // A null token removes every pending callback and message, so no delayed post runs after
        // the presentation stops.
        mPostDelayHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }
}
