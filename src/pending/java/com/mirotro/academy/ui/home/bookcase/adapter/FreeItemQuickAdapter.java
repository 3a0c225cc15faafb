/*
 * Binds the rows of a free-books list, where each item's view type picks both the layout
 * registered in the constructor and the branch in bindFreeItem that fills it. Type 1 is a title
 * row, type 2 is a title row with a running countdown, and types 31 to 33 are three-column book
 * cells that share one branch.
 */
package com.mirotro.academy.ui.home.bookcase.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.network.core.log.Logger;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.BooksBean;
import com.mirotro.academy.model.pojo.FreeHomeBean;
import com.mirotro.academy.widget.LimitChronometer;

import java.util.List;

public class FreeItemQuickAdapter extends BaseMultiItemQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the data list must be a FreeHomeBean, or this cast throws.
        bindFreeItem(helper, (FreeHomeBean) item);
    }

    /**
     * The context argument is not stored; the binding code reads the base adapter's mContext
     * instead.
     */
    public FreeItemQuickAdapter(Context context, List data) {
        super(data);
        addItemType(1, R.layout.item_book_case_1);
        addItemType(2, R.layout.item_book_free);
        addItemType(31, R.layout.item_book_case_3_left_desc);
        addItemType(32, R.layout.item_book_case_3_center_desc);
        addItemType(33, R.layout.item_book_case_3_right_desc);

    }

    protected void bindFreeItem(BaseViewHolder helper, FreeHomeBean item) {
        // The book is only read in the three-column branch, so title and countdown rows never
        // touch it.
        final BooksBean book = item.getBooksBean();
        switch (helper.getItemViewType()) {
            case 1:
                //标题
                helper.setText(R.id.tv_book_name, item.getTitile());
                break;
            case 2:
                //免费时间
                LimitChronometer limitChronometer = helper.getView(R.id.limit_free);
                long timeout = item.getTime();
                // Only a positive time switches the chronometer to its styled look before the time
                // is applied; zero or negative skips the styling.
                if (timeout > 0) {
                    Logger.log("time" + timeout);
                    limitChronometer.setStyled(true);
                    limitChronometer.setElapseTime(timeout);
                }
                // Every type-2 row has its time set from the item and is started, whether or not
                // the time was positive.
                limitChronometer.setElapseTime(item.getTime());
                limitChronometer.start();
                //标题
                helper.setText(R.id.tv_book_name, item.getTitile());
                break;
            case 31:
            case 32:
            case 33:
                //三列 左，中，右三种
                //标题
                helper.setText(R.id.tv_book_name, book.getBook_name());
                AppCompatImageView limageBook = helper.getView(R.id.image_book);
                // Cells in this list always show the same red "now free" line, whatever book they
                // hold.
                helper.setTextColor(R.id.tv_book_desc, mContext.getResources().getColor(R.color.color_FF5252));
                helper.setText(R.id.tv_book_desc, mContext.getString(R.string.bookcase_now_free_title));
                ImageLoader.with(mContext).load(book.getBook_cover().getVert()).placeholder(R.mipmap.default_img).centerCrop()
                        .error(R.mipmap.default_img).dontAnimate().into(limageBook);
                break;
        }
    }
}
