/*
 * Mirrors a text field in the opposite direction to B2FTextWatcher. After each edit,
 * afterTextChanged posts an InteractiveF2B on the default EventBus with the construction-time type
 * and the field's whole current text. The other callbacks do nothing.
 */
package com.zensavo.intelligentsignin.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.zensavo.intelligentsignin.bean.enumtype.InteractiveType;
import com.zensavo.intelligentsignin.bean.eventbustrans.InteractiveF2B;

import org.greenrobot.eventbus.EventBus;

/**
 * 副屏输入框内容变化时通知主屏
 */
public class F2BTextWatcher implements TextWatcher {

    private InteractiveType mInteractiveType;

    public F2BTextWatcher(InteractiveType interactiveType) {
        this.mInteractiveType = interactiveType;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Sends the whole text each time, so clearing the field sends an empty string.
        EventBus.getDefault().post(new InteractiveF2B(mInteractiveType, s.toString()));
    }
}
