/*
 * Shows a purchase dialog for one chapter of a book, builds a SubscribePresenter for that book and
 * chapter, and renders the balance and price it publishes. Balance and buy info arrive as two Rx
 * streams observed on the main thread. Each balance value is stored first, and each buy info value
 * is combined with it in showBuyInfo, which hands off to renderBuyInfo to choose which price,
 * recharge and discount views are visible. A per-book opt-out of automatic next-chapter
 * subscription is read from shared preferences as a JSON list of book ids when buy info is
 * rendered, and written back on dismiss. Labels are localized in onCreate and show according to
 * LanguageConfig.language.
 */
package group.deny.app.reader.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import util.StringUtils
import androidx.lifecycle.u0_2
import butterknife.BindView
import butterknife.ButterKnife
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evbetor.app.R
import com.evbetor.app.data.PreferenceManager
import com.evbetor.app.ui.RxUtils
import com.evbetor.app.ui.premium.FlipAnimationSubscriber
import com.evbetor.app.ui.reader.dialog.SubscribePresenter
import com.elritix.common.config.LanguageConfig
import com.torletor.app.ui.accountcernter.BatchClickListener
import listeners.DiscountClickListener
import handlers.SignClickListener
import group.deny.reader.widget.PlainTextView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import rx.scheduler.SchedulerProvider
import config.AppConfig
import elritix.io.component.widget.IconTextView
import model.BuyInfo
import model.Balance
import androidx.room.LanguageHelper
import java.util.Locale

/**
 * onCreate stretches the window to full width and pins it to the bottom; for non-VIP chapters
 * autoSubscribe decides whether the batch button and divider stay visible.
 */
class SubscribeDialog(context: Context, var bookId: Int, var chapterId: Int, var autoSubscribe: Boolean) : Dialog(context, R.style.DenyBottomDialog) {
    /**
     * These view fields are bound by ButterKnife in onCreate, so none of them may be touched
     * before it runs.
     */
    @BindView(2131298142)
    lateinit var mBatchButton: IconTextView

    @BindView(2131298152)
    lateinit var mButtonPayView: TextView

    @BindView(2131298153)
    lateinit var mRealPriceView: TextView

    @BindView(2131298143)
    lateinit var mDivider: View

    @BindView(2131298156)
    lateinit var mTitle: TextView

    @BindView(2131298155)
    lateinit var mAbstract: PlainTextView

    @BindView(2131298148)
    lateinit var mDisplaySurplus: TextView

    @BindView(2131298147)
    lateinit var mDisplayPrice: TextView

    @BindView(2131298261)
    lateinit var mDisplayBalance: TextView

    @BindView(2131298149)
    lateinit var mDisplaySurplusPremium: TextView

    @BindView(2131298154)
    lateinit var mButton: View

    @BindView(2131298145)
    lateinit var mDiscountBuyView: View

    @BindView(2131298146)
    lateinit var mBuyDiscountTextView: TextView

    @BindView(2131298144)
    lateinit var mCheckBox: AppCompatCheckBox

    @BindView(2131298151)
    lateinit var mSubHintTitle: TextView

    var callback: SubscribeCallback? = null
    lateinit var presenter: SubscribePresenter
    val disposables = CompositeDisposable()

    /**
     * Both stay at -1 until the first buy info arrives; showBuyInfo sets totalBalance and
     * renderBuyInfo sets price.
     */
    var price = -1
    var totalBalance = -1
    var buyInfo: BuyInfo? = null
    var isVip: Boolean = false

    /**
     * Set by the balance stream and read by showBuyInfo, so a balance must arrive before the first
     * buy info or the lateinit access throws.
     */
    lateinit var balance: Balance

    /**
     * Created in renderBuyInfo and reused by dismiss to write the opt-out list back.
     */
    lateinit var gson: Gson
    // Book ids for which automatic subscription of the next chapter was switched off
    var autoCancelIds: MutableList<Int>? = null

    val translator = LanguageHelper(0)
    /**
     * show replaces this from the language setting before handing it to translator.
     */
    var locale: Locale = Locale.TAIWAN

    interface SubscribeCallback {
        fun onBatchClicked()

        fun onBuyClicked()

        fun onCheckChanged(isChecked: Boolean, isBatch: Boolean?)
    }

    /**
     * Sums free, paid and premium into totalBalance. For example, free 10, paid 20 and premium 5
     * give 35, which renderBuyInfo then compares with the price to choose between the pay and
     * recharge layouts.
     */
    fun showBuyInfo(buyInfo: BuyInfo) {
        this.buyInfo = buyInfo
        val balance = this.balance
        totalBalance = balance.free + balance.paid + buyInfo.premium

        // Numbers are formatted with a fixed Locale.CHINA rather than the device locale, and the
        // premium line is shown only when premium is positive.
        mDisplaySurplus.text = (StringUtils.toMsgUpdate(String.format(Locale.CHINA, context.getString(R.string.font_str_buy_free_paid), balance.free, balance.paid)))

        mDisplaySurplusPremium.text = (StringUtils.toMsgUpdate(String.format(Locale.CHINA, context.getString(R.string.font_str_buy_premium), buyInfo.premium)))
        mDisplaySurplusPremium.visibility = if (buyInfo.premium > 0) View.VISIBLE else View.GONE

        mDisplayBalance.text = (StringUtils.toMsgUpdate(String.format(Locale.CHINA, context.getString(R.string.font_str_buy_balance))))

        renderBuyInfo(buyInfo)
        this.buyInfo = null
    }

