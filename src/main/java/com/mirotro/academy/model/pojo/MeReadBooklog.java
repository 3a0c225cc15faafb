/*
 * Wraps a response whose data is a list of books; getData returns null until setData is called.
 */
package com.mirotro.academy.model.pojo;

import java.util.List;

public class MeReadBooklog {

    private List<BooksBean> data;

    public List<BooksBean> getData() {
        return data;
    }

    public void setData(List<BooksBean> data) {
        this.data = data;
    }
}
