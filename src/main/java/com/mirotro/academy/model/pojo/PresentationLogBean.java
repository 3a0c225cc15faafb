/*
 * Plain data holder for one premium-coin record, with a getter and a setter for each field. The
 * setters do no checks, so values are kept exactly as given.
 */
package com.mirotro.academy.model.pojo;

public class PresentationLogBean {
    private int id;//赠币记录ID
    private int premium_coin;//金额
    private int premium_remain;//卡劵
    /**
     * Both time values are plain ints; nothing here converts them to dates, and toString prints
     * the raw numbers.
     */
    private  int premium_create;//创建时间
    private  int premium_end;//截止时间
    private String type;//类型
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPremium_coin() {
        return premium_coin;
    }

    public void setPremium_coin(int premium_coin) {
        this.premium_coin = premium_coin;
    }

    public int getPremium_remain() {
        return premium_remain;
    }

    public void setPremium_remain(int premium_remain) {
        this.premium_remain = premium_remain;
    }

    public int getPremium_create() {
        return premium_create;
    }

    public void setPremium_create(int premium_create) {
        this.premium_create = premium_create;
    }

    public int getPremium_end() {
        return premium_end;
    }

    public void setPremium_end(int premium_end) {
        this.premium_end = premium_end;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists all six fields in declaration order under the label PresentationLog; only type is
        // quoted.
        return "PresentationLog{" +
                "id=" + id +
                ", premium_coin=" + premium_coin +
                ", premium_remain=" + premium_remain +
                ", premium_create=" + premium_create +
                ", premium_end=" + premium_end +
                ", type='" + type + '\'' +
                '}';
    }
}
