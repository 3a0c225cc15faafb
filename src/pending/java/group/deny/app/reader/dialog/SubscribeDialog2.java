/*
 * Shows a bottom-sheet purchase prompt for one chapter or a batch of chapters of a book. onCreate
 * builds a SubscribePresenter and observes its user and subscribe-info streams. Each info goes
 * through bindInfo, which works out the spendable balance, and then bindPriceViews, which decides
 * which price, pay and discount views are visible. The purchase button either opens PayActivity
 * when the balance is below the price, or reports the choice to a SubscribeListener and closes.
 * The auto-subscribe checkbox is remembered per book as a JSON list of book ids in shared
 * preferences. That list is read when prices are bound and written on dismiss.
 */
package group.deny.app.reader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elritix.common.config.LanguageConfig;
import com.core.model.entity.SubscribeInfo;
import com.core.model.entity.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evbetor.app.data.PreferenceManager;
import com.novel.app.injection.RepositoryProvider;
import com.novel.app.ui.reader.subscribe.PresenterConsumer;
import com.novel.app.ui.reader.subscribe.SubscribePresenter;
import com.mirotro.academy.R;
import com.torletor.app.ui.google.PayActivity;

import group.deny.reader.widget.PlainTextView;

import i.m.a.c.e.m.v.AppHelpers;

import io.reactivex.internal.functions.Functions;

import java.util.List;
import java.util.Locale;

import shared.common.locale.LocaleHelper;

import elritix.io.component.widget.IconTextView;

public class SubscribeDialog2 extends Dialog {

    @BindView(R.id.subscribe_submit)
    public View mButton;
    @BindView(R.id.subscribe_checkbox)
    public AppCompatCheckBox mCheckBox;
    @BindView(R.id.subscribe_summary)
    public PlainTextView mAbstract;
    @BindView(R.id.subscribe_batch_button)
    public IconTextView mBatchButton;
    @BindView(R.id.subscribe_title)
    public TextView mTitle;
    @BindView(R.id.subscribe_display_price)
    public TextView mDisplayPrice;
    @BindView(R.id.subscribe_display_surplus_coin)
    public TextView mDisplaySurplus;
    @BindView(R.id.subscribe_display_surplus_premium)
    public TextView mDisplaySurplusPremium;
    @BindView(R.id.tv_balance)
    public TextView mDisplayBalance;
    @BindView(R.id.subscribe_real_price)
    public TextView mRealPriceView;
    @BindView(R.id.subscribe_pay_now)
    public TextView mButtonPayView;
    @BindView(R.id.subscribe_discount_buy)
    public View mDiscountBuyView;
    @BindView(R.id.subscribe_batch_button_divider)
    public View mDivider;
    @BindView(R.id.subscribe_discount_buy_text)
    public TextView mBuyDiscountTextView;
    @BindView(R.id.subscribe_hint_2)
    public TextView mSubHintTitle;

    public SubscribePresenter presenter;
    public SubscribeListener listener;

    public int bookId;
    public int chapterId;
    public User user;
    public Boolean isSingleChapter;
    public SubscribeInfo subscribeInfo;
    /**
     * show() replaces this with CHINA or TAIWAN depending on the configured language, so this
     * default only applies before the first show().
     */
    public Locale locale = Locale.TAIWAN;

    public LocaleHelper localeHelper = new LocaleHelper();

    public b2.b.c0.a disposables = new b2.b.c0.a();

    /**
     * Both start at -1, so before any info is bound balance < price is false and the purchase
     * button takes the listener path instead of opening PayActivity.
     */
    public int price = -1;
    public int balance = -1;

    public Gson gson;
    /**
     * Book ids whose auto-subscribe box was left unchecked. It stays null until bindPriceViews
     * parses the stored list, so dismiss() writes nothing before then.
     */
    public List<Integer> autoCancelIds;
    /**
     * When false, the batch button and its divider are hidden even for multi-chapter purchases.
     */
    public boolean autoSubscribe = true;

