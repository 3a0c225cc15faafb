/*
 * Holds a user's balance figures as six int fields with plain getters and setters, and implements
 * Serializable so an instance can go through Java serialization; unset fields stay 0.
 */
package com.mirotro.academy.model.pojo;

import java.io.Serializable;

/**
 * 余额信息
 */

public class UserSurplus implements Serializable {

    private int coin;//金币
    private int premium;//账户优惠券

    /**
     * Nothing ties a remain value to its total: the setters accept any int, including negatives or
     * a remain above the total.
     */
    private int gold_total;//总金币vip标题
    private int gold_remain;//剩余vip标题

    private int cash_total;//总现金
    private int cash_remain;//剩余现金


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

    public int getGold_total() {
        return gold_total;
    }

    public void setGold_total(int gold_total) {
        this.gold_total = gold_total;
    }

    public int getGold_remain() {
        return gold_remain;
    }

    public void setGold_remain(int gold_remain) {
        this.gold_remain = gold_remain;
    }

    public int getCash_total() {
        return cash_total;
    }

    public void setCash_total(int cash_total) {
        this.cash_total = cash_total;
    }

    public int getCash_remain() {
        return cash_remain;
    }

    public void setCash_remain(int cash_remain) {
        this.cash_remain = cash_remain;
    }

    @Override
    public String toString() {
        // Lists every field under its Java name, for example UserSurplus{coin=5, premium=0,
        // gold_total=0, ...}.
        return "UserSurplus{" +
                "coin=" + coin +
                ", premium=" + premium +
                ", gold_total=" + gold_total +
                ", gold_remain=" + gold_remain +
                ", cash_total=" + cash_total +
                ", cash_remain=" + cash_remain +
                '}';
    }
}
