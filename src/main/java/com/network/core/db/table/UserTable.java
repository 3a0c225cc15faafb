/*
 * Holds one user's profile, membership and login data and converts it to and from Android database
 * rows. Column names are string constants. buildContentValues puts each of the seventeen fields
 * under its matching constant, and parseCursorToBean reads all seventeen back from the cursor's
 * current row, so both methods cover the same set of columns. Unlike the other record types here,
 * there is no separate key field; user_id is the only identifier carried.
 */
package com.network.core.db.table;

import android.content.ContentValues;
import android.database.Cursor;

public class UserTable {
    /**
     * Written as an ordinary column by buildContentValues, so every insert or update built from
     * this record carries it.
     */
    public long user_id;//用户id
    public String nick;//昵称
    public String avatar;//头像
    public String mobile;//手机号
    public long regtime;//注册时间戳
    public int viplevel;//用户权限级别
    public long viptime;//vip时间戳
    public long vipexpiredtime;//vip过期时间戳
    public int coin;
    public int premium;
    public int checkedln;//是否已经签到
    /**
     * Read and written as an int like viplevel; this class gives its values no meaning.
     */
    public int vipsate;
    public long lastlogintime;
    /**
     * These three extension fields are free text columns with no fixed use in this class; each is
     * written and read as a string and may be null.
     */
    public String extension_1;//字段1
    public String extension_2;//字段2
    public String extension_3;//字段3
    public String token;//登录标识码

    public final static String USERID       =          "user_id";
    public final static String NICK         =          "nick";
    public final static String AVATAR       =          "avatar";
    public final static String MOBILE       =          "mobile";
    public final static String REGTIME      =          "regtime";
    public final static String VIPLEVEL     =          "viplevel";
    public final static String VIPTIME      =          "viptime";
    public final static String VIPEXPIREDTIME =        "vipexpiredtime";
    public final static String COIN         =          "coin";
    public final static String PREMIUM      =          "premium";
    public final static String CHECKEDLN    =          "checkedln";
    public final static String VIPSATE      =          "vipsate";
    public final static String LASTLOGINTIME =         "lastlogintime";
    public final static String EXTENSION_1   =         "extension_1";
    public final static String EXTENSION_2   =         "extension_2";
    public final static String EXTENSION_3   =         "extension_3";
    public final static String TOKEN         =         "token";

    /**
     * Setters change only this object; nothing is stored until the record goes through
     * buildContentValues and the caller writes the result.
     */
    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getRegtime() {
        return regtime;
    }

    public void setRegtime(long regtime) {
        this.regtime = regtime;
    }

    public int getViplevel() {
        return viplevel;
    }

    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    public long getViptime() {
        return viptime;
    }

    public void setViptime(long viptime) {
        this.viptime = viptime;
    }

    public long getVipexpiredtime() {
        return vipexpiredtime;
    }

    public void setVipexpiredtime(long vipexpiredtime) {
        this.vipexpiredtime = vipexpiredtime;
    }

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

    public int getCheckedln() {
        return checkedln;
    }

    public void setCheckedln(int checkedln) {
        this.checkedln = checkedln;
    }

    public int getVipsate() {
        return vipsate;
    }

    public void setVipsate(int vipsate) {
        this.vipsate = vipsate;
    }

    public long getLastlogintime() {
        return lastlogintime;
    }

    public void setLastlogintime(long lastlogintime) {
        this.lastlogintime = lastlogintime;
    }

    public String getExtension_1() {
        return extension_1;
    }

    public void setExtension_1(String extension_1) {
        this.extension_1 = extension_1;
    }

    public String getExtension_2() {
        return extension_2;
    }

    public void setExtension_2(String extension_2) {
        this.extension_2 = extension_2;
    }

    public String getExtension_3() {
        return extension_3;
    }

