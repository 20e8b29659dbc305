/*
 * Mutable option holder whose selection state is changed in place through setSelect. Because
 * equality is identity, two options with the same id and content are still distinct members of a
 * set. The three-argument constructor sets id, select and content, while confirm keeps its default
 * false until setConfirm is called.
 */
package com.velnoza.travel.ui.home.model;

/**
 * 筛选/排序弹窗里的一个选项：id、显示文字、是否选中。
 * 弹窗用 HashSet 按对象本身记录选中项，所以不重写 equals/hashCode
 */
public class CompositeModel {

    private int id;
    private boolean select;
    private String content;
    private boolean confirm;

    /**
     * Leaves id at 0, select false and content null until the setters are used.
     */
    public CompositeModel() {
    }

    public CompositeModel(int id, boolean select, String content) {
        this.id = id;
        this.select = select;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }
}
