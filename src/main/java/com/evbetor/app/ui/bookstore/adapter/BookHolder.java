/*
 * Holds the cover ImageView for one book-store row, which the matching view binding class fills
 * in.
 */
package com.evbetor.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class BookHolder extends RecyclerView.ViewHolder {
  public ImageView cover;

  protected BookHolder(View itemView) {
    super(itemView);
  }
}
