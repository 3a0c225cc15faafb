/*
 * Binds comment rows and tracks likes recorded on this device. A full bind through convert and
 * convertItem fills in the avatar, name, time, tags and content, and shows the like count, adding
 * one for a vote recorded only locally. A payload bind, which a like click triggers, marks the row
 * as liked, appends a vote to the static voteList and writes that list to the cache under "<user
 * id>_vote_table". convertItem reads the cache back only while voteList is empty.
 */
package com.mirotro.academy.ui.comment.fragment;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.network.core.cache.CacheData;
import com.network.core.db.CacheManager;
import com.network.core.log.Logger;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.CommentContext;
import com.mirotro.academy.model.pojo.UserVoteBean;
import com.mirotro.academy.ui.mine.sgin.SignUtil;
import com.mirotro.academy.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

public class CommAdapter extends BaseQuickAdapter {
    /**
     * Static, so all adapter instances share it; each entry holds the comment's user id, bookId
     * and comment id as strings.
     */
    private static List<UserVoteBean> voteList = new ArrayList<>();
    /**
     * Cache key rebuilt on each bind from the current item's user id, in the form "<user
     * id>_vote_table".
     */
    private static String voteTable = "";
    /**
     * Set through setBookId and stored in every vote entry, so it must be set before rows bind.
     */
    private String bookId = "";

    @SuppressLint({"NewApi", "ResourceAsColor"})
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (CommentContext) item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Sends every bind, with or without payloads, through convertPayloads.
        convertPayloads((BaseViewHolder) holder, position, payloads);
    }

    public CommAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public void convertPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
        // The superclass payload bind runs first. With no payload, the two-argument
        // onBindViewHolder then does the full bind that reaches convert and convertItem.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // A non-empty payload, such as the 1 sent on a like click, only redraws the row as
            // liked.
            CommentContext item = (CommentContext) getData().get(position);
            IconTextView textView = (IconTextView) holder.getView(R.id.comment_item_like);
            textView.setIcon(R.mipmap.ic_comment_like_fill);
            // Shows the server count plus one, never below 1: vote_num 4 shows 5, and vote_num -3
            // shows 1.
            textView.setText(Math.max(item.getVote_num() + 1, 1) + "");
            ImageView avatarIv = (ImageView) holder.getView(R.id.comment_item_avatar);
            ImageLoader.with(avatarIv.getContext())
                    .load(item.getUser_avatar() + "")
                    .placeholder(R.mipmap.img_sign_user)
                    .error(R.mipmap.img_sign_user)
                    .centerCrop()
                    .dontAnimate()
                    .into(avatarIv);

            Logger.log("----------->onBindViewHolder:" + position);
            CacheData cacheData = new CacheData();
            // The new vote is appended to the shared list, and the whole list is cached under the
            // key built from this comment's user id.
            voteList.add(new UserVoteBean(item.getUser_id() + "", bookId, item.getComment_id() + ""));
            cacheData.setData(voteList);
            voteTable = String.format("%s_vote_table", item.getUser_id() + "");
            CacheManager.getInstance().put(voteTable, cacheData);
        }
    }


    @SuppressLint({"NewApi", "ResourceAsColor"})
    protected void convertItem(BaseViewHolder helper, CommentContext item) {
        ImageView avatarIv = (ImageView) helper.getView(R.id.comment_item_avatar);
        ImageLoader.with(avatarIv.getContext())
                .load(item.getUser_avatar() + "")
                .placeholder(R.mipmap.img_sign_user)
                .error(R.mipmap.img_sign_user)
                .centerCrop()
                .dontAnimate()
                .into(avatarIv);

        helper.setText(R.id.comment_item_name, item.getUser_nick())
                .setText(R.id.comment_item_time, item.getComment_time().substring(0, 16))
                .setGone(R.id.comment_item_good_tag, SignUtil.isEqual(item.getComment_good(), "1"))
                .setGone(R.id.comment_item_top_tag, SignUtil.isEqual(item.getComment_top(), "1"))
                .addOnClickListener(R.id.comment_item_like)
                .setText(R.id.comment_item_content, Html.fromHtml(item.getComment_content()));
        // The reply view is hidden on every full bind.
        helper.setGone(R.id.comment_item_replay, false);
        // Comments with sender 0 use the color_FF5252 resource; all others use color_666666.
        if (item.getComment_sender() == 0) {
            ((TextView) helper.getView(R.id.comment_item_content)).setTextColor(ContextCompat.getColor(mContext, R.color.color_FF5252));
        } else {
            ((TextView) helper.getView(R.id.comment_item_content)).setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        }

        IconTextView textView = (IconTextView) helper.getView(R.id.comment_item_like);

        voteTable = String.format("%s_vote_table", item.getUser_id() + "");
        // The cache is read only when voteList is null or empty.
        if (voteList == null || voteList.isEmpty()) {
            // The cached value is cast straight to a vote list; on null, voteList keeps its
            // current contents.
            List<UserVoteBean> cachedVotes = (List<UserVoteBean>) CacheManager.getInstance().get(voteTable);
            if (cachedVotes != null) {
                voteList = cachedVotes;
            }
        }
        // A vote built from this row's ids is matched against voteList with contains.
        UserVoteBean userVoteBean = new UserVoteBean(item.getUser_id() + "", bookId, item.getComment_id() + "");
        // Liked on the server or recorded locally shows the filled icon with a count of at least
        // 1; a vote recorded only locally adds one to the server count.
        if (item.isLiked() || voteList.contains(userVoteBean)) {
            textView.setIcon(R.mipmap.ic_comment_like_fill);
            // For example, vote_num 4 shows 4 when the server reports the comment as liked, and 5
            // when the vote is recorded only locally.
            textView.setText(Math.max(item.isLiked() ? item.getVote_num() : item.getVote_num() + 1, 1) + "");
        } else {
            textView.setIcon(R.mipmap.ic_comment_like);
            textView.setText(item.getVote_num() + "");

        }
        //如果已经赞过就禁用
        textView.setEnabled(!item.isLiked());
        helper.addOnClickListener(R.id.comment_item_like);
    }

    public void setBookId(String bookId){
        this.bookId = bookId;
    }
}
