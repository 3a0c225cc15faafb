/*
 * Handles model events from the payment list. Event 13 starts an order for a tapped product, 14
 * opens a banner's deep link, and 15 loads the products of a channel picked by name. For 13,
 * createOrder's result goes through PaymentCallbackWrapper lambdas that turn it into a
 * BookExtensionPair, which is pushed into viewModel.orderState. Null payloads and payloads of the
 * wrong type are ignored, and other event numbers do nothing.
 */
package com.evbetor.app.ui.payment

import com.facebook.appevents.i_2
import com.google.android.gms.measurement.internal.SignInNavigation
import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.ui.payment.billing.SkuWrapper
import com.mirotro.academy.R
import com.torletor.app.ui.model_helpers.ItemSensorData
import com.torletor.app.ui.model_helpers.ModelEventListener
import group.deny.app.analytics.AnalyticsTracker
import io.reactivex.internal.operators.single.c_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.f
import app.model.ActOperation
import app.deeplink.DeepLinkRouter
import com.evbetor.app.ad.AdUtils
import sc.BookExtensionPair
import com.elritix.data.CreateOrderResult
import sc.ErrorInfo
import sc.ExtensionType

class PaymentEventHandler(private val fragment: PaymentFragment) : ModelEventListener {
    override fun onModelEvent(event: Int, payload: Any?, sensorData: ItemSensorData?) {
        when (event) {
            // a product was tapped
            13 -> {
                // The !is check returns early on a wrong payload and smart-casts payload to
                // SkuWrapper for the block below.
                if (payload == null || payload !is SkuWrapper) return
                payload.product.apply {
                    val productId = id
                    val platform = fragment.currPlatform
                    // A null product id shows no loading dialog and starts no request; only the
                    // text_create_order_failed string is passed to i_2.u.
                    if (productId == null) {
                        i_2.u(fragment.requireContext(), fragment.getString(R.string.text_create_order_failed))
                    } else {
                        fragment.loadingDialog.setMessage(fragment.getString(R.string.dialog_text_creating_order))
                        fragment.loadingDialog.show()
                        val viewModel = fragment.viewModel
                        val channel = fragment.selectedChannel
                        // With no selected channel, empty strings are sent as payment type and
                        // country code. The third argument is fixed at 1, and the last is the
                        // current channel's opcId or null.
                        val order = viewModel.repository.createOrder(
                            productId,
                            platform,
                            1,
                            viewModel.defaultChannel,
                            channel?.paymentType ?: "",
                            channel?.countryCode ?: "",
                            fragment.controller.getCurrentChannel()?.opcId
                        )
                        // Kinds 19 to 21 fall to the wrapper's else branches: 19 and 20 call their
                        // lambda through AdUtils.invokeFunction in apply, and 21 calls it directly
                        // in accept.
                        val mapped = f(order, PaymentCallbackWrapper(19) { BookExtensionPair(ExtensionType.a, it) }, 2)
                        // The error lambda has the same pair shape as the success one, holding an
                        // ErrorInfo built from the throwable and a null result.
                        val checked = c_2(mapped, PaymentCallbackWrapper(20) { error ->
                            error as Throwable
                            BookExtensionPair(ErrorInfo(AdUtils.invoke(error, "it", error), AdUtils.getErrorDesc("desc", error)), null)
                        }, null, 1)
                        val disposable = e_2(
                            checked,
                            PaymentCallbackWrapper(21) {
                                @Suppress("UNCHECKED_CAST")
                                viewModel.orderState.onNext(it as BookExtensionPair<CreateOrderResult>)
                            },
                            1
                        ).subscribe()
                        // The subscription is kept in the view model's disposables beside its
                        // other requests.
                        viewModel.disposables.add(disposable)
                    }
                    // pendingProduct and the analytics call run whether or not an order was
                    // started, so a product with no id is still recorded.
                    fragment.pendingProduct = this
                    // Missing or non-numeric coin and premium counts become 0. priceValue is
                    // divided by 100, so 499 gives 4.99f.
                    val coins = coinNum?.toIntOrNull() ?: 0
                    val rmb = (priceValue / 100f)
                    val month = premiumNum?.toIntOrNull() ?: 0
                    AnalyticsTracker.trackStartPurchase(
                        coins,
                        rmb,
                        month,
                        productId,
                        "1",
                        fragment.sourcePage,
                        fragment.currPlatform,
                        fragment.eventId,
                        fragment.eventType,
                        fragment.sourceBookId
                    )
                }
            }
            // an activity banner was tapped
            14 -> {
                if (payload == null || payload !is ActOperation) return
                DeepLinkRouter()
                val host = payload.url
                // When the router cannot open the banner url, the context and the "pay" source go
                // to SignInNavigation.i.
                if (!DeepLinkRouter.openWithDefaultSource(fragment.requireContext(), host, "pay", 8)) {
                    LoginActivity.NO_REQUEST
                    SignInNavigation.i(fragment.requireContext(), "pay")
                }
            }
            // a payment channel was picked by name
            15 -> {
                if (payload == null || payload !is String) return
                // Only the first channel whose channelName equals the payload is used, and no
                // match loads nothing.
                fragment.channels.find { it.channelName == payload }?.apply {
                    fragment.viewModel.loadProducts(channelCode, channelName, true)
                }
            }
        }
    }
}