    public SubscribeDialog2(
            @NonNull Context context,
            int bookId, int chapterId,
            boolean autoSubscribe
    ) {
        super(context, R.style.BottomSheet);
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.autoSubscribe = autoSubscribe;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        presenter.disposables.e();
        disposables.e();
        // An unchecked box adds this book to the list and a checked box removes it. The preference
        // is rewritten only when the list actually changes. For example, a stored [12] with bookId
        // 7 left unchecked becomes [12,7].
        if (!mCheckBox.isChecked()) {
            if (autoCancelIds != null && !autoCancelIds.contains(bookId)) {
                autoCancelIds.add(bookId);
                String autoCancelIdsString = gson.toJson(autoCancelIds);
                SharedPreferences preferences = PreferenceManager.mPreferences;
                i.d.c.a.a.U(preferences, "auto_cancel_ids", autoCancelIdsString);
            }
        } else if (autoCancelIds != null && autoCancelIds.remove((Integer) bookId)) {
            i.d.c.a.a.U(PreferenceManager.mPreferences, "auto_cancel_ids", gson.toJson(autoCancelIds));
        }
    }

    /**
     * The balance is coin + voucher + surplusPremium: coin 30, voucher 10 and premium 5 give 45,
     * so a price of 50 takes the pay-now path in bindPriceViews. This method reads the user's coin
     * and voucher, so user must be set before it runs.
     */
    public final void bindInfo(SubscribeInfo info) {
        subscribeInfo = info;
        User user = this.user;
        balance = user.coin + user.voucher + info.surplusPremium;

        mDisplaySurplus.setText(AppHelpers.K2(String.format(Locale.CHINA, getContext().getString(R.string.subscribe_surplus_hint), this.user.coin, this.user.voucher)));
        mDisplaySurplusPremium.setText(AppHelpers.K2(String.format(Locale.CHINA, getContext().getString(R.string.subscribe_display_surplus_premium), subscribeInfo.surplusPremium)));
        // The premium line appears only when the surplus premium is positive.
        mDisplaySurplusPremium.setVisibility(subscribeInfo.surplusPremium > 0 ? View.VISIBLE : View.GONE);
        mDisplayBalance.setText(AppHelpers.K2(String.format(Locale.CHINA, getContext().getString(R.string.subscribe_label_balance))));
        bindPriceViews(subscribeInfo);

        // The field is cleared after binding, so a later user emission calls presenter.refresh()
        // instead of rebinding this info.
        subscribeInfo = null;
    }

