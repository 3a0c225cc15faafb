/*
 * Holds direct references to the views of a book index screen whose root is a CoordinatorLayout,
 * so callers reach the list, sort controls, download text and progress bar, header texts and
 * toolbar through final fields instead of repeated lookups. The static bind method is the entry
 * point. It resolves each required id against the given root with c_2.f and stops at the first
 * null; otherwise it passes the results to the constructor. b returns the root handed to bind.
 * Three of the ids it checks (appBarLayout, appbar_layout, top_head) must be present for bind to
 * succeed but get no field of their own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class BookIndexBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView bookIndexDownload;

  @NonNull
  public final ListView bookIndexList;

  @NonNull
  public final LinearLayout bookIndexSort;

  @NonNull
  public final ImageView imgIndexSort;

  @NonNull
  public final ProgressBar progressbarDownload;

  @NonNull
  public final TextView readerChapterSize;

  @NonNull
  public final TextView readerTitle;

  @NonNull
  public final TextView readerType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvBookIndexSort;

  public BookIndexBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView bookIndexDownload,
      @NonNull ListView bookIndexList, @NonNull LinearLayout bookIndexSort,
      @NonNull ImageView imgIndexSort, @NonNull ProgressBar progressbarDownload,
      @NonNull TextView readerChapterSize, @NonNull TextView readerTitle,
      @NonNull TextView readerType, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvBookIndexSort) {
    this.rootView = rootView;
    this.bookIndexDownload = bookIndexDownload;
    this.bookIndexList = bookIndexList;
    this.bookIndexSort = bookIndexSort;
    this.imgIndexSort = imgIndexSort;
    this.progressbarDownload = progressbarDownload;
    this.readerChapterSize = readerChapterSize;
    this.readerTitle = readerTitle;
    this.readerType = readerType;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvBookIndexSort = tvBookIndexSort;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static BookIndexBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so when a step breaks out of the block the
    // message below names exactly the view that came back null.
    int id;
    // Labeled block: the success path returns from inside it, and any break skips to the exception
    // after it. The fourteen checks run in a fixed order, and the first missing view ends the
    // method.
    missingId: {
      id = R.id.appBarLayout;
      // The result is cast to CardView before the null test, so a view of another type under this
      // id throws ClassCastException rather than the missing-view error.
      CardView appBarLayout = (CardView) com.bumptech.glide.c_2.f(R.id.appBarLayout, rootView);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = (AppBarLayout) com.bumptech.glide.c_2.f(R.id.appbar_layout, rootView);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.book_index_download;
      TextView bookIndexDownload = (TextView) com.bumptech.glide.c_2.f(R.id.book_index_download, rootView);
      if (bookIndexDownload == null) {
        break missingId;
      }

      id = R.id.book_index_list;
      ListView bookIndexList = (ListView) com.bumptech.glide.c_2.f(R.id.book_index_list, rootView);
      if (bookIndexList == null) {
        break missingId;
      }

      id = R.id.book_index_sort;
      LinearLayout bookIndexSort = (LinearLayout) com.bumptech.glide.c_2.f(R.id.book_index_sort, rootView);
      if (bookIndexSort == null) {
        break missingId;
      }

      id = R.id.img_index_sort;
      ImageView imgIndexSort = (ImageView) com.bumptech.glide.c_2.f(R.id.img_index_sort, rootView);
      if (imgIndexSort == null) {
        break missingId;
      }

      id = R.id.progressbar_download;
      ProgressBar progressbarDownload = (ProgressBar) com.bumptech.glide.c_2.f(R.id.progressbar_download, rootView);
      if (progressbarDownload == null) {
        break missingId;
      }

      // The id is spelled reader_chapter_szie and its view ends up in the readerChapterSize field,
      // so a rename of the layout id has to be matched in both the constant and this lookup.
      id = R.id.reader_chapter_szie;
      TextView readerChapterSzie = (TextView) com.bumptech.glide.c_2.f(R.id.reader_chapter_szie, rootView);
      if (readerChapterSzie == null) {
        break missingId;
      }

      id = R.id.reader_title;
      TextView readerTitle = (TextView) com.bumptech.glide.c_2.f(R.id.reader_title, rootView);
      if (readerTitle == null) {
        break missingId;
      }

      id = R.id.reader_type;
      TextView readerType = (TextView) com.bumptech.glide.c_2.f(R.id.reader_type, rootView);
      if (readerType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) com.bumptech.glide.c_2.f(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) com.bumptech.glide.c_2.f(R.id.toolbar_title, rootView);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.top_head;
      LinearLayout topHead = (LinearLayout) com.bumptech.glide.c_2.f(R.id.top_head, rootView);
      if (topHead == null) {
        break missingId;
      }

      id = R.id.tv_book_index_sort;
      TextView tvBookIndexSort = (TextView) com.bumptech.glide.c_2.f(R.id.tv_book_index_sort, rootView);
      if (tvBookIndexSort == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The root is cast to
      // CoordinatorLayout only here, so a root of another type passes every check and then throws
      // ClassCastException.
      return new BookIndexBinding((CoordinatorLayout) rootView, bookIndexDownload, bookIndexList, bookIndexSort, imgIndexSort, progressbarDownload, readerChapterSzie, readerTitle, readerType, toolbar, toolbarTitle, tvBookIndexSort);
    }
    // getResourceName expands the last assigned id to package:type/entry form; for example, a null
    // from the book_index_list step yields a message ending in id/book_index_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
