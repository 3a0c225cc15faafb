/*
 * Shows a discount-card subscriber's page: a header, then privileges, banner, savings ranking and
 * recommended books, stacked in one RecyclerView through a VirtualLayoutDelegateAdapter. onAttach
 * asks the two view models for data, and onViewCreated subscribes to their subjects. Each emission
 * fills a section adapter, builds the rule and savings-detail dialogs, or switches the
 * StatusLayout to its error page. Clicks on the rule title, the details button and the renew
 * button open those dialogs or the payment dialog. The subscriptions and the pay-result broadcast
 * receiver live from onViewCreated until onDestroyView, and the view models are released in
 * onDetach.
 */
package com.evbetor.app.ui.discount.user

import app.discount.adapter.BannerAdapter
import app.discount.adapter.BookAdapter
import app.discount.adapter.DiscountUserHeaderAdapter
import app.discount.adapter.PrivilegeAdapter
import app.discount.adapter.RankAdapter
import app.discount.adapter.TitleAdapter
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.LanguageHelper
import broadcast.LocalBroadcaster
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.facebook.appevents.i_2
import com.facebook.internal.ScreenReloadReceiver
import com.google.android.gms.measurement.internal.x_2
import com.google.android.play.core.appupdate.HeaderValues
import com.evbetor.app.ui.accountcenter.DiscountInfoPresenter
import com.evbetor.app.widget.StatusLayout
import com.mirotro.academy.R
import io.reactivex.disposables.CompositeDisposable
import app.model.DiscountDetailInfo
import app.model.DiscountReductionInfo
import model.User
import app.discount.VirtualLayoutDelegateAdapter
import rx.scheduler.RxSchedulers
import util.StringUtils
import windowutil.StatusBarUtils
import java.util.Locale

/**
 * 神折卡用户已订阅书籍信息
 * */
class DiscountUserFragment : Fragment(), View.OnClickListener {

    companion object

    /**
     * Created on first access, which happens in onAttach, so the request is sent before
     * onViewCreated subscribes to the result subjects.
     */
    internal val viewModel by lazy { DiscountUserViewModel(v_2.r0()) }
    internal val accountViewModel by lazy { DiscountInfoPresenter() }

    /**
     * Recomputed on every onResume; TAIWAN is only the starting value.
     */
    private var locale: Locale = Locale.TAIWAN

    private val disposables = CompositeDisposable()

    private lateinit var layoutManager: VirtualLayoutManager
    private val headerAdapter by lazy { DiscountUserHeaderAdapter() }
    private var discountDetailDialog: DiscountUserDialog? = null
    private var discountRuleDialog: DiscountRuleDialog? = null
    private val bannerAdapter by lazy { BannerAdapter() }
    /**
     * Each section adapter starts with an empty list, so binding before data arrives shows nothing
     * rather than failing.
     */
    private val privilegesAdapter by lazy { PrivilegeAdapter().apply { privileges = arrayListOf() } }
    private val rankAdapter by lazy { RankAdapter().apply { ranks = arrayListOf() } }
    val recommendBookAdapter by lazy { BookAdapter().apply { books = arrayListOf() } }
    lateinit var recommendAdapter: VirtualLayoutDelegateAdapter

    private var discountProduct : DiscountDetailInfo? = null
    /**
     * Read once from the host activity's intent, with "other" when the extra is missing; it is
     * only passed to the payment dialog.
     */
    private val sourcePage by lazy { requireActivity().intent.getStringExtra("source_page") ?: "other" }

    /**
     * Looked up on every access through requireView, so it may only be read while the fragment has
     * a view.
     */
    private val recyclerView: RecyclerView
        get() = requireView().findViewById(R.id.discount_user_list)
    internal val statusLayout: StatusLayout
        get() = requireView().findViewById(R.id.discount_user_status)

