/*
 * Binds OptimizeHomeBean rows for a multi-type store home list, switching on the holder's view
 * type. Type 1 is a section header with title, subtitle and one CouponClickListener shared by two
 * views. Type 2 is a detailed book card, types 31 to 33 a cover-and-name card, type 0 a bare title
 * row and type 4 a grid of navigation entries. Click listeners are created on each bind and are
 * given this adapter together with the bound bean or book.
 */
package com.torletor.app.ui.bookstores.adapter;

import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evbetor.app.ui.coupon.CouponClickListener;
import com.evbetor.app.util.FormatUtils;
import com.torletor.app.ui.bookstores.bean.OptimizeHomeBean;

import image.ImageLoader;

import java.util.List;

import model.Book;
import model.NavigationItem;

import store.BookClickListener;
import store.BookInfoClickListener;
import store.NavigationAdapter;
import store.NavigationItemClickListener;

public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Passes null as the initial data; being protected, it can be called only from subclasses or
     * this package.
     */
    protected MultipleItemQuickAdapter() {
        super(null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        OptimizeHomeBean optimizeHomeEntity = (OptimizeHomeBean) item;
        Book qmBook = optimizeHomeEntity.getBooksBean();
        int type = helper.getItemViewType();
        switch (type) {
            case 1:

                // A true isShowLine makes this view GONE; false makes it VISIBLE.
                helper.getView(2131298465).setVisibility(optimizeHomeEntity.isShowLine() ? View.GONE : View.VISIBLE);
                helper.setText(2131298266, optimizeHomeEntity.getTitile());
                helper.setText(2131298266, optimizeHomeEntity.getTitile());
                // The subtitle is trimmed, so a null subtitle throws NullPointerException here.
                helper.setText(2131298268, optimizeHomeEntity.getSubtitle().trim());
                // One listener instance serves both views, so a click on either one reaches the
                // same handler holding the same bean.
                View.OnClickListener listener = new CouponClickListener(this, optimizeHomeEntity);
                helper.getView(2131298264).setOnClickListener(listener);
                helper.getView(2131298265).setOnClickListener(listener);
                break;
            case 2:
                String status;
                if (qmBook.status == 2) {
                    status = mContext.getString(2131820657);
                } else {
                    status = mContext.getString(2131820659);
                }
                helper.setText(2131298267, status);
                // The word count goes through FormatUtils.formatNumber and becomes the only
                // argument to the resource's format pattern.
                String strHotBookCount = String.format(mContext.getString(2131820821), FormatUtils.formatNumber(qmBook.wordCount));
                helper.setVisible(2131298272, true).setVisible(2131298267, true)
                        .setText(2131298272, strHotBookCount).setText(2131298266, qmBook.name)
                        .setText(2131298271, qmBook.subcategory).setText(2131298262, qmBook.intro);
                AppCompatImageView imageView = helper.getView(2131297250);
                ImageLoader.with(mContext).q(qmBook.cover.getVert()).Y(2131231030)
                        .S().T(2131231030).j().J(imageView);
                // A new listener is created on every bind, so a recycled card's click refers to
                // the book bound last.
                View.OnClickListener clickListener = new BookClickListener(this, qmBook, optimizeHomeEntity);
                helper.getView(2131296787).setOnClickListener(clickListener);
                break;
            case 31:
            case 32:
            case 33:
                helper.setText(2131298266, qmBook.name);
                AppCompatImageView img_book_cover = helper.getView(2131297250);
                ImageLoader.with(mContext).q(qmBook.cover.getVert()).Y(2131231030)
                        .S().T(2131231030).j().J(img_book_cover);
                View.OnClickListener clickListener3 = new BookInfoClickListener(this, qmBook, optimizeHomeEntity);
                helper.getView(2131296787).setOnClickListener(clickListener3);
                break;
            case 0:
                // Uses the same header views as type 1, but the subtitle and both clickable views
                // get setVisible false, and no listeners are set.
                helper.setVisible(2131298465, true);
                helper.setText(2131298266, optimizeHomeEntity.getTitile());
                helper.setVisible(2131298268, false);
                helper.setVisible(2131298264, false);
                helper.setVisible(2131298265, false);
                break;
            case 4:
                List<NavigationItem> navigationBeans = optimizeHomeEntity.getNavigationBeanList();
                GridView gridView = helper.getView(2131296467);
                // The column count equals the number of entries, so five entries give one row of
                // five columns; a null list throws here.
                gridView.setNumColumns(navigationBeans.size());
                NavigationAdapter navigationAdapter = new NavigationAdapter(mContext, navigationBeans);
                gridView.setAdapter(navigationAdapter);
                // The listener gets the same list as the grid's adapter, so a clicked position
                // indexes the entry shown there.
                gridView.setOnItemClickListener(new NavigationItemClickListener(this, navigationBeans));
                break;
            // Any other type leaves the row exactly as it was inflated or last bound.
            default:
                break;
        }
    }


}
