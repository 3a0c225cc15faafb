/*
 * Shows a dialog listing discount saving records. The constructor inflates the layout and binds
 * the annotated fields with ButterKnife. onCreate sets that layout as content, wires the close
 * listener, attaches the adapter with an empty view and disables refresh. It then chooses a locale
 * from the language setting and passes each fixed label through StringUtils.localize. onStart
 * sizes the window to 80% of the screen, and the inner adapter renders each DiscountRecord as a
 * date plus a formatted amount.
 */
package com.evbetor.app.ui.discount.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import util.StringUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteno.app.ui.search.result.DiscountDetailsCloseListener;
import com.evbetor.app.R;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.elritix.common.config.LanguageConfig;

import java.util.Locale;

import model.DiscountRecord;
import androidx.room.LanguageHelper;

public class DiscountdetailsDialog extends Dialog {

    /**
     * Inflates without a parent and binds fields here, so every annotated view is set before
     * onCreate uses it; setCancelable(true) lets back press dismiss the dialog.
     */
    public DiscountdetailsDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        setCancelable(true);
        rootView = getLayoutInflater().inflate(R.layout.dialog_discount_details, null);
        ButterKnife.bind(this, rootView);
    }

    @BindView(R.id.chapter)
    public TextView mChapter;
    @BindView(R.id.save_coin)
    public TextView mSaveCoin;
    @BindView(R.id.bottom_left)
    public TextView mBottomLeft;
    @BindView(R.id.save_total)
    public TextView mSaveCoinTotal;
    @BindView(R.id.list)
    public RecyclerView mSaveList;
    @BindView(R.id.close)
    public View close;
    public View rootView;

    @BindView(R.id.refresh)
    public ScrollChildSwipeRefreshLayout reflashView;
    @BindView(R.id.ranking_title)
    public TextView mDiscountTitle;
    @BindView(R.id.chapter_text)
    public TextView mChapterText;
    @BindView(R.id.times_title)
    public TextView mTimesTitle;
    @BindView(R.id.calculate_hint)
    public TextView mCalculateHint;
    @BindView(R.id.calculate_hint_sub)
    public TextView mCalculateHintSub;

    /**
     * Created with the dialog, so it already exists when onCreate attaches it to mSaveList.
     */
    public SaveRecordAdapter adapter = new SaveRecordAdapter();
    public LanguageHelper presenter = new LanguageHelper(0);
    /**
     * Default locale; onCreate replaces it from the language setting when a context is present.
     */
    public Locale locale = Locale.TAIWAN;

    @Override
    public void onCreate(Bundle save) {
        presenter.b();
        super.onCreate(save);
        setContentView(rootView);
        close.setOnClickListener(new DiscountDetailsCloseListener(this));
        mSaveList.setLayoutManager(new LinearLayoutManager(getContext()));
        // With isUseEmpty on, the empty layout is shown inside mSaveList whenever the adapter
        // holds no records.
        adapter.isUseEmpty(true);
        adapter.setEmptyView(R.layout.layout_empty_with_transform, mSaveList);
        mSaveList.setAdapter(adapter);
        // Pull-to-refresh is switched off, so the list shows only what is placed in the adapter.
        reflashView.setRefreshing(false);
        reflashView.setEnabled(false);

        if (getContext() != null) {
            // The comparison is exact and case-sensitive: only "zh-cn" selects Locale.CHINA, and
            // any other value, including "zh-CN", falls back to Locale.TAIWAN.
            if (LanguageConfig.getLanguage().equals("zh-cn")) {
                locale = Locale.CHINA;
            } else {
                locale = Locale.TAIWAN;
            }
            presenter.applyLocale(locale, getContext());
            presenter.d(getContext());
        }

        // Rewrites the layout text of each fixed label through StringUtils.localize; mChapter,
        // mSaveCoin and mSaveCoinTotal are not touched here.
        mDiscountTitle.setText(StringUtils.localize(mDiscountTitle.getText().toString()));
        mChapterText.setText(StringUtils.localize(mChapterText.getText().toString()));
        mTimesTitle.setText(StringUtils.localize(mTimesTitle.getText().toString()));
        mCalculateHint.setText(StringUtils.localize(mCalculateHint.getText().toString()));
        mCalculateHintSub.setText(StringUtils.localize(mCalculateHintSub.getText().toString()));
        mBottomLeft.setText(StringUtils.localize(mBottomLeft.getText().toString()));
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Each side is 80% of the screen, truncated to int; for example, a 1080x1920 screen gives
        // an 864x1536 window.
        double height = screenHeight * 0.8;
        double width = screenWidth * 0.8;
        getWindow().setLayout((int) width, (int) height);
    }

    /**
     * Binds each DiscountRecord to an item_bookstore_discount_save row, showing a date and a
     * localized amount text.
     */
    public class SaveRecordAdapter extends BaseQuickAdapter<DiscountRecord, BaseViewHolder> {
        public SaveRecordAdapter() {
            super(R.layout.item_bookstore_discount_save);
        }

        @Override
        public void convert(final BaseViewHolder helper, final DiscountRecord item) {
            // the record time is stored in seconds
            final String date = com.google.android.play.core.appupdate.d_2.g(((long) item.time) * 1000, "yyyy-MM-dd");
            // Fills the R.string.pay_record format with item.amount using the default locale of
            // String.format.
            String format = String.format(DiscountdetailsDialog.this.getContext().getString(R.string.pay_record), item.amount);
            helper.setText(R.id.time, date)
                    .setText(R.id.content, StringUtils.localize(format));
        }
    }
}
