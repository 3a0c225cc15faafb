/*
 * Models a recommendation block made of a name, a pos_id, a type and a list of books. Each book is
 * a nested DataBean with its own nested BookCoverBean, so a cover is reached as
 * getData().get(i).getBook_cover().getVert(). Every class only stores and returns values, and any
 * list or object left unset stays null.
 */
package com.mirotro.academy.model.pojo;

import java.util.List;

public class SginReadRecommed {

    private String name;
    private int pos_id;
    private int type;
    /**
     * Null until set; an empty list and a missing one are different states.
     */
    private List<DataBean> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPos_id() {
        return pos_id;
    }

    public void setPos_id(int pos_id) {
        this.pos_id = pos_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static so items can be built without a SginReadRecommed instance.
     */
    public static class DataBean {

        private int book_id;
        /**
         * book_words and read_num are ints, so counts above Integer.MAX_VALUE cannot be held.
         */
        private int book_words;
        private String book_label;
        /**
         * Stored as a raw int; nothing in this class interprets it.
         */
        private int book_status;
        private int subclass_id;
        private String author_name;
        private String book_short_intro;
        /**
         * Kept as given; nothing here ties section_id to book_id.
         */
        private int section_id;
        /**
         * Since the cover is a separate object, reading its URL needs a null check on book_cover
         * before getVert is called.
         */
        private BookCoverBean book_cover;
        private String book_name;
        private String book_addon_icon;
        private String book_intro;
        private String subclass_name;
        private int read_num;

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

        /**
         * Returns the stored BookCoverBean object itself, so changes made through it also show in
         * this item.
         */
        public BookCoverBean getBook_cover() {
            return book_cover;
        }

        public void setBook_cover(BookCoverBean book_cover) {
            this.book_cover = book_cover;
        }

        /**
         * Cover holder with a single vert string; static so it can be built on its own.
         */
        public static class BookCoverBean {

            private String vert;

            public String getVert() {
                return vert;
            }

            public void setVert(String vert) {
                this.vert = vert;
            }
        }
    }
}