    /**
     * Used both for the SELECTED state and for an error state; the error view's goBookCity button
     * closes the whole host activity.
     */
    private fun showError() {
        statusLayout.setStatus(2)
        statusLayout.errorView.findViewById<TextView>(R.id.goBookCity)
            .setOnClickListener {
                activity?.finish()
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Pushes a request value into each subject; the answers come back on productSubject,
        // userSubject, reductionSubject and requestSubject.
        viewModel.dataSubject.onNext(0)
        accountViewModel.subscribeUpdates()
        accountViewModel.updateSubject.onNext(1)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.discount_title_user_rule -> {
                // Both dialogs stay null until the first matching emission builds them, so earlier
                // clicks do nothing.
                discountRuleDialog?.show()
            }
            R.id.discount_user_check_details -> {
                discountDetailDialog?.show()
            }
            R.id.renew_now -> {
                // Nothing happens before a successful load sets discountProduct.
                discountProduct?.let { product ->
                    if (product.productId.isEmpty()) {
                        // An empty productId means no purchasable SKU, so a localized message is
                        // passed to i_2.u instead of opening payment.
                        i_2.u(requireContext(), getString(R.string.payment_sku_not_support))
                    } else {
                        x_2.c(
                            product.productId,
                            "",
                            null,
                            5,
                            (product.price.toDouble() / 100).toString(),
                            product.currencyCode,
                            sourcePage,
                            null,
                            null,
                            3850
                        ).show(childFragmentManager, "PaymentDialogFragment")
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
    : View {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.discount_user_frag, container, false)
    }

    /**
     * localeHelper is nulled here and recreated in onViewCreated.
     */
    override fun onDestroyView() {
        localeHelper = null
        disposables.clear()
        // Pairs with the registration at the end of onViewCreated, so the receiver is registered
        // once per view.
        LocalBroadcaster.getInstance(requireContext()).unregisterReceiver(payResultReceiver)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the requests made in onAttach for the same two view models.
        viewModel.e()
        accountViewModel.e()
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtils.setLightStatusBar(requireActivity().window, true)
        // Any value of HeaderValues.f other than exactly "zh-cn" falls back to Locale.TAIWAN.
        locale = if (HeaderValues.f == "zh-cn") Locale.CHINA else Locale.TAIWAN
        // localeHelper is null between onDestroyView and the next onViewCreated, and no locale
        // work is done then.
        if (localeHelper != null) {
            val context = requireContext()
            LanguageHelper.e(locale, context)
            localeHelper?.d(context)
        }

        // isVisible implies a view exists, so recommendAdapter, a lateinit set in onViewCreated,
        // is initialized here.
        if (isVisible) {
            requireView().findViewById<TextView>(R.id.toolbar_title).text =
                StringUtils.localize(getString(R.string.title_discount_user_product))
            recommendAdapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        localeHelper = LanguageHelper(1)

        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener { requireActivity().onBackPressed() }

        // VirtualLayoutManager is what lets the delegate adapter lay out the stacked sub-adapters
        // as separate sections.
        layoutManager = VirtualLayoutManager(requireContext())
        with(recyclerView) {
            isNestedScrollingEnabled = false
            layoutManager = this@DiscountUserFragment.layoutManager
        }
        recommendAdapter = VirtualLayoutDelegateAdapter(layoutManager, true)
        recyclerView.adapter = recommendAdapter

        // The header adapter keeps a reference to this fragment.
        headerAdapter.fragment = this
        recyclerView.addOnItemTouchListener(DiscountUserPresenter(this))

        val data = viewModel.productSubject
            .hide()
            .observeOn(RxSchedulers.getScheduler())
            .doOnNext {
                // Success binds the page, DEFAULT is ignored, and both SELECTED and
                // DiscountUserError show the error page, but only the error also passes its
                // message to i_2.u. Any other state is ignored.
                if (it is DiscountUserSuccess) {
                    bindMiscLive(it)
                } else if (it != DiscountUserState.DEFAULT) {
                    if (it == DiscountUserState.SELECTED) {
                        showError()
                    } else if (it is DiscountUserError) {
                        showError()
                        i_2.u(requireContext(), it.message)
                    }
                }
            }
            .subscribe()
        val user = viewModel.userSubject
            .hide()
            .observeOn(RxSchedulers.getScheduler())
            .subscribe(::setUpUser)
        val dialog = viewModel.reductionSubject
            .hide()
            .observeOn(RxSchedulers.getScheduler())
            .subscribe(::setUpDetail)
        val account = accountViewModel.requestSubject
            .hide()
            .observeOn(RxSchedulers.getScheduler())
            .doOnNext {
                // The emission is cast to DiscountInfo before it is stored as the header's user
                // level.
                headerAdapter.userLevel = it as app.model.DiscountInfo
                headerAdapter.notifyDataSetChanged()
            }
            .subscribe()
        // All four subscriptions are cleared together in onDestroyView, so no stream touches a
        // destroyed view.
        disposables.addAll(data, user, dialog, account)
        //监听购买的广播
        LocalBroadcaster.getInstance(requireContext())
            .registerReceiver(payResultReceiver, IntentFilter("elritix.intent.action.PAY_RESULT"))
    }

    /**
     * Built with the fragment itself when the fragment is constructed, and registered only while a
     * view exists.
     */
    private val payResultReceiver = ScreenReloadReceiver(this, 10)

    private fun setUpUser(user: User) {
        headerAdapter.userInfo = with(kotlin.reflect.v_2) { user.mapUserProfile }
        headerAdapter.notifyDataSetChanged()
    }

    /**
     * Every reduction emission builds a new detail dialog and replaces the one opened by the
     * details button.
     */
    private fun setUpDetail(detail: DiscountReductionInfo) {
        val dialog = DiscountUserDialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
        dialog.localeHelper = LanguageHelper(1)
        // The dialog's locale is fixed to TAIWAN and does not follow the fragment's locale field.
        dialog.locale = Locale.TAIWAN
        val adapter = DiscountSaveDetailAdapter(dialog)
        dialog.adapter = adapter
        dialog.setCancelable(true)
        val contentView = dialog.layoutInflater.inflate(R.layout.dialog_discount_detail, null)
        dialog.contentView = contentView
        val title = contentView.findViewById<TextView>(R.id.discount_product_subscribe_chapter)
        val coin = contentView.findViewById<TextView>(R.id.discount_product_save_coin)
        val all = contentView.findViewById<TextView>(R.id.discount_product_save_coin_total)
        dialog.recyclerView = contentView.findViewById(R.id.dialog_discount_detail_list)
        dialog.closeView = contentView.findViewById(R.id.dialog_discount_detail_close)
        dialog.refreshLayout = contentView.findViewById(R.id.dialog_discount_detail_list_out)
        dialog.titleText = contentView.findViewById(R.id.dialog_discount_detail_title)
        dialog.descText = contentView.findViewById(R.id.discount_product_subscribe_chapter_text)
        dialog.tipText = contentView.findViewById(R.id.save_group_text)
        dialog.noteText = contentView.findViewById(R.id.calculate_hint)
        dialog.footerText = contentView.findViewById(R.id.calculate_hint_sub)
        dialog.topText = contentView.findViewById(R.id.discount_product_save_coin_left)
        discountDetailDialog = dialog
        // The same saved-coin value fills both the per-item and the total text views.
        val save = detail.totalReductionCoin
        // For example, a totalReductionChapter of 12 is formatted into the subscribe-chapter
        // string and then passed through StringUtils.localize.
        title.text = StringUtils.localize(
            String.format(
                dialog.context.getString(R.string.discount_product_detail_subscribe_chapter),
                detail.totalReductionChapter
            )
        )
        coin.text = StringUtils.localize(
            String.format(dialog.context.getString(R.string.discount_product_detail_save_coin), save)
        )
        all.text = StringUtils.localize(
            String.format(dialog.context.getString(R.string.discount_product_detail_save_coin), save)
        )
        // The detail list shows the same discountRank data that bindMiscLive uses for the ranking
        // section.
        adapter.setNewData(detail.discountRank)
    }

    /**
     * Sections are appended in a fixed order: header, privileges, banner, ranking, recommended
     * books, then a closing TitleAdapter. Each optional section is skipped when its data is empty,
     * and nothing here removes adapters added earlier.
     */
    private fun bindMiscLive(it: DiscountUserSuccess) {
        discountProduct = it.item
        // Status 3 replaces the loading or error state once product data has arrived.
        statusLayout.setStatus(3)
        val ruleDialog = DiscountRuleDialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen, 0)
        ruleDialog.setCancelable(true)
        val ruleView = ruleDialog.layoutInflater.inflate(R.layout.dialog_discount_rule, null)
        ruleDialog.contentView = ruleView
        val ruleDesc = ruleView.findViewById<TextView>(R.id.rule_desc)
        ruleDialog.titleView = ruleView.findViewById(R.id.rule_title)
        ruleView.findViewById<ImageView>(R.id.img_close).setOnClickListener {
            ruleDialog.dismiss()
        }
        discountRuleDialog = ruleDialog
        ruleDesc.text = it.item.ruleDesc
        headerAdapter.discountUser = it.item
        headerAdapter.notifyDataSetChanged()
        recommendAdapter.addAdapter(headerAdapter)

        if (it.item.privileges.isNotEmpty()) {
            val privilegeTitle =
                TitleAdapter(StringUtils.localize(getString(R.string.discount_product_user_privilege)), 0L, true)
            // Only the privilege title gets this listener, which makes its rule view open
            // discountRuleDialog through onClick.
            privilegeTitle.ruleClickListener = this
            // A cast, not a copy, so the adapter holds the item's own list.
            privilegesAdapter.privileges = it.item.privileges as ArrayList<app.model.Privilege>
            privilegesAdapter.notifyDataSetChanged()
            recommendAdapter.addAdapter(privilegeTitle)
            recommendAdapter.addAdapter(privilegesAdapter)
        }
        // The banner section depends only on a non-empty cover; url and desc are copied as they
        // are.
        if (it.item.banner.cover.isNotEmpty()) {
            bannerAdapter.bannerItem = it.item.banner.let { b -> app.model.DialogRecommendBanner(b.url, b.desc, b.cover) }
            bannerAdapter.notifyDataSetChanged()
            recommendAdapter.addAdapter(bannerAdapter)
        }
        if (it.item.discountRank.isNotEmpty()) {
            rankAdapter.ranks = it.item.discountRank as ArrayList<app.model.DiscountRank>
            rankAdapter.notifyDataSetChanged()
            val privilegeTitle =
                TitleAdapter(StringUtils.localize(getString(R.string.discount_product_user_rank_hint)), 0L, false)
            recommendAdapter.addAdapter(privilegeTitle)
            recommendAdapter.addAdapter(rankAdapter)
        }
        val recommends = it.item.recommends
        if (recommends.books.isNotEmpty()) {
            // Unlike the privilege and rank lists, the books are copied into a new ArrayList.
            recommendBookAdapter.books = ArrayList(recommends.books as List<app.model.Book>)
            recommendBookAdapter.notifyDataSetChanged()
            // The recommendation title uses the server's title and id instead of a localized
            // string resource.
            val privilegeTitle = TitleAdapter(recommends.title, recommends.id, false)
            recommendAdapter.addAdapter(privilegeTitle)
            recommendAdapter.addAdapter(recommendBookAdapter)
        }
        //增加底部分割线
        val bottomTitle = TitleAdapter("", 0L, false)
        // An empty title with false, as for the ranking title, is used only as the closing
        // separator row.
        recommendAdapter.addAdapter(bottomTitle)
        // One notify after all sections have been added refreshes the whole stacked list.
        recommendAdapter.notifyDataSetChanged()
    }
    /**
     * Public so it can be cleared; onDestroyView sets it to null and onViewCreated sets it again.
     */
    var localeHelper : LanguageHelper? = LanguageHelper(1)
}
