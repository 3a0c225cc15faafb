/*
 * Shows a bottom-anchored purchase prompt for a locked chapter or a whole book, built from a
 * SubscribeTipsBean, and sends the purchase through a SubscribePresenter. onCreate binds the
 * views, attaches the presenter, reads the price from the bean, computes the user's balance and
 * fills the texts, then restores an auto-buy checkbox from a JSON id list kept through SpUtils. A
 * tap on the main button either opens recharge when the price exceeds the balance or starts a book
 * or chapter request. The presenter answers through the SubscribeView callbacks, each of which
 * dismisses the dialog, and dismiss notifies the listener, detaches the presenter and appends the
 * chapter id to the stored list when the box was left unchecked.
 */
package com.mirotro.academy.ui.read.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.network.core.db.table.UserTable;
import com.network.core.log.Logger;
import com.mirotro.academy.R;
import com.mirotro.academy.app.App;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.data.user.UserManager;
import com.mirotro.academy.model.pojo.SubscribeTipsBean;
import com.mirotro.academy.ui.read.dialog.presenter.SubscribePresenter;
import com.mirotro.academy.ui.read.dialog.view.SubscribeView;
import com.mirotro.academy.util.AppUtils;
import com.mirotro.academy.util.BookNavigator;
import com.mirotro.academy.util.SpUtils;
import com.youth.xframe.widget.XToast;
import com.youth.xframe.widget.loadingview.XLoadingView;

import java.util.List;
import java.util.Locale;

public class SubscribeDialog extends Dialog implements SubscribeView {

    private SubscribePresenter presenter;
    private FragmentManager fragmentManager;
    private int bookId;
    private int chapterId;
    /**
     * True when the bean's cost type is 4; it hides the batch button and checkbox and routes the
     * purchase to subscribeBook instead of subscribeChapter.
     */
    private boolean isWholeBook;
    private SubscribeListener listener;
    /**
     * Both start at -1. chapterPrice is set from the bean in onCreate and totalBalance in
     * refreshBalance, and both button-text checks skip while the price is still negative.
     */
    private int chapterPrice = -1, totalBalance = -1;
    /**
     * Ids of chapters for which the auto-buy box was left unchecked, parsed in restoreCheckState
     * and extended in dismiss; it stays null until restoreCheckState runs.
     */
    private List<Integer> subscribedChapterIds;
    private Gson gson;

    private SubscribeTipsBean tipsBean;
    private Activity activity;

    @Bind(R.id.subscribe_submit)
    Button mButton;
    @Bind(R.id.subscribe_checkbox)
    AppCompatCheckBox mCheckBox;
    @Bind(R.id.subscribe_summary)
    TextView mAbstract;
    @Bind(R.id.subscribe_batch_button)
    TextView mBatchButton;
    @Bind(R.id.subscribe_hint)
    TextView mHint;
    @Bind(R.id.subscribe_title)
    TextView mTitle;
    @Bind(R.id.subscribe_display_price)
    TextView mDisplayPrice;
    @Bind(R.id.subscribe_display_surplus)
    TextView mDisplaySurplus;
    @Bind(R.id.subscribe_status)
    XLoadingView mXLoadingView;

    /**
     * tipsBean must be non-null: its cost type is read here, and its price, title and content in
     * onCreate.
     */
    public SubscribeDialog(Activity act, int chapterId, SubscribeTipsBean tipsBean, int bookId) {
        super(act, R.style.BottomSheet);
        this.activity = act;
        this.chapterId = chapterId;
        this.tipsBean = tipsBean;
        this.bookId = bookId;
        this.isWholeBook = this.tipsBean.getCost_type() == 4;
    }

    /**
     * Needed before the batch button is tapped, because onBatchSubscribeClick hands this manager
     * to the new BatchSubscribeDialog.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Must be set before the dialog is dismissed, since dismiss calls onDismissed directly, while
     * onSubscribeSuccess checks the listener for null first.
     */
    public void setSubscribeListener(SubscribeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_subscribe);
        // Binding has to follow setContentView so the required ids can be found in the window.
        ButterKnife.bind(this);

