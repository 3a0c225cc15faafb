/*
 * Routes item events from the payment dialog to the fragment and its view model, choosing the
 * action by the integer event code and the model's type. A SkuWrapper model starts an order for
 * its product on the fragment's current platform. A String model names a payment channel: backend
 * channels load their products through the view model's repository, and store channels wait for
 * their client's purchase flow. The other codes dismiss the dialog or move the controller to
 * another sku, and a model of an unexpected type is ignored.
 */
package com.evbetor.app.ui.payment.dialog

import com.evbetor.app.ui.payment.billing.SkuWrapper
import app.model.PurchaseProduct
import com.torletor.app.ui.model_helpers.ItemSensorData
import com.torletor.app.ui.model_helpers.ModelEventListener
import sc.BookExtensionPair
import sc.GenreLoadingState

/**
 * Keeps no state of its own; every branch reads or writes the fragment, its view model or its
 * controller.
 */
class PaymentDialogEventHandler(val fragment: PaymentDialogFragment) : ModelEventListener {
    override fun onModelEvent(data: Int, model: Any?, itemSensorData: ItemSensorData?) {
        when (data) {
            13 -> {
                if (model is SkuWrapper) {
                    val product = model.product
                    fragment.createOrder(product.id, fragment.currPlatform)
                    // The chosen product stays on the fragment as pending while its order is
                    // created, and the view is then tracked.
                    fragment.pendingProduct = product
                    fragment.trackPaymentView()
                }
            }
            15 -> {
                if (model is String) {
                    // The channel is matched by its display name, so the first product with that
                    // name wins; if none matches, the event does nothing.
                    fragment.productList.find { it.channelName == model }?.let {
                        val viewModel = fragment.viewModel
                        val channelCode = it.channelCode
                        val channelName = it.channelName
                        // Selection is set to LOADING before either branch runs, and the later
                        // SUCCESS or ERROR from the view model's fetches replaces it.
                        viewModel.selectionSubject.onNext(BookExtensionPair(GenreLoadingState.LOADING, null))
                        // Channels other than Google Play and Huawei are served by the backend
                        if (channelCode != "googleplay" && channelCode != "huawei") {
                            // When the view model was built for one sku, only that product is
                            // fetched for the channel, and the list request below never starts.
                            if (viewModel.skuId.isNotBlank()) {
                                viewModel.fetchProductInfoByChannel(channelCode, channelName)
                                return
                            }
                            val source = if (viewModel.skuId.isNotBlank()) "app" else "dialog"
                            val disposable = viewModel.repository.getProductList(channelCode, source)
                                    .map { products -> FetchProductListByChannelMapper(viewModel).invoke((products as List<*>).filterIsInstance<PurchaseProduct>()) }
                                    .map { products -> FetchProductListByChannelWrapper.invoke(products) }
                                    .doOnError { error -> FetchProductListByChannelErrorHandler(viewModel, channelCode, channelName).invoke(error) }
                                    .doOnSuccess { result -> FetchProductListByChannelSuccessHandler(viewModel, channelCode, channelName).invoke(result) }
                                    .subscribe()
                            // The subscription is kept as pendingSubscription and also added to
                            // the view model's disposables, so clearing the view model ends it.
                            viewModel.pendingSubscription = disposable
                            viewModel.disposables.add(disposable)
                            return
                        }
                        // A store channel continues only if a client is registered under its code;
                        // otherwise the event stops after the LOADING state.
                        val client = viewModel.paymentClients[channelCode]
                        if (client != null) {
                            // Each value from the client's purchase flow is cast to Boolean and
                            // passed to GetProductListSubscriber with the view model, client and
                            // channel.
                            val subscribe = client.purchaseFlow
                                    .doOnNext { GetProductListSubscriber(viewModel, client, channelCode, channelName).invoke(it as Boolean) }
                                    .subscribe()
                            viewModel.disposables.add(subscribe)
                        }
                    }
                }
            }
            28 -> fragment.dismiss()
            36 -> {
                if (model is Int) {
                    // An Int model is handed to the controller as the new current sku.
                    fragment.controller.updateCurrentSku(model)
                }
            }
        }
    }
}
