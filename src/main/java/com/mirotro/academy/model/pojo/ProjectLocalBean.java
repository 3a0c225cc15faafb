/*
 * Flattens a topic list into rows of one adapter. The first constructor makes a TOPIC_INFO header
 * row and the second a BOOK_LIST row, and getItemType reports which one was built.
 */
package com.mirotro.academy.model.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirotro.academy.model.TopicInfoBean;

/**
 * 专题聚合列表
 */
public class ProjectLocalBean implements MultiItemEntity {
    private TopicInfoBean topic_info;
    private BooksBean booksBean;

    public static final int TOPIC_INFO = 1;
    public static final int BOOK_LIST = 2;
    /**
     * Fixed by the constructor: setTopic_info changes the data but not the type. A book row given
     * topic info therefore still reports BOOK_LIST, and a topic row keeps a null booksBean.
     */
    private int itemType;

    public ProjectLocalBean(TopicInfoBean topicInfo) {
        this.topic_info = topicInfo;
        itemType = TOPIC_INFO;
    }

    public ProjectLocalBean(BooksBean booksBean) {
        this.booksBean = booksBean;
        itemType = BOOK_LIST;
    }

    public TopicInfoBean getTopic_info() {
        return topic_info;
    }

    public void setTopic_info(TopicInfoBean topic_info) {
        this.topic_info = topic_info;
    }

    public BooksBean getBooksBean() {
        return booksBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
