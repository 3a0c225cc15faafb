/*
 * Carries one user's profile and account values as plain fields, each with a getter and a setter;
 * no method derives or checks anything. Every field is a primitive or a String, so any instance
 * can be written with Java serialization.
 */
package com.mirotro.academy.model.pojo;

import java.io.Serializable;

public class RespUserInfo implements Serializable {

    private int user_id;
    private String user_nick;
    private String user_avatar;
    /**
     * The mobile number appears in full in toString output, like every other field.
     */
    private String user_mobile;
    /**
     * The three time values are plain ints holding whatever number was received; no method here
     * converts them.
     */
    private int user_reg_time;
    private int user_vip_level;
    private int user_vip_time;
    private int user_vip_expiry;
    /**
     * user_coin and user_premium are separate counters, and nothing here adds or relates them.
     */
    private int user_coin;
    private int user_premium;
    /**
     * Both booleans default to false when never set, and their getters use the is prefix.
     */
    private boolean sign_in;
    private boolean vip_state;


    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public int getUser_reg_time() {
        return user_reg_time;
    }

    public void setUser_reg_time(int user_reg_time) {
        this.user_reg_time = user_reg_time;
    }

    public int getUser_vip_level() {
        return user_vip_level;
    }

    public void setUser_vip_level(int user_vip_level) {
        this.user_vip_level = user_vip_level;
    }

    public int getUser_vip_time() {
        return user_vip_time;
    }

    public void setUser_vip_time(int user_vip_time) {
        this.user_vip_time = user_vip_time;
    }

    public int getUser_vip_expiry() {
        return user_vip_expiry;
    }

    public void setUser_vip_expiry(int user_vip_expiry) {
        this.user_vip_expiry = user_vip_expiry;
    }

    public int getUser_coin() {
        return user_coin;
    }

    public void setUser_coin(int user_coin) {
        this.user_coin = user_coin;
    }

    public int getUser_premium() {
        return user_premium;
    }

    public void setUser_premium(int user_premium) {
        this.user_premium = user_premium;
    }

    public boolean isSign_in() {
        return sign_in;
    }

    public void setSign_in(boolean sign_in) {
        this.sign_in = sign_in;
    }

    public boolean isVip_state() {
        return vip_state;
    }

    public void setVip_state(boolean vip_state) {
        this.vip_state = vip_state;
    }

    @Override
    public String toString() {
        // Prints every field; the String fields are quoted, so a null nick, avatar or mobile shows
        // as 'null'.
        return "RespUserInfo{" +
                "user_id=" + user_id +
                ", user_nick='" + user_nick + '\'' +
                ", user_avatar='" + user_avatar + '\'' +
                ", user_mobile='" + user_mobile + '\'' +
                ", user_reg_time=" + user_reg_time +
                ", user_vip_level=" + user_vip_level +
                ", user_vip_time=" + user_vip_time +
                ", user_vip_expiry=" + user_vip_expiry +
                ", user_coin=" + user_coin +
                ", user_premium=" + user_premium +
                ", sign_in=" + sign_in +
                ", vip_state=" + vip_state +
                '}';
    }

}
