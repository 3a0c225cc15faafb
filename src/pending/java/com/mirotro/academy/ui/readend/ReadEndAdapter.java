/*
 * Renders the end-page list, which mixes three kinds of row by item type: 1 is a section title, 31
 * a book by the same author (name and vertical cover) and 32 a recommended book (title,
 * description, read count and cover). The constructor registers a layout for each type, and
 * bindItem switches on the holder's view type to fill the matching views from the ReadEndItem.
 * These type numbers must agree with the ones ReadEndActivity assigns when it builds rows and
 * tests in its click handler.
 */
package com.mirotro.academy.ui.readend;

import android.support.v7.widget.AppCompatImageView;
import android.widget.ImageView;

import com.bumptech.glide.f.g;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.RandBannerbean;
import com.mirotro.academy.model.pojo.ReadEndItem;
import com.mirotro.academy.model.pojo.ReadEndSameAuhtorBean;

import java.util.List;

public class ReadEndAdapter extends BaseMultiItemQuickAdapter<ReadEndItem, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ReadEndItem item) {
        bindItem(helper,item);

    }

    public ReadEndAdapter(List<ReadEndItem> data) {
        super(data);
        addItemType(1, R.layout.item_book_detail_titile);
        addItemType(31, R.layout.item_book_case_3_left);
        addItemType(32, R.layout.item_choice_end_page);

    }

    protected void bindItem(BaseViewHolder helper, ReadEndItem item) {
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1:{
                helper.setText(R.id.tv_book_title, item.getTitle());
                break;
            }
            case 31: {

                // Type 31 rows are expected to carry a ReadEndSameAuhtorBean, and the cover shown
                // is its vertical image.
                ReadEndSameAuhtorBean recommedData = item.getRecommedData();
                //同一作者的书籍
                helper.setText(R.id.tv_book_name,recommedData.getBook_name());

                AppCompatImageView imageView3 = helper.getView(R.id.image_book);
                ImageLoader.with(mContext)
                        .b(recommedData.getBook_cover().getVert())
                        .a(R.mipmap.default_img)
                        .f()
                        .b(R.mipmap.default_img)
                        .d()
                        .a(imageView3);
                break;
            }
            // Fills the same views and makes the same loader call as ChoiceAdapter.bindChoiceItem,
            // here for rows carrying a RandBannerbean.
            case 32:
                //简洁看都喜欢看的书籍
                RandBannerbean randBannerbean = item.getRandBannerbean();
                helper.setText(R.id.item_choice_name, randBannerbean.getTitle())
                        .setText(R.id.item_choice_intro, randBannerbean.getDesc())
                        .setText(R.id.item_choice_count, String.format(randBannerbean.getRead_num() + ""));
                ImageLoader.with(mContext)
                        .b(randBannerbean.getCover() + "")
                        .b(new g().b(R.mipmap.default_img))
                        .a((ImageView) helper.getView(R.id.item_choice_cover));

                break;
            // Any other view type is left unbound.
            default:
                break;
        }
    }
}
