/*
 * Shows a bottom dialog that lets the reader buy several chapters of a book at once and shows the
 * price and balance for each batch size. The adapter's count items arrive from the view model's
 * discountSubject. A tap on an item goes through subscribeItem, which pushes that count into
 * observerCount, and resultSubject then answers with a price page. That page sets needPayNow,
 * which decides whether the submit button opens a charge or calls subscribeChapters. A successful
 * purchase arrives on batchCountInfo, which updates the reader holder's view model and closes the
 * dialog. After a charge returns, onActivityResult re-selects the checked item so that the price
 * page is fetched again.
 */
package com.evbetor.app.ui.subscribe

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.credentials.v_2
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.w2_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.google.android.play.core.appupdate.HeaderValues
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.widget.CheckableLinearLayout
import com.mirotro.academy.R
import app.ui.widget.GridSpacingDecoration
import group.deny.app.reader.ReaderActivity
import app.ui.dialogs.LoadingDialog
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import app.model.BatchSubscribeItem
import rx.scheduler.SchedulerProvider
import subscription.BatchSubscribeInfoPage
import util.StringUtils

/**
 * It relies on Android calling onAttach before onCreateView, because the lazy view model reads
 * bookId, chapterId and type when it is first used.
 */
class BatchSubscribeFragment : DialogFragment() {

    private lateinit var mCloseView: View
    private lateinit var mCountList: RecyclerView
    private lateinit var detailView: View
    /**
     * The status view covers the panel while a request is pending; it is hidden again when
     * discountInfo or resultSubject emits.
     */
    private lateinit var mStatusView: View
    /**
     * The loading view and the idle view swap places: loading shows until the count items arrive,
     * and subscribeItem shows it again while a price is fetched.
     */
    private lateinit var mLoadingView: View
    private lateinit var mIdleView: View

    private lateinit var mChapterView: TextView
    private lateinit var mPriceView: TextView
    private lateinit var mDiscountPriceView: TextView
    private lateinit var mBalanceView: TextView
    private lateinit var mBalanceDedicatedView: TextView
    private lateinit var mSubscribeView: TextView

    private lateinit var mSubscribeTitle: TextView
    private lateinit var mSubscribeChapterLabel: TextView
    private lateinit var mSubscribePriceLabel: TextView
    private lateinit var mSubscribeBalanceLabel: TextView
    private lateinit var mSubscribeTipTitle: TextView
    private lateinit var mSubscribeTips: TextView
    private lateinit var mAdapter: CountItemAdapter

    /**
     * These three are filled from the arguments in onAttach, and Bundle.getInt gives 0 for a
     * missing key.
     */
    private var bookId = 0
    private var chapterId = 0
    private var type = 0
    /**
     * This is recomputed on every onResume, so the starting value holds only until the first
     * resume.
     */
    private var locale: Locale? = Locale.TAIWAN
    private val localeHelper = androidx.room.LanguageHelper(1)

    /**
     * When readerHolder is null, a successful purchase only shows its message and dismisses the
     * dialog.
     */
    var readerHolder: com.google.android.gms.internal.common.a_2? = null
    /**
     * This becomes true on the first chaptersSubject emission, and it lets subscribeItem tell
     * "still loading" apart from "too few chapters".
     */
    private var chaptersLoaded = false
    private val disposables = CompositeDisposable()
    var loadingDialog: LoadingDialog? = null

    /**
     * It is built on first access, which is in onCreateView after onAttach has read the arguments;
     * an earlier access would capture zeros.
     */
    private val viewModel by lazy {
        BatchSubscribeViewModel(bookId, chapterId, v_2.p(), type, v_2.r0())
    }

    /**
     * Each resultSubject page rewrites this flag, so it always matches the last price shown.
     */
    private var needPayNow = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.apply {
            bookId = getInt("book_id")
            chapterId = getInt("chapter_id")
            type = getInt("type")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(),  R.style.BottomDialog).apply {
            window?.setGravity(Gravity.BOTTOM)
            // The dialog cannot be cancelled by back or an outside touch, so it closes only
            // through the close view or a successful purchase.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val attrs = dialog?.window?.attributes
        attrs?.gravity = Gravity.BOTTOM
        attrs?.width = ViewGroup.LayoutParams.MATCH_PARENT
        viewModel.loadBatchSubscribeCount()
        return inflater.inflate(R.layout.batch_subscribe_frag2, container, false)
    }

