/*
 * The outer object holds page-level values and a list of per-day entries, and the nested static
 * class describes one day. Both are plain holders whose setters store values without any check.
 */
package com.mirotro.academy.model.pojo;

import java.util.List;

/**
 * 签到连续数列表信息
 */
public class SginContinuedListInfo {


    private String background_url;
    /**
     * Kept apart from the per-day amounts; nothing here links it to any entry in list.
     */
    private int today_premium;
    /**
     * Stays null until setList is called, so iterating it before then throws NullPointerException.
     */
    private List<WelfareSignListNew> list;

    public String getBackground_url() {
        return background_url;
    }

    public void setBackground_url(String background_url) {
        this.background_url = background_url;
    }

    public int getToday_premium() {
        return today_premium;
    }

    public void setToday_premium(int today_premium) {
        this.today_premium = today_premium;
    }

    public List<WelfareSignListNew> getList() {
        return list;
    }

    public void setList(List<WelfareSignListNew> list) {
        this.list = list;
    }

    /**
     * Declared static so entries can be created on their own, without an enclosing
     * SginContinuedListInfo instance.
     */
    public static class WelfareSignListNew {
        //第几天签到
        private int signed_day;
        //那天
        private String date;
        //默认金额
        private int premium;
        //双倍时的金额
        private int final_premium;
        //签到状态
        private String status;
        //图片地址
        private String icon_url;

        public int getSigned_day() {
            return signed_day;
        }

        public void setSigned_day(int signed_day) {
            this.signed_day = signed_day;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getPremium() {
            return premium;
        }

        /**
         * premium and final_premium are independent, so setting one does not update the other.
         */
        public void setPremium(int premium) {
            this.premium = premium;
        }

        public int getFinal_premium() {
            return final_premium;
        }

        public void setFinal_premium(int final_premium) {
            this.final_premium = final_premium;
        }

        public String getStatus() {
            return status;
        }

        /**
         * status is free text, and no value is checked here.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }


        @Override
        public String toString() {
            // Quotes the String fields, so a null date or status prints as 'null'.
            return "WelfareSignListNew{" +
                    "signed_day=" + signed_day +
                    ", date='" + date + '\'' +
                    ", premium=" + premium +
                    ", final_premium=" + final_premium +
                    ", status='" + status + '\'' +
                    ", icon_url='" + icon_url + '\'' +
                    '}';
        }
    }

}
