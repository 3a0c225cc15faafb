/*
 * Serializable summary of one book, covering its identity, text, counts, status, cover, chapter
 * progress, favourite and subscription state, and limited-free details. Being Serializable lets a
 * BooksBean travel as a Serializable extra in an Intent or Bundle. Most fields have a plain getter
 * and setter, but limit_time, limit_free, fav_time, book_chapters, last_chapter_title, vote_number
 * and class_name have only getters, so nothing in this class can set them. toString prints only
 * the first fourteen declared fields, ending at book_cover.
 */
package com.mirotro.academy.model.pojo;

import java.io.Serializable;

public class BooksBean implements Serializable {
    //    概要实体类
    private int book_id;//书籍编号
    private int book_words;//书籍字数
    private String book_label;//书籍样式：新书，热门: free , hot
    private int book_status;//书籍状态：1=连载0=完本
    private int subclass_id;//分类编号
    private String author_name;//作者名称
    private String book_short_intro;//精品短推荐语
    private int section_id;//最新小节编号
    private String book_name;//书籍名
    private String book_addon_icon;//附加小图标
    private String book_intro;//简介
    private String subclass_name;//分类名
    private int read_num;//阅读数
    /**
     * Typed as the package's Serializable BookCoverBean; serializing a BooksBean with a non-null
     * cover would throw NotSerializableException if the cover's class were not Serializable.
     */
    private BookCoverBean book_cover;//封面   vert 典型封面
    private String book_tags;
    private long book_update;//书籍时间
    private int last_chapter_id;//最新小节编号
    private int user_id;//用户id
    private String topic_book_name;//专题书名
    private String topic_book_short_intro;
    private long fav_time;//书籍收藏时间
    private String chapter_title; //小节标题
    /**
     * A Boolean object rather than a primitive, so it stays null until set, and getBook_download
     * returns that null as it is.
     */
    private Boolean book_download;
    private boolean whole_subscribe;
    private int book_chapters;//书籍章节
    private String last_chapter_title;//最新小节标题
    private long vote_number;//本月月票数
    private String class_name;//类型
    private boolean limit_free; //是否限免 0 没有 1 是有
    private long limit_time; //限免时间  单位秒

    public long getLimit_time() {
        return limit_time;
    }

    public boolean getLimit_free() {
        return limit_free;
    }

    public boolean isWhole_subscribe() {
        return whole_subscribe;
    }

    public long getFav_time() {
        return fav_time;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public void setChapter_title(String chapter_title) {
        this.chapter_title = chapter_title;
    }

    public String getTopic_book_short_intro() {
        return topic_book_short_intro;
    }

    public void setTopic_book_short_intro(String topic_book_short_intro) {
        this.topic_book_short_intro = topic_book_short_intro;
    }

    public String getTopic_book_name() {
        return topic_book_name;
    }

    public void setTopic_book_name(String topic_book_name) {
        this.topic_book_name = topic_book_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getBook_tags() {
        return book_tags;
    }

    public void setBook_tags(String book_tags) {
        this.book_tags = book_tags;
    }

    public long getBook_update() {
        return book_update;
    }

    public void setBook_update(long book_update) {
        this.book_update = book_update;
    }

    public int getLast_chapter_id() {
        return last_chapter_id;
    }

    public void setLast_chapter_id(int last_chapter_id) {
        this.last_chapter_id = last_chapter_id;
    }

    public Boolean getBook_download() {
        return book_download;
    }

    public void setBook_download(Boolean book_download) {
        this.book_download = book_download;
    }

    /**
     * Reads the same primitive field as isWhole_subscribe but boxes it into a Boolean, so it never
     * returns null.
     */
    public Boolean getWhole_subscribe() {
        return whole_subscribe;
    }

    public void setWhole_subscribe(Boolean whole_subscribe) {
        this.whole_subscribe = whole_subscribe;
    }

    public int getBook_chapters() {
        return book_chapters;
    }

    public String getLast_chapter_title() {
        return last_chapter_title;
    }

    public long getVote_number() {
        return vote_number;
    }

    public String getClass_name() {
        return class_name;
    }

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public int getBook_words() {
        return book_words;
    }

    public void setBook_words(int book_words) {
        this.book_words = book_words;
    }

    public String getBook_label() {
        return book_label;
    }

    public void setBook_label(String book_label) {
        this.book_label = book_label;
    }

    public int getBook_status() {
        return book_status;
    }

    public void setBook_status(int book_status) {
        this.book_status = book_status;
    }

    public int getSubclass_id() {
        return subclass_id;
    }

    public void setSubclass_id(int subclass_id) {
        this.subclass_id = subclass_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getBook_short_intro() {
        return book_short_intro;
    }

    public void setBook_short_intro(String book_short_intro) {
        this.book_short_intro = book_short_intro;
    }

    public int getSection_id() {
        return section_id;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getBook_addon_icon() {
        return book_addon_icon;
    }

    public void setBook_addon_icon(String book_addon_icon) {
        this.book_addon_icon = book_addon_icon;
    }

    public String getBook_intro() {
        return book_intro;
    }

    public void setBook_intro(String book_intro) {
        this.book_intro = book_intro;
    }

    public String getSubclass_name() {
        return subclass_name;
    }

    public void setSubclass_name(String subclass_name) {
        this.subclass_name = subclass_name;
    }

    public int getRead_num() {
        return read_num;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public BookCoverBean getBook_cover() {
        return book_cover;
    }

    public void setBook_cover(BookCoverBean book_cover) {
        this.book_cover = book_cover;
    }


    /**
     * book_cover is concatenated through its own toString; the BookCoverBean class declares none,
     * so Object's default class-name-and-hash text appears rather than the vert string.
     */
    @Override
    public String toString() {
        return "BooksBean{" +
                "book_id=" + book_id +
                ", book_words=" + book_words +
                ", book_label='" + book_label + '\'' +
                ", book_status=" + book_status +
                ", subclass_id=" + subclass_id +
                ", author_name='" + author_name + '\'' +
                ", book_short_intro='" + book_short_intro + '\'' +
                ", section_id=" + section_id +
                ", book_name='" + book_name + '\'' +
                ", book_addon_icon='" + book_addon_icon + '\'' +
                ", book_intro='" + book_intro + '\'' +
                ", subclass_name='" + subclass_name + '\'' +
                ", read_num=" + read_num +
                ", book_cover=" + book_cover +
                '}';
    }
}
