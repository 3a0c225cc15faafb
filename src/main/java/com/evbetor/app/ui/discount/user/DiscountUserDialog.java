/*
 * Dialog that lists discount save records. onCreate installs a prebuilt content view, wires the
 * close view, attaches the adapter with an empty-state layout, disables pull-to-refresh, applies a
 * Chinese locale, and re-runs each text view through StringUtils.convertText. onStart sizes the
 * window to 80% of the screen. The views, the adapter and localeHelper are assigned from outside
 * and must be set before the dialog is created.
 */
package com.evbetor.app.ui.discount.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.LanguageHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.play.core.appupdate.HeaderValues;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.mirotro.academy.R;

import java.util.Locale;

import util.StringUtils;

public final class DiscountUserDialog extends Dialog {
    public RecyclerView recyclerView;
    public View closeView;
    public LanguageHelper localeHelper;
    public Locale locale;
    public ScrollChildSwipeRefreshLayout refreshLayout;
    public DiscountSaveDetailAdapter adapter;
    public View contentView;
    public TextView titleText;
    public TextView topText;
    public TextView descText;
    public TextView tipText;
    public TextView noteText;
    public TextView footerText;

    @Override
    public final void onCreate(Bundle bundle) {
        LanguageHelper localeHelper = this.localeHelper;
        // localeHelper is dereferenced before super.onCreate, so an unset helper fails here first.
        localeHelper.b();
        super.onCreate(bundle);
        setContentView(this.contentView);
        // Mode 1 makes the listener cast to DiscountUserDialog and dismiss this dialog.
        DiscountDismissListener discountDismissListener = new DiscountDismissListener(this, 1);
        this.closeView.setOnClickListener(discountDismissListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        this.recyclerView.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter adapter = this.adapter;
        // With the empty view enabled, an adapter with no records shows layout_empty_common
        // instead of a blank list.
        adapter.isUseEmpty(true);
        adapter.setEmptyView(R.layout.layout_empty_common, this.recyclerView);
        this.recyclerView.setAdapter(adapter);
        SwipeRefreshLayout refreshLayout = this.refreshLayout;
        // Refresh is stopped and the gesture is disabled, so the layout acts only as a container.
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(false);
        if (getContext() != null) {
            // Only the exact string "zh-cn" selects Locale.CHINA. Any other value, including other
            // letter case, falls through to Locale.TAIWAN.
            if (HeaderValues.f.equals("zh-cn")) {
                this.locale = Locale.CHINA;
            } else {
                this.locale = Locale.TAIWAN;
            }
            Locale locale = this.locale;
            Context context = getContext();
            LanguageHelper.e(locale, context);
            localeHelper.d(context);
        }
        // Runs after the locale step and converts whatever text each view already holds.
        this.titleText.setText(StringUtils.convertText(this.titleText.getText().toString()));
        this.topText.setText(StringUtils.convertText(this.topText.getText().toString()));
        this.descText.setText(StringUtils.convertText(this.descText.getText().toString()));
        this.tipText.setText(StringUtils.convertText(this.tipText.getText().toString()));
        this.noteText.setText(StringUtils.convertText(this.noteText.getText().toString()));
        this.footerText.setText(StringUtils.convertText(this.footerText.getText().toString()));
    }

    @Override
    public final void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Runs on every show. On a 1080 by 1920 px screen the window becomes 864 by 1536 px.
        getWindow().setLayout((int) (displayMetrics.widthPixels * 0.8d), (int) (displayMetrics.heightPixels * 0.8d));
    }

    public DiscountUserDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
