/*
 * Row model for a multi-type list: it holds the display values for one row plus a class to route
 * to, and reports a view type through MultiItemEntity. The constructor fixes that view type once
 * from position, so the row at position 0 gets ITEM_NIIHT and every other row gets ITEM_COMMON.
 */
package com.mirotro.academy.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MineEntiy implements MultiItemEntity {
    /**
     * item 夜间模式
     */
    public static final int ITEM_NIIHT = 1;
    /**
     * item 普通item
     */
    public static final int ITEM_COMMON = 2;
    /**
     * 图标
     */
    private int icon;
    /**
     * 名称
     */
    private String title;
    /**
     * 是否显示线条
     */
    private boolean showLine;
    /**
     * 路由的class
     */
    private Class aClass;
    /**
     * type
     */
    private int type;
    /**
     * 是否开启夜间模式
     */
    private boolean isNight;

    /**
     * position, rightMsg and unread_num have package access, so classes in this package can read
     * and write them without going through the accessors.
     */
    int position;
    String rightMsg;

    private int itemType;

    int unread_num;

    /**
     * Example: position 0 gives itemType 1 (ITEM_NIIHT), and position 3 gives 2 (ITEM_COMMON).
     * isNight is not a parameter, so it starts false until setNight is called.
     */
    public MineEntiy(int icon, String title, boolean showLine, Class aClass, int type, String rightMsg, int position, int unread_num) {
        this.icon = icon;
        this.title = title;
        this.showLine = showLine;
        this.aClass = aClass;
        this.type = type;
        this.rightMsg = rightMsg;
        this.position = position;
        this.unread_num = unread_num;
        if (position == 0) {
            itemType = ITEM_NIIHT;
        } else {
            itemType = ITEM_COMMON;
        }
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public Class getaClass() {
        return aClass;
    }

    public int getType() {
        return type;
    }

    public boolean isNight() {
        return isNight;
    }

    public void setNight(boolean night) {
        isNight = night;
    }

    public int getPosition() {
        return position;
    }

    public String getRightMsg() {
        return rightMsg;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public void setaClass(Class aClass) {
        this.aClass = aClass;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRightMsg(String rightMsg) {
        this.rightMsg = rightMsg;
    }

    public int getUnread_num() {
        return unread_num;
    }

    public void setUnread_num(int unread_num) {
        this.unread_num = unread_num;
    }

    /**
     * Changes position only; getItemType keeps the value the constructor derived, so moving a row
     * to or from position 0 does not change its view type.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