    public void setExtension_3(String extension_3) {
        this.extension_3 = extension_3;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Puts all seventeen fields under their column constants, so a write built from this sets
     * every column. token is put before the extension fields, but ContentValues is keyed by name,
     * so the order has no effect. Null strings, such as an absent avatar, become SQL NULL.
     */
    public static ContentValues buildContentValues(UserTable record){
        ContentValues values = new ContentValues();
        values.put(USERID, record.user_id);
        values.put(NICK, record.nick);
        values.put(AVATAR, record.avatar);
        values.put(MOBILE, record.mobile);
        values.put(REGTIME, record.regtime);
        values.put(VIPLEVEL, record.viplevel);
        values.put(VIPTIME, record.viptime);
        values.put(VIPEXPIREDTIME, record.vipexpiredtime);
        values.put(COIN, record.coin);
        values.put(PREMIUM, record.premium);
        values.put(CHECKEDLN, record.checkedln);
        values.put(VIPSATE, record.vipsate);
        values.put(LASTLOGINTIME, record.lastlogintime);
        values.put(TOKEN, record.token);
        values.put(EXTENSION_1, record.extension_1);
        values.put(EXTENSION_2, record.extension_2);
        values.put(EXTENSION_3, record.extension_3);
        return values;
    }

    /**
     * Reads the row the cursor is on into a new record. The caller must position the cursor and
     * select every column named here, because getColumnIndex returns -1 for a missing one. Getters
     * match the field widths, so regtime and viptime go through getLong while viplevel and coin go
     * through getInt.
     */
    public static UserTable parseCursorToBean(Cursor cursor) {
        UserTable record = new UserTable();
        record.user_id = cursor.getLong(cursor.getColumnIndex(USERID));
        record.nick = cursor.getString(cursor.getColumnIndex(NICK));
        record.avatar = cursor.getString(cursor.getColumnIndex(AVATAR));
        record.mobile = cursor.getString(cursor.getColumnIndex(MOBILE));
        record.regtime = cursor.getLong(cursor.getColumnIndex(REGTIME));
        record.viplevel = cursor.getInt(cursor.getColumnIndex(VIPLEVEL));
        record.viptime = cursor.getLong(cursor.getColumnIndex(VIPTIME));
        record.vipexpiredtime = cursor.getLong(cursor.getColumnIndex(VIPEXPIREDTIME));
        record.coin = cursor.getInt(cursor.getColumnIndex(COIN));
        record.premium = cursor.getInt(cursor.getColumnIndex(PREMIUM));
        record.checkedln = cursor.getInt(cursor.getColumnIndex(CHECKEDLN));
        record.vipsate = cursor.getInt(cursor.getColumnIndex(VIPSATE));
        record.lastlogintime = cursor.getLong(cursor.getColumnIndex(LASTLOGINTIME));
        record.extension_1 = cursor.getString(cursor.getColumnIndex(EXTENSION_1));
        record.extension_2 = cursor.getString(cursor.getColumnIndex(EXTENSION_2));
        record.extension_3 = cursor.getString(cursor.getColumnIndex(EXTENSION_3));
        record.token = cursor.getString(cursor.getColumnIndex(TOKEN));
        return record;
    }

    @Override
    public String toString() {
        // Prints all seventeen fields in the same order buildContentValues puts them, with string
        // fields wrapped in single quotes.
        return "UserTable{" +
                "user_id=" + user_id +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", mobile='" + mobile + '\'' +
                ", regtime=" + regtime +
                ", viplevel=" + viplevel +
                ", viptime=" + viptime +
                ", vipexpiredtime=" + vipexpiredtime +
                ", coin=" + coin +
                ", premium=" + premium +
                ", checkedln=" + checkedln +
                ", vipsate=" + vipsate +
                ", lastlogintime=" + lastlogintime +
                ", token='" + token + '\'' +
                ", extension_1='" + extension_1 + '\'' +
                ", extension_2='" + extension_2 + '\'' +
                ", extension_3='" + extension_3 + '\'' +
                '}';
    }
}
