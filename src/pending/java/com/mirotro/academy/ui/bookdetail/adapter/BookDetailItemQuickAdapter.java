/*
 * Binds the four row kinds of a book detail list: a header with the book's cover, category, word
 * count, status, rating, intro and chapter-list button; a comment row; a section title; and a
 * recommended book. The constructor ties view types 1 to 4 to their layouts, and convert hands
 * each row to bindItem, which switches on the holder's view type. Each BookDetailBean must
 * therefore report the type that matches the fields it carries. Clicks on comment controls are
 * only registered here with addOnClickListener; they reach whatever child-click listener the owner
 * sets on the adapter.
 */
package com.mirotro.academy.ui.bookdetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.b.a.a.g;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.network.core.log.Logger;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;
import com.mirotro.academy.data.user.UserManager;
import com.mirotro.academy.model.pojo.BookDetailBean;
import com.mirotro.academy.model.pojo.BooksBean;
import com.mirotro.academy.model.pojo.CommentContext;
import com.mirotro.academy.util.BookNavigator;
import com.mirotro.academy.util.WordCountFormatter;
import com.mirotro.academy.widget.ExpandableTextView;

import java.util.HashMap;
import java.util.List;

public class BookDetailItemQuickAdapter extends
        BaseMultiItemQuickAdapter<BookDetailBean, BaseViewHolder> {
    private Context context;

    /**
     * data is the raw list of BookDetailBean rows. context is kept for string resources, image
     * loading and navigation from click handlers.
     */
    public BookDetailItemQuickAdapter(Context context, List data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_bookdetail_head);
        addItemType(2, R.layout.comment_list_item_1);
        addItemType(3, R.layout.item_book_detail_titile);
        addItemType(4, R.layout.item_bookdetail_recommd);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookDetailBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, BookDetailBean bookDetailBean) {
        switch (holder.getItemViewType()) {
            case 1:
                // Header rows need a non-null BooksBean with a cover object, because both are
                // dereferenced here without checks.
                final BooksBean booksBean = bookDetailBean.getBooksBean();
                ImageView bookCover = holder.getView(R.id.book_cover);
                ImageLoader.with(context).load(booksBean.getBook_cover().getVert()).placeholder(R.mipmap.default_img).error(R.mipmap.default_img).centerCrop().into(bookCover);
                holder.setText(R.id.tv_book_name, booksBean.getBook_name());
                String class_name = booksBean.getClass_name();
                String subclass_name = booksBean.getSubclass_name();
                // Joins subclass and class as "subclass/class" and adds the slash only when both
                // are non-empty. Subclass "A" with class "B" gives "A/B", class "B" alone gives
                // "B", and neither gives an empty type line.
                StringBuffer builder = new StringBuffer();
                if (!TextUtils.isEmpty(subclass_name)) {
                    builder.append(subclass_name);
                }
                if (!TextUtils.isEmpty(class_name) && !TextUtils.isEmpty(subclass_name)) {
                    builder.append("/");
                }
                if (!TextUtils.isEmpty(class_name)) {
                    builder.append(class_name);
                }
                holder.setText(R.id.tv_book_type, builder.toString());
                holder.setText(R.id.tv_word, String.format(context.getString(R.string.detail_word_count), WordCountFormatter.format(booksBean.getBook_words())));
                // Status 1 shows the ongoing label in grey with the latest chapter title. Any
                // other status shows the finished label in orange with the total chapter count.
                if (booksBean.getBook_status() == 1) {
                    holder.setTextColor(R.id.tv_stuts, Color.parseColor("#666666"));
                    holder.setText(R.id.tv_stuts, " | " + context.getString(R.string.book_publishing_briefness));
                    holder.setText(R.id.book_detail_latest_chapter, String.format(context.getString(R.string.detail_update_progress), booksBean.getLast_chapter_title()));
                } else {
                    holder.setText(R.id.tv_stuts, " | " + context.getString(R.string.book_finished_briefness));
                    holder.setTextColor(R.id.tv_stuts, Color.parseColor("#F5A623"));
                    holder.setText(R.id.book_detail_latest_chapter, String.format(context.getString(R.string.detail_complete_and_count), booksBean.getBook_chapters()));
                }
                // For example, 1000 votes give 3.0 + 0.5 = 3.5 stars and 4000 votes give 5.0. The
                // divisor is a float, so counts under 2000 still add a fraction.
                RatingBar starBar = holder.getView(R.id.book_detail_rating);
                // Base rating of 3 stars, raised by the vote count
                starBar.setRating(3.0f + booksBean.getVote_number() / 2000.0f);
                holder.setVisible(R.id.view_line, true);
                holder.setText(R.id.tv_book_title, context.getString(R.string.detail_intro));
                String book_intro = booksBean.getBook_intro();
                ExpandableTextView expendTextView = holder.getView(R.id.expend_view);
                expendTextView.setText(TextUtils.isEmpty(book_intro) ? context.getString(R.string.detail_no_intro) : book_intro);
                // The chapter-list button records a detail_book event with the book id as a string
                // and the user id, using 0 when nobody is logged in. It then opens the book's
                // chapter index if a context is held.
                holder.getView(R.id.book_meum_chapter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.log("TAG", " 书籍详情统计事件>>>>>>>>>>>>EVENT_DETAIL_BOOK");
                        Logger.log("TAG", " 点击>>>>>>>>>>>>" + "getBook_id " + booksBean.getBook_id());
                        HashMap map=new HashMap();
                        map.put("book_id",booksBean.getBook_id()+"");
                        int userId = UserManager.getInstance().isLoggedIn()?(int)UserManager.getInstance().getUser().user_id:0;
                        g.a("detail_book",
                                userId,map);

                        if (context!=null) {
                            BookNavigator.openBookIndex(context,booksBean);}
                    }
                });
                break;

            case 2:
                // Comment rows read three flags from the bean. showEmpty swaps the comment body
                // for the empty placeholder, showFooter reveals the show-all link and showTitle
                // controls the heading. BaseViewHolder.setGone makes a view visible when its flag
                // is true and GONE otherwise.
                boolean showTitle = bookDetailBean.showTitle;
                boolean showEmpty = bookDetailBean.showEmpty;
                boolean showFooter = bookDetailBean.showFooter;
                holder.addOnClickListener(R.id.comment_item_edit)
                        .setGone(R.id.comment_item_empty, showEmpty)
                        .setGone(R.id.comment_item_show_all, showFooter)
                        .setGone(R.id.comment_item_comment, !showEmpty);
                // The placeholder and edit controls get child-click routing on every bind, while
                // the show-all link gets it only when the footer is shown.
                holder.addOnClickListener(R.id.comment_item_empty);
                if (showFooter) {
                    holder.addOnClickListener(R.id.comment_item_show_all);
                }
                if (!showEmpty) {
                    CommentContext commentContext = bookDetailBean.getCommentContext();
                    // A null comment leaves the views as they were, so a recycled holder keeps
                    // whatever was bound to it before.
                    if (commentContext != null) {
                        ImageLoader.with(context).load(commentContext.getUser_avatar()).placeholder(R.mipmap.img_sign_user).error(R.mipmap.img_sign_user).dontAnimate().circleCrop().into((ImageView) holder.getView(R.id.comment_item_avatar));
                        holder.setGone(R.id.comment_item_title, showTitle);
                        // comment_time is cut to its first 16 characters, so it must be at least
                        // that long. The content is parsed as HTML, and the good and top tags show
                        // only when their flags equal 1.
                        holder.setText(R.id.comment_item_name, commentContext.getUser_nick())
                                .setText(R.id.comment_item_time, commentContext.getComment_time().substring(0, 16))
                                .setGone(R.id.comment_item_good_tag, commentContext.getComment_good() == 1)
                                .setGone(R.id.comment_item_top_tag, commentContext.getComment_top() == 1)
                                .addOnClickListener(R.id.comment_item_like)
                                .addOnClickListener(R.id.comment_item_edit)
                                .setText(R.id.comment_item_content, Html.fromHtml(commentContext.getComment_content()));

                    }
                }
                break;
            case 3:
                // Section title rows reuse tv_book_title for the recommendation heading and show
                // its divider line.
                holder.setText(R.id.tv_book_title, context.getString(R.string.detail_recommend));
                holder.setVisible(R.id.line_tuijian, true);
                break;
            case 4:
                // Recommendation rows hide the short intro view; its text is still set below but
                // stays GONE.
                holder.getView(R.id.tv_book_desc).setVisibility(View.GONE);
                final BooksBean bookBean = bookDetailBean.getBooksBean();
                AppCompatImageView imageview = holder.getView(R.id.image_book);
                ImageLoader.with(context).load(bookBean.getBook_cover().getVert()).placeholder(R.mipmap.default_img).error(R.mipmap.default_img).centerCrop().into(imageview);
                holder.setText(R.id.tv_book_name, bookBean.getBook_name());
                holder.setText(R.id.tv_book_desc, bookBean.getBook_short_intro());
                break;
        }
    }
}
