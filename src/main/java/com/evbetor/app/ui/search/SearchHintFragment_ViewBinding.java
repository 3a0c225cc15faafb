/*
 * Wires a SearchHintFragment's view fields to the views found under a given root. It covers the
 * history area, the hot-search list and its title, two flow containers, a "more" view and the
 * delete-history icon. The constructor does all the work in one pass and assigns straight into the
 * target's fields. The layout under source must therefore hold every listed id before the
 * constructor runs.
 */
package com.evbetor.app.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBinder;

import butterknife.Unbinder;

import com.mirotro.academy.R;

import elritix.io.component.widget.FlowLayout;

public class SearchHintFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup goes through ViewBinder.findRequiredView with the id and a field description.
     * Typed fields then pass through castView with the class they expect. mHistoryArea and
     * mHotSearchMore take the found view as plain View, with no cast.
     */
    public SearchHintFragment_ViewBinding(SearchHintFragment target, View source) {
        target.mHistoryArea = ViewBinder.findRequiredView(source, R.id.history_area, "field 'mHistoryArea'");
        target.mHistoryContainer = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.history_container, "field 'mHistoryContainer'"), R.id.history_container, "field 'mHistoryContainer'", FlowLayout.class);
        target.mRecommendList = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.rvHotSearch, "field 'mRecommendList'"), R.id.rvHotSearch, "field 'mRecommendList'", RecyclerView.class);
        target.llSearchHotContainer = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.ll_search_hot_container, "field 'llSearchHotContainer'"), R.id.ll_search_hot_container, "field 'llSearchHotContainer'", LinearLayout.class);
        target.mHotContainer = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.hot_container, "field 'mHotContainer'"), R.id.hot_container, "field 'mHotContainer'", FlowLayout.class);
        target.mRecommendListTitle = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.rvHotSearchTitle, "field 'mRecommendListTitle'"), R.id.rvHotSearchTitle, "field 'mRecommendListTitle'", TextView.class);
        target.mHotSearchMore = ViewBinder.findRequiredView(source, R.id.hot_search_more, "field 'mHotSearchMore'");
        target.mIvDelHistory = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.iv_del_history, "field 'mIvDelHistory'"), R.id.iv_del_history, "field 'mIvDelHistory'", AppCompatImageView.class);
    }

    /**
     * Nothing is cleared here, so the fragment keeps its view references after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