    public final void bindPriceViews(SubscribeInfo info) {
        price = info.price;
        // This code treats type 4 as a single-chapter purchase. Any other type counts as a batch,
        // which shows the batch button, the divider and the auto-subscribe checkbox.
        isSingleChapter = (info.type == 4);
        mBatchButton.setVisibility(isSingleChapter ? View.GONE : View.VISIBLE);
        mDivider.setVisibility(isSingleChapter ? View.GONE : View.VISIBLE);

        if (!isSingleChapter && !autoSubscribe) {// 不是购买单章节 且 autoSubscribe 为 false
            mBatchButton.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        }

        SharedPreferences preferences = PreferenceManager.mPreferences;
        // A missing key yields "[]", and the null check also replaces a stored null string, so
        // Gson gets a list literal rather than null.
        String mAutoCancelIdsString = preferences.getString("auto_cancel_ids", "[]");
        if (mAutoCancelIdsString == null) {
            mAutoCancelIdsString = "[]";
        }
        gson = new Gson();
        autoCancelIds = gson.fromJson(mAutoCancelIdsString, new TypeToken<List<Integer>>() {
        }.getType());
        // The box starts checked unless this book id is in the stored list; an empty or null list
        // also leaves it checked.
        if (autoCancelIds != null && autoCancelIds.size() > 0) {
            if (autoCancelIds.contains(bookId)) {
                mCheckBox.setChecked(false);
            } else {
                mCheckBox.setChecked(true);
            }
        } else {
            mCheckBox.setChecked(true);
        }
        mCheckBox.setVisibility(isSingleChapter ? View.GONE : View.VISIBLE);

        mTitle.setText(AppHelpers.K2(info.title));
        mAbstract.setText(AppHelpers.K2(info.summary));

        mBuyDiscountTextView.getPaint().setUnderlineText(true);

        // This text is a default that the discounted branch below may replace.
        if (isSingleChapter) {
            mRealPriceView.setText(AppHelpers.K2(getContext().getString(R.string.button_text_subscribe_single, info.price)));
        } else {
            mRealPriceView.setText(AppHelpers.K2(getContext().getString(R.string.button_text_subscribe_chapter, info.price)));
        }

        // A discounted price hides the discount-buy view, and for batches it switches the label to
        // the button_text_subscribe_huiyuan_chapter text.
        if (info.price != info.originalPrice) {
            mDiscountBuyView.setVisibility(View.GONE);
            if (isSingleChapter) {
                mRealPriceView.setText(AppHelpers.K2(getContext().getString(R.string.button_text_subscribe_single, info.price)));
            } else {
                mRealPriceView.setText(AppHelpers.K2(getContext().getString(R.string.button_text_subscribe_huiyuan_chapter, info.price)));
            }
        } else {
            mDiscountBuyView.setVisibility(View.VISIBLE);
        }

        // When the balance is short, the pay-now label replaces the real price, both discount
        // views are hidden and the formatted price is shown in red. The span starts at a fixed
        // character index into the formatted resource text (5 for single, 3 for batch), so
        // changing the start of those strings changes what gets coloured.
        if (balance < price) {
            mDiscountBuyView.setVisibility(View.GONE);
            mBuyDiscountTextView.setVisibility(View.GONE);
            mButtonPayView.setVisibility(View.VISIBLE);
            mRealPriceView.setVisibility(View.GONE);
            if (isSingleChapter) {
                SpannableStringBuilder builder = new SpannableStringBuilder(String.format(Locale.CHINA, AppHelpers.K2(getContext().getString(R.string.subscribe_price_hint_single)), info.price));
                builder.setSpan(new ForegroundColorSpan(0xFFFF5252),
                        5, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mDisplayPrice.setText(builder);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder(String.format(Locale.CHINA, AppHelpers.K2(getContext().getString(R.string.subscribe_price_hint_normal)), info.price));
                builder.setSpan(new ForegroundColorSpan(0xFFFF5252),
                        3, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mDisplayPrice.setText(builder);
            }
            mDisplayPrice.setVisibility(View.VISIBLE);
        } else {
            // When the balance is enough, the discount link and the real-price label are shown.
            // The price line appears only when the price is discounted, showing the original price
            // struck through next to the lower real price.
            mBuyDiscountTextView.setVisibility(View.VISIBLE);
            if (info.price != info.originalPrice) {
                if (isSingleChapter) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(String.format(Locale.CHINA, AppHelpers.K2(getContext().getString(R.string.subscribe_price_hint_single)), info.originalPrice));
                    builder.setSpan(new ForegroundColorSpan(0xFFFF5252),
                            5, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new StrikethroughSpan(),
                            5, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mDisplayPrice.setText(builder);
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder(String.format(Locale.CHINA, AppHelpers.K2(getContext().getString(R.string.subscribe_price_hint_normal)), info.originalPrice));
                    builder.setSpan(new ForegroundColorSpan(0xFFFF5252),
                            3, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new StrikethroughSpan(),
                            3, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mDisplayPrice.setText(builder);
                }
                mDisplayPrice.setVisibility(View.VISIBLE);
            } else {
                mDisplayPrice.setVisibility(View.GONE);
            }
            mButtonPayView.setVisibility(View.GONE);
            mRealPriceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_subscribe);

        // The presenter gets this dialog's book and chapter ids. Repository changes feed a
        // PresenterConsumer, and that subscription is kept with the presenter's other
        // subscriptions, which dismiss() acts on.
        presenter = new SubscribePresenter(this.bookId, this.chapterId, RepositoryProvider.provideBookRepository(), RepositoryProvider.provideUserRepository());

        b2.b.c0.b disposable = presenter.repository.observeChanges()
                .c(new PresenterConsumer<>(presenter), io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
                .m();
        presenter.addDisposable(disposable);
        presenter.refresh();

        // Binding happens after setContentView, which supplies the views, and before the observers
        // below, whose bindInfo calls write to these views.
        ButterKnife.bind(this);

        // Full width, content height and bottom gravity place the dialog along the bottom edge of
        // the screen.
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        getWindow().setGravity(Gravity.BOTTOM);

        // Each user is stored before any info is bound, because bindInfo reads it. If no info is
        // pending, the presenter is asked to refresh instead.
        disposables.d(i.d.c.a.a.f(presenter.mUser, "mUser.hide()")
                .m(b2.b.b0.b.a.b())
                .c((b2.b.e0.g<User>) user -> {
                    this.user = user;
                    if (subscribeInfo != null) {
                        bindInfo(subscribeInfo);
                    } else {
                        presenter.refresh();
                    }

                }, io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
                .p()
        );

        // Every SubscribeInfo the presenter emits goes through bindInfo, so the price views follow
        // each emission.
        disposables.d(i.d.c.a.a.f(presenter.mSubscribeInfo, "mSubscribeInfo.hide()")
                .m(b2.b.b0.b.a.b())
                .c((b2.b.e0.g<SubscribeInfo>) this::bindInfo, io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
                .p()
        );

        if (subscribeInfo != null) bindPriceViews(subscribeInfo);

        mButton.setOnClickListener(v -> {
            // A short balance opens PayActivity for this book and keeps the dialog open. Otherwise
            // the listener gets the checkbox state and the single-chapter flag, and the dialog
            // closes, which also saves the checkbox choice.
            if (balance < price) {
                Intent payIntent = PayActivity.createIntent(getContext(), true, bookId);
                getContext().startActivity(payIntent);
            } else {
                if (listener != null) {
                    listener.onSubscribeClick(mCheckBox.isChecked(), isSingleChapter);
                }
                dismiss();
            }

        });

        // The batch link notifies the listener and closes the dialog, while the discount link
        // below only notifies and leaves the dialog open.
        mBatchButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBatchClick();
            }
            dismiss();
        });

        mBuyDiscountTextView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBuyDiscountClick();
            }
        });


        // The configured language selects AppHelpers.M2 for zh-cn and N2 otherwise for the hint,
        // the batch label and the checkbox label. Each branch passes its own literal checkbox
        // text.
        if ("zh-cn".equals(LanguageConfig.getLanguage())) {
            mSubHintTitle.setText(AppHelpers.M2(mSubHintTitle.getText()
                    .toString()));
            mBatchButton.setText(AppHelpers.M2(
                    getContext().getString(R.string.dialog_batch_subscribe)));
            mCheckBox.setText(AppHelpers.M2("自动订阅下一章"));
        } else {
            mSubHintTitle.setText(AppHelpers.N2(mSubHintTitle.getText()
                    .toString()));
            mBatchButton.setText(AppHelpers.N2(
                    getContext().getString(R.string.dialog_batch_subscribe)));
            mCheckBox.setText(AppHelpers.N2("自動訂閱下壹章"));
        }

    }

    @Override
    public void show() {
        super.show();
        // The locale is chosen after super.show() using the same language check as onCreate, and
        // the context updated to that locale is attached to localeHelper.
        if ("zh-cn".equals(LanguageConfig.getLanguage())) {
            locale = Locale.CHINA;
        } else {
            locale = Locale.TAIWAN;
        }
        Context context = localeHelper.updateLocale(locale, getContext());
        localeHelper.attach(context);
    }

    public interface SubscribeListener {
        /**
         * autoOrder receives the auto-subscribe checkbox state at the moment of the click.
         */
        void onSubscribeClick(boolean autoOrder, Boolean isSingleChapter);

        void onBatchClick();

        void onBuyDiscountClick();
    }

}
