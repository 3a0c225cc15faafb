/*
 * Describes one cell of a three-column grid list. A cell is either a section header, with a title,
 * a time and an optional subtitle or free-tip value, or a book. Each constructor fixes two values:
 * childType, which getItemType returns as the view type, and spanSize, the number of columns the
 * cell takes. Header cells and plain book cells span all three columns. Book cells built with a
 * position take one column, and their type is chosen by position modulo 3, so three consecutive
 * books fill a row from left to right.
 */
package com.torletor.app.ui.bookstores.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import model.Book;

public class FreeHomeBean implements MultiItemEntity,Serializable {

    public static final int TYPE_CHILD_1 = 1;
    public static final int TYPE_CHILD_2 = 2;
    public static final int TYPE_CHILD_1_1 = 11;
    public static final int SPAN_SIZE_1=1;


    private String titile;
    private String subTitle;
    private int posid;
    public Book getBooksBean() {
        return booksBean;
    }

    private int spanSize;

    private long time;
    public static final int SPAN_SIZE_3 = 3;
    public static final int TYPE_CHILD_3_1 = 31;
    public static final int TYPE_CHILD_3_2 = 32;
    public static final int TYPE_CHILD_3_3 = 33;

    private Book booksBean;
    private int childType;
    /**
     * Defaults to -1; only the four-argument header constructor sets it.
     */
    private int SECTION_FREE_TIP = -1;

    public int getSECTION_FREE_TIP() {
        return SECTION_FREE_TIP;
    }


    public FreeHomeBean( String titile,  String subTitle,
                         long time, int childType) {
        this.titile = titile;
        this.time = time;
        this.subTitle = subTitle;
        spanSize = SPAN_SIZE_3;
        this.childType = childType;
    }

    /**
     * Leaves subTitle null and SECTION_FREE_TIP at -1.
     */
    public FreeHomeBean( String titile,
                         long time, int childType) {
        this.titile = titile;
        this.time = time;
        spanSize = SPAN_SIZE_3;
        this.childType = childType;
    }
    public FreeHomeBean( String titile,
                         long time, int childType, int freeTip) {
        this.titile = titile;
        this.time = time;
        spanSize = SPAN_SIZE_3;
        this.childType = childType;
        this.SECTION_FREE_TIP = freeTip;
    }
    /**
     * The view type comes only from setSpanSize; position and posid are separate inputs, and only
     * posid is stored.
     */
    public FreeHomeBean(Book booksBean, int position, int posid) {
        this.booksBean = booksBean;
        setSpanSize(position);
        this.posid = posid;
    }

    public FreeHomeBean(Book booksBean) {
        this.booksBean = booksBean;
        spanSize = SPAN_SIZE_3;
        childType = TYPE_CHILD_1_1;
    }

    /**
     * Example: position 4 gives 4 % 3 = 1, so TYPE_CHILD_3_2, the middle column. A negative
     * position gives a negative remainder, matches no branch and leaves spanSize and childType at
     * 0.
     */
    private void setSpanSize(int position) {
        //整除
        if (position % 3 == 0) {
            spanSize = SPAN_SIZE_1;
            childType = TYPE_CHILD_3_1;
        } else if (position % 3 == 1) {
            spanSize = SPAN_SIZE_1;
            childType = TYPE_CHILD_3_2;
        } else if (position % 3 == 2) {
            spanSize = SPAN_SIZE_1;
            childType = TYPE_CHILD_3_3;
        }
    }

    public String getTitile() {
        return titile;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public long getTime() {
        return time;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public int getPosid() {
        return posid;
    }
    @Override
    public int getItemType() {
        return childType;
    }

    @Override
    public String toString() {
        return "OptimizeHomeBean{" +
                "titile='" + titile + '\'' +
                ", booksBean=" + booksBean +
                ", spanSize=" + spanSize +
                ", childType=" + childType +
                '}';
    }
}
