/*
 * Holds one recharge record as plain fields with getters and setters; nothing is computed or
 * validated. The fee and currency_code are kept as separate fields and are never combined here.
 */
package com.mirotro.academy.model.pojo;

public class RechargeLogBean {
    private double order_fee;//多少钱
    private int order_coin;//获得多少币
    private int order_premium;//获得 多少卡劵
    /**
     * Held as a raw int exactly as received; toString prints the number unformatted.
     */
    private int order_modify;//充值时间
    private String product_name;
    private String channel_name;//充值方式

    private String currency_code;//货币缩写
    public double getOrder_fee() {
        return order_fee;
    }

    /**
     * Accepts any double, including negative values or NaN, without a check.
     */
    public void setOrder_fee(double order_fee) {
        this.order_fee = order_fee;
    }

    public int getOrder_coin() {
        return order_coin;
    }

    public void setOrder_coin(int order_coin) {
        this.order_coin = order_coin;
    }

    public int getOrder_premium() {
        return order_premium;
    }

    public void setOrder_premium(int order_premium) {
        this.order_premium = order_premium;
    }

    public int getOrder_modify() {
        return order_modify;
    }

    public void setOrder_modify(int order_modify) {
        this.order_modify = order_modify;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    @Override
    public String toString() {
        // Labels its output RechargeBean and quotes the three String fields but not the numbers,
        // so a null channel_name prints as 'null' inside quotes.
        return "RechargeBean{" +
                "order_fee=" + order_fee +
                ", order_coin=" + order_coin +
                ", order_premium=" + order_premium +
                ", order_modify=" + order_modify +
                ", product_name='" + product_name + '\'' +
                ", channel_name='" + channel_name + '\'' +
                ", currency_code='" + currency_code + '\'' +
                '}';
    }
}
