/*
 * Describes one of three kinds of list rows, each built by its own constructor: a title row, a
 * banner row or a same-author row. getItemType returns the child type the caller passed in.
 * getSpanSize is 3 for title and banner rows and 1 for same-author rows.
 */
package com.mirotro.academy.model.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 完本推荐
 */
public class ReadEndItem implements MultiItemEntity, Serializable {

    private String title;

    private int position;

    private ReadEndSameAuhtorBean SameAuhtorBea;
    private RandBannerbean mRamdBanner;


    private int spanSize;
    private int childType;   //子条目样式类型

    //***************子样式********************
    public static final int TYPE_CHILD_1 = 1;//列表标题
    public static final int TYPE_CHILD_3_1 = 31;
    public static final int TYPE_CHILD_3_2 = 32;
    public int getSpanSize() {
        return spanSize;
    }
    public ReadEndItem(String titile, int childType) {
        this.title = titile;
        this.childType = childType;
        spanSize = 3;
    }
    public ReadEndItem(RandBannerbean mRamdBanner, int mode,int position) {
        this.mRamdBanner = mRamdBanner;
        // mode is stored as childType without any check, so the caller decides which style the
        // banner row uses.
        this.childType = mode;
        this.position=position;
        spanSize = 3;
    }
    public ReadEndItem(ReadEndSameAuhtorBean bean, int childType,int position) {

        // Rows built here are one cell wide, and title and mRamdBanner stay null.
        this.SameAuhtorBea = bean;
        this.childType = childType;
        this.position=position;
        spanSize = 1;
    }

    public String getTitle() {
        return title;
    }

    public ReadEndSameAuhtorBean getRecommedData() {
        return SameAuhtorBea;
    }
    public RandBannerbean getRandBannerbean() {
        return mRamdBanner;
    }





    @Override
    public int getItemType() {
        return childType;
    }
}
