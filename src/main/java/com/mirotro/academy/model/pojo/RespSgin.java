/*
 * Holds a sign-in response made of a list of integers, a premium amount and a flag, read and
 * written only through getters and setters.
 */
package com.mirotro.academy.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 签到
 */
public class RespSgin {
    private List<Integer> lottery_list;
    private int premium;
    /**
     * Gson maps the JSON key "double" onto this field, because double is a Java keyword and cannot
     * be used as a field name.
     */
    @SerializedName("double")
    private boolean doubleX;

    public int getPremium() {
        return premium;
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }

    public boolean isDoubleX() {
        return doubleX;
    }

    public void setDoubleX(boolean doubleX) {
        this.doubleX = doubleX;
    }

    public List<Integer> getLottery_list() {
        return lottery_list;
    }

    public void setLottery_list(List<Integer> lottery_list) {
        this.lottery_list = lottery_list;
    }


}
