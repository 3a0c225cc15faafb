/*
 * Binds a mixed search list in which each row's numeric view type picks one of several layouts,
 * and the row is filled from an ExhibitionBean. The constructor registers the type-to-layout
 * table, the list framework calls convert for each row, and convertItem switches on the type to
 * fill one of five kinds of row: a hot-keyword block, a saved search note, a clear-history row, a
 * section title, or one cell of a three-column book grid. Hot-keyword taps go to an optional
 * listener. Note-delete and clear taps are registered as child clicks for the base adapter's own
 * listener.
 */
package com.mirotro.academy.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.R;
import com.mirotro.academy.model.pojo.BooksBean;
import com.mirotro.academy.model.pojo.ExhibitionBean;
import com.mirotro.academy.widget.AutoLinefeedLayout;

import java.util.List;

public class ExhibitionQuickAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Context used to inflate hot-keyword chips, resolve their colors and start cover image loads.
     */
    private Context context;

    /**
     * Optional and read at tap time, so it may be set before or after rows are bound; while it is
     * null, hot-keyword taps do nothing.
     */
    private OnHotKeyClickListener  hotKeyListener;

    public void setHotKeyListener(OnHotKeyClickListener hotKeyListener) {
        this.hotKeyListener = hotKeyListener;
    }

    public ExhibitionQuickAdapter(Context context, List data) {
        super(data);
        this.context = context;
        // Types 1 and 5 share the same title layout, and 31, 32 and 33 are the left, center and
        // right cells of a book row; a type not registered here has no layout to inflate.
        addItemType(2, R.layout.item_search_hot);
        addItemType(1, R.layout.item_book_detail_titile);
        addItemType(3, R.layout.item_search_note);
        addItemType(4, R.layout.item_search_clear);
        addItemType(5, R.layout.item_book_detail_titile);
        addItemType(31, R.layout.item_book_case_3_left);
        addItemType(32, R.layout.item_book_case_3_center);
        addItemType(33, R.layout.item_book_case_3_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in data must be an ExhibitionBean, or this cast throws ClassCastException.
        convertItem(helper,(ExhibitionBean)item);
    }

    protected void convertItem(BaseViewHolder holder, ExhibitionBean bean) {
        switch (holder.getItemViewType()) {
            case 2:
                final List<String> hots = bean.getHots();
                AutoLinefeedLayout autoLinefeedLayout = holder.getView(R.id.layout_hot_key);
                // The holder may be reused from an earlier bind, so old chips are removed first;
                // without this, chips would pile up on every rebind.
                autoLinefeedLayout.removeAllViews();
                // getHots must be non-null here. For five words, index 0 gets the icon and
                // color_E73232, index 1 gets color_1BC6AC, index 2 gets color_FF7200, and indexes
                // 3 and 4 get color_888888.
                for (int i = 0; i < hots.size(); i++) {
                    View view = LinearLayout.inflate(context, R.layout.item_hot_key, null);
                    ImageView imge_hot = view.findViewById(R.id.imge_hot);
                    TextView tv_hot = view.findViewById(R.id.tv_hot);
                    if (i == 0) {
                        imge_hot.setVisibility(View.VISIBLE);
                    } else {
                        imge_hot.setVisibility(View.GONE);
                    }
                    if (i == 0) {
                        tv_hot.setTextColor(context.getResources().getColor(R.color.color_E73232));
                    } else if (i == 1) {
                        tv_hot.setTextColor(context.getResources().getColor(R.color.color_1BC6AC));
                    } else if (i == 2) {
                        tv_hot.setTextColor(context.getResources().getColor(R.color.color_FF7200));
                    } else {
                        tv_hot.setTextColor(context.getResources().getColor(R.color.color_888888));
                    }
                    // Copied into a final local on each iteration, so each chip's click handler
                    // reports its own word rather than the last one.
                    final String hotKey = hots.get(i);
                    tv_hot.setText(hotKey);
                    autoLinefeedLayout.addView(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (hotKeyListener!=null){
                                hotKeyListener.onHotKeyClick(hotKey);
                            }
                        }
                    });
                }
                break;
            case 3:
                holder.setText(R.id.tv_note, bean.getNoteTable().word);
                // Registered as a child click, so the tap reaches the base adapter's item-child
                // click listener set by the owner instead of the row click.
                holder.addOnClickListener(R.id.image_delete);
                break;
            case 1:
            // Types 1 and 5 bind identically; only their type number differs.
            case 5:
                holder.setVisible(R.id.line_buttonm, false);
                holder.setText(R.id.tv_book_title, bean.getTitile());
                break;
            case  4:
                holder.addOnClickListener(R.id.cl_clear_note);
                break;
            case 31:
            case 32:
            case 33:
                // All three grid positions bind the same way, and only the layout chosen in the
                // constructor differs. The cover URL comes from getBook_cover().getVert(), and
                // default_img is shown while loading and also on failure.
                BooksBean booksBean = bean.getBooksBean();
                holder.setText(R.id.tv_book_name, booksBean.getBook_name());
                AppCompatImageView image_book = holder.getView(R.id.image_book);
                ImageLoader.with(context)
                        .load(booksBean.getBook_cover().getVert())
                        .placeholder(R.mipmap.default_img)
                        .centerCrop().error(R.mipmap.default_img).dontAnimate()
                        .into(image_book);
                break;
        }
    }
    public interface  OnHotKeyClickListener{
        void onHotKeyClick(String hotKey);
    }
}
