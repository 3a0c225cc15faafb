/*
 * Serializable wrapper around one cover string, vert; being Serializable lets BooksBean serialize
 * while holding one.
 */
package com.mirotro.academy.model.pojo;

import java.io.Serializable;

public class BookCoverBean implements Serializable {
        private String vert;//典型封面

        public String getVert() {
            return vert;
        }

        public void setVert(String vert) {
            this.vert = vert;
        }

        public BookCoverBean(String vert) {
            this.vert = vert;
        }
    }
