/*
 * Holds typed references to the views of a layout rooted at a CoordinatorLayout, so callers reach
 * each view through a final field instead of searching the hierarchy again. The static bind method
 * is the entry point. It resolves every required id under a given root in a fixed order and stops
 * at the first one whose result is null. It then either builds the binding or throws a
 * NullPointerException naming that id. The constructor only stores what bind passes in, and b()
 * hands back the same root that bind received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.evbetor.app.widget.StatusLayout;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class EndPageBinding implements ViewBinding {
    /**
     * The root is stored as the CoordinatorLayout that bind casts it to, so bind only produces a
     * binding when the root passed in is of that type.
     */
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final TextView addShelf;
    @NonNull
    public final TextView bookBadge;
    @NonNull
    public final RecyclerView bookContentList;
    @NonNull
    public final AppCompatImageView bookCover;
    @NonNull
    public final TextView bookName;
    @NonNull
    public final TextView bookReadNum;
    @NonNull
    public final TextView bookStatus;
    @NonNull
    public final TextView bookSubclass;
    @NonNull
    public final LinearLayoutCompat changeLayout;
    @NonNull
    public final AppCompatImageView changeImage;
    @NonNull
    public final TextView changeText;
    @NonNull
    public final TextView comment;
    /**
     * listStatus uses the project's StatusLayout type, so the cast in bind requires the view under
     * end_page_list_status to be that class or a subclass; otherwise bind throws
     * ClassCastException.
     */
    @NonNull
    public final StatusLayout listStatus;
    @NonNull
    public final TextView recommendText;
    @NonNull
    public final TextView toStore;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout topPanel;
    /**
     * midView is kept as a plain View, so bind applies no cast to it and any view class under
     * mid_view is accepted.
     */
    @NonNull
    public final View midView;
    @NonNull
    public final TextView toolbarTitle;

    public EndPageBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView addShelf,
            @NonNull TextView bookBadge, @NonNull RecyclerView bookContentList,
            @NonNull AppCompatImageView bookCover, @NonNull TextView bookName,
            @NonNull TextView bookReadNum, @NonNull TextView bookStatus,
            @NonNull TextView bookSubclass, @NonNull LinearLayoutCompat changeLayout,
            @NonNull AppCompatImageView changeImage, @NonNull TextView changeText,
            @NonNull TextView comment, @NonNull StatusLayout listStatus,
            @NonNull TextView recommendText, @NonNull TextView toStore, @NonNull Toolbar toolbar,
            @NonNull FrameLayout topPanel, @NonNull View midView, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.addShelf = addShelf;
        this.bookBadge = bookBadge;
        this.bookContentList = bookContentList;
        this.bookCover = bookCover;
        this.bookName = bookName;
        this.bookReadNum = bookReadNum;
        this.bookStatus = bookStatus;
        this.bookSubclass = bookSubclass;
        this.changeLayout = changeLayout;
        this.changeImage = changeImage;
        this.changeText = changeText;
        this.comment = comment;
        this.listStatus = listStatus;
        this.recommendText = recommendText;
        this.toStore = toStore;
        this.toolbar = toolbar;
        this.topPanel = topPanel;
        this.midView = midView;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Returns the rootView field itself, with no lookup or copy, so it is the exact instance given
     * to bind.
     */
    @Override
    @NonNull
    public final View b() {

        return rootView;
    }

    /**
     * For each required id, this casts the c_2.f result to the expected widget type and bails out
     * on null; only when every check passes does it construct the binding.
     */
    @NonNull
    public static EndPageBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that after a break it still holds the id of
        // the check that failed, which the code after the block turns into a readable name.
        int id;
        // The labeled block gives every missing view one exit: any break skips the return and
        // falls through to the throw below. Example: if end_page_add_shelf resolves but
        // end_page_book_badge does not, id equals R.id.end_page_book_badge at the break and the
        // exception names that entry.
        missingId: {
        id = R.id.end_page_add_shelf;
        TextView addShelf = (TextView) c_2.f(id, rootView);
        if (addShelf == null) {
            break missingId;
        }

        id = R.id.end_page_book_badge;
        TextView bookBadge = (TextView) c_2.f(id, rootView);
        if (bookBadge == null) {
            break missingId;
        }

        id = R.id.end_page_book_content_list;
        RecyclerView bookContentList = (RecyclerView) c_2.f(id, rootView);
        if (bookContentList == null) {
            break missingId;
        }

        id = R.id.end_page_book_cover;
        AppCompatImageView bookCover = (AppCompatImageView) c_2.f(id, rootView);
        if (bookCover == null) {
            break missingId;
        }

        id = R.id.end_page_book_cover_view;
        CardView bookCoverView = (CardView) c_2.f(id, rootView);
        if (bookCoverView == null) {
            break missingId;
        }

        id = R.id.end_page_book_name;
        TextView bookName = (TextView) c_2.f(id, rootView);
        if (bookName == null) {
            break missingId;
        }

        id = R.id.end_page_book_read_num;
        TextView bookReadNum = (TextView) c_2.f(id, rootView);
        if (bookReadNum == null) {
            break missingId;
        }

        id = R.id.end_page_book_status;
        TextView bookStatus = (TextView) c_2.f(id, rootView);
        if (bookStatus == null) {
            break missingId;
        }

        id = R.id.end_page_book_status_group;
        LinearLayoutCompat bookStatusGroup = (LinearLayoutCompat) c_2.f(id, rootView);
        if (bookStatusGroup == null) {
            break missingId;
        }

        id = R.id.end_page_book_subclass;
        TextView bookSubclass = (TextView) c_2.f(id, rootView);
        if (bookSubclass == null) {
            break missingId;
        }

        id = R.id.end_page_change;
        LinearLayoutCompat changeLayout = (LinearLayoutCompat) c_2.f(id, rootView);
        if (changeLayout == null) {
            break missingId;
        }

        id = R.id.end_page_change_img;
        AppCompatImageView changeImage = (AppCompatImageView) c_2.f(id, rootView);
        if (changeImage == null) {
            break missingId;
        }

        id = R.id.end_page_change_text;
        TextView changeText = (TextView) c_2.f(id, rootView);
        if (changeText == null) {
            break missingId;
        }

        id = R.id.end_page_comment;
        TextView comment = (TextView) c_2.f(id, rootView);
        if (comment == null) {
            break missingId;
        }

        id = R.id.end_page_list_status;
        StatusLayout listStatus = (StatusLayout) c_2.f(id, rootView);
        if (listStatus == null) {
            break missingId;
        }

        id = R.id.end_page_recommend_text;
        TextView recommendText = (TextView) c_2.f(id, rootView);
        if (recommendText == null) {
            break missingId;
        }

        id = R.id.end_page_sroll;
        NestedScrollView endPageSroll = (NestedScrollView) c_2.f(id, rootView);
        if (endPageSroll == null) {
            break missingId;
        }

        id = R.id.end_page_to_store;
        TextView toStore = (TextView) c_2.f(id, rootView);
        if (toStore == null) {
            break missingId;
        }

        id = R.id.end_page_toolbar;
        Toolbar toolbar = (Toolbar) c_2.f(id, rootView);
        if (toolbar == null) {
            break missingId;
        }

        id = R.id.end_page_top_panel;
        FrameLayout topPanel = (FrameLayout) c_2.f(id, rootView);
        if (topPanel == null) {
            break missingId;
        }

        // No cast is applied here because the midView field accepts any View.
        id = R.id.mid_view;
        View midView = c_2.f(id, rootView);
        if (midView == null) {
            break missingId;
        }

        id = R.id.toolbar_title;
        TextView toolbarTitle = (TextView) c_2.f(id, rootView);
        if (toolbarTitle == null) {
            break missingId;
        }

        // rootView is cast to CoordinatorLayout only here, after all lookups pass, so a root of
        // the wrong type surfaces as a ClassCastException rather than as the missing-view error.
        return new EndPageBinding((CoordinatorLayout) rootView, addShelf, bookBadge,
                bookContentList, bookCover, bookName, bookReadNum, bookStatus, bookSubclass,
                changeLayout, changeImage, changeText, comment, listStatus, recommendText,
                toStore, toolbar, topPanel, midView, toolbarTitle);
        }
        // getResourceName turns the numeric id back into its package:type/entry form, so the
        // message shows the layout id rather than an integer; it throws
        // Resources.NotFoundException if the resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Because the checks stop at the first miss, only one id is reported even when several
        // views are absent, and the check order decides which one that is.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
