/*
 * One item of a multi-type list for a book detail screen: getItemType returns the TYPE_ constant
 * given at construction, and the item carries a BooksBean or a CommentContext depending on which
 * public constructor built it. getSpanSize reports how many spans the item takes. Three public
 * flags, also reachable through getters and setters, mark whether to show a title, an
 * empty-comment layout or a footer.
 */
package com.mirotro.academy.model.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BookDetailBean implements MultiItemEntity {
    //图书详情
    public static final int TYPE_BOOK_DETAIL = 1;
    //精彩评论
    public static final int TYPE_BOOK_COMMIT = 2;
    //大家都在看TitleItem
    public static final int TYPE_BOOK_RECOMMD_HEAD = 3;
    //大家都在看Item
    public static final int TYPE_BOOK_RECOMMD = 4;

    private int item;
    private BooksBean booksBean;
    private CommentContext comment;
    private int spanSize;

    //是否显示 标题
    public boolean showTitle = false;

    //是否显示评论为空布局
    public boolean showEmpty = false;

    //是否显示 底部脚布局
    public boolean showFooter = false;

    /**
     * Every item starts at 3 spans and only TYPE_BOOK_RECOMMD (4) drops to 1, so three
     * recommendation items together take the width of one detail or comment item.
     */
    private BookDetailBean(int item) {
        this.item = item;
        spanSize = 3;
        if (item == TYPE_BOOK_RECOMMD) {
            spanSize = 1;
        }
    }

    public BookDetailBean(int item, BooksBean booksBean) {
        this(item);
        this.booksBean = booksBean;
    }

    public BookDetailBean(int item, CommentContext comment, int isHot) {
        this(item);
        this.comment = comment;
    }

    @Override
    public int getItemType() {
        return item;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public BooksBean getBooksBean() {
        return booksBean;
    }

    public CommentContext getCommentContext() {
        return comment;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowEmpty() {
        return showEmpty;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }
}
