/*
 * Base for the app's activities, tying each one to shared app services over its lifetime. onCreate
 * registers the activity with AppManager, makes the status bar translucent, takes the default
 * EventBus and creates a container for RxJava work. onDestroy clears that work, unregisters from
 * the bus and hands the activity to AppManager.finishActivity. A touch that lands outside the
 * focused text field hides the soft keyboard. Subclasses store their subscriptions with
 * addDisposable so they are disposed along with the activity.
 */
package com.zensavo.intelligentsignin.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zensavo.intelligentsignin.util.app.AppManager;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.ListCompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import qiu.niorgai.StatusBarCompat;

public class BaseActivity extends AppCompatActivity {
    protected EventBus mEventBus;
    private ListCompositeDisposable mListCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        StatusBarCompat.translucentStatusBar(this, true);
        mEventBus = EventBus.getDefault();
        mListCompositeDisposable = new ListCompositeDisposable();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the finger-down of a gesture is checked, and the event is still passed on
        // unchanged, so views receive it as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View inputView = getCurrentFocus();
            hideKeyboard(ev, inputView, this);
        }
        return super.dispatchTouchEvent(ev);
    }

    protected void hideKeyboard(MotionEvent event, View inputView, Activity activity) {
        try {
            if (inputView instanceof EditText) {
                //获取当前输入控件在屏幕中的位置
                int[] location = {0, 0};
                inputView.getLocationOnScreen(location);
                // Bounds are inclusive. Example: a field at screen (100, 200) that is 300 wide and
                // 50 tall spans x 100 to 400 and y 200 to 250; a touch at (50, 220) lies left of
                // it and hides the keyboard, while one at (150, 220) keeps it.
                int left = location[0], top = location[1], right = left + inputView.getWidth(), bottom = top + inputView.getHeight();
                if (event.getRawX() < left || event.getRawX() > right || event.getRawY() < top || event.getRawY() > bottom) {// 判断touch点是否在当前控件的范围之内。
                    IBinder token = inputView.getWindowToken();
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null)
                        inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so dispatchTouchEvent still forwards the touch.
            e.printStackTrace();
        }
    }

    /**
     * 通用的activity点击屏幕，隐藏软键盘的方法
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取InputMethodManager，隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Reached only for touches no view consumed; it hides the keyboard for whatever view has
        // focus, text field or not, and still runs the default handling.
        if (null != imm) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return super.onTouchEvent(event);
                }
            }
        }

        return super.onTouchEvent(event);
    }

    protected void addDisposable(Disposable disposable) {
        // Null or already disposed work is skipped rather than stored.
        if (disposable != null && !disposable.isDisposed()) {
            mListCompositeDisposable.add(disposable);
        }
    }

    protected void removeAllTask() {
        // clear disposes every stored item but leaves the container usable, so work can be added
        // again afterwards.
        if (!mListCompositeDisposable.isDisposed()) {
            mListCompositeDisposable.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeAllTask();
        mEventBus.unregister(this);
        AppManager.getAppManager().finishActivity(this);
    }
}
