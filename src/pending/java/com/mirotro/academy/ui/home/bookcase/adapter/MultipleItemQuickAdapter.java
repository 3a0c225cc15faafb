/*
 * Builds the bookcase list from OptimizeHomeBean items, where each item's view type selects a
 * layout and a branch in bindOptimizeItem. Type 1 is a section title, type 2 a detailed book card,
 * types 31 to 33 three-column book cells, and type 4 a row of navigation entries shown in a
 * GridView. Book taps and navigation taps are passed to one ItemClickListener, which the host
 * registers through setListener.
 */
package com.mirotro.academy.ui.home.bookcase.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.BooksBean;
import com.mirotro.academy.model.pojo.NavigationBean;
import com.mirotro.academy.model.pojo.OptimizeHomeBean;
import com.mirotro.academy.util.WordCountFormatter;

import java.util.List;

/**
 * 书架多布局的adapter
 */

public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter {

    /**
     * The click handlers call this field without a null check, so setListener has to run before
     * any row can be tapped.
     */
    private ItemClickListener listener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the data list must be an OptimizeHomeBean, or this cast throws.
        bindOptimizeItem(helper, (OptimizeHomeBean) item);
    }

    public interface ItemClickListener {
        void onNavigationClick(NavigationBean navigationBean);

        /**
         * positionInList is taken from the item's own home position, not from the adapter position
         * of the row.
         */
        void onBookClick(BooksBean booksBean, int positionInList);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The constructor does not keep the context argument; the rows are bound with the base
     * adapter's mContext.
     */
    public MultipleItemQuickAdapter(Context context, List data) {
        super(data);
        addItemType(1, R.layout.item_book_case_1);
        addItemType(2, R.layout.item_book_case_2);
        addItemType(31, R.layout.item_book_case_3_left);
        addItemType(32, R.layout.item_book_case_3_center);
        addItemType(33, R.layout.item_book_case_3_right);
        addItemType(4, R.layout.item_book_navigation);
    }

    protected void bindOptimizeItem(BaseViewHolder helper, OptimizeHomeBean item) {
        final BooksBean book = item.getBooksBean();


        switch (helper.getItemViewType()) {
            case 1:
                // A true isShowLine hides the divider (GONE), and false shows it.
                helper.getView(R.id.view_line).setVisibility(item.isShowLine() ? View.GONE : View.VISIBLE);
                helper.setText(R.id.tv_book_name, item.getTitile());
                break;
            case 4:
                final List<NavigationBean> navigationBeanList = item.getNavigationBeanList();
                GridView gridView = helper.getView(R.id.agridview);
                // The grid gets one column per entry, so all navigation entries sit in a single
                // row; for example, four entries give four columns.
                gridView.setNumColumns(navigationBeanList.size());
                gridView.setAdapter(new NavigationGridAdapter(mContext, navigationBeanList));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The grid position indexes straight into the same list that backs
                        // NavigationGridAdapter, so both always refer to the same entry.
                        listener.onNavigationClick(navigationBeanList.get(position));
                    }
                });
                break;
            case 31:
            case 32:
            case 33:
                //三列 左，中，右三种
                //标题
                helper.setText(R.id.tv_book_name, book.getBook_name());
                AppCompatImageView limageBook = helper.getView(R.id.image_book);
                ImageLoader.with(mContext).load(book.getBook_cover().getVert()).placeholder(R.mipmap.default_img).centerCrop()
                        .error(R.mipmap.default_img).dontAnimate().into(limageBook);
                // The listener is set again each time a cell is bound, so a recycled view always
                // reports the book it now shows.
                helper.getView(R.id.con_book).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBookClick(book, item.getHomePosition());
                    }
                });
                break;
            case 2:
                int status = book.getBook_status();
                String statusStr;
                // Status 1 shows the "publishing" label, and any other value shows the "finished"
                // label.
                if (status == 1) {
                    statusStr = mContext.getString(R.string.book_publishing_briefness);
                } else {
                    statusStr = mContext.getString(R.string.book_finished_briefness);
                }
                helper.setText(R.id.tv_book_stuts, statusStr);
                // WordCountFormatter turns the raw word count into display text, which is then
                // placed into the detail_word_count format string.
                String countStr = String.format(mContext.getString(R.string.detail_word_count),
                        WordCountFormatter.format(book.getBook_words()));
                // Both labels are made visible explicitly on every bind, so a recycled card always
                // shows them.
                helper.setVisible(R.id.tv_book_word, true);
                helper.setVisible(R.id.tv_book_stuts, true);
                helper.setText(R.id.tv_book_word, countStr);//文字
                //标题
                helper.setText(R.id.tv_book_name, book.getBook_name());
                helper.setText(R.id.tv_book_type, book.getSubclass_name());
                helper.setText(R.id.tv_book_desc, book.getBook_intro());
                AppCompatImageView imageBook = helper.getView(R.id.image_book);
                ImageLoader.with(mContext).load(book.getBook_cover().getVert()).placeholder(R.mipmap.default_img).centerCrop()
                        .error(R.mipmap.default_img).dontAnimate().into(imageBook);
                helper.getView(R.id.con_book).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBookClick(book, item.getHomePosition());
                    }
                });
                break;
        }
    }
}
