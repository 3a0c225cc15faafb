/*
 * Binds each search result row by loading the book's vertical cover into the row image and filling
 * the title, intro, category, word count and serial status texts, each passed through
 * StringUtils.localize. The constructor fixes the row layout and starts with an empty list, and
 * BaseQuickAdapter calls convert each time it binds a row.
 */
package com.evbetor.app.ui.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.R;

import app.model.SearchBook;

import com.bumptech.glide.Glide;

import options.ImageOptions;

import java.util.ArrayList;

import util.StringUtils;

import com.bumptech.glide.RequestBuilder;

import format.WordCountFormatter;

public class SearchResultAdapter extends BaseQuickAdapter {

    public SearchResultAdapter() {
        super(R.layout.cqsc_item_search_result, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // Items arrive as Object, so any item that is not a SearchBook fails this cast.
        SearchBook bookBrief = (SearchBook) item;
        final Context context = holder.itemView.getContext();
        ImageView cover = (ImageView) holder.getView(R.id.item_search_result_cover);
        // A book with no cover object falls back to an empty URL rather than dereferencing null.
        String url = bookBrief.getCover() == null ? "" : bookBrief.getCover().getVert();
        // Glide shows the placeholder while the image loads and the error drawable if the load
        // fails.
        RequestBuilder<Drawable> request = Glide.with(context).load(url)
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.sx_default_cover);
        request.apply(ImageOptions.defaults());
        // into() starts the request, so the options must be applied before this call.
        request.into(cover);
        // A status of 2 selects the finished label, and every other value, including unknown ones,
        // shows the publishing label.
        holder.setText(R.id.item_search_result_title, StringUtils.localize(bookBrief.getName()))
                .setText(R.id.item_search_result_desc, StringUtils.localize(bookBrief.getIntro().trim()))
                .setText(R.id.item_search_result_category, StringUtils.localize(bookBrief.getCategory()))
                .setText(R.id.item_search_book_words, StringUtils.localize(WordCountFormatter.format(bookBrief.getWordCount(), mContext)))
                .setText(R.id.item_search_result_status, StringUtils.localize(bookBrief.getStatus() == 2 ? context.getString(R.string.book_finished_briefness) : context.getString(R.string.book_publishing_briefness)));
    }
}
