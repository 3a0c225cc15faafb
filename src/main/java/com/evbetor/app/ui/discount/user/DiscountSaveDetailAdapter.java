/*
 * Binds list rows for three kinds of host dialog chosen by mode. Mode 0 shows a save record's date
 * and saved coins. Other modes load a book's cover from getVert, with place_holder_cover as both
 * placeholder and error drawable, and show the book's name. The host Dialog supplies the Context
 * for strings and image loading, and item ids come from book ids in modes 1 and 2.
 */
package com.evbetor.app.ui.discount.user;

import android.app.Dialog;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evbetor.app.ad.AdUtils;
import com.evbetor.app.ui.payment.PaymentDialog;
import com.mirotro.academy.R;
import com.torletor.app.ui.welfare.WelfareDialog;

import model.Book;
import app.model.Image;
import app.model.SaveRecord;

import image.ImageOptions;

import kotlin.reflect.v_2;

import util.StringUtils;

public final class DiscountSaveDetailAdapter extends BaseQuickAdapter {
    // 0: save details of DiscountUserDialog, 1: PaymentDialog books, otherwise WelfareDialog books
    public final int mode;
    public final Dialog host;

    /**
     * Uses the book row layout. Pass 1 only with a PaymentDialog host, because convert casts to
     * it; any other non-zero value works with any Dialog.
     */
    public DiscountSaveDetailAdapter(Dialog dialog, int i) {
        super(R.layout.dialog_recommend_item_book);
        this.mode = i;
        this.host = dialog;
    }

    /**
     * Fixes mode 0 with the save-detail row layout, so convert can cast host to
     * DiscountUserDialog.
     */
    public DiscountSaveDetailAdapter(DiscountUserDialog dialog) {
        super(R.layout.item_dialog_discount_save_detail);
        this.mode = 0;
        this.host = dialog;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        switch (this.mode) {
            case 0:
                SaveRecord saveRecord = (SaveRecord) obj;
                // time is treated as seconds and scaled to milliseconds, so 90 becomes 90000
                // before the yyyy-MM-dd formatting. saveCoin fills the placeholder of the
                // discount_product_detail_save_coin format.
                baseViewHolder.setText(R.id.item_detail_time, v_2.formatDate(saveRecord.time * 1000L, "yyyy-MM-dd")).setText(R.id.item_detail_coin, StringUtils.convertText(String.format(((DiscountUserDialog) this.host).getContext().getString(R.string.discount_product_detail_save_coin), saveRecord.saveCoin)));
                return;
            case 1:
                Book book = (Book) obj;
                Image image = book.cover;
                // A book without a cover passes an empty string instead of dereferencing a null
                // Image.
                String str = image == null ? "" : image.getVert();
                b_2.d(((PaymentDialog) this.host).getContext()).l(str).a(AdUtils.createPlaceholderOptions(R.drawable.place_holder_cover).error(R.drawable.place_holder_cover)).I(ImageOptions.defaultTransition()).E((AppCompatImageView) baseViewHolder.getView(R.id.item_book_cover));
                baseViewHolder.setText(R.id.item_book_name, book.name);
                return;
            default:
                Book book2 = (Book) obj;
                Image image2 = book2.cover;
                String str2 = image2 == null ? "" : image2.getVert();
                b_2.d(this.host.getContext()).l(str2).a(AdUtils.createPlaceholderOptions(R.drawable.place_holder_cover).error(R.drawable.place_holder_cover)).I(ImageOptions.defaultTransition()).E((AppCompatImageView) baseViewHolder.getView(R.id.item_book_cover));
                baseViewHolder.setText(R.id.item_book_name, book2.name);
                return;
        }
    }

    @Override
    public long getItemId(int i) {
        // Modes 1 and 2 return the book's id as the item id, while mode 0 and any other value fall
        // back to the superclass id.
        switch (this.mode) {
            case 1:
                return ((Book) getItem(i)).id;
            case 2:
                return ((Book) getItem(i)).id;
            default:
                return super.getItemId(i);
        }
    }
}
