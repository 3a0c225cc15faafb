/*
 * Binds a RandBannerbean into one recommended-book row: title, description and read count fill
 * three text views, and the cover URL is loaded into the cover image view with
 * R.mipmap.default_img passed to the loader. Row ids come from the book id, so each row is keyed
 * by its book rather than by its position.
 */
package com.mirotro.academy.ui.readend;

import android.widget.ImageView;

import com.bumptech.glide.f.g;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.RandBannerbean;

/**
 * Adapter for recommended books (cover, title, intro and read count).
 */
public class ChoiceAdapter extends BaseQuickAdapter {
    protected ChoiceAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a RandBannerbean, or this cast throws a ClassCastException.
        bindChoiceItem(helper,(RandBannerbean) item);
    }

    protected void bindChoiceItem(BaseViewHolder helper, RandBannerbean item) {
        helper.setText(R.id.item_choice_name, item.getTitle())
                .setText(R.id.item_choice_intro, item.getDesc())
                .setText(R.id.item_choice_count, String.format(item.getRead_num() + ""));
        com.mirotro.academy.ImageLoader.with(mContext)
                .b(item.getCover() + "")
                .b(new g().b(R.mipmap.default_img))
                .a((ImageView) helper.getView(R.id.item_choice_cover));

    }

    @Override
    public long getItemId(int position) {
        // Header rows are subtracted before indexing mData, so position must point at a data row.
        // With one header, position 1 maps to mData index 0.
        return ((RandBannerbean) mData.get(position - getHeaderLayoutCount())).getBook_id();
    }
}