    /**
     * Sets the layout in three passes: VIP or not, discounted or not, then whether totalBalance
     * covers price. Later passes override visibility set by earlier ones, and totalBalance must
     * already be set, as showBuyInfo does.
     */
    fun renderBuyInfo(buyInfo: BuyInfo) {
        price = buyInfo.price

        // A buy info of type 4 is treated as VIP, which hides the batch button, divider and
        // checkbox.
        isVip = buyInfo.type == 4

        mBatchButton.visibility = if (isVip) View.GONE else View.VISIBLE
        mDivider.visibility = if (isVip) View.GONE else View.VISIBLE

        // For non-VIP chapters, the batch button and divider also disappear when autoSubscribe is
        // false.
        if (!isVip && !autoSubscribe) {
            mBatchButton.visibility = View.GONE
            mDivider.visibility = View.GONE
        }

        // A missing key falls back to an empty JSON list, which leaves the checkbox checked.
        val idsJson = PreferenceManager.mPreferences.getString("auto_cancel_ids", "[]") ?: "[]"
        gson = Gson()
        val ids = gson.fromJson<MutableList<Int>?>(idsJson, object : TypeToken<List<Int>>() {}.type)
        autoCancelIds = ids

        // The box starts unchecked only when this book is already in the stored opt-out list.
        if (ids != null && ids.isNotEmpty() && ids.contains(bookId)) {
            mCheckBox.isChecked = false
        } else {
            mCheckBox.isChecked = true
        }
        mCheckBox.visibility = if (isVip) View.GONE else View.VISIBLE

        mTitle.text = (StringUtils.toMsgUpdate(buyInfo.title))
        mAbstract.setText(StringUtils.toMsgUpdate(buyInfo.summary))
        mBuyDiscountTextView.paint.isUnderlineText = true

        if (isVip) {
            mRealPriceView.text = (StringUtils.toMsgUpdate(context.getString(R.string.font_vip_buy_text, buyInfo.price)))
        } else {
            mRealPriceView.text = (StringUtils.toMsgUpdate(context.getString(R.string.font_text_buy, buyInfo.price)))
        }

        // A price that differs from originalPrice marks a discount: the discount entry is hidden
        // and non-VIP chapters use the discount label.
        if (buyInfo.price != buyInfo.originalPrice) {
            mDiscountBuyView.visibility = View.GONE
            if (isVip) {
                mRealPriceView.text = (StringUtils.toMsgUpdate(context.getString(R.string.font_vip_buy_text, buyInfo.price)))
            } else {
                mRealPriceView.text = (StringUtils.toMsgUpdate(context.getString(R.string.font_text_buy_discount, buyInfo.price)))
            }
        } else {
            mDiscountBuyView.visibility = View.VISIBLE
        }

        // For example, totalBalance 35 against price 40 takes this branch. It hides the real-price
        // line and the discount entry, and shows the pay view plus a recharge message with the
        // price colored from offset 5 for VIP text, or 3 otherwise, to the end.
        if (totalBalance < price) {
            mDiscountBuyView.visibility = View.GONE
            mBuyDiscountTextView.visibility = View.GONE
            mButtonPayView.visibility = View.VISIBLE
            mRealPriceView.visibility = View.GONE

            if (isVip) {
                val spannable = SpannableStringBuilder(String.format(Locale.CHINA, StringUtils.toMsgUpdate(context.getString(R.string.font_vip_need_recharge_short)), buyInfo.price))

                spannable.setSpan(
                    ForegroundColorSpan(-0xadae), 5, spannable.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                mDisplayPrice.text = (spannable)
            } else {
                val spannable = SpannableStringBuilder(String.format(Locale.CHINA, StringUtils.toMsgUpdate(context.getString(R.string.font_chapter_need_recharge_short)), buyInfo.price))

                spannable.setSpan(
                    ForegroundColorSpan(-0xadae), 3, spannable.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                mDisplayPrice.text = (spannable)
            }

            mDisplayPrice.visibility = View.VISIBLE
        } else {
            // With enough balance, a discounted chapter shows originalPrice struck through from
            // the same offsets, while an undiscounted one hides the price line.
            mBuyDiscountTextView.visibility = View.VISIBLE
            if (buyInfo.price != buyInfo.originalPrice) {
                if (isVip) {
                    val spannable = SpannableStringBuilder(String.format(Locale.CHINA, StringUtils.toMsgUpdate(context.getString(R.string.font_vip_need_recharge_short)), buyInfo.originalPrice))
                    spannable.setSpan(
                        ForegroundColorSpan(-0xadae), 5, spannable.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(
                        StrikethroughSpan(), 5, spannable.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    mDisplayPrice.text = (spannable)
                } else {
                    val spannable = SpannableStringBuilder(String.format(Locale.CHINA, StringUtils.toMsgUpdate(context.getString(R.string.font_chapter_need_recharge_short)), buyInfo.originalPrice))
                    spannable.setSpan(
                        ForegroundColorSpan(-0xadae), 3, spannable.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(
                        StrikethroughSpan(), 3, spannable.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    mDisplayPrice.text = (spannable)
                }

                mDisplayPrice.visibility = View.VISIBLE
            } else {
                mDisplayPrice.visibility = View.GONE
            }

            mButtonPayView.visibility = View.GONE
            mRealPriceView.visibility = View.VISIBLE
        }
    }

    /**
     * An unchecked box adds the book to the stored opt-outs; a checked box removes it again.
     */
    override fun dismiss() {
        // Detaching the presenter and clearing disposables here stops stream callbacks from
        // reaching views after the dialog closes.
        super.dismiss()
        presenter.detach()
        disposables.clear()
        mCheckBox.apply {
            // When buy info was never rendered, autoCancelIds is null, so this branch is skipped
            // and the null-checked remove below yields null; the lateinit gson is then never read.
            // A book already in the list is not added twice.
            if (!isChecked && autoCancelIds != null && !autoCancelIds!!.contains(bookId)) {
                autoCancelIds!!.add(bookId)
                val idsString = gson.toJson(autoCancelIds)
                PreferenceManager.mPreferences.edit().putString("auto_cancel_ids", idsString).apply()
            } else if (isChecked && autoCancelIds?.remove(bookId) == true) {
                PreferenceManager.mPreferences.edit().putString("auto_cancel_ids", gson.toJson(autoCancelIds)).apply()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_subscribe)

        // The presenter is built in onCreate for this dialog's book and chapter, using the
        // app-wide user and book repositories.
        presenter = SubscribePresenter(
            bookId,
            chapterId,
            AppConfig.userRepository(),
            AppConfig.bookRepository()
        )
        // User updates pass through FlipAnimationSubscriber, and this subscription is tracked by
        // the presenter rather than by this dialog's disposables.
        presenter.addDisposable(
            presenter.repository.rxUser()
                .doOnNext(FlipAnimationSubscriber(presenter))
                .subscribe()
        )
        presenter.load()

        // Views are bound against the window's decor view after setContentView, and no view field
        // is usable before this line.
        ButterKnife.bind(this, window!!.decorView)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.BOTTOM)

        // Both streams deliver on the main thread, so balance and buy info are stored and rendered
        // on the UI thread. Their subscriptions go into disposables, which dismiss clears.
        var disposable = RxUtils.observe(presenter.balanceSubject, presenter.balanceSubject)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe { balance: Balance ->
                this.balance = balance
            }
        disposables.add(disposable)

        disposable = RxUtils.observe(presenter.buyInfoSubject, presenter.buyInfoSubject)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe { buyInfo: BuyInfo ->
                showBuyInfo(buyInfo)
            }
        disposables.add(disposable)

        // Renders a buy info the dialog already holds; showBuyInfo sets this field back to null
        // after rendering.
        if (buyInfo != null) {
            renderBuyInfo(buyInfo!!)
        }

        // Each listener receives this dialog.
        mButton.setOnClickListener(SignClickListener(this))
        mBatchButton.setOnClickListener(BatchClickListener(this))
        mBuyDiscountTextView.setOnClickListener(DiscountClickListener(this))

        // Labels go through u0_2.f for the "zh-cn" setting and through u0_2.g otherwise, including
        // the checkbox text given here as a literal.
        if (LanguageConfig.language == "zh-cn") {
            mSubHintTitle.text = u0_2.f(mSubHintTitle.text.toString())
            mBatchButton.setText(u0_2.f(context.getString(R.string.auto_buy)))
            mCheckBox.text = u0_2.f("自动订阅下一章")
        } else {
            mSubHintTitle.text = u0_2.g(mSubHintTitle.text.toString())
            mBatchButton.setText(u0_2.g(context.getString(R.string.auto_buy)))
            mCheckBox.text = u0_2.g("自動訂閱下壹章")
        }
    }

    /**
     * After the window is shown, the locale is recomputed from the language setting and passed to
     * translator.e, and translator.d then runs with the same context.
     */
    override fun show() {
        super.show()
        locale = if (LanguageConfig.language == "zh-cn") {
            Locale.CHINA
        } else {
            Locale.TAIWAN
        }
        translator.e(locale, context)
        translator.d(context)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
