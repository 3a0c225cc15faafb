/*
 * Holds typed references to the views of a book detail screen whose root is a CoordinatorLayout.
 * The static bind method passes each child id, in a fixed order, to c_2.f and builds the binding
 * only when every result is non-null. Otherwise it throws a NullPointerException that names the
 * first id whose result was null. The constructor stores its arguments without checking them, so
 * bind is the path that guarantees every field is non-null. b returns the same root view that bind
 * was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.bumptech.glide.c_2;
import com.google.android.material.appbar.AppBarLayout;
import com.evbetor.app.widget.NewStatusLayout;
import com.mirotro.academy.R;

import a2.ViewBinding;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class BookDetailBinding2 implements ViewBinding {
    /**
     * Root of the bound layout. bind casts the view it receives to CoordinatorLayout only at the
     * final step, so a root of another type fails with a ClassCastException even when every child
     * check has passed.
     */
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final Button bookDetailAdd;
    public final ImageView bookDetailComment;
    public final TextView bookDetailDownload;
    public final EpoxyRecyclerView bookDetailList;
    public final Button bookDetailRead;
    public final ConstraintLayout commentAllLayout;
    public final TextView commentAllText;
    public final LinearLayoutCompat commentItemEdit;
    public final NewStatusLayout detailStatus;
    public final TextView editCommentText;
    public final FrameLayout giftSuccessFrame;
    public final ImageView giftSuccessImage;
    public final MagicIndicator indicator;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;

    /**
     * Stores each reference as given, in the same order as the fields, and bind passes its locals
     * in that order. Calling the constructor directly skips the null checks that bind performs.
     */
    public BookDetailBinding2(CoordinatorLayout root, AppBarLayout appBar, Button bookDetailAdd,
            ImageView bookDetailComment, TextView bookDetailDownload, EpoxyRecyclerView bookDetailList,
            Button bookDetailRead, ConstraintLayout commentAllLayout, TextView commentAllText,
            LinearLayoutCompat commentItemEdit, NewStatusLayout detailStatus,
            TextView editCommentText, FrameLayout giftSuccessFrame, ImageView giftSuccessImage,
            MagicIndicator indicator, ProgressBar progressBar, Toolbar toolbar, TextView toolbarTitle) {
        this.root = root;
        this.appBar = appBar;
        this.bookDetailAdd = bookDetailAdd;
        this.bookDetailComment = bookDetailComment;
        this.bookDetailDownload = bookDetailDownload;
        this.bookDetailList = bookDetailList;
        this.bookDetailRead = bookDetailRead;
        this.commentAllLayout = commentAllLayout;
        this.commentAllText = commentAllText;
        this.commentItemEdit = commentItemEdit;
        this.detailStatus = detailStatus;
        this.editCommentText = editCommentText;
        this.giftSuccessFrame = giftSuccessFrame;
        this.giftSuccessImage = giftSuccessImage;
        this.indicator = indicator;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Returns the root passed to the constructor, which is the view given to bind when the binding
     * was built through it.
     */
    @Override
    public final View b() {
        return root;
    }

    // Looks up each required child view; throws with the resource name of the first one missing.
    @NonNull
    public static BookDetailBinding2 bind(@NonNull View rootView) {
        // Each lookup is preceded by an assignment to id, so when a null check fails, id holds the
        // id of the view that was missing. Assigning it after the call would make the error report
        // the previous view.
        int id;
        id = R.id.appbar_layout;
        // Each result is cast to its expected widget type. A view of another type under the same
        // id throws a ClassCastException here instead of the missing-view error.
        AppBarLayout appBar = (AppBarLayout) c_2.f(R.id.appbar_layout, rootView);
        if (appBar != null) {
            id = R.id.book_detail_add;
            Button bookDetailAdd = (Button) c_2.f(R.id.book_detail_add, rootView);
            if (bookDetailAdd != null) {
                id = R.id.book_detail_comment;
                ImageView bookDetailComment = (ImageView) c_2.f(R.id.book_detail_comment, rootView);
                if (bookDetailComment != null) {
                    id = R.id.book_detail_download;
                    TextView bookDetailDownload = (TextView) c_2.f(R.id.book_detail_download, rootView);
                    if (bookDetailDownload != null) {
                        id = R.id.book_detail_list;
                        EpoxyRecyclerView bookDetailList = (EpoxyRecyclerView) c_2.f(R.id.book_detail_list, rootView);
                        if (bookDetailList != null) {
                            id = R.id.book_detail_read;
                            Button bookDetailRead = (Button) c_2.f(R.id.book_detail_read, rootView);
                            if (bookDetailRead != null) {
                                id = R.id.detail_comment_all;
                                ConstraintLayout commentAllLayout = (ConstraintLayout) c_2.f(R.id.detail_comment_all, rootView);
                                if (commentAllLayout != null) {
                                    id = R.id.detail_comment_all_text_view;
                                    TextView commentAllText = (TextView) c_2.f(R.id.detail_comment_all_text_view, rootView);
                                    if (commentAllText != null) {
                                        id = R.id.detail_comment_item_edit;
                                        LinearLayoutCompat commentItemEdit = (LinearLayoutCompat) c_2.f(R.id.detail_comment_item_edit, rootView);
                                        if (commentItemEdit != null) {
                                            id = R.id.detail_status;
                                            NewStatusLayout detailStatus = (NewStatusLayout) c_2.f(R.id.detail_status, rootView);
                                            if (detailStatus != null) {
                                                id = R.id.edit_comment_text;
                                                TextView editCommentText = (TextView) c_2.f(R.id.edit_comment_text, rootView);
                                                if (editCommentText != null) {
                                                    id = R.id.gift_success_frame;
                                                    FrameLayout giftSuccessFrame = (FrameLayout) c_2.f(R.id.gift_success_frame, rootView);
                                                    if (giftSuccessFrame != null) {
                                                        id = R.id.gift_success_image;
                                                        ImageView giftSuccessImage = (ImageView) c_2.f(R.id.gift_success_image, rootView);
                                                        if (giftSuccessImage != null) {
                                                            id = R.id.magic_indicator_group;
                                                            // This group, and the download-progress layout
                                                            // checked a few lines below, must be non-null for
                                                            // bind to succeed. The binding keeps no reference to
                                                            // either, since the constructor has no parameter for
                                                            // them.
                                                            ConstraintLayout magicIndicatorGroup = (ConstraintLayout) c_2.f(R.id.magic_indicator_group, rootView);
                                                            if (magicIndicatorGroup != null) {
                                                                id = R.id.magic_indicator_tab;
                                                                MagicIndicator indicator = (MagicIndicator) c_2.f(R.id.magic_indicator_tab, rootView);
                                                                if (indicator != null) {
                                                                    id = R.id.progress_book_detail_download;
                                                                    LinearLayout progressBookDetailDownload = (LinearLayout) c_2.f(R.id.progress_book_detail_download, rootView);
                                                                    if (progressBookDetailDownload != null) {
                                                                        id = R.id.progressbar_download;
                                                                        ProgressBar progressBar = (ProgressBar) c_2.f(R.id.progressbar_download, rootView);
                                                                        if (progressBar != null) {
                                                                            id = R.id.toolbar;
                                                                            Toolbar toolbar = (Toolbar) c_2.f(R.id.toolbar, rootView);
                                                                            if (toolbar != null) {
                                                                                id = R.id.toolbar_title;
                                                                                TextView toolbarTitle = (TextView) c_2.f(R.id.toolbar_title, rootView);
                                                                                if (toolbarTitle != null) {
                                                                                    // Reached only when all nineteen checks found a
                                                                                    // non-null result. Seventeen of the results become
                                                                                    // fields, alongside the cast root.
                                                                                    return new BookDetailBinding2((CoordinatorLayout) rootView, appBar,
                                                                                            bookDetailAdd, bookDetailComment, bookDetailDownload,
                                                                                            bookDetailList, bookDetailRead, commentAllLayout,
                                                                                            commentAllText, commentItemEdit, detailStatus,
                                                                                            editCommentText, giftSuccessFrame, giftSuccessImage,
                                                                                            indicator, progressBar, toolbar, toolbarTitle);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of the nested ifs after the first null. getResourceName returns
        // the full package:type/entry name. For example, if bookDetailRead came back null, id is
        // R.id.book_detail_read and the name ends with :id/book_detail_read. If id does not
        // resolve, getResourceName throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported through a NullPointerException at bind time, not later when
        // a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
