/*
 * Shows a bottom-anchored dialog that prices a single chapter or a larger subscription against the
 * user's balance, and remembers per book whether auto-subscribe was switched off. Before onCreate,
 * compositeDisposable must be assigned and bookId and sourceId set, because onCreate builds a
 * SubscribeViewModel from them. onCreate then subscribes SubscribeConsumer to the view model's
 * user-info and subscription streams and attaches SubscribeClickListener to three controls.
 * bindBalance and updatePrice fill the views and leave price, balance and isSingle for the click
 * listener to read. dismiss writes the checkbox state into the auto_cancel_ids preference.
 */
package app.reader.subscribe

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.credentials.v_2
import androidx.room.LanguageHelper
import app.model.ChapterSubscribeInfo
import app.model.UserInfo
import util.StringUtils
import app.util4.PaintHolder
import com.luhuiguo.chinese.Converter
import com.evbetor.app.data.PreferenceManager
import com.evbetor.app.ui.reader.dialog.SubscribeViewModel
import com.mirotro.academy.R
import group.deny.reader.widget.PlainTextView
import org.json.JSONArray
import org.json.JSONException
import rx.scheduler.RxSchedulers
import elritix.io.component.widget.IconTextView
import java.util.Locale

class SubscribeDialog(
    context: Context?,
    themeResId: Int
) :
    Dialog(context, themeResId) {

    /**
     * Created in onCreate; dismiss calls into it, so dismissing before onCreate throws.
     */
    lateinit var viewModel: SubscribeViewModel

    /**
     * Never assigned in this class. It must be set before onCreate, which adds the two stream
     * subscriptions to it, and dismiss clears it.
     */
    lateinit var compositeDisposable: io.reactivex.disposables.CompositeDisposable

    /**
     * Each view below is looked up once on first access, without locking. They must therefore be
     * read only after setContentView in onCreate, and only from the main thread.
     */
    val submitButton: View by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(
            R.id.subscribe_submit
        ) // 提交
    }
    val autoCancelCheckBox: AppCompatCheckBox by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(
            R.id.subscribe_checkbox
        ) // 自動訂閱打勾
    }
    val summaryView: PlainTextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(
            R.id.subscribe_summary
        ) // 描述
    }
    val batchButton: IconTextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(
            R.id.subscribe_batch_button
        ) // 從此至終
    }
    val batchButtonDivider: View by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(
            R.id.subscribe_batch_button_divider
        ) // 從此至終與優惠購買的分隔
    }

    val titleView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(
            R.id.subscribe_title
        ) // 本章節/全書
    }
    val displayPriceView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(
            R.id.subscribe_display_price
        ) // x幣/本章節
    }
    val surplusCoinView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(
            R.id.subscribe_display_surplus_coin
        ) // 剩餘余额: x书豆 x幣
    }
    val surplusPremiumView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(
            R.id.subscribe_display_surplus_premium
        ) // 專屬書豆
    }
    val balanceView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(
            R.id.tv_balance
        ) // 餘額：
    }
    val realPriceView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(
            R.id.subscribe_real_price
        ) // 購買本章節/最新章節
    }
    val discountBuyView: View by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(
            R.id.subscribe_discount_buy
        ) // 優惠購買
    }
    val discountBuyText: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(
            R.id.subscribe_discount_buy_text
        ) // 優惠購買
    }
    val payNowView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(
            R.id.subscribe_pay_now
        ) // 立即儲值
    }

    val hintView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(
            R.id.subscribe_hint_2
        ) // 提示文字
    }

    /**
     * If it is set before onCreate, onCreate renders it. bindBalance sets it and clears it again
     * around its own render.
     */
    var priceInfo: ChapterSubscribeInfo? = null // 待顯示的章節價格資訊
    var readerParams: PaintHolder? = null
    /**
     * Reading it before assignment throws; hasBalance lets callers check that first.
     */
    lateinit var balanceInfo: UserInfo // 使用者餘額資訊
    val hasBalance: Boolean get() = ::balanceInfo.isInitialized
    var sourceId = 0 // 這邊就只是當作...傳遞參數的通道
    var autoCancelIds: JSONArray? = null // 取消自動訂閱的書籍ID列表
    var bookId = 0 // 書籍ID
    /**
     * Compared with balance in updatePrice and SubscribeClickListener. Both stay 0 until set, so
     * an unpriced dialog counts as affordable only at price 0.
     */
    var price = 0 // 這個是真實售價
    var balance = 0 // 可用餘額總和
    /**
     * Set by updatePrice. The many !! reads here and in SubscribeClickListener assume updatePrice
     * has already run.
     */
    var isSingle: Boolean? = null // type == 4 時為單章訂閱
    /**
     * When false, even a non-single price hides the batch button and its divider.
     */
    var hasBatch = false
    lateinit var localeHelper: LanguageHelper
    var locale: Locale? = null

    /**
     * Scans the stored ids linearly. A null or empty list gives false, and an element that getInt
     * cannot read as an int stops the scan and also gives false.
     */
    fun containsAutoCancelId(bookId: Int): Boolean { // 檢查書籍ID是否存在於取消自動訂閱列表
        return autoCancelIds?.let { autoCancelIds ->
            if (autoCancelIds.length() > 0) {
                try {
                    for (i in 0 until autoCancelIds.length()) {
                        if (autoCancelIds.getInt(i) == bookId) {
                            return true
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return false
            }
            return false
        } ?: false
    }

    /**
     * Requires balanceInfo to be assigned. Inside with(balanceInfo), coin and premium refer to the
     * user, while balance and the views still resolve to the dialog.
     */
    fun bindBalance(info: ChapterSubscribeInfo) { // 這個方法主要用來更新餘額信息
        priceInfo = info
        with(balanceInfo){
            // For example, coin 10, premium 5 and dedicatedPremium 3 give a balance of 18, which
            // updatePrice then compares with realPrice.
            balance =
                this.coin + this.premium + info.dedicatedPremium // 設置餘額為金幣、書豆和專屬書豆的總和
            // 設置剩餘金幣信息
            surplusCoinView.text = StringUtils.convert(
                String.format(
                    Locale.CHINA,
                    context.getString(R.string.subscribe_surplus_hint),
                    this.coin,
                    this.premium
                )
            )
            // 設置剩餘專屬書豆信息
            surplusPremiumView.text = StringUtils.convert(
                String.format(
                    Locale.CHINA,
                    context.getString(R.string.subscribe_display_surplus_premium),
                    info.dedicatedPremium
                )
            )
            // 根據專屬書豆的數量設置可見性
            surplusPremiumView.visibility =
                if (info.dedicatedPremium > 0) View.VISIBLE else View.GONE
            // 設置餘額標籤
            balanceView.text = StringUtils.convert(
                String.format(
                    Locale.CHINA,
                    context.getString(R.string.subscribe_label_balance)
                )
            )
            // Called after balance is assigned, so its affordability check sees the new total.
            updatePrice(info)

        }

        priceInfo = null // 清空暫存的章節資訊
    }

    /**
     * Sets price and isSingle (type 4), then chooses what to show by two tests. The first compares
     * realPrice with originPrice to detect a member discount; the second compares balance with
     * realPrice to decide whether the user can pay.
     */
    fun updatePrice(price: ChapterSubscribeInfo) {
        this.price = price.realPrice // 從章節資訊中獲取真實價格
        isSingle = price.type == 4
        batchButton.visibility =
            if (isSingle!!) View.GONE else View.VISIBLE
        batchButtonDivider.visibility =
            if (isSingle!!) View.GONE // 隱藏按鈕
            else View.VISIBLE // 顯示按鈕

        // Without hasBatch, the batch controls stay hidden even for a non-single price.
        if (isSingle == false && !hasBatch) {
            batchButton.visibility = View.GONE
            batchButtonDivider.visibility = View.GONE
        }
        // 初始化 autoCancelIds
        try {
            // Reloaded from preferences on every call, so ids written by an earlier dismiss are
            // seen. Unparsable JSON resets the list to empty and checks the box.
            autoCancelIds =
                JSONArray(PreferenceManager.mPreferences.getString("auto_cancel_ids", "[]") ?: "[]")
            // Checked unless this book is stored; for example, a stored [12,34] with bookId 34
            // leaves it unchecked.
            autoCancelCheckBox.isChecked = !containsAutoCancelId(bookId)
        } catch (e: JSONException) {
            e.printStackTrace()
            autoCancelIds = JSONArray()
            autoCancelCheckBox.isChecked = true
        }
        autoCancelCheckBox.visibility =
            if (isSingle!!) View.GONE
            else View.VISIBLE

        // 從章節資訊中獲取標題
        titleView.text = StringUtils.convert(price.title)
        summaryView.text = StringUtils.convert(price.content)
        discountBuyText.paint.isUnderlineText = true

        // Despite its name, this is the plain integer realPrice, used as a format argument.
        val htmlPrice = price.realPrice
        // 更新購買按鈕文本，根據是否為單章或全書
        if (isSingle!!) {
            realPriceView.text = StringUtils.convert(
                context.getString(
                    R.string.button_text_subscribe_single,
                    htmlPrice
                )
            )
        } else {
            realPriceView.text = StringUtils.convert(
                context.getString(
                    R.string.button_text_subscribe_chapter,
                    htmlPrice
                )
            )
        }

        // Replaces the text just set. A discounted non-single price switches to the member-price
        // string, while the single-chapter text stays the same.
        if (htmlPrice != price.originPrice) {//使用會員的折扣
            discountBuyView.visibility = View.GONE
            if (isSingle!!) {
                realPriceView.text = StringUtils.convert(
                    context.getString(
                        R.string.button_text_subscribe_single,
                        htmlPrice
                    )
                )
            } else {
                realPriceView.text = StringUtils.convert(
                    context.getString(
                        R.string.button_text_subscribe_huiyuan_chapter,
                        htmlPrice
                    )
                )
            }
        } else
            discountBuyView.visibility = View.VISIBLE

        // For example, balance 18 against price 30 shows the pay-now view and the red price line.
        // Balance 30 takes the else branch, because only a strictly smaller balance counts as
        // short.
        if (balance < this.price) { // 如果餘額不足以支付
            discountBuyView.visibility = View.GONE
            // 隱藏優惠購買
            discountBuyText.visibility = View.GONE
            // 顯示 去儲值 的提示
            payNowView.visibility = View.VISIBLE
            // 隱藏購買按鈕
            realPriceView.visibility = View.GONE
            // 根據單章或全書更新價格顯示
            if (isSingle!!) {
                // The colour span starts at a fixed offset, 5 in the single string and 3 in the
                // normal one. The converted and formatted text must be at least that long, or
                // setSpan throws.
                val priceText = SpannableStringBuilder(String.format(Locale.CHINA, StringUtils.convert(context.getString(
                    R.string.subscribe_price_hint_single)), htmlPrice))
                priceText.setSpan(
                    ForegroundColorSpan(-44462),
                    5,priceText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                displayPriceView.text = priceText
            } else {
                val priceText = SpannableStringBuilder(String.format(Locale.CHINA, StringUtils.convert(context.getString(
                    R.string.subscribe_price_hint_normal)), htmlPrice))
                priceText.setSpan(
                    ForegroundColorSpan(-44462),
                    3, priceText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                displayPriceView.text = priceText
            }
            displayPriceView.visibility = View.VISIBLE

        } else {
            discountBuyText.visibility = View.VISIBLE

            // With enough balance, a discounted price shows originPrice in red and struck through;
            // an undiscounted price hides the line entirely.
            if (htmlPrice != price.originPrice) { // 有折扣時顯示劃線原價
                if (isSingle!!) {
                    val text = SpannableStringBuilder(
                        String.format(Locale.CHINA,StringUtils.convert(context.getString(
                        R.string.subscribe_price_hint_single)), price.originPrice))
                    text.setSpan(
                        ForegroundColorSpan(-44462),
                        5, text.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    text.setSpan(
                        StrikethroughSpan(), 5, text.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    displayPriceView.text = text
                } else {
                    val text = SpannableStringBuilder(
                        String.format(Locale.CHINA,StringUtils.convert(context.getString(
                        R.string.subscribe_price_hint_normal)), price.originPrice))
                    text.setSpan(
                        ForegroundColorSpan(-44462),
                        3, text.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    text.setSpan(
                        StrikethroughSpan(), 3, text.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    displayPriceView.text = text
                }
                displayPriceView.visibility = View.VISIBLE
            } else {
                displayPriceView.visibility = View.GONE
            }
            payNowView.visibility = View.GONE
            realPriceView.visibility = View.VISIBLE
        }
    }

    /**
     * The unchecked path uses autoCancelIds with !!, so updatePrice must have run before the
     * dialog is dismissed with the box unchecked.
     */
    override fun dismiss() {
        super.dismiss()
        viewModel.e()
        // Disposes the user-info and subscription streams added in onCreate; a cleared
        // CompositeDisposable can still accept new subscriptions.
        compositeDisposable.clear()
        // An unchecked box stores the book once, and a checked box removes any stored id.
        if (!autoCancelCheckBox.isChecked) {
            if (!containsAutoCancelId(bookId)) {
                autoCancelIds!!.put(bookId)
                PreferenceManager.mPreferences.edit()
                    .putString("auto_cancel_ids", autoCancelIds!!.toString())
                    .apply()
            }
        } else if (containsAutoCancelId(bookId)) {
            // Walks backwards so that removing an index does not shift entries still to be
            // visited; a stored [5,7,5] with bookId 5 becomes [7].
            for (i in autoCancelIds!!.length() - 1 downTo 0) if (autoCancelIds!!.optInt(i) == bookId) autoCancelIds!!.remove(i)
            PreferenceManager.mPreferences.edit().putString("auto_cancel_ids", autoCancelIds!!.toString()).apply()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_subscribe)
        val userRepository = v_2.r0()
        val bookRepository = v_2.p()
        // bookId and sourceId are read only here, so changing them after onCreate does not reach
        // the view model.
        viewModel = SubscribeViewModel(
            bookId,
            sourceId,
            userRepository,
            bookRepository,
        )
        viewModel.requestUserInfo()
        // 彈窗貼齊底部並佔滿寬度
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.BOTTOM)

        // Both streams are observed on RxSchedulers.getScheduler(). Their errors go to an empty
        // consumer, so a failing stream stops without any report.
        val userInfoObservable = viewModel.userInfoSubject.hide().observeOn(RxSchedulers.getScheduler())
        val errorConsumer = io.reactivex.internal.functions.Functions.emptyConsumer<Any>()
        val completeAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION

        // SubscribeConsumer mode 0 takes the user-info stream and mode 1 the subscription stream.
        // Each resulting disposable goes into compositeDisposable so that dismiss can clear it.
        compositeDisposable.addAll(io.reactivex.internal.operators.observable.k_2(
            userInfoObservable,
            SubscribeConsumer(
                this, 0
            ),
            errorConsumer,
            completeAction
        ).e())

        val subscriptionObservable = viewModel.subscriptionSubject.hide().observeOn(RxSchedulers.getScheduler())
        compositeDisposable.addAll(io.reactivex.internal.operators.observable.k_2(
            subscriptionObservable,
            SubscribeConsumer(this, 1),
            errorConsumer,
            completeAction
        ).e())
        // 如果有價格信息，則更新顯示
        priceInfo?.let { info ->
            updatePrice(info)
        }
        // The action codes match SubscribeClickListener: 0 submits, 1 opens batch subscription,
        // and 2 opens the discount page.
        submitButton.setOnClickListener(
            SubscribeClickListener(
                this, 0))
        batchButton.setOnClickListener(
            SubscribeClickListener(
                this, 1))
        discountBuyText.setOnClickListener(
            SubscribeClickListener(
                this, 2))

        // Any value other than zh-cn takes the traditional conversion for the hint, the batch
        // label and the checkbox label.
        if(com.google.android.play.core.appupdate.HeaderValues.f == "zh-cn"){
            hintView.text = Converter.SIMPLIFIED.convert(hintView.text.toString())
            batchButton.text = Converter.SIMPLIFIED.convert(context.getString(R.string.dialog_batch_subscribe))
            autoCancelCheckBox.text = Converter.SIMPLIFIED.convert("\u81ea\u52a8\u8ba2\u9605\u4e0b\u4e00\u7ae0")
        }else {
            hintView.text = Converter.TRADITIONAL.convert(hintView.text.toString())
            batchButton.text = Converter.TRADITIONAL.convert(context.getString(R.string.dialog_batch_subscribe))
            autoCancelCheckBox.text = Converter.TRADITIONAL.convert("\u81ea\u52d5\u8a02\u95b1\u4e0b\u58f9\u7ae0")
        }
    }

    override fun show() { // 顯示時依語系套用對應的 Locale
        super.show()

        // Recomputed after super.show on every show, using the same zh-cn test as onCreate.
        // localeHelper is lateinit, so it must be assigned before the first show.
        locale = if(com.google.android.play.core.appupdate.HeaderValues.f == "zh-cn"){
            Locale.CHINA
        } else {
            Locale.TAIWAN
        }
        localeHelper.e(locale!!, this.context)
        localeHelper.d(this.context)
    }
}
