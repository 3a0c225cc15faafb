/*
 * Colours the ranking fragment's tab custom views by selection. The selected tab gets a #ffffff
 * title, the checked background drawable and a white icon tint; an unselected tab gets a #666666
 * title, the unchecked drawable and the tab tint colour. The fragment's tintIcon does the icon
 * work, and reselection is ignored.
 */
package com.torletor.app.ui.ranking;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.mirotro.academy.R;

public final class RankingTabSwitchListener implements TabLayout.OnTabSelectedListener {
    public final RankingFragment fragment;

    public RankingTabSwitchListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // With a null tab nothing is restyled, yet the analytics call after this block still runs.
        if (tab != null) {
            // Each step looks up the custom view anew and is skipped by itself if that view or the
            // needed child is absent.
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

            // Hands tintIcon a colour resource id. The icon argument is null when the custom view
            // or its item_ranking_icon child is missing, and the call happens anyway.
            int color = R.color.white;
            v = tab.getCustomView();
            AppCompatImageView appCompatImageView = v != null ? v.findViewById(R.id.item_ranking_icon) : null;
            fragment.tintIcon(appCompatImageView, color);
        }
        // Every selection is tracked, a null tab included.
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Restores the unselected look; unselection is not tracked.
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
