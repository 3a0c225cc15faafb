/*
 * Represents one row of a multi-type list: getItemType hands childType to the adapter to pick the
 * row style, and getSpanSize gives how many grid cells the row takes. One constructor builds
 * full-width rows that carry a title, a hot-search list and a last-read record with a style the
 * caller chooses. The other wraps one book and derives both style and width from its position.
 * There are no setters, so both values are fixed once the object is built.
 */
package com.mirotro.academy.model.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.network.core.db.table.NoteTable;

import java.util.List;

public class ExhibitionBean implements MultiItemEntity {

    private String titile;//标题
    private BooksBean booksBean;
    private List<String> hots;//热搜列表
    private NoteTable noteTable;//记录上次阅读到某章

    private int spanSize;
    private int childType;   //子条目样式类型

    //***************布局方式********************
    public static final int SPAN_SIZE_1 = 1;
    public static final int SPAN_SIZE_3 = 3;

    //***************子样式********************
    public static final int TYPE_CHILD_1 = 1;//列表标题
    public static final int TYPE_CHILD_2 = 2;//搜索框
    public static final int TYPE_CHILD_3 = 3;
    public static final int TYPE_CHILD_3_1 = 31;
    public static final int TYPE_CHILD_3_2 = 32;
    public static final int TYPE_CHILD_3_3 = 33;
    public static final int TYPE_CHILD_4 = 4;
    public static final int TYPE_CHILD_5= 5;

    /**
     * childType is stored without any check, and booksBean stays null on rows built here.
     */
    public ExhibitionBean(String titile,NoteTable noteTable,List<String> hots, int childType) {
        this.hots = hots;
        this.noteTable=noteTable;
        this.titile = titile;
        spanSize = SPAN_SIZE_3;
        this.childType = childType;
    }

    /**
     * Book rows leave titile, hots and noteTable null, so getNoteTable and getHots return null for
     * them.
     */
    public ExhibitionBean(BooksBean booksBean, int position) {
        this.booksBean = booksBean;
        setSpanSize(position);
    }
    public NoteTable getNoteTable() {
        return noteTable;
    }
    /**
     * 按 position % 3 选择子样式，每项占 1 格
     */
    private void setSpanSize(int position) {

            // Worked cycle: positions 0, 1 and 2 give TYPE_CHILD_3_1, 3_2 and 3_3, and position 3
            // starts again at 3_1. A negative position gives a negative remainder, no branch
            // matches, and spanSize and childType both stay 0.
            int num = position % 3;
            if (num == 0) {//刚好整除
                spanSize = SPAN_SIZE_1;
                childType = TYPE_CHILD_3_1;
            } else if (num == 1) {
                spanSize = SPAN_SIZE_1;
                childType = TYPE_CHILD_3_2;
            } else if (num == 2) {
                spanSize = SPAN_SIZE_1;
                childType = TYPE_CHILD_3_3;
            }

    }


    @Override
    public int getItemType() {
        return childType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public String getTitile() {
        return titile;
    }

    public BooksBean getBooksBean() {
        return booksBean;
    }

 public List<String> getHots() {
        return hots;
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
