/*
 * Renders search results. Each SearchBook row gets its vertical cover through Glide, with
 * placeholder and error drawables. It also gets a localized name, trimmed intro, category,
 * formatted word count and finish status.
 */
package com.evbetor.app.ui.search.result;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evbetor.app.R;

import format.WordCountFormatter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.model.SearchBook;

import transition.ImageOptions;

import com.bumptech.glide.RequestBuilder;

public class SearchResultAdapter extends BaseQuickAdapter<SearchBook, BaseViewHolder> {
  public SearchResultAdapter() {
    super(R.layout.item_search_result, new ArrayList<>());
  }

  @Override
  public void convert(BaseViewHolder helper, SearchBook item) {
    Context context = helper.itemView.getContext();
    ImageView imageView = helper.getView(R.id.iv_result_cover);
    // A null cover object becomes an empty path rather than being dereferenced.
    String cover = item.getCover() == null ? "" : item.getCover().getVert();
    RequestBuilder<Drawable> request = Glide.with(context)
        .load(cover)
        .error(R.drawable.ic_img_book_vip)
        .placeholder(R.drawable.ic_img_book_default);
    request.transition(ImageOptions.crossFade());
    request.into(imageView);
    // Every text value is passed through StringUtils.localize. The intro is trimmed before that,
    // so getIntro() must not return null. The word count is turned into text by
    // WordCountFormatter, using the adapter context, before it is localized.
    helper.setText(R.id.tv_result_bookname, StringUtils.localize(item.getName()))
        .setText(R.id.tv_result_description, StringUtils.localize(item.getIntro().trim()))
        .setText(R.id.tv_account, StringUtils.localize(item.getCategory()))
        .setText(R.id.action_view_count, StringUtils.localize(WordCountFormatter.format(item.getWordCount(), mContext)))
        .setText(R.id.tv_result_finish, StringUtils.localize(item.getStatus() == 2 ?
            context.getString(R.string.status_desc1) : context.getString(R.string.status_desc0)));
  }
}