    /**
     * Clearing the disposables first stops any later emission from touching views that are being
     * released.
     */
    override fun onDestroyView() {
        disposables.clear()
        viewModel.e()
        super.onDestroyView()
    }

    /**
     * Only the exact string "zh-cn" selects Locale.CHINA, and any other value such as "en" falls
     * back to Locale.TAIWAN.
     */
    override fun onResume() {
        super.onResume()
        val language = HeaderValues.f
        locale = if (language == "zh-cn") {
            Locale.CHINA
        } else {
            Locale.TAIWAN
        }

        val context = requireContext()
        androidx.room.LanguageHelper.e(locale!!, context)
        localeHelper.d(context)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // Setting the layout here, once the window exists, makes the dialog full width while
        // letting its height follow its content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadBatchSubscribeCount()
        mCloseView = view.findViewById(R.id.batch_subscribe_close)
        mCountList = view.findViewById(R.id.batch_subscribe_list)
        detailView = view.findViewById(R.id.batch_subscribe_detail)
        mStatusView = view.findViewById(R.id.batch_subscribe_status)
        mLoadingView = view.findViewById(R.id.batch_subscribe_progress)
        mIdleView = view.findViewById(R.id.batch_subscribe_idle)
        mChapterView = view.findViewById(R.id.batch_subscribe_chapter)
        mPriceView = view.findViewById(R.id.batch_subscribe_price)
        mDiscountPriceView = view.findViewById(R.id.batch_subscribe_price_discount)
        mBalanceView = view.findViewById(R.id.batch_subscribe_balance)
        mSubscribeView = view.findViewById(R.id.batch_subscribe_submit)
        mBalanceDedicatedView = view.findViewById(R.id.batch_subscribe_dedicated_premium)
        mSubscribeTitle = view.findViewById(R.id.batch_subscribe_title_text)
        mSubscribeChapterLabel = view.findViewById(R.id.batch_subscribe_chapter_label)
        mSubscribePriceLabel = view.findViewById(R.id.batch_subscribe_price_label)
        mSubscribeBalanceLabel = view.findViewById(R.id.batch_subscribe_balance_label)
        mSubscribeTipTitle = view.findViewById(R.id.batch_subscribe_tip_title)
        mSubscribeTips = view.findViewById(R.id.batch_subscribe_tips)

        // It starts in the busy state: the status and loading views are visible until the count
        // items load.
        mStatusView.visibility = View.VISIBLE
        mLoadingView.visibility = View.VISIBLE
        mIdleView.visibility = View.GONE

        mAdapter =
            CountItemAdapter(requireContext())
        val layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        mCountList.adapter = mAdapter
        mCountList.layoutManager = layoutManager
        mAdapter.openLoadAnimation(2)
        // These spacing values are passed unchanged to GridSpacingDecoration for the three-column
        // grid.
        val params = w2_2()
        params.a = 32
        params.b = 8
        params.c = 4
        params.d = 24
        params.e = 24
        mCountList.addItemDecoration(GridSpacingDecoration(params))
        AdUtils.setConvertedText(mSubscribeView)
        AdUtils.setConvertedText(mSubscribeTitle)
        AdUtils.setConvertedText(mSubscribeChapterLabel)
        AdUtils.setConvertedText(mSubscribePriceLabel)
        AdUtils.setConvertedText(mSubscribeBalanceLabel)
        AdUtils.setConvertedText(mSubscribeTipTitle)
        AdUtils.setConvertedText(mSubscribeTips)

        // An item tap only selects the item and asks for its price; buying needs a separate tap on
        // the submit button.
        mCountList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                subscribeItem(position)
            }
        })
        mCloseView.setOnClickListener { dismiss() }
        // The button is disabled until the next price page arrives, and that prevents double
        // submission.
        mSubscribeView.setOnClickListener {
            val position = mAdapter.checkedPosition
            // With no count item chosen there is nothing to send, so the tap changes nothing.
            if (!needPayNow && position < 0) return@setOnClickListener
            mSubscribeView.setEnabled(false)
            mStatusView.setVisibility(View.VISIBLE)
            if (needPayNow) {
                // The charge result comes back to onActivityResult under REQ_CHARGE.
                ActivityResultUtils.preCharge(this, REQ_CHARGE)
            } else {
                // The price page of this batch is shown, so the batch is bought now.
                viewModel.subscribeChapters(mAdapter.getItem(position)!!.count)
            }
        }

        // Every stream is observed on SchedulerProvider.get() and added to disposables, so
        // onDestroyView ends them all together.
        disposables.addAll(
            viewModel.discountInfo
                .hide()
                .observeOn(SchedulerProvider.get())
                .doOnNext { message: Pair<Int, String> ->
                    i_2.u(
                        requireContext(),
                        l_2.m(requireContext(), message.second, message.first)
                    )
                    // A discountInfo message ends the pending state, passing both parts of the
                    // pair on to be shown.
                    mStatusView.setVisibility(View.GONE)
                }
                .subscribe(),
            viewModel.resultSubject
                .hide()
                .observeOn(SchedulerProvider.get())
                .doOnNext { page: BatchSubscribeInfoPage ->
                    val info = page.info
                    // A price page always re-enables the submit button, even if the page was
                    // triggered by a charge return.
                    mStatusView.setVisibility(View.GONE)
                    mSubscribeView.setEnabled(true)
                    mChapterView.text = StringUtils.convert(
                        info.startChapterTitle + " —— " + info.endChapterTitle
                    )
                    val price = info.price
                    mPriceView.text = StringUtils.convert(
                        getString(
                            R.string.price_hint_normal,
                            price
                        )
                    )
                    val discountPrice = info.discountPrice
                    // Equal prices hide the discount line and remove the strike-through; for
                    // example, a price of 100 with a discount price of 80 shows both and strikes
                    // out 100.
                    if (price == discountPrice) {
                        mDiscountPriceView.visibility = View.GONE
                        mPriceView.paint.setStrikeThruText(false)
                    } else {
                        mDiscountPriceView.visibility = View.VISIBLE
                        mDiscountPriceView.text = StringUtils.convert(
                            getString(
                                R.string.price_hint_normal,
                                discountPrice
                            )
                        )
                        mPriceView.paint.setStrikeThruText(true)
                    }
                    val user = page.user
                    mBalanceView.text = StringUtils.convert(
                        getString(
                            R.string.balance_hint,
                            user.coin,
                            user.premium
                        )
                    )
                    val dedicatedPremium = info.dedicatedPremium
                    mBalanceDedicatedView.text = StringUtils.convert(getString(
                        R.string.balance_dedicated_hint,
                        dedicatedPremium))
                    // The dedicated balance line appears only when the dedicated premium is
                    // positive.
                    if(dedicatedPremium > 0) {
                        mBalanceDedicatedView.visibility = View.VISIBLE
                    } else {
                        mBalanceDedicatedView.visibility = View.GONE
                    }

                    // Affordability compares all three balances with the discounted price; for
                    // example, coin 30 + premium 10 + dedicated 5 = 45 < 50 gives "pay now" and
                    // sets needPayNow.
                    if (user.coin + user.premium + dedicatedPremium < discountPrice) {
                        mSubscribeView.text = StringUtils.convert(getString(
                            R.string.payment_pay_now))
                        needPayNow = true
                    } else {
                        mSubscribeView.text = StringUtils.convert(getString(
                            R.string.confirm_subscribe))
                        needPayNow = false
                    }
                }
                .subscribe(),
            viewModel.chaptersSubject
                .hide()
                .observeOn(SchedulerProvider.get())
                .doOnNext { chapterIds: List<Int> -> chaptersLoaded = true }
                .subscribe(),
            viewModel.discountSubject
                .hide()
                .observeOn(SchedulerProvider.get())
                .doOnNext { countItems: List<BatchSubscribeItem> ->
                    mAdapter.setNewData(countItems)
                    // Once the items arrive, loading ends and the idle view shows even if the list
                    // is empty.
                    mLoadingView.visibility = View.GONE
                    mIdleView.visibility = View.VISIBLE
                }
                .subscribe(),
            viewModel.batchCountInfo
                .hide()
                .observeOn(SchedulerProvider.get())
                .doOnNext { chapters: IntArray ->
                    loadingDialog?.dismiss()
                    // After a successful purchase, any loading dialog is closed and the success
                    // text is shown.
                    i_2.u(
                        requireContext(), StringUtils.convert(
                            getString(R.string.message_text_batch_subscribe_success)))
                    // The purchased ids are added to the reader's subscribed set and
                    // subscribeBookResult is signalled, so the reader can refresh.
                    readerHolder?.apply {
                        val ac = c as ReaderActivity
                        ac.mViewModel
                            .subscribedIds
                            .addAll(chapters.toList())
                        ac.mViewModel.subscribeBookResult.onNext(Unit)
                        // Only when a is true does the reader show its loading state and load
                        // chapter b.
                        if (a) {
                            ac.setLoadingVisible(true)
                            ac.loadChapter(b)
                        }
                    }
                    // Success is the one path that closes the dialog besides the close view.
                    dismiss()
                }
                .subscribe()
        )
        // This repeats the non-cancelable setting on the fragment itself, since DialogFragment
        // applies its own flag to the dialog.
        setCancelable(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CHARGE) {
            // A cancelled charge is handled like a completed one: the checked item is priced again
            // with the current balance, and other result codes are ignored.
            if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                subscribeItem(mAdapter.checkedPosition)
                viewModel.loadUserDiscountInfo()
            }
        }
    }

    /**
     * The count is accepted only when the loaded chapter list is at least as long as the batch;
     * otherwise a message explains why, and a position with no item does nothing.
     */
    fun subscribeItem(position: Int) {
        val itemBatchInfo: BatchSubscribeItem? = mAdapter.getItem(position)
        if (itemBatchInfo != null) {
            val size = viewModel.chaptersSubject.value?.size ?: 0
            // For example, with 20 chapters loaded, a batch of 10 is selected and priced, while a
            // batch of 30 is refused.
            if (size >= itemBatchInfo.count) {
                mAdapter.checkedPosition = position
                mAdapter.notifyDataSetChanged()
                mSubscribeView.setEnabled(false)
                mStatusView.setVisibility(View.VISIBLE)
                mLoadingView.visibility = View.VISIBLE
                mIdleView.visibility = View.GONE
                viewModel.observerCount.onNext(itemBatchInfo.count)
            } else if (!chaptersLoaded) {
                i_2.u(
                    requireContext(), StringUtils.convert(
                        getString(R.string.message_text_batch_subscribe_preparing)))
            } else {
                i_2.u(
                    requireContext(), StringUtils.convert(
                        getString(R.string.message_text_batch_subscribe_Insufficient_quantity)))
            }
        }
    }

    /**
     * It renders each batch size as a grid cell and marks the one at checkedPosition.
     */
    class CountItemAdapter(private val context: Context) :
        BaseQuickAdapter<BatchSubscribeItem, BaseViewHolder>(R.layout.item_batch_subscribe_count) {

        /**
         * A value of -1 means nothing is selected; the submit handler refuses to buy in that state
         * unless a charge is needed.
         */
        var checkedPosition = -1

        override fun convert(helper: BaseViewHolder, item: BatchSubscribeItem) {
            helper.setText(
                R.id.batch_subscribe_item_text, StringUtils.convert(context.getString(
                    R.string.batch_subscribe_next_chapter,
                    item.count.toString()
                )))
            val checkableLinearLayout = helper.getView<CheckableLinearLayout>(R.id.batch_subscribe_item)
            // The checked state comes from the position, not from the view, so subscribeItem's
            // notifyDataSetChanged clears the old selection when rebinding.
            checkableLinearLayout.setChecked(helper.adapterPosition == checkedPosition)
            val itemTextView = helper.getView<TextView>(R.id.batch_subscribe_item_text)
            if (checkableLinearLayout.isChecked) {
                itemTextView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            } else {
                itemTextView.setTextColor(ContextCompat.getColor(context, R.color.color_989898))
            }
            AdUtils.setConvertedText(itemTextView)
            // The discount badge shows only when the item's discount is positive, and its text is
            // set either way.
            helper.setGone(R.id.batch_subscribe_item_discount, item.discount > 0)
                .setText(R.id.batch_subscribe_item_discount_value, StringUtils.convert(item.discountDesc))
        }
    }

    companion object {
        /**
         * SPAN_COUNT is the number of grid columns, and REQ_CHARGE is the request code matched in
         * onActivityResult.
         */
        private const val SPAN_COUNT = 3
        private const val REQ_CHARGE = 100
    }
}
