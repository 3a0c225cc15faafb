/*
 * Supplies one white, bottom-padded banner row to a vlayout DelegateAdapter. The row is inflated
 * from the store header layout, and its BannerView gets a click listener built from this adapter
 * and the code 11. Each bind hands the banners list to the widget, so callers fill the list and
 * then ask for a rebind. Callers set the listener field themselves.
 */
package app.store.home;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.mirotro.academy.R;
import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic.TopicItemClickListener;

import app.util3.AppUtils;

import java.util.ArrayList;

public final class BookStoreBannerAdapter extends DelegateAdapter.Adapter {
    /**
     * Raw, untyped list, read only in onBindViewHolder, where it is passed to the banner widget.
     */
    public final ArrayList banners = new ArrayList();

    public BookClickListener listener;

    @NonNull @Override public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        // The 8 dp are converted to pixels for the current screen density before being used as
        // bottom padding.
        helper.setPaddingBottom(AppUtils.dpToPx(8));
        helper.setBgColor(Color.WHITE);
        return helper;
    }

    @Override
    public long getItemId(int position) {
        // The same fixed id is returned for any position; with only one item, it stays unique
        // within this adapter.
        return 1073741823L;
    }

    @Override
    public int getItemViewType(int i) {
        // Fixed view type 6 for the single row; other adapters in the same DelegateAdapter should
        // use other types so their holders are not mixed with this one.
        return 6;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ts_book_store_header, parent, false);
        BannerViewHolder viewHolder = new BannerViewHolder(view);
        viewHolder.banner.setOnItemClickListener(new TopicItemClickListener(this, 11));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((BannerViewHolder) viewHolder).banner.setData(banners);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, even when banners is empty; the widget is then bound with an
        // empty list.
        return 1;
    }
}
