/*
 * Fills a book list row from a BoutiqueBook and stores the book id on the row group. When the row
 * is tapped, onClick reads that id back, passes it with the "home" argument and reports the click
 * to Sensors Data tracking.
 */
package com.torletor.app.ui.boutique;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evbetor.app.ad.AdUtils;
import com.google.android.gms.measurement.internal.x_2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.mirotro.academy.R;

import app.model.BoutiqueBook;

import image.ImageOptions;

public class BoutiqueAdapter extends BaseQuickAdapter<BoutiqueBook,BaseViewHolder> implements View.OnClickListener{


    @Override
    public final void convert(BaseViewHolder helper, BoutiqueBook item) {
        helper.<TextView>getView(R.id.store_item_book_name).setText(item.name);
        // Newlines are removed so the description reads as one run of text, and intro must not be
        // null.
        helper.<TextView>getView(R.id.store_item_book_desc).setText(item.intro.replace("\n", ""));
        helper.<TextView>getView(R.id.store_item_book_category).setText(item.category);
        // The read count fills the %s placed before the read_num_hint text, so a hint of " reads"
        // and a readNum of 120 give "120 reads".
        helper.<TextView>getView(R.id.store_item_book_words).setText(String.format("%s" + helper.itemView.getContext().getString(R.string.read_num_hint), item.readNum).concat(""));
        helper.<TextView>getView(R.id.tvBookStatus).setVisibility(View.GONE);
        b_2.d(helper.itemView.getContext()).l(item.cover.getVert()).a(AdUtils.createPlaceholderOptions(R.drawable.place_holder_cover).error(R.drawable.place_holder_cover)).I(ImageOptions.create()).E(helper.<ImageView>getView(R.id.store_item_book_cover));
        // onClick parses this bookId tag with Integer.parseInt, so its text must be a whole
        // number.
        helper.getView(R.id.grpoupItem).setTag(item.bookId);
        helper.getView(R.id.grpoupItem).setOnClickListener(this);
    }


    @Override
    public final void onClick(View v) {
        // A view without a tag skips the navigation call, but its click is still tracked.
        if(v.getTag()!=null){
            x_2.j(v.getContext(), "home", Integer.parseInt(v.getTag().toString()));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Passes layout id 0 to the base adapter.
     */
    protected BoutiqueAdapter() {
        super(0);
    }

    public BoutiqueAdapter(int layoutResId, java.util.List<BoutiqueBook> data) {
        super(layoutResId, data);
    }
}
