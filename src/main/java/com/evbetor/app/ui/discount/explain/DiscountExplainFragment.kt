/*
 * Shows a discount product's explanation screen: rotating savings messages, a privileges list with
 * a header and footer, a sized price, a card image and the rule text. The view model is created
 * and fed 0 in onAttach, and each state from its state subject is rendered once onViewCreated
 * subscribes. A success state fills every widget and stores the product, while the default and
 * error states only change the status layout. Subscriptions and the pay-result receiver live from
 * onViewCreated to onDestroyView. purchase starts payment for the stored product.
 */
package com.evbetor.app.ui.discount.explain

import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.credentials.v_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.w2_2
import androidx.room.LanguageHelper

import broadcast.LocalBroadcaster

import com.google.android.gms.measurement.internal.x_2
import com.evbetor.app.BaseTrackFragment
import com.evbetor.app.ad.copyConvertedText
import com.evbetor.app.util.formatPrice
import com.evbetor.app.widget.StatusLayout
import com.evbetor.app.widget.TextSwitcherHelper
import com.mirotro.academy.R

import app.ui.widget.GridSpacingDecoration

import app.ui.dialogs.LoadingDialog

import app.model.DiscountProduct
import app.model.DiscountRank

import rx.scheduler.RxSchedulers

import statusbar.setLightStatusBar

import convert.ToTC as toMsgUpdate

import java.util.Locale

class DiscountExplainFragment : BaseTrackFragment() {

  override fun getPageName(): String {
    return "discount"
  }

  /**
   * Each of these getters looks the view up again on every access through requireView, so they
   * work only while the view exists and throw IllegalStateException before onViewCreated or after
   * onDestroyView.
   */
  private val toolbar get() = requireView().findViewById<Toolbar>(R.id.toolbar)

  private val privilegesList get() = requireView().findViewById<RecyclerView>(R.id.privileges_list)

  private val discountSwitcher get() = requireView().findViewById<TextSwitcher>(R.id.discount_explain_switcher)

  private val ruleTitleGroup get() = requireView().findViewById<View>(R.id.discount_explain_rule_title_group)
  private val rule get() = requireView().findViewById<TextView>(R.id.discount_explain_rule)
  private val status get() = requireView().findViewById<StatusLayout>(R.id.discount_explain_status)
  private val cardImg get() = requireView().findViewById<AppCompatImageView>(R.id.discount_explain_card_img)
  private val price get() = requireView().findViewById<TextView>(R.id.discount_explain_price)
  private val buyNow get() = requireView().findViewById<View>(R.id.discount_explain_buy_now)

  /**
   * Holds only view-scoped subscriptions; onDestroyView calls clear rather than dispose, so the
   * same composite can take new subscriptions when the view is created again.
   */
  private val disposables = io.reactivex.disposables.CompositeDisposable()
  /**
   * Created once per fragment, so its header and footer outlive a recreated view, which is why the
   * success branch checks their counts before adding them.
   */
  private val privilegesAdapter = DiscountExplainPrivilegesAdapter()
  /**
   * Set on each success state and null until then; purchase does nothing while it is null.
   */
  private var product: DiscountProduct? = null
  /**
   * Lazy, so the first access, which is in onAttach, creates the view model.
   */
  internal val viewModel by lazy { DiscountExplainViewModel(v_2.a0()) }
  /**
   * onResume applies the locale only while this is non-null, so it is skipped between
   * onDestroyView and the next onViewCreated.
   */
  private var localeHelper: LanguageHelper? = LanguageHelper(1)

