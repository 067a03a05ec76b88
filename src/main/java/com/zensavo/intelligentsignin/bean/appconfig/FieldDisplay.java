/*
 * Describes one user field: its position, key, label, whether it is static or custom, and flags
 * for list, detail and result display. compareTo orders instances by index, so sorting a field
 * list puts the fields in index order.
 */
package com.zensavo.intelligentsignin.bean.appconfig;

import java.io.Serializable;

/**
 * 用户拓展字段
 * 首先加载固定静态字段，其次动态查询拓展字段
 */
public class FieldDisplay implements Serializable, Comparable<FieldDisplay> {


    public int index;//字段接口序列值

    //列表|扫码页      !!!!  com.zensavo.intelligentsignin.adapter.ParticipantListAdapter.ParticipantHolder.bindData

    //0.隐藏不显示  1.显示其他字段 2.显示编号
    public int index_display_list = 0;

    //0.正常显示  1,类型不同会影响后期详情特殊字段的页面显示方式
    //com.zensavo.intelligentsignin.adapter.ParticipantGridAdapter#bindData
    public int index_special = 1;
    //扫码>人员检索 到已经签到成功  com.zensavo.intelligentsignin.fragment.SignDetailFragment.bindData
    //0.不显示   1.显示
    public int index_display_detail = 0;


    //0=不显示，1=显示
    public int index_display_result = 1;
    public String key;
    public String displayName;
    //true：静态字段   false：自定义字段
    public boolean isStaticField = true;

    /**
     * The no-arg form keeps the field defaults: list 0, special 1, detail 0, result 1, static
     * true, with key and label null.
     */
    public FieldDisplay() {

    }

    /**
     * index_special and isStaticField keep their defaults, so this form always yields a static
     * field with index_special 1.
     */
    public FieldDisplay(int index, String key, String displayName, int index_display_detail, int index_display_list, int index_display_result) {
        this.index = index;
        this.key = key;
        this.displayName = displayName;
        this.index_display_detail = index_display_detail;
        this.index_display_list = index_display_list;
        this.index_display_result = index_display_result;
    }


    //排序使用，只为了index进行排序
    @Override
    public int compareTo(FieldDisplay o) {

        // Returns only the sign of the difference: 3 against 7 gives -1, 7 against 3 gives 1, and
        // equal indexes give 0.
        int diff = index - o.index;
        if (diff > 0) {
            return 1;
        } else if (diff < 0) {
            return -1;
        } else {
            return 0;
        }
    }
}
