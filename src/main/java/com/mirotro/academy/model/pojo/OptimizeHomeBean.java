/*
 * Models one row of a home-screen list, built by one of three constructors. Book rows get a layout
 * from their data type and position. Title rows can show a divider line and keep a home position.
 * A navigation row holds a list of entries. getItemType exposes childType to the multi-item
 * adapter, and getSpanSize returns 3 for a full-width row or 1 for a third. type is read only
 * inside setSpanSize and toString, so it affects layout only for book rows, at construction time.
 */
package com.mirotro.academy.model.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class OptimizeHomeBean implements MultiItemEntity, Serializable {

    private String titile;//标题
    private BooksBean booksBean;
    private List<NavigationBean> navigationBeanList;
    private boolean showLine;

    private int spanSize;
    private int childType;   //子条目样式类型
    private int type;
    /**
     * Set only by the title constructor; book and navigation rows report 0.
     */
    private int homePosition = 0; //商城首页的Position


    //***************数据类型*****************
    public static final int TYPE_1 = 1;//顶部
    public static final int TYPE_2 = 2;//热门推荐/新书好书/   一栏一张图片
    public static final int TYPE_4 = 4;//中间导航
    public static final int TYPE_20 = 20;//旧的双排
    //***************布局方式********************
    public static final int SPAN_SIZE_1 = 1;
    public static final int SPAN_SIZE_2 = 2;
    public static final int SPAN_SIZE_3 = 3;

    //***************子样式********************
    public static final int TYPE_CHILD_1 = 1;//列表标题
    public static final int TYPE_CHILD_2 = 2;
    public static final int TYPE_CHILD_3_1 = 31;
    public static final int TYPE_CHILD_3_2 = 32;
    public static final int TYPE_CHILD_3_3 = 33;
    public static final int TYPE_CHILD_4 = 4;

    public OptimizeHomeBean(int type, BooksBean booksBean, int position) {
        // type must be assigned before setSpanSize runs, because that method branches on
        // this.type; otherwise every book would fall through to the last branch.
        this.type = type;
        this.booksBean = booksBean;
        setSpanSize(position);
    }


    public OptimizeHomeBean(String titile, int type, boolean showLine, int homePosition) {
        // Title rows always span 3 cells with TYPE_CHILD_1, whatever type is passed, and booksBean
        // stays null.
        this.titile = titile;
        this.type = type;
        this.showLine = showLine;
        spanSize = SPAN_SIZE_3;
        this.childType = TYPE_CHILD_1;
        this.homePosition = homePosition;
    }


    // 导航
    public OptimizeHomeBean(List<NavigationBean> navigationBeanList) {
        // type stays 0 on this row, and the list is held by reference exactly as given.
        this.navigationBeanList = navigationBeanList;
        spanSize = SPAN_SIZE_3;
        childType = TYPE_CHILD_4;
    }

    /**
     * 按数据类型和 position 选择布局占格和子样式
     */
    private void setSpanSize(int position) {
        // For type 4, position 0 becomes a full-width TYPE_CHILD_2 row, and the cycle then starts
        // at 1. Positions 1, 2 and 3 give 3_1, 3_2 and 3_3, and position 4 gives 3_1 again.
        if (this.type == 4) {
            if (position == 0) {
                spanSize = SPAN_SIZE_3;
                childType = TYPE_CHILD_2;
            } else {
                int num = position % 3;
                if (num == 1) {
                    spanSize = SPAN_SIZE_1;
                    childType = TYPE_CHILD_3_1;
                } else if (num == 2) {
                    spanSize = SPAN_SIZE_1;
                    childType = TYPE_CHILD_3_2;
                } else if (num == 0) {
                    spanSize = SPAN_SIZE_1;
                    childType = TYPE_CHILD_3_3;
                }
            }
        } else if (type == 1) {
            // Type 1 cycles from position 0: 0 gives 3_1, 1 gives 3_2, 2 gives 3_3.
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
        } else if (this.type == 2) {
            // Type 2 ignores position, so every such book becomes a full-width TYPE_CHILD_2 row.
            spanSize = SPAN_SIZE_3;
            childType = TYPE_CHILD_2;
        } else if (this.type == 20){
            // Type 20 puts only positions 0, 1 and 2 into a row of thirds. Position 3 and every
            // later one, as well as any negative position, becomes a full-width TYPE_CHILD_2 row.
            if (position == 0) {
                spanSize = SPAN_SIZE_1;
                childType = TYPE_CHILD_3_1;
            } else if (position == 1) {
                spanSize = SPAN_SIZE_1;
                childType = TYPE_CHILD_3_2;
            } else if (position == 2) {
                spanSize = SPAN_SIZE_1;
                childType = TYPE_CHILD_3_3;
            } else {
                spanSize = SPAN_SIZE_3;
                childType = TYPE_CHILD_2;
            }
        } else {
            // Any other type, including 0, uses the same cycle as type 1. A negative position
            // matches no branch here or in the type 1 and type 4 cycles, so spanSize and childType
            // stay 0.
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

    public List<NavigationBean> getNavigationBeanList() {
        return navigationBeanList;
    }

    public int getHomePosition() {
        return homePosition;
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

    /**
     * Only the title constructor sets showLine, so book and navigation rows return false.
     */
    public boolean isShowLine() {
        return showLine;
    }
}
