/*
 * Full-screen dialog base that hides the soft keyboard when a touch starts outside the focused
 * EditText, then lets the touch continue through normal dispatch.
 */
package com.zensavo.intelligentsignin.view;

import android.app.Dialog;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zensavo.intelligentsignin.R;

public class BaseDialog extends Dialog {
	Context mContext;
	public BaseDialog(Context ctx){
		super(ctx, R.style.FullScreenStyle);
		this.mContext = ctx;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The check runs only on ACTION_DOWN, so a drag or release does not repeat it.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			hideKeyboard(event, v);
		}
		return super.dispatchTouchEvent(event);
	}

	protected void hideKeyboard(MotionEvent event, View v) {
		try {
			// 判断获取的view是否为输入框EditText的实例。如果为true则是输入框，否则为其它控件。
			if (v instanceof EditText) {
				// These are the screen coordinates of the field's top-left corner, and the touch
				// is compared against the field bounds built from them.
				int[] l = {0, 0};
				v.getLocationOnScreen(l);
				int left = l[0];
				int top = l[1];
				int right = left + v.getWidth();
				int bottom = top + v.getHeight();
				// Raw coordinates are screen coordinates, the same space as getLocationOnScreen. A
				// touch exactly on an edge counts as inside.
				if (event.getRawX() < left || event.getRawX() > right || event.getRawY() < top || event.getRawY() > bottom) {
					// 点击位置在输入框之外时隐藏输入法
					IBinder token = v.getWindowToken();
					InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
			}
		} catch (Exception e) {
			// Any failure is only printed, so the touch is still dispatched afterwards.
			e.printStackTrace();
		}
	}
}
