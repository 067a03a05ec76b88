/*
 * Mirrors a text field to the other screen. After each edit, afterTextChanged posts an
 * InteractiveB2F on the default EventBus with the type given at construction and the field's whole
 * current text. The other two callbacks do nothing.
 */
package com.zensavo.intelligentsignin.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.zensavo.intelligentsignin.bean.enumtype.InteractiveType;
import com.zensavo.intelligentsignin.bean.eventbustrans.InteractiveB2F;

import org.greenrobot.eventbus.EventBus;

/**
 * 主屏输入框内容变化时通知副屏
 */
public class B2FTextWatcher implements TextWatcher {

    private InteractiveType mInteractiveType;

    public B2FTextWatcher(InteractiveType interactiveType) {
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
        // The full text is sent, not the change, so deleting the last character sends an empty
        // string; setText calls trigger this too.
        EventBus.getDefault().post(new InteractiveB2F(mInteractiveType, s.toString()));
    }
}