        presenter = new SubscribePresenter();
        presenter.attachView(this);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Must run before refreshBalance and updateViews, which both compare chapterPrice with the
        // balance; with the -1 default the button text would be skipped.
        this.chapterPrice = this.tipsBean.getChapter_price();
        AppUtils.onDialogCreated(this.getWindow().getDecorView());
        // 获取用户余额信息
        UserTable user = UserManager.getInstance().getUser();


        // refreshBalance runs first because updateViews reuses the totalBalance it computes for
        // the button text.
        refreshBalance();
        updateViews();
        // The user fetched once in onCreate is captured by the click handler, while refreshBalance
        // re-reads the user on each call.
        mButton.setOnClickListener((view) -> onSubscribeClick(user, view));
        mBatchButton.setOnClickListener((view) -> onBatchSubscribeClick(view));
        // Also creates gson and the id list that dismiss later writes back.
        restoreCheckState();
    }

    private void onSubscribeClick(UserTable user, View view) {
        // Example: a price of 30 with 20 coins plus 5 premium gives a balance of 25, so 30 > 25
        // opens recharge and no request is sent; a price equal to the balance goes ahead.
        if (chapterPrice > totalBalance) {
            BookNavigator.openRecharge(activity);
            return;
        }
        mXLoadingView.b();

        // Book purchases pass chapterId and the checkbox value to subscribeBook; chapter purchases
        // also pass the bean's own chapter id and a fixed false.
        if (isWholeBook) {
            presenter.subscribeBook(user.user_id, chapterId, mCheckBox.isChecked());
        } else {
            presenter.subscribeChapter(bookId, user.user_id, chapterId, tipsBean.getChapter_id(), mCheckBox.isChecked(), false);
        }
    }

    private void onBatchSubscribeClick(View view) {
        // Dismissing right after opening the batch dialog also fires onDismissed and saves the
        // checkbox state, as any other dismiss does.
        new BatchSubscribeDialog().showSubscribeDialog(fragmentManager, chapterId, bookId, tipsBean.getChapter_title());
        dismiss();
    }

    private void restoreCheckState() {
        // A missing entry defaults to an empty JSON array, which parses to an empty list and so
        // leaves the box checked.
        String content = SpUtils.getString(getContext(), AppConstants.AUTO_BUY_DISABLED_IDS, "[]");
        gson = new Gson();
        subscribedChapterIds = gson.fromJson(content, new TypeToken<List<Integer>>() {
        }.getType());
        // 如果曾取消过自动扣费，默认为未选择，否则默认为选中
        if (subscribedChapterIds == null || subscribedChapterIds.size() <= 0) {
            // Example: a stored list [12, 40] with chapterId 40 unchecks the box; with chapterId
            // 41, or with an empty or null list, it stays checked.
            mCheckBox.setChecked(true);
        } else if (subscribedChapterIds.contains(chapterId)) {
            mCheckBox.setChecked(false);
        } else {
            mCheckBox.setChecked(true);
        }
    }

    @Override
    public void dismiss() {
        // The window is closed first, then the listener is told, the window hook is undone and the
        // presenter detached, before the checkbox state is saved.
        super.dismiss();
        listener.onDismissed();
        AppUtils.onDialogDismissed(this.getWindow().getDecorView());
        presenter.detachView();
        // 如果未被选择，且列表中不包含chapterId，则将chapterId加入列表并存储
        if (!mCheckBox.isChecked() && subscribedChapterIds != null && !subscribedChapterIds.contains(chapterId)) {
            // The list only grows here: an id is added when the box is unchecked and the id is not
            // yet present, and a checked box never removes an id. The whole list is then
            // serialised and saved again.
            subscribedChapterIds.add(chapterId);
            String json = gson.toJson(subscribedChapterIds);
            SpUtils.putString(getContext(), AppConstants.AUTO_BUY_DISABLED_IDS, json);
        }
    }

    /**
     * 刷新余额
     */
    public void refreshBalance() {
        UserTable user = UserManager.getInstance().getUser();
        // Coins and premium together form the spendable balance that onSubscribeClick compares
        // with the price.
        totalBalance = user.getCoin() + user.getPremium();
        // 用户余额
        SpannableStringBuilder spannableStringSurplus = new SpannableStringBuilder(
                String.format(Locale.CHINA, getContext().getString(R.string.subscribe_surplus_hint), user.getCoin(), user.getPremium()));
        // The colour span starts at character offset 3 and runs to the end, so only the first
        // three characters of the formatted text keep the default colour.
        spannableStringSurplus
                .setSpan(new ForegroundColorSpan(0xFFE35101), 3, spannableStringSurplus.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mDisplaySurplus.setText(spannableStringSurplus);
        Logger.debug("mTotal");
        // With a negative price the button keeps its current text.
        if (chapterPrice >= 0) {
            mButton.setText(chapterPrice > totalBalance ?
                    R.string.button_text_pay_now : R.string.button_text_subscribe);
        }
    }

    private void updateViews() {
        // Whole-book purchases hide both the batch button and the checkbox, yet onSubscribeClick
        // still reads the checkbox value and passes it to subscribeBook.
        mBatchButton.setVisibility(isWholeBook ? View.GONE : View.VISIBLE);
        mCheckBox.setVisibility(isWholeBook ? View.GONE : View.VISIBLE);

        if (isWholeBook) {
            mHint.setText(R.string.hint_text_book_need_subscribe);
        } else {
            mHint.setText(R.string.hint_text_chapter_need_subscribe);

            // 设置批量购买按钮为下划线样式
            if (isWholeBook) {
                SpannableString spannableString = new SpannableString(getContext().getString(R.string.batch_subscribe));
                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mBatchButton.setText(spannableString);
            }
        }

        mTitle.setText(tipsBean.getChapter_title());
        mAbstract.setText(tipsBean.getChapter_content());
        // 章节信息
        if (isWholeBook) {
            // Book prices use the single-price string and are coloured from offset 5 onward;
            // chapter prices use the normal string and are coloured from offset 3.
            SpannableStringBuilder spannableStringPrice = new SpannableStringBuilder(
                    String.format(Locale.CHINA, getContext().getString(R.string.subscribe_price_hint_single), chapterPrice));
            spannableStringPrice
                    .setSpan(new ForegroundColorSpan(0xFFE35101), 5, spannableStringPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mDisplayPrice.setText(spannableStringPrice);
        } else {
            SpannableStringBuilder spannableStringPrice = new SpannableStringBuilder(
                    String.format(Locale.CHINA, getContext().getString(R.string.subscribe_price_hint_normal), chapterPrice));
            spannableStringPrice
                    .setSpan(new ForegroundColorSpan(0xFFE35101), 3, spannableStringPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mDisplayPrice.setText(spannableStringPrice);
        }

        // Repeats the check from refreshBalance, so the text is set from the final price and
        // balance once both are known.
        if (chapterPrice >= 0) {
            mButton.setText(chapterPrice > totalBalance ?
                    R.string.button_text_pay_now : R.string.button_text_subscribe);
        }

        mXLoadingView.d();
    }

    @Override
    public void onSubscribeSuccess(int coinBalance) {
        XToast.a(App.getInstance().getResources().getString(R.string.subscribe_surplus_success));
        if (listener != null) {
            listener.onSubscribed();
        }
        dismiss();
    }

    @Override
    public void onSubscribeError(int errorCode, int coinBalance, int chapterPrice, boolean autoBuy, String message, boolean available) {
        XToast.a(message);
        dismiss();
    }

    @Override
    public void onRequestError(String error) {
        XToast.a(error);
        dismiss();
    }

    /**
     * onSubscribed follows only a successful purchase, while onDismissed follows every dismiss,
     * including those after success, errors and the batch button.
     */
    public interface SubscribeListener {
        void onSubscribed();

        void onDismissed();
    }
}
