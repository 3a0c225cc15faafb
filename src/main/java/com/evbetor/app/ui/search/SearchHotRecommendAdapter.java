/*
 * Shows ranked hot-search books from an initially empty list. Each row has a numbered badge,
 * tinted by its position, and the book's name.
 */
package com.evbetor.app.ui.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evbetor.app.R;

import java.util.ArrayList;

import model.Book;

public class SearchHotRecommendAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {
  public SearchHotRecommendAdapter() {
    super(R.layout.item_search_hot_recommend, new ArrayList<>());
  }

  @Override
  public void convert(BaseViewHolder helper, Book item) {
    Context context = helper.itemView.getContext();

    int position = helper.getLayoutPosition();
    View ivRank = helper.getView(R.id.iv_rank_num);
    // mutate() gives this view its own drawable state, so recolouring one badge does not tint
    // other rows that share the background resource. The background must be a GradientDrawable or
    // the cast throws.
    GradientDrawable myGrad = (GradientDrawable) ivRank.getBackground().mutate();

    // The first three ranks get their own badge colours
    if (position == 0) {
      myGrad.setColor(Color.parseColor("#FF5252"));
    } else if (position == 1) {
      myGrad.setColor(Color.parseColor("#FF802B"));
    } else if (position == 2) {
      myGrad.setColor(Color.parseColor("#FFC22F"));
    } else {
      myGrad.setColor(Color.parseColor("#D2D2D2"));
    }
    // Ranks are one-based, so layout position 0 shows "1" and position 3 shows "4".
    helper.setText(R.id.tv_rank_num, position + 1 + "");
    helper
        .setText(R.id.tv_book_title, item.name);

  }

  /**
   * Item ids are book ids, read from the item at the given adapter position.
   */
  @Override public long getItemId(int position) {
    return getItem(position).id;
  }
}
