/*
 * Base for the app's fragments, preparing shared services at creation. onCreate takes the default
 * EventBus, a new Session and a container for RxJava work. addDisposable skips null or finished
 * work, and onDestroy disposes everything stored before the framework teardown, leaving the
 * container usable.
 */
package com.zensavo.intelligentsignin.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zensavo.intelligentsignin.util.app.Session;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.ListCompositeDisposable;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment {
    protected EventBus mEventBus;
    protected Session mSession;
    protected ListCompositeDisposable mListCompositeDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEventBus = EventBus.getDefault();
        mSession = new Session();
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
    public void onDestroy() {
        removeAllTask();
        super.onDestroy();
    }
}
