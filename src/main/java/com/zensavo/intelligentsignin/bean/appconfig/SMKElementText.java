/*
 * Pairs an Android TextView with the Element that configures it, so a view and its layout settings
 * travel together; the setters can swap either one.
 */
package com.zensavo.intelligentsignin.bean.appconfig;

import android.widget.TextView;

public class SMKElementText {
    private TextView textView;
    private Element element;

    public SMKElementText(TextView textView, Element element) {
        this.textView = textView;
        this.element = element;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }
}
