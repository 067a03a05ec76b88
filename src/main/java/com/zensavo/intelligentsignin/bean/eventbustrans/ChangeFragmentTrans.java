/*
 * Event asking for a switch to the fragment of the given FragmentType; data is an untyped Object,
 * so the receiver casts it according to that type and must allow null.
 */
package com.zensavo.intelligentsignin.bean.eventbustrans;

import com.zensavo.intelligentsignin.bean.enumtype.FragmentType;

/**
 * 切换主界面 Fragment
 */
public class ChangeFragmentTrans {

    private FragmentType fragmentType;
    // 附带数据
    private Object data;

    public ChangeFragmentTrans(FragmentType fragmentType, Object data) {
        this.fragmentType = fragmentType;
        this.data = data;
    }

    public FragmentType getFragmentType() {
        return fragmentType;
    }

    public void setFragmentType(FragmentType fragmentType) {
        this.fragmentType = fragmentType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
