/*
 * Dispatches clicks from many unrelated views through one View.OnClickListener. The integer kind
 * picks a branch, and that branch casts primary and secondary to the types it expects before
 * acting. Kinds 0–3, 7 and 8 act here: they pass tag text to a callback, route a coupon or banner
 * link through DeepLinkRouter, or fill the search box. Kinds 4–6, 9 and 10 hand the click to
 * another object's method, and kinds from 11 on report an adapter position to a PositionListener.
 * A mismatch between kind and the objects given throws ClassCastException, and most branches end
 * by passing the view to SensorsDataAutoTrackHelper.trackViewOnClick.
 */
package com.evbetor.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.View
import android.widget.TextView
import app.discount.adapter.BannerAdapter
import com.google.android.gms.measurement.internal.SignInNavigation
import com.linecorp.linesdk.widget.LoginButton
import com.evbetor.app.ui.ClickHandler
import com.evbetor.app.ui.coupon.CouponDialog
import com.evbetor.app.ui.payment.PaymentDialog
import com.evbetor.app.ui.search.SearchActivity
import com.qiyukf.unicorn.ui.viewholder.MsgViewHolderCardFloatMessage
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torletor.app.ui.welfare.WelfareDialog
import app.deeplink.DeepLinkRouter
import app.store.home.BookDetailHolder
import app.store.home.BookListAdapter
import app.store.home.BookGridAdapter as BookListViewAdapter
import app.store.home.BookSimpleHolder
import app.store.home.BookStatusHolder
import app.store.home.BookTagsHolder
import app.store.home.MixedBookAdapter
import home.NavigationAdapter
import app.store.home.NavigationHolder
import app.store.home.PositionListener
import app.store.home.RecommendBookAdapter
import app.store.home.RecommendBookAdapter2
import app.store.home.RecommendGridAdapter
import home.RecommendGroupAdapter
import app.store.home.RecommendMixedAdapter
import app.store.home.RecommendTitleAdapter
import app.store.home.TitleViewHolder
import model.CouponPopupInfo
import app.model.DialogRecommendBanner
import presenter.LoginButtonPresenter

