/*
 * Binds reading-history entries to rows. Each BookshelfItem supplies its book for the title,
 * author, cover and id. Its history supplies the chapter title for the last-read line.
 */
package com.evbetor.app.ui.readlog;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evbetor.app.R;

import com.bumptech.glide.Glide;

import java.util.List;

import model.Book;
import model.BookshelfItem;

import transition.ImageOptions;

import com.bumptech.glide.RequestBuilder;

public class ReadLogAdapter extends BaseQuickAdapter<BookshelfItem, BaseViewHolder> {

  public ReadLogAdapter(List data) {
    super(R.layout.item_readlog, data);
  }

  @Override
  public void convert(BaseViewHolder helper, BookshelfItem item) {

    // Both item.book and item.history must be non-null, since each is dereferenced below.
    Book book = item.book;

    helper
        .setText(R.id.tv_bookname, book.name)
        .setText(R.id.tv_bookauth, book.authorName)
        .setText(R.id.tv_dp, mContext.getString(R.string.tv_readlog_last_read, item.history.chapterTitle));

    RequestBuilder builder = Glide.with(mContext).asDrawable();
    builder.load(book.cover);
    // Only an error drawable is set, so no placeholder shows while the cover loads.
    RequestBuilder request = ((RequestBuilder) builder).apply(new RequestOptions().error(R.drawable.ic_img_book_default));
    request.transition(ImageOptions.crossFade());
    request.into((ImageView) helper.getView(R.id.iv_cover));
  }

  @Override
  public long getItemId(int position) {
    // Reads mData by position and returns the book id, which the click handler in ReadLogActivity
    // passes to the reader.
    return mData.get(position).book.id;
  }
}
