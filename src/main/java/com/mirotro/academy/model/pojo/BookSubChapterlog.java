/*
 * Mutable record of one chapter subscription, whose six fields each have a plain getter and
 * setter. No constructor is declared, so the numbers start at 0 and chapter_title at null until
 * set. Unlike BooksBean, the class does not implement Serializable.
 */
package com.mirotro.academy.model.pojo;

public class BookSubChapterlog {
    private int book_id;//书籍编号
    private int chapter_id;
    private String chapter_title; //小节标题
    private int coin;//消费金币
    private int premium;//消费代金币
    private int cost_time;//订阅时间

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getPremium() {
        return premium;
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }

    public int getCost_time() {
        return cost_time;
    }

    public void setCost_time(int cost_time) {
        this.cost_time = cost_time;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public void setChapter_title(String chapter_title) {
        this.chapter_title = chapter_title;
    }
}
