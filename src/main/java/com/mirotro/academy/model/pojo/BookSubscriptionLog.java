/*
 * Mutable record of one subscription: what was paid and spent, when, which book and section it
 * covers with that book's name, author and cover, and whether the whole book was taken. Each field
 * has a plain getter and setter. No constructor is declared, so values start at 0, false or null
 * until set.
 */
package com.mirotro.academy.model.pojo;

/**
 * 订阅记录.
 */
public class BookSubscriptionLog {
    private int coin;//金币, 付了的钱
    private int premium;//【vip用户】付了的优惠
    private int cost_num;//修改状态后剩余消费
    private int cost_time;//订阅时间

    private int book_id;//书籍编号
    private String book_name;//书籍名称
    private int section_id;//小节编号
    private String author_name;//作者名称
    /**
     * This BookCoverBean resolves to the nested class at the bottom of this file, which shadows
     * the package's top-level BookCoverBean. The two types are not interchangeable, so a cover
     * taken from BooksBean cannot be passed to setBook_cover.
     */
    private BookCoverBean book_cover;//封面
    private boolean whole_subscribe;//是否是整本订阅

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

    public int getCost_num() {
        return cost_num;
    }

    public void setCost_num(int cost_num) {
        this.cost_num = cost_num;
    }

    public int getCost_time() {
        return cost_time;
    }

    public void setCost_time(int cost_time) {
        this.cost_time = cost_time;
    }

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }


    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public int getSection_id() {
        return section_id;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }
    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public BookCoverBean getBook_cover() {
        return book_cover;
    }

    public void setBook_cover(BookCoverBean book_cover) {
        this.book_cover = book_cover;
    }

    public boolean isWhole_subscribe() {
        return whole_subscribe;
    }

    public void setWhole_subscribe(boolean whole_subscribe) {
        this.whole_subscribe = whole_subscribe;
    }

    /**
     * Static nested, so it can be created without an outer instance; unlike the top-level
     * BookCoverBean it has no constructor argument and is not Serializable.
     */
    public static class BookCoverBean {
        private String vert;//典型封面

        public String getVert() {
            return vert;
        }

        public void setVert(String vert) {
            this.vert = vert;
        }
    }
}
