/*
 * Mutable record for one comment, covering where it sits (type, target, parent), how it is ranked
 * (top, good, votes), who wrote it, its text and its time. Every field has a plain getter and
 * setter, and none is set by a constructor, so unset ints read 0, strings null and flags false.
 * toString prints all seventeen fields.
 */
package com.mirotro.academy.model.pojo;

public class CommentItemData{

    //评论编号
    private int comment_id;
    //评论类型：段评 0 本书评价 1
    private int comment_type;
    //评论目标标识（段评为小节编号，本书评价为书籍编号）
    private int comment_target;
    //评论置顶
    private int comment_top;
    //评论加精
    private int comment_good;
    //父评论编号
    private int parent_id;
    //用户编号
    private int user_id;
    //评论标题
    private String comment_title;
    //评论内容
    private String comment_content;
    //评论时间
    private String comment_time;
    //评论发送者
    private int comment_sender;
    //评论推荐票数
    private int vote_num;
    //评论时间秒数
    private int comment_timeseconds;
    //发布者昵称
    private String user_nick;
    //发布者头像
    private String user_avatar;
    //发布者是否为VIP用户
    private boolean is_vip;
    //发布者是否为作者
    private boolean is_author;

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public int getComment_type() {
        return comment_type;
    }

    public void setComment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    /**
     * Example: comment_type 0 with comment_target 512 points at section 512, while comment_type 1
     * with the same target points at book 512, so the target is only meaningful together with the
     * type.
     */
    public int getComment_target() {
        return comment_target;
    }

    public void setComment_target(int comment_target) {
        this.comment_target = comment_target;
    }

    /**
     * An int like comment_good, not a boolean; nothing in this class limits it to 0 or 1.
     */
    public int getComment_top() {
        return comment_top;
    }

    public void setComment_top(int comment_top) {
        this.comment_top = comment_top;
    }

    public int getComment_good() {
        return comment_good;
    }

    public void setComment_good(int comment_good) {
        this.comment_good = comment_good;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getComment_title() {
        return comment_title;
    }

    public void setComment_title(String comment_title) {
        this.comment_title = comment_title;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    /**
     * comment_time is kept as text while comment_timeseconds holds an int; the class does not
     * convert between them, so the two can disagree if only one is set.
     */
    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public int getComment_sender() {
        return comment_sender;
    }

    public void setComment_sender(int comment_sender) {
        this.comment_sender = comment_sender;
    }

    public int getVote_num() {
        return vote_num;
    }

    public void setVote_num(int vote_num) {
        this.vote_num = vote_num;
    }

    public int getComment_timeseconds() {
        return comment_timeseconds;
    }

    public void setComment_timeseconds(int comment_timeseconds) {
        this.comment_timeseconds = comment_timeseconds;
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

    /**
     * Named isIs_vip because the field itself is is_vip and the getter prefixes is to the field
     * name; the same holds for isIs_author.
     */
    public boolean isIs_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public boolean isIs_author() {
        return is_author;
    }

    public void setIs_author(boolean is_author) {
        this.is_author = is_author;
    }

    /**
     * Every field is printed, including the full comment_content and user_avatar, with strings
     * wrapped in single quotes, so a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "CommentItemData{" +
                "comment_id=" + comment_id +
                ", comment_type=" + comment_type +
                ", comment_target=" + comment_target +
                ", comment_top=" + comment_top +
                ", comment_good=" + comment_good +
                ", parent_id=" + parent_id +
                ", user_id=" + user_id +
                ", comment_title='" + comment_title + '\'' +
                ", comment_content='" + comment_content + '\'' +
                ", comment_time='" + comment_time + '\'' +
                ", comment_sender=" + comment_sender +
                ", vote_num=" + vote_num +
                ", comment_timeseconds=" + comment_timeseconds +
                ", user_nick='" + user_nick + '\'' +
                ", user_avatar='" + user_avatar + '\'' +
                ", is_vip=" + is_vip +
                ", is_author=" + is_author +
                '}';
    }
}
