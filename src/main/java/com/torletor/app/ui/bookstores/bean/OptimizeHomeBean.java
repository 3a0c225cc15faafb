/*
 * Describes one cell of the store home grid, where a full row is three columns wide. A cell is a
 * section header, a book, or a row of navigation entries. Each constructor fixes childType, which
 * getItemType returns as the view type, and spanSize, the number of columns taken. Book cells
 * derive both values from their section type and position, while headers and the navigation row
 * always span three columns. Only the header constructors set homePosition and showLine; otherwise
 * these stay 0 and false.
 */
package com.torletor.app.ui.bookstores.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import model.Book;
import app.model.StoreNavigation;

public class OptimizeHomeBean implements MultiItemEntity, Serializable {

    public static final int TYPE_CHILD_1 = 1;
    public static final int TYPE_CHILD_2 = 2;
    public static final int TYPE_CHILD_0 = 0;
    public static final int SPAN_SIZE_1=1;
    public static final int SPAN_SIZE_2=2;
    public static final int SPAN_SIZE_3=3;

    public static final int TYPE_CHILD_3_1 = 31;
    public static final int TYPE_CHILD_3_2 = 32;
    public static final int TYPE_CHILD_3_3 = 33;
    public static final int TYPE_CHILD_4 = 4;

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_4 = 4;
    public static final int TYPE_20 = 20;


    private Book booksBean;
    private String titile;
    private String subtitle = "";
    /**
     * Only set by the navigation constructor; null for every other cell.
     */
    private List<StoreNavigation> navigationBeanList;
    private int spanSize;
    /**
     * Section type that setSpanSize compares against TYPE_1, TYPE_2, TYPE_4 and TYPE_20; header
     * cells store it, but it does not change their layout.
     */
    private int type;
    private int childType;

    private boolean showLine;
    private int homePosition = 0;


    public OptimizeHomeBean(int type, Book booksBean, int position) {
        this.type = type;
        this.booksBean = booksBean;
        // Must run after type is assigned, since setSpanSize branches on it.
        setSpanSize(position);
    }


    /*默认子类型布局格式**/
    public OptimizeHomeBean(String titile, int type, int homePosition) {
        this.titile = titile;
        this.type = type;
        spanSize = SPAN_SIZE_3;
        childType = TYPE_CHILD_0;
        this.homePosition = homePosition;
    }

    /**
     * Headers with a line flag use TYPE_CHILD_1. This form also sets a subtitle, while the
     * four-argument form keeps the empty-string default.
     */
    public OptimizeHomeBean(String titile, String subtitle,int type, boolean showLine, int homePosition) {
        this.titile = titile;
        this.type = type;
        this.showLine = showLine;
        this.subtitle =subtitle;
        spanSize = SPAN_SIZE_3;
        childType = TYPE_CHILD_1;
        this.homePosition = homePosition;
    }

    public OptimizeHomeBean(String titile, int type, boolean showLine, int homePosition) {
        this.titile = titile;
        this.type = type;
        this.showLine = showLine;
        spanSize = SPAN_SIZE_3;
        childType = TYPE_CHILD_1;
        this.homePosition = homePosition;
    }

    /**
     * Navigation row: type and homePosition stay 0.
     */
    public OptimizeHomeBean(List<StoreNavigation> navigationBeanList) {
        this.navigationBeanList = navigationBeanList;
        spanSize = SPAN_SIZE_3;
        childType = TYPE_CHILD_4;
    }


    /**
     * For TYPE_4, position 0 is a full-width TYPE_CHILD_2 cell. Positions 1, 2 and 3 then fill one
     * row as 3_1, 3_2 and 3_3; for example, position 4 gives 4 % 3 = 1, so 3_1.
     */
    private void setSpanSize(int position) {
        if (type == TYPE_4) {
            if (position == 0) {
                spanSize = SPAN_SIZE_3;
                childType = TYPE_CHILD_2;
            } else {
                if (position % 3 == 1) {
                    spanSize = SPAN_SIZE_1;
                    childType = TYPE_CHILD_3_1;
                } else if (position % 3 == 2) {
                    spanSize = SPAN_SIZE_1;
                    childType = TYPE_CHILD_3_2;
                } else if (position % 3 == 0) {
                    spanSize = SPAN_SIZE_1;
                    childType = TYPE_CHILD_3_3;
                }
            }
        }  else if (type == TYPE_2) {
            // Every TYPE_2 book is a full-width TYPE_CHILD_2 cell, whatever its position.
            spanSize = SPAN_SIZE_3;
            childType = TYPE_CHILD_2;
        } else if (type == TYPE_1) {
            // TYPE_1 starts a row at position 0; for example, position 5 gives 5 % 3 = 2, so
            // TYPE_CHILD_3_3.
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
        } else if(type == TYPE_20){
            // TYPE_20 puts only positions 0 to 2 in one-column cells. From position 3 on, for
            // example position 7, each book takes the full row as TYPE_CHILD_2.
            if (position == 0) {
                spanSize = SPAN_SIZE_1;
                childType = TYPE_CHILD_3_1;
            }else if(position == 1){
                spanSize = SPAN_SIZE_1;
                childType = TYPE_CHILD_3_2;
            }else if(position == 2){
                spanSize = SPAN_SIZE_1;
                childType = TYPE_CHILD_3_3;
            }else{
                spanSize = SPAN_SIZE_3;
                childType = TYPE_CHILD_2;
            }
        } else{
            // Any other type is laid out like TYPE_1. In the modulo branches, a negative position
            // matches nothing and leaves spanSize and childType at 0.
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
    }

    public String getTitile() {
        return titile;
    }

    public int getSpanSize() {
        return spanSize;
    }


    public Book getBooksBean() {
        return booksBean;
    }

    @Override
    public int getItemType() {
        return childType;
    }

    public int getHomePosition() {
        return homePosition;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<StoreNavigation> getNavigationBeanList() {
        return navigationBeanList;
    }

    @Override
    public String toString() {
        return "OptimizeHomeBean{" +
                "titile='" + titile + '\'' +
                ", type=" + type +
                ", booksBean=" + booksBean +
                ", spanSize=" + spanSize +
                ", childType=" + childType +
                '}';
    }
}
