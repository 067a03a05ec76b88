/*
 * Holds one person's display name in two forms; name is null until set, and both setters store
 * their argument as given, null included.
 */
package com.zensavo.intelligentsignin.bean;

/**
 * 显示用的中英文姓名。nameEN starts empty, never null.
 */
public class NameBean {

    private String name;
    private String nameEN = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEN() {
        return nameEN;
    }

    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }
}
