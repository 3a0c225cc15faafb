/*
 * Event carrying a tab type and a show flag; the one-argument constructor leaves isShow at Java's
 * default, false.
 */
package com.mirotro.academy.model.event;

public class TabSwitchEvent {

    int type;
    boolean isShow;

    public TabSwitchEvent(int type, boolean isShow) {
        this.type = type;
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }

    public TabSwitchEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
