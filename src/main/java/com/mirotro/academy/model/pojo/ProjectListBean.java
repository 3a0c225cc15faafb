/*
 * Pairs one topic's info with its list of books, both filled through setters. Because the class is
 * Serializable, writing it also needs TopicInfoBean and BooksBean to be serializable.
 */
package com.mirotro.academy.model.pojo;

import com.mirotro.academy.model.TopicInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * 专题聚合列表
 */
public class ProjectListBean implements Serializable {
    private TopicInfoBean topic_info;
    private List<BooksBean> book_list;

    public TopicInfoBean getTopic_info() {
        return topic_info;
    }

    public void setTopic_info(TopicInfoBean topic_info) {
        this.topic_info = topic_info;
    }

    public List<BooksBean> getBook_list() {
        return book_list;
    }

    public void setBook_list(List<BooksBean> book_list) {
        this.book_list = book_list;
    }
}
