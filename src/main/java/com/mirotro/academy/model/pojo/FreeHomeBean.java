/*
 * Holds one row of a multi-type list: getItemType returns childType to pick the row style, and
 * getSpanSize gives the number of cells the row occupies. Header rows from the first constructor
 * carry a title and a saved time and always span 3 cells. Book rows from the second constructor
 * take their style from position modulo 3 and also keep posid. The class is Serializable, so
 * writing an instance also needs the referenced BooksBean to be serializable.
 */
package com.mirotro.academy.model.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class FreeHomeBean implements MultiItemEntity, Serializable {

    private String titile;//标题
    private long time;//保存上一次的时间
    private BooksBean booksBean;

    /**
     * Set only by the book-row constructor; header rows report 0 from getPosid.
     */
    private int posid;
    private int spanSize;
    private int childType;   //子条目样式类型

    //***************布局方式********************
    public static final int SPAN_SIZE_1 = 1;
    public static final int SPAN_SIZE_3 = 3;

    //***************子样式********************
    public static final int TYPE_CHILD_1 = 1;//列表标题
    public static final int TYPE_CHILD_2 = 2;
    public static final int TYPE_CHILD_3_1 = 31;
    public static final int TYPE_CHILD_3_2 = 32;
    public static final int TYPE_CHILD_3_3 = 33;

    public FreeHomeBean(String titile, long time, int childType) {
        this.titile = titile;
        this.time = time;
        spanSize = SPAN_SIZE_3;
        this.childType = childType;
    }

    public FreeHomeBean(BooksBean booksBean, int position,int posid) {
        this.booksBean = booksBean;
        setSpanSize(position);
        this.posid=posid;
    }

    /**
     * 按 position % 3 选择子样式，每项占 1 格
     */
    private void setSpanSize(int position) {

            // Same cycle as the other home beans: for example, position 7 gives remainder 1 and so
            // TYPE_CHILD_3_2. Negative positions match no branch and leave both fields 0.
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

    public long getTime() {
        return time;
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


    @Override
    public String toString() {
        return "OptimizeHomeBean{" +
                "titile='" + titile + '\'' +
                ", booksBean=" + booksBean +
                ", spanSize=" + spanSize +
                ", childType=" + childType +
                '}';
    }
    public int getPosid() {
        return posid;
    }
}