  private val ruleTitle get() = requireView().findViewById<TextView>(R.id.discount_explain_rule_title)
  private val switcherHintTitle
    get() = requireView().findViewById<TextView>(
      R.id.discount_explain_switcher_hint_title
    )
  private val toolbarTitle get() = requireView().findViewById<TextView>(R.id.toolbar_title)
  private val tvMonth get() = requireView().findViewById<TextView>(R.id.tv_month)
  private val discountHint get() = requireView().findViewById<TextView>(R.id.tv_dicount_hint)
  private val buyNowText get() = requireView().findViewById<TextView>(R.id.discount_explain_buy_now_text)

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // This is the first access to viewModel, so the lazy delegate creates it here before 0 is
    // pushed into its input subject.
    viewModel.inputSubject.onNext(0)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.discount_explain_frag, container, false)
  }

  /**
   * Subscriptions are disposed and the receiver is unregistered here to match their setup in
   * onViewCreated. localeHelper is nulled here and recreated in onViewCreated.
   */
  override fun onDestroyView() {
    localeHelper = null
    disposables.clear()
    LocalBroadcaster
      .getInstance(requireContext())
      .unregisterReceiver(payResultReceiver)
    super.onDestroyView()
  }

  override fun onDetach() {
    super.onDetach()
    viewModel.e()
  }

  override fun onResume() {
    super.onResume()
    requireActivity().window.setLightStatusBar(true)
    // Any value other than exactly "zh-cn", including null or "zh-CN" in another case, selects
    // Locale.TAIWAN.
    locale = if (com.google.android.play.core.appupdate.HeaderValues.f == "zh-cn") {
      Locale.CHINA
    } else {
      Locale.TAIWAN
    }
    // The context is updated with the chosen locale first and only then handed to localeHelper.d,
    // and both steps are skipped when localeHelper is null.
    val context = if (localeHelper != null) {
      requireContext().also { LanguageHelper.e(locale, it) }
    } else {
      null
    }
    if (context != null) {
      localeHelper?.d(context)
    }
  }

  /**
   * Read once from the host activity's intent; a missing extra becomes "other", and the value is
   * passed on to the payment dialog in purchase.
   */
  private val sourcePage: String by lazy {
    requireActivity().intent.getStringExtra("source_page") ?: "other"
  }

  /**
   * Kept as a field so the same instance is registered in onViewCreated and unregistered in
   * onDestroyView.
   */
  private val payResultReceiver = com.facebook.internal.ScreenReloadReceiver(this, 9)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    localeHelper = LanguageHelper(1)
    LoadingDialog(requireContext())

    toolbar.setNavigationOnClickListener(ExplainClickListener(this, 1))

    // text switcher
    if (discountSwitcher.childCount < 2) {
      // setFactory adds two child views, and a ViewSwitcher throws when given more than two, so
      // the factory is set only while fewer than two children exist.
      discountSwitcher.setFactory(ExplainTextViewFactory(this))
    }

    privilegesList.isNestedScrollingEnabled = false
    privilegesList.layoutManager = LinearLayoutManager(requireContext())
    privilegesList.addItemDecoration(GridSpacingDecoration(w2_2().apply { a = 16 }))
    privilegesList.adapter = privilegesAdapter

    switcherHintTitle.text = requireContext().getString(R.string.discount_product_dynamic).toMsgUpdate()
    discountHint.text = requireContext().getString(R.string.account_discount_tag).toMsgUpdate()
    tvMonth.copyConvertedText(tvMonth)
    buyNowText.text = requireContext().getString(R.string.account_privilege_buy_now).toMsgUpdate()
    ruleTitle.text = requireContext().getString(R.string.title_discount_rule).toMsgUpdate()
    toolbarTitle.text = requireContext().getString(R.string.title_discount_product).toMsgUpdate()

    // Every state runs through doOnNext on the RxSchedulers scheduler; the subscription is in
    // disposables, so it ends when the view is destroyed.
    disposables.addAll(
      viewModel.stateSubject.hide()
        .observeOn(RxSchedulers.getScheduler())
        .doOnNext { state ->
          when (state) {
            is ExplainSuccessState -> {
              val p = state.item
              product = p
              status.setStatus(3)
              // discount switcher
              TextSwitcherHelper(
                discountSwitcher,
                p.discountRank.map {
                  it as DiscountRank
                  val msgFormat = String.format(
                    getString(R.string.discount_product_user_save_hint).toMsgUpdate(),
                    it.userNick,
                    it.reductionCoin
                  )
                  val msgSpanBuilder = SpannableStringBuilder(msgFormat)
                  // Colours the message's tail red: for reductionCoin 150, 3 digits plus 2 give 5,
                  // so the last 5 characters of the formatted message are coloured.
                  msgSpanBuilder.setSpan(
                    ForegroundColorSpan(
                      Color.parseColor(
                        "#EB5567"
                      )
                    ),
                    msgFormat.length - (it.reductionCoin.toString().length + 2),
                    msgFormat.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                  )
                  return@map msgSpanBuilder
                }
              ).start()
              // privileges list
              val list = p.privileges
              privilegesAdapter.setNewData(list)
              // price
              val originPrice = p.price / 100.0f
              // null, "USD" and a blank code all give "US$", "CNY" gives "CN¥", and any other
              // code, such as "EUR", is used as it is.
              val currencyCode = when (val code = p.currencyCode) {
                null -> {
                  "US$"
                }
                "USD" -> {
                  "US$"
                }
                "CNY" -> {
                  "CN¥"
                }
                else -> if (code.isBlank()) "US$" else code
              }
              // With price 1999 and code "USD", originPrice is 19.99 and the text is "US$19.99",
              // the first 3 characters at 20dp and the rest at 29dp; price 2000 gives "US$20.0"
              // because a Float prints with at least one decimal.
              val userPrice = SpannableString("$currencyCode$originPrice").apply {
                setSpan(
                  AbsoluteSizeSpan(20, true),
                  0,
                  currencyCode.length,
                  Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                setSpan(
                  AbsoluteSizeSpan(29, true),
                  currencyCode.length,
                  length,
                  Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
              }
              price.text = userPrice
              // button
              buyNow.setOnClickListener(ExplainClickListener(this, 0))
              // card
              com.bumptech.glide.b_2.b(getContext()).d(this)
                .l(p.imageUrl)
                .m(R.drawable.bg_discount_card_default)
                .E(cardImg)
              // rv header
              if (privilegesAdapter.headerLayoutCount == 0) {
                // The header is inflated only on the first success state; later states take the
                // else branch and only rewrite its two texts, so repeated states never stack
                // headers.
                privilegesAdapter.addHeaderView(
                  LayoutInflater.from(requireContext()).inflate(
                    R.layout.item_privileges_header,
                    privilegesList.parent as ViewGroup,
                    false
                  ).apply {
                    findViewById<TextView>(R.id.item_privilege_header_premium)
                      .text = p.averageReduction.toMsgUpdate()
                    findViewById<TextView>(R.id.item_privilege_header_title)
                      .text = requireContext().getString(R.string.account_privilege_title)
                        .toMsgUpdate()
                  }
                )
              } else {
                privilegesAdapter.headerLayout.findViewById<TextView>(R.id.item_privilege_header_premium)
                  .text = p.averageReduction.toMsgUpdate()
                privilegesAdapter.headerLayout.findViewById<TextView>(R.id.item_privilege_header_title)
                  .text = requireContext().getString(R.string.account_privilege_title)
                    .toMsgUpdate()
              }
              // rv foot
              if (privilegesAdapter.footerLayoutCount == 0) {
                // The footer follows the same once-only rule, and its button listener is attached
                // only here; inside apply this is the inflated view, hence
                // this@DiscountExplainFragment.
                privilegesAdapter.addFooterView(
                  LayoutInflater.from(requireContext()).inflate(
                    R.layout.item_privileges_foot,
                    privilegesList.parent as ViewGroup,
                    false
                  ).apply {
                    // Unlike the main price text, this price goes through formatPrice with the raw
                    // currency code, which may be null.
                    findViewById<TextView>(R.id.item_privilege_foot_price).text =
                      getString(
                        R.string.discount_product_price,
                        originPrice.formatPrice(p.currencyCode)
                      ).toMsgUpdate()
                    findViewById<TextView>(R.id.item_privilege_foot_button).text =
                      requireContext().getString(R.string.account_privilege_buy_now)
                        .toMsgUpdate()
                    findViewById<TextView>(R.id.item_privilege_foot_button)
                      .setOnClickListener(ExplainClickListener(this@DiscountExplainFragment, 2))
                  }
                )
              } else {
                privilegesAdapter.footerLayout.findViewById<TextView>(R.id.item_privilege_foot_price).text =
                  getString(
                    R.string.discount_product_price,
                    originPrice.formatPrice(p.currencyCode)
                  ).toMsgUpdate()
                privilegesAdapter.footerLayout.findViewById<TextView>(R.id.item_privilege_foot_button).text =
                  requireContext().getString(R.string.account_privilege_buy_now).toMsgUpdate()
              }
              // rule
              ruleTitleGroup.visibility = View.VISIBLE
              rule.text = p.ruleDesc
            }
            // A selected state leaves the screen as it is.
            DiscountExplainState.SELECTED -> {
            }
            DiscountExplainState.DEFAULT -> {
              status.setStatus(2)
            }
            is ExplainErrorState -> {
              // An error gets the same status as DEFAULT, and its message goes to i_2.u together
              // with the context.
              status.setStatus(2)
              com.facebook.appevents.i_2.u(requireContext(), state.message)
            }
          }
        }
        .subscribe()
    )
    // Registered after the state subscription and removed again in onDestroyView.
    LocalBroadcaster
      .getInstance(requireContext())
      .registerReceiver(payResultReceiver, IntentFilter("elritix.intent.action.PAY_RESULT"))
  }

  fun purchase() {
    // Wrapped in a lambda so the payment steps run only after the check below passes; with no
    // product loaded it does nothing.
    val action = {
      product?.let {
        // An empty skuId cannot be paid for, so only the unsupported-payment message is shown.
        if (it.skuId.isEmpty()) {
          com.facebook.appevents.i_2.u(
            requireContext(),
            getString(R.string.payment_sku_not_support)
          )
        } else {
          // The price is converted to major units as a Double before it becomes text, so 1999 is
          // sent as "19.99".
          val userPrice = (it.price / 100.0)
          x_2.c(
            it.skuId, "", null, 5, userPrice.toString(),
            it.currencyCode, sourcePage, null, null, 3850
          )
            .show(childFragmentManager, "PaymentDialogFragment")
        }
      }
    }
    // only signed-in users can pay, others are sent to the login screen
    if (v_2.H() > 0) {
      action()
    } else {
      com.google.android.gms.measurement.internal.SignInNavigation.j(requireContext())
    }
  }

  companion object
}
