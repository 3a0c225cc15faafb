/*
 * Builds a dialog whose view tree is inflated once in the constructor and bound right away, so the
 * annotated view fields can be filled in before the dialog is shown. onCreate installs that same
 * tree as the content and hands this dialog to the two button click listeners. onStart sizes the
 * window to 80% of the screen width. A nested adapter shows book entries as a cover image loaded
 * with Glide plus a title.
 */
package com.torletor.app.ui.welfare;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.app.ui.accountcernter.BatchClickListener;

import com.bumptech.glide.Glide;

import sign.SignClickListener;

import transition.ImageOptions;

import model.Book;
import app.model.Image;

public class SignSuccessDialog extends Dialog {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Each annotated field is assigned when the constructor calls ButterKnife.bind, using the view
     * whose resource id is in its annotation.
     */
    @BindView(2131296878)
    public TextView mDialogCommonTitle;
    @BindView(2131296914)
    public TextView mDialogSignDay;
    @BindView(2131296915)
    public TextView mPremiumNext;
    @BindView(2131296901)
    public TextView mRecommendTitle;
    @BindView(2131296860)
    public ImageView mBannerImageView;
    @BindView(2131296900)
    public RecyclerView mBookListView;
    @BindView(2131296874)
    public TextView mPositiveAD;
    @BindView(2131296873)
    public View mPositive;
    @BindView(2131296902)
    public View mRecommendGroup;

    /**
     * Inflated with no parent, so the dialog window supplies its layout params. It is kept so
     * onCreate shows the tree that is already bound.
     */
    public View rootView;
    public OnConfirmListener listener;

    public SignSuccessDialog(Context context) {
        this(context, 2131886539);
    }

    public SignSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(true);
        // Binding happens here, before onCreate, so callers can set texts and images on the fields
        // right after construction.
        rootView = getLayoutInflater().inflate(2131493032, null);
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the bound rootView. Inflating the layout again here would leave the fields pointing
        // at views that are not on screen.
        setContentView(rootView);

        // Both click listeners are given a reference to this dialog.
        mPositive.setOnClickListener(new SignClickListener(this));
        mPositiveAD.setOnClickListener(new BatchClickListener(this));
    }


    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // For example, a 1080-pixel-wide display gives an 864-pixel window, and the int cast drops
        // any fraction. This runs on every start, so the width follows the current display
        // metrics.
        getWindow().setLayout((int) (metrics.widthPixels * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Inner class: it uses the enclosing dialog's context for Glide, so it must be created through
     * a dialog instance.
     */
    public class BookListAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

        public BookListAdapter() {
            super(2131493026);
        }

        @Override
        public long getItemId(int position) {
            // Uses the book's id as the item id. The id is treated as stable only if stable ids
            // are enabled on the adapter.
            return getItem(position).id;
        }

        @Override
        public void convert(BaseViewHolder helper, Book book) {
            String url;

            Image coverInfo = book.cover;
            // A book with no cover info gets an empty URL instead of dereferencing null.
            if (coverInfo == null) {
                url = "";
            } else {
                url = coverInfo.getVert();
            }

            // The placeholder shows while the image loads, and the error drawable shows if the
            // load fails. The target is cast to AppCompatImageView, so the item layout must put
            // that type at this id.
            Glide.with(SignSuccessDialog.this.getContext()).load(url)
                    .placeholder(2131231329).error(2131231369)
                    .transition(ImageOptions.defaultOptions())
                    .into((AppCompatImageView) helper.getView(2131297301));
            helper.setText(2131297302, book.title);
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
