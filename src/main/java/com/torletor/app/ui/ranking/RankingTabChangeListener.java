/*
 * Restyles the ranking fragment's tab custom views as tabs change. The selected tab gets a #ffffff
 * title, the checked background and a white icon tint; an unselected tab gets a #666666 title, the
 * unchecked background and the tab tint colour. Icon tinting is handed to the fragment, and
 * reselecting a tab changes nothing.
 */
package com.torletor.app.ui.ranking;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.mirotro.academy.R;

public final class RankingTabChangeListener implements TabLayout.OnTabSelectedListener {
    public final RankingFragment fragment;

    public RankingTabChangeListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A null tab skips all styling, but the selection is still reported to analytics below.
        if (tab != null) {
            // The custom view is fetched again before each step. Each step is skipped on its own
            // when that view or its child is missing.
            View v = tab.getCustomView();
            if (v != null) {
                TextView tvTitle = v.findViewById(R.id.item_ranking_tab);
                if (tvTitle != null) {
                    tvTitle.setTextColor(Color.parseColor("#ffffff"));
                }
            }

            View itemGroup = tab.getCustomView();
            if (itemGroup != null) {
                itemGroup = itemGroup.findViewById(R.id.item_ranking_tab_group);
                if (itemGroup != null) {
                    itemGroup.setBackgroundResource(R.drawable.bg_tab_ranking_checkednew);
                }
            }

            // Passes a colour resource id rather than a resolved colour. The icon is null when
            // there is no custom view or no item_ranking_icon child, and tintIcon is still called.
            int color = R.color.white;
            v = tab.getCustomView();
            AppCompatImageView appCompatImageView = v != null ? v.findViewById(R.id.item_ranking_icon) : null;
            fragment.tintIcon(appCompatImageView, color);
        }
        // Reported on every selection, including one with a null tab.
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Reverses the selected styling; no analytics call is made for unselection.
        if (tab != null) {
            View v = tab.getCustomView();
            if (v != null) {
                TextView tvTitle = v.findViewById(R.id.item_ranking_tab);
                if (tvTitle != null) {
                    tvTitle.setTextColor(Color.parseColor("#666666"));
                }
            }

            View itemGroup = tab.getCustomView();
            if (itemGroup != null) {
                itemGroup = itemGroup.findViewById(R.id.item_ranking_tab_group);
                if (itemGroup != null) {
                    itemGroup.setBackgroundResource(R.drawable.bg_tab_ranking_unchecked);
                }
            }

            int color =R.color.tab_tint_color;
            v = tab.getCustomView();
            AppCompatImageView appCompatImageView = v != null ? v.findViewById(R.id.item_ranking_icon) : null;
            fragment.tintIcon(appCompatImageView, color);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
