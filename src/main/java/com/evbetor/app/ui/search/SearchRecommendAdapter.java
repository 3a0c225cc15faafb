/*
 * Binds recommended books to search rows. Each row gets a cover image loaded with Glide, then the
 * name, the intro and a localized finish-status label.
 */
package com.evbetor.app.ui.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evbetor.app.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import model.Book;

import transition.ImageOptions;

import com.bumptech.glide.RequestBuilder;

public class SearchRecommendAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {
  public SearchRecommendAdapter() {
    super(R.layout.item_book_search, new ArrayList<>());
  }

  @Override
  public void convert(BaseViewHolder helper, Book item) {
    Context context = helper.itemView.getContext();
    ImageView imageView = helper.getView(R.id.iv_search_cover);
    // A null cover object gives an empty path instead of a null dereference; otherwise the
    // vertical cover path is used.
    String cover = item.cover == null ? "" : item.cover.getVert();
    // The placeholder shows while the image loads, and the error drawable replaces it if the load
    // fails.
    RequestBuilder<Drawable> request = Glide.with(context)
        .load(cover)
        .error(R.drawable.ic_img_book_vip)
        .placeholder(R.drawable.ic_img_book_default);
    request.transition(ImageOptions.crossFade());
    request.into(imageView);
    // Status 2 picks status_desc1 and any other value, such as 0 or 1, picks status_desc0. Only
    // this label goes through StringUtils.localize; the name and intro are set as they are.
    helper.setText(R.id.tv_search_bookname, item.name)
        .setText(R.id.tv_search_description, item.intro)
        .setText(R.id.tv_search_finish, StringUtils.localize(item.status == 2 ?
            mContext.getString(R.string.status_desc1) : mContext.getString(R.string.status_desc0)));
  }

  /**
   * Returns the book id, so adapter ids follow the books rather than the row positions.
   */
  @Override
  public long getItemId(int position) {
    return getItem(position).id;
  }
}
