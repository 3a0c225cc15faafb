/*
 * Assigns the DiscountdetailsDialog view fields from a source view. Each field is found through
 * ViewLookups.b with its id and a field description. Every field except close is then passed with
 * its expected class through ViewLookups.a. close stays a plain View, and rootView is not set
 * here.
 */
package com.evbetor.app.ui.discount.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evbetor.app.R;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;

import p1.ViewLookups;

public class DiscountdetailsDialog_ViewBinding  implements Unbinder {

    /**
     * The source here is the window's decor view; the dialog places rootView into the window with
     * setContentView in onCreate.
     */
    public DiscountdetailsDialog_ViewBinding(DiscountdetailsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public DiscountdetailsDialog_ViewBinding(DiscountdetailsDialog target, View source) {
        // Each line repeats the same id in both calls and a description naming the field, so
        // renaming a field or id means editing both arguments.
        target.mChapter = ViewLookups.a(ViewLookups.b(source, R.id.chapter, "field 'mChapter'"), R.id.chapter, "field 'mChapter'", TextView.class);
        target.mSaveCoin = ViewLookups.a(ViewLookups.b(source, R.id.save_coin, "field 'mSaveCoin'"), R.id.save_coin, "field 'mSaveCoin'", TextView.class);
        target.mSaveCoinTotal = ViewLookups.a(ViewLookups.b(source, R.id.save_total, "field 'mSaveCoinTotal'"), R.id.save_total, "field 'mSaveCoinTotal'", TextView.class);
        target.mSaveList = ViewLookups.a(ViewLookups.b(source, R.id.list, "field 'mSaveList'"), R.id.list, "field 'mSaveList'", RecyclerView.class);
        // close is declared as View, so it takes the lookup result directly with no class
        // argument.
        target.close = ViewLookups.b(source, R.id.close, "field 'close'");
        target.reflashView = ViewLookups.a(ViewLookups.b(source, R.id.refresh, "field 'reflashView'"), R.id.refresh, "field 'reflashView'", ScrollChildSwipeRefreshLayout.class);
        target.mDiscountTitle = ViewLookups.a(ViewLookups.b(source, R.id.ranking_title, "field 'mDiscountTitle'"), R.id.ranking_title, "field 'mDiscountTitle'", TextView.class);
        target.mChapterText = ViewLookups.a(ViewLookups.b(source, R.id.chapter_text, "field 'mChapterText'"), R.id.chapter_text, "field 'mChapterText'", TextView.class);
        target.mTimesTitle = ViewLookups.a(ViewLookups.b(source, R.id.times_title, "field 'mTimesTitle'"), R.id.times_title, "field 'mTimesTitle'", TextView.class);
        target.mCalculateHint = ViewLookups.a(ViewLookups.b(source, R.id.calculate_hint, "field 'mCalculateHint'"), R.id.calculate_hint, "field 'mCalculateHint'", TextView.class);
        target.mCalculateHintSub = ViewLookups.a(ViewLookups.b(source, R.id.calculate_hint_sub, "field 'mCalculateHintSub'"), R.id.calculate_hint_sub, "field 'mCalculateHintSub'", TextView.class);
        target.mBottomLeft = ViewLookups.a(ViewLookups.b(source, R.id.bottom_left, "field 'mBottomLeft'"), R.id.bottom_left, "field 'mBottomLeft'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
