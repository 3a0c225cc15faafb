/*
 * Inflates dialog_recharge_success2 and binds its views with ButterKnife in the constructor, then
 * sets that view as content in onCreate, where the close and positive views both dismiss the
 * dialog. onStart sizes the window on each showing, and show() does nothing until mDataSource has
 * been assigned, so callers must set it first. Two inner adapters render event and book
 * recommendation rows with Glide-loaded covers and localized text.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evbetor.app.ui.coupon.CouponActivity;
import com.evbetor.app.widget.TailorView;
import com.mirotro.academy.R;

import common.domain.data.model.BookInfo;
import common.domain.data.model.CouponInfo;
import common.domain.data.model.EventInfo;
import common.domain.data.model.RechargeInfo;
import util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class RechargeSuccessDialog2 extends Dialog {

    /**
     * Gate for show(): while this is null the dialog is never displayed.
     */
    public RechargeInfo mDataSource = null;
    public String mContent;
    public View mContentView;

    @BindView(R.id.dialog_recharge_button_positive)
    public View mPositive;
    @BindView(R.id.dialog_recommend_title_group)
    public View mRecommendGroup;
    @BindView(R.id.dialog_recharge_title)
    public TextView mDialogRechargeTitle;
    @BindView(R.id.dialog_recharge_desc)
    public TextView mDialogRechargeDesc;
    @BindView(R.id.dialog_recommend_title)
    public TextView mRecommendTitle;
    @BindView(R.id.dialog_recommend_list)
    public RecyclerView mBookListView;
    @BindView(R.id.dialog_banner_cover)
    public ImageView mBannerImageView;
    @BindView(R.id.dialog_recharge_desc_group)
    public LinearLayoutCompat mRecommendDescGroup;
    @BindView(R.id.dialog_recharge_coin)
    public TextView mDialogRechargeCoin;
    @BindView(R.id.dialog_recharge_img)
    public AppCompatImageView mDialogRechargeImg;
    @BindView(R.id.tv_success_left)
    public TailorView mTailorViewLeft;
    @BindView(R.id.tv_success_right)
    public TailorView mTailorViewRight;
    @BindView(R.id.tv_success_line_left)
    public View mTailorViewLineLeft;
    @BindView(R.id.tv_success_line_right)
    public View mTailorViewLineRight;
    @BindView(R.id.close_view)
    public View mViewClose;

    public RechargeSuccessDialog2(@NonNull Context context, String content) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
        mContent = StringUtils.localize(content);
        setCancelable(true);
        mContentView = getLayoutInflater().inflate(R.layout.dialog_recharge_success2, null, false);
        ButterKnife.bind(this, mContentView);
    }


    /**
     * Puts the coupon's code on the clipboard as plain text labelled "code", then closes; data
     * must not be null.
     */
    public void onCopyClick(CouponInfo data, View view) {
        ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("code", data.code));
        dismiss();
    }

    public void onCloseClick(View view) {
        dismiss();
    }

    public void onCouponClick(View view) {
        getContext().startActivity(new Intent(getContext(), CouponActivity.class));
        dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the view bound in the constructor, so the bound fields refer to the hierarchy
        // actually shown.
        setContentView(mContentView);

        mViewClose.setOnClickListener(view -> dismiss());

        mPositive.setOnClickListener(view -> dismiss());
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        // Width is 80% of the screen in pixels, truncated to int, and height wraps content; for
        // example, a 1080 px wide screen gives 864 px.
        dialogWindow.setLayout((int)(0.80 * displayMetrics.widthPixels), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show() {
        // Returning before super.show() means the dialog is not created, so onCreate and onStart
        // do not run either.
        if (mDataSource == null) {
            return;
        }
        super.show();
    }

    public class EventAdapter extends BaseQuickAdapter<EventInfo, BaseViewHolder> {

        public EventAdapter() {
            super(R.layout.dialog_recommend_item_event);
        }

        @Override
        public void convert(BaseViewHolder helper, EventInfo item) {
            // One drawable serves as both placeholder and error image, so the row shows it while
            // loading and after a failed load.
            Glide.with(RechargeSuccessDialog2.this.getContext())
                    .load(item.cover)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.item_event_cover)
                    .error(R.drawable.item_event_cover)
                    .into((AppCompatImageView)helper.getView(R.id.item_event_cover));
            helper.setText(R.id.item_event_name, StringUtils.localize(item.name))
                    .setText(R.id.item_event_desc, StringUtils.localize(item.desc));
        }

        @Override
        public long getItemId(int position) {
            // The row id is the item's own id; RecyclerView only uses it when stable ids are
            // enabled.
            return getItem(position).id;
        }
    }

    public class BookAdapter extends BaseQuickAdapter<BookInfo, BaseViewHolder> {

        public BookAdapter() {
            super(R.layout.dialog_recommend_item_book);
        }

        @Override
        public void convert(BaseViewHolder helper, BookInfo item) {
            // A null cover object leaves the URL as an empty string instead of reading url from
            // null.
            String cover = "";
            if (item.cover != null) {
                cover = item.cover.url;
            }
            // Unlike the event rows, the loading placeholder and the failure image are different
            // drawables.
            RequestBuilder<Drawable> request = Glide.with(RechargeSuccessDialog2.this.getContext())
                    .load(cover)
                    .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.sx_default_cover));
            request.into((AppCompatImageView) helper.getView(R.id.item_book_cover));
            helper.setText(R.id.item_book_name, StringUtils.localize(item.title));
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).id;
        }
    }
}
