/*
 * Serializable holder for one book category's values, each exposed through a plain getter and
 * setter. No constructor is declared, so the int type starts at 0 and the strings start at null
 * until set; the target id is kept as a string while the type is an int.
 */
package com.mirotro.academy.model.pojo;

import java.io.Serializable;

/**
 * 书籍分类
 */
public class BookClassBean implements Serializable {
    private int class_type;//类型编号
    private String name;//分类名称
    private String target_class_id;//跳转类型ID
    private String image_url;//图标地址

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTarget_class_id() {
        return target_class_id;
    }

    public void setTarget_class_id(String target_class_id) {
        this.target_class_id = target_class_id;
    }

    public int getClass_type() {
        return class_type;
    }

    public void setClass_type(int class_type) {
        this.class_type = class_type;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