// One listener type shared by several views; [kind] selects the handler and the meaning of [primary] and [secondary].
class BookDetailClickListener(
    val primary: Any,
    val kind: Int,
    val secondary: Any
) : View.OnClickListener {
    /**
     * v may be null; branches only pass it on unchanged to tracking or delegate calls and never
     * read it themselves.
     */
    override fun onClick(v: View?) {
        when (this.kind) {
            0 -> {
                // Kind 0: the callback receives the TextView's text as shown at click time, not a
                // value captured when the listener was built. When tagListener is null, only
                // tracking runs.
                val model_BookDetailTagsItem = this.primary as BookDetailTagsItem
                val textView = this.secondary as TextView
                val tagListener = model_BookDetailTagsItem.tagListener
                if (tagListener != null) {
                    tagListener.invoke(textView.getText().toString())
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            1 -> {
                val couponDialog = this.primary as CouponDialog
                val couponPopupInfo = this.secondary as CouponPopupInfo
                // The dialog is dismissed before any routing, so it closes even when the link is
                // empty or cannot be opened. Its context is still read afterwards for routing and
                // the fallback.
                couponDialog.dismiss()
                // With an empty link, both routing and the fallback are skipped, and only tracking
                // runs.
                if (couponPopupInfo.link.length > 0) {
                    val deepLinkRouter = DeepLinkRouter()
                    // When the router reports that it could not open the link, SignInNavigation.j gets the same
                    // context instead.
                    if (!deepLinkRouter.openWithDefaultSource(couponDialog.getContext(), couponPopupInfo.link)) {
                        SignInNavigation.j(couponDialog.getContext())
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            2 -> {
                val paymentDialog = this.primary as PaymentDialog
                // Unlike kind 1, the banner url is routed with no emptiness check and the result
                // of openWithSource is ignored. The dialog is dismissed only after routing.
                val link = (this.secondary as DialogRecommendBanner).url
                val deepLinkRouter = DeepLinkRouter()
                deepLinkRouter.openWithSource(
                    paymentDialog.getContext(),
                    link,
                    "",
                    ""
                )
                paymentDialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            3 -> {
                val searchActivity = this.primary as SearchActivity
                val bookName = this.secondary as String
                // Both flags are raised before setText, so any text watcher that the setText call
                // triggers synchronously already sees them.
                searchActivity.suppressTextChange = true
                searchActivity.searchEnabled = false
                searchActivity.binding.searchView.setText(bookName)
                searchActivity.binding.searchView.clearFocus()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            4 -> {
                // Kinds 4, 5 and 6 only forward primary, secondary and the clicked view to a
                // static method, and they make no trackViewOnClick call here.
                MsgViewHolderCardFloatMessage.CardFloatButtonItemView.a(
                    this.primary as MsgViewHolderCardFloatMessage.CardFloatButtonItemView,
                    this.secondary as com.qiyukf.unicorn.h.a.d.c_2.b_2,
                    v
                )
            }

            5 -> {
                MsgViewHolderCardFloatMessage.CardFloatProductItemView.a(
                    this.primary as MsgViewHolderCardFloatMessage.CardFloatProductItemView,
                    this.secondary as com.qiyukf.unicorn.h.a.d.c_2.b_2,
                    v
                )
            }

            6 -> {
                com.qiyukf.unicorn.ui.viewholder.b_2.d(
                    this.primary as com.qiyukf.unicorn.ui.viewholder.b_2,
                    this.secondary as com.qiyukf.unicorn.h.a.d.c_2.b_2,
                    v
                )
            }

            7 -> {
                val welfareDialog = this.primary as WelfareDialog
                // Kind 7 matches kind 2 except that the source passed is "lottery" and the dialog
                // is not dismissed here.
                val link2 = (this.secondary as DialogRecommendBanner).url
                val deepLinkRouter2 = DeepLinkRouter()
                deepLinkRouter2.openWithSource(
                    welfareDialog.getContext(),
                    link2,
                    "lottery",
                    ""
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            8 -> {
                // The url is read from the adapter's current bannerItem at click time, so it
                // reflects whichever banner is bound when the tap happens.
                val bannerAdapter = this.primary as BannerAdapter
                val deepLinkRouter3 = DeepLinkRouter()
                // In this kind secondary is a Context, not a model. It is used both for routing
                // and for the fallback intent that SignInNavigation.d builds with "other".
                if (!deepLinkRouter3.openWithSource(
                        this.secondary as Context,
                        bannerAdapter.bannerItem.url,
                        "",
                        ""
                    )
                ) {
                    val context = this.secondary as Context
                    context.startActivity(SignInNavigation.d(context, "other"))
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            9 -> {
                // The handler's onClick runs first, and the presenter's data version is then set
                // to 1. This kind makes no tracking call.
                val loginButtonPresenter = this.primary as LoginButtonPresenter
                (this.secondary as ClickHandler).onClick(v)
                loginButtonPresenter.setDataVersion(1)
            }

            10 -> {
                LoginButton.j(
                    this.primary as LoginButton,
                    this.secondary as View.OnClickListener,
                    v
                )
            }

            11 -> {
                // From kind 11 on, each branch calls onRangeChanged with a leading number and the
                // holder's adapter position. The number is 0 here, 3 for navigation entries and 1
                // for every other branch. getAdapterPosition is read at click time, so it follows
                // inserts and removals made since binding. RecyclerView returns -1 while a
                // holder's position is unknown, and that -1 is passed on unchecked.
                val recommendTitleAdapter = this.primary as RecommendTitleAdapter
                recommendTitleAdapter.listener.onRangeChanged(
                    0,
                    (this.secondary as TitleViewHolder).getAdapterPosition()
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            12 -> {
                // Here the listener is the adapter's fragment cast to PositionListener, and that
                // cast throws if the fragment does not implement the interface. Kind 13 does the
                // same for simple holders.
                val mixedBookAdapter = this.primary as MixedBookAdapter
                (mixedBookAdapter.fragment as PositionListener).onRangeChanged(
                    1,
                    (this.secondary as BookDetailHolder).getAdapterPosition()
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            13 -> {
                val mixedBookAdapter2 = this.primary as MixedBookAdapter
                (mixedBookAdapter2.fragment as PositionListener).onRangeChanged(
                    1,
                    (this.secondary as BookSimpleHolder).getAdapterPosition()
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            14 -> {
                // This branch uses the full class name because the import renames BookGridAdapter
                // to BookListViewAdapter.
                val bookListViewAdapter = this.primary as app.store.home.BookGridAdapter
                bookListViewAdapter.listener.onRangeChanged(
                    1,
                    (this.secondary as BookSimpleHolder).getAdapterPosition()
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            15 -> {
                val bookListAdapter = this.primary as BookListAdapter
                bookListAdapter.listener.onRangeChanged(
                    1,
                    (this.secondary as BookSimpleHolder).getAdapterPosition()
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            16 -> {
                val recommendGroupAdapter = this.primary as RecommendGroupAdapter
                recommendGroupAdapter.listener.onRangeChanged(
                    1,
                    (this.secondary as BookDetailHolder).getAdapterPosition()
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            17 -> {
                // Navigation entries pass 3 as the leading argument instead of 1.
                val navigationAdapter = this.primary as NavigationAdapter
                navigationAdapter.listener.onRangeChanged(
                    3,
                    (this.secondary as NavigationHolder).getAdapterPosition()
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            18 -> {
                val recommendBookAdapter = this.primary as RecommendBookAdapter
                recommendBookAdapter.listener.onRangeChanged(
                    1,
                    (this.secondary as BookDetailHolder).getAdapterPosition()
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            19 -> {
                // Kind 19 casts to RecommendBookAdapter, not RecommendBookAdapter2; only the final
                // branch uses the latter.
                val recommendBookAdapter2 = this.primary as RecommendBookAdapter
                recommendBookAdapter2.listener.onRangeChanged(
                    1,
                    (this.secondary as BookSimpleHolder).getAdapterPosition()
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            20 -> {
                val recommendGridAdapter = this.primary as RecommendGridAdapter
                recommendGridAdapter.listener.onRangeChanged(
                    1,
                    (this.secondary as BookDetailHolder).getAdapterPosition()
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            21 -> {
                val recommendGridAdapter2 = this.primary as RecommendGridAdapter
                recommendGridAdapter2.listener.onRangeChanged(
                    1,
                    (this.secondary as BookSimpleHolder).getAdapterPosition()
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            22 -> {
                val recommendMixedAdapter = this.primary as RecommendMixedAdapter
                recommendMixedAdapter.listener.onRangeChanged(
                    1,
                    (this.secondary as BookDetailHolder).getAdapterPosition()
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            23 -> {
                val recommendMixedAdapter2 = this.primary as RecommendMixedAdapter
                recommendMixedAdapter2.listener.onRangeChanged(
                    1,
                    (this.secondary as BookTagsHolder).getAdapterPosition()
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                // This branch catches every kind not matched above, including negative values and
                // values above 23. A wrong kind therefore fails here, on the cast to
                // RecommendBookAdapter2.
                val recommendBookAdapter22 = this.primary as RecommendBookAdapter2
                recommendBookAdapter22.listener.onRangeChanged(
                    1,
                    (this.secondary as BookStatusHolder).getAdapterPosition()
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
