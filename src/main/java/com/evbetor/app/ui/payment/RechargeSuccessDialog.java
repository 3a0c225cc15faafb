/*
 * Shows a confirmation dialog after a recharge, with a title, a linked description and at most one
 * recommendation: a banner image or a three-column grid of books. The layout is inflated and its
 * views bound in the constructor, so setRechargeInfo can fill them before the dialog is created.
 * onCreate then installs that prebuilt view and wires the positive button. show() does nothing
 * until recharge info has been set, and onStart resizes the window each time the dialog starts.
 */
package com.evbetor.app.ui.payment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteno.app.ui.search.result.DiscountRuleCloseListener;
import com.evbetor.app.R;
import com.evbetor.app.ui.accountcenter.record.subscribe.PlaceholderOptions;
import com.evbetor.app.util.UrlLinkifier;

import androidx.recyclerview.widget.w2_2;
import app.ui.widget.GridSpacingDecoration;
import com.bumptech.glide.Glide;
import listener.BannerClickListener;
import model.BannerInfo;
import model.Book;
import model.BookListInfo;
import model.RechargeInfo;
import image.ImageOptions;

public class RechargeSuccessDialog extends Dialog {

    public static final int DEFAULT_STATE = 0;

    @BindView(R.id.dialog_recharge_desc)
    public TextView mDialogRechargeDesc;

    @BindView(R.id.dialog_recharge_title)
    public TextView mDialogRechargeTitle;

    @BindView(R.id.positive)
    public View mPositive;

    @BindView(R.id.recommend_group)
    public View mRecommendGroup;

    @BindView(R.id.recommend_title)
    public TextView mRecommendTitle;

    @BindView(R.id.book_list)
    public RecyclerView mBookListView;

    @BindView(R.id.iv_recommend_banner)
    public ImageView mBannerImageView;

    @Nullable
    public RechargeInfo rechargeInfo;

    @Nullable
    public DialogInterface.OnClickListener clickListener;

    public View contentView;
    public String title;
    /**
     * The content view is inflated with no parent and bound at once, so every bound field is
     * usable as soon as the constructor returns, before onCreate runs. The title is only stored
     * here and is written to its view in setRechargeInfo.
     */
    public RechargeSuccessDialog(@NonNull Context context, String title) {
        super(context, R.style.Reader_Dialog_Theme);
        this.title = title;
        this.rechargeInfo = null;
        setCancelable(true);
        contentView = getLayoutInflater().inflate(R.layout.dialog_recharge_success, null, false);
        ButterKnife.bind(this, contentView);

    }

    /**
     * Call this before show(), which stays closed while rechargeInfo is null. A null desc leaves
     * the description view as inflated, while the title is set on every call. The banner wins over
     * bookList: when both are present only the banner is shown, and when neither is, the whole
     * recommendation group is hidden.
     */
    public void setRechargeInfo(@NonNull RechargeInfo rechargeInfo) {
        this.rechargeInfo = rechargeInfo;
        // 设置描述
        if (rechargeInfo.desc != null) {
            String desc = rechargeInfo.desc.text;
            // parse() is called before build(), which turns the description into the text shown,
            // using the dialog's context.
            UrlLinkifier urlLinkifier = new UrlLinkifier(desc);
            urlLinkifier.parse();
            mDialogRechargeDesc.setText(urlLinkifier.build(getContext()));
        }
        mDialogRechargeTitle.setText(title);
        // 设置推荐
        if (rechargeInfo.banner != null) {
            final BannerInfo bannerInfo = rechargeInfo.banner;
            mRecommendTitle.setText(bannerInfo.title);
            Glide.with(getContext())
                    .load(bannerInfo.image)
                    .transition(ImageOptions.defaultOptions())
                    .into(mBannerImageView);
            // The click listener receives both this dialog and the banner data it was built from.
            mBannerImageView.setOnClickListener(new BannerClickListener(this, bannerInfo));
            mRecommendGroup.setVisibility(View.VISIBLE);
            mBannerImageView.setVisibility(View.VISIBLE);
        } else if (rechargeInfo.bookList != null) {
            final BookListInfo booklist = rechargeInfo.bookList;
            mRecommendTitle.setText(booklist.title);
            // Three spans per row, so for example 7 books lay out as rows of 3, 3 and 1.
            mBookListView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            w2_2 decorationBuilder = new w2_2();
            decorationBuilder.d = 16; // row spacing
            decorationBuilder.e = 8; // column spacing
            decorationBuilder.a = 16; // edge spacing
            // The decoration and the touch listener are added rather than replaced, so each
            // further call that reaches this branch stacks another one on the same list.
            mBookListView.addItemDecoration(new GridSpacingDecoration(decorationBuilder));
            final BookAdapter adapter = new BookAdapter();
            adapter.setNewData(booklist.books);
            mBookListView.setAdapter(adapter);
            // The listener gets the dialog, the list info and the same adapter instance that holds
            // the books.
            mBookListView.addOnItemTouchListener(new BookListScrollListener(this, booklist, adapter));
            mRecommendGroup.setVisibility(View.VISIBLE);
            mBookListView.setVisibility(View.VISIBLE);
        } else {
            mRecommendGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the view built in the constructor instead of inflating a new one, so text
        // and visibility set earlier through setRechargeInfo are kept.
        setContentView(contentView);
        // 设置点击
        mPositive.setOnClickListener(new DiscountRuleCloseListener(this));

    }
    @Override
    public void onStart() {
        super.onStart();
        // The width is recomputed on every start. On a 1080 px wide screen, 1080 * 0.8 = 864 px.
        // The int cast drops the fraction, so 1081 px gives 864.8 and then 864. The height wraps
        // the content.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        Window window = getWindow();
        window.setLayout((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT); // 设置宽度为屏幕宽度的80%
    }

    @Override
    public void show() {
        // Returning without calling super keeps the dialog hidden until setRechargeInfo has
        // supplied data, and no error is raised.
        if (rechargeInfo == null) {
            return;
        }
        super.show();
    }

    /**
     * The adapter is a non-static inner class so each bind can use the enclosing dialog's context
     * for Glide.
     */
    public class BookAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

        public BookAdapter() {
            super(R.layout.item_subscribe_book);
        }

        @Override
        public long getItemId(int position) {
            final Book book = getItem(position);
            return book.id;
        }

        @Override
        public void convert(BaseViewHolder helper, Book item) {
            // A null cover becomes an empty string, so getVert() is never called on null. The
            // placeholder drawable shows while the image loads and the error drawable if the load
            // fails.
            final String cover = item.cover == null ? "" : item.cover.getVert();

            Glide.with(RechargeSuccessDialog.this.getContext())
                    .load(cover)
                    .apply(PlaceholderOptions.placeholder(R.drawable.placeholder_book_cover)
                            .error(R.drawable.cover_authoritative))
                    .transition(ImageOptions.defaultOptions())
                    .into((AppCompatImageView) helper.getView(R.id.book_cover));
            helper.setText(R.id.book_name, item.name);
        }
    }
}
