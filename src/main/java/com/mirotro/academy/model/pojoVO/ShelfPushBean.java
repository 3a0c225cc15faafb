/*
 * Carries the reading-record changes to push: a hidden flag and two lists of record ids, one to
 * save and one to delete.
 */
package com.mirotro.academy.model.pojoVO;

import java.util.List;

/**
 * 上传阅读记录数据
 */

public class ShelfPushBean {

    private int hidden;//1.不上传（书架隐藏） 0.上传（书架显示）
    /**
     * The setters store the given list reference as is, and a null list stays null.
     */
    private List<Integer> save;//需要上传的阅读记录
    private List<Integer> del;//需要删除的阅读记录Id 数组

    public int getHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public List<Integer> getSave() {
        return save;
    }

    public void setSave(List<Integer> save) {
        this.save = save;
    }

    public List<Integer> getDel() {
        return del;
    }

    public void setDel(List<Integer> del) {
        this.del = del;
    }
}
