/*
 * Builds the payment screen's Epoxy list. It shows an optional banner from the first act item, a
 * titled horizontal carousel of payment channels, the sku list and a footer. State arrives through
 * setProducts, updateCurrentChannel and setActBanner, and each of these requests a rebuild.
 * buildModels adds nothing until both skus and channels are non-empty. Banner and sku clicks reach
 * the item listener as event types 14 and 13. A channel click changes the selected channel name,
 * which is built into every sku model's id and channel.
 */
package com.evbetor.app.ui.payment

import app.model.ActOperationData
import app.model.PaymentChannel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.evbetor.app.ui.payment.epoxy_helpers.carouselNoSnapBuilder
import com.evbetor.app.ui.payment.billing.SkuWrapper
import com.evbetor.app.ui.payment.epoxy_models.PaymentBannerModel
import com.evbetor.app.ui.payment.epoxy_models.PaymentChannelItem
import com.evbetor.app.ui.payment.epoxy_models.PaymentChannelTitleItem
import com.evbetor.app.ui.payment.epoxy_models.PaymentFooterModel
import com.evbetor.app.ui.payment.epoxy_models.PaymentSkuItemModel
import com.evbetor.app.ui.payment.epoxy_models.PaymentSkuListTitleModel
import com.mirotro.academy.R
import com.torletor.app.ui.model_helpers.ModelEventListener
import listener.BannerVisibleListener

class PaymentController : EpoxyController() {
    /**
     * Stays null until setProducts; setActBanner uses this to skip rebuilds before products exist.
     */
    var skus: List<SkuWrapper>? = null
        private set

    private var act: ActOperationData? = null
    private var bannerItemVisibleChangeListener: BannerVisibleListener? = null

    var paymentChannels: List<PaymentChannel>? = null

    /**
     * Matched against PaymentChannel.channelName. Setting it directly, rather than through
     * updateCurrentChannel, requests no rebuild.
     */
    var currentSelectedChannel: String? = null

    private var epoxyOnItemClickListener: ModelEventListener? = null

    private fun onBannerVisibleChangeListener(
        bannerLocation: String,
        bannerId: String,
        bannerPosition: String,
        visible: Boolean,
        eventId: String,
        groupId: String
    ) {
        bannerItemVisibleChangeListener?.invoke(
            bannerLocation,
            bannerId,
            bannerPosition,
            visible,
            eventId,
            groupId
        )
    }

    internal fun onItemClicked(eventType: Int, data: Any? = null, param: String? = null) {
        // Passes the event type and data on; param is not forwarded. With no listener set the
        // event is ignored.
        epoxyOnItemClickListener?.onModelEvent(eventType, data, null)
    }

    override fun buildModels() {
        if (skus.isNullOrEmpty() || paymentChannels.isNullOrEmpty()) {
            return
        }
        val items = skus ?: return
        act?.let { actData ->
            if (actData.items.isNotEmpty()) {
                // Only the first act item becomes a banner; the others are not shown.
                val operation = actData.items[0]
                add(PaymentBannerModel().apply {
                    id("paymentBanner")
                    act(operation)
                    // 14: banner clicked
                    listener { data -> onItemClicked(14, data) }
                    visibleChangeListener { visible -> onBannerVisibleChangeListener("2", "${operation.id}", "${operation.popPosition}", visible!!, operation.eventId, "${operation.groupId}") }
                })
            }
        }
        paymentChannels?.let { it ->
            add(PaymentChannelTitleItem().apply {
                id("paymentChannelTitleItem")
                // Empty lists return early, so this is true only for exactly one channel.
                single(it.size <= 1)
            })
            add(GroupModel_().apply {
                id("paymentChannelsList")
                layout(R.layout.nested_scroll_host_group)
                carouselNoSnapBuilder {
                    id("carouselNoSnap")
                    prepareCarousel()

                    val copyOfPaymentChannels = it
                    itemDecoration(PaymentItemDecoration(copyOfPaymentChannels, 0))
                    copyOfPaymentChannels.forEachIndexed { i, paymentChannel ->
                        add(
                            PaymentChannelItem()
                                .id("paymentChannelItem $i ${paymentChannel.channelName}")
                                .channel(paymentChannel)
                                .single(copyOfPaymentChannels.size == 1)
                                .apply {
                                    // With a single channel it is never shown as selected and
                                    // clicks do nothing.
                                    if (this@PaymentController.paymentChannels != null && this@PaymentController.paymentChannels!!.size == 1) {
                                        selected(false)
                                        onClick { }
                                    } else {
                                        selected(this@PaymentController.currentSelectedChannel == paymentChannel.channelName)
                                        // A click stores the channel name and requests a rebuild,
                                        // which re-marks the selection and gives each sku a new
                                        // id.
                                        onClick { channel -> this@PaymentController.updateCurrentChannel(channel.channelName) }
                                    }
                                }
                        )
                    }
                }
            })
        }
        add(PaymentSkuListTitleModel().apply {
            id("paymentSkuListTitleItem")
        })
        items.forEachIndexed { i, skuWrapper ->
            add(PaymentSkuItemModel().apply {
                // Example: product id "p1" at index 0 with no selection gives "paymentSkuItem p1 0
                // null". Changing channel changes every id, so Epoxy replaces the sku models
                // instead of updating them.
                id("paymentSkuItem ${skuWrapper.product.id} $i $currentSelectedChannel")
                product(skuWrapper)
                // An empty string stands for no selection.
                channel(currentSelectedChannel ?: "")
                // 13: sku clicked
                listener { data -> onItemClicked(13, data) }
            })
        }
        add(PaymentFooterModel().apply {
            id("paymentFooter")
        })
    }

    fun setProducts(channels: List<PaymentChannel>, list: List<SkuWrapper>) {
        // The selected channel is kept, so after new channels arrive it may match none of them.
        this.skus = list
        this.paymentChannels = channels
        requestModelBuild()
    }

    fun updateCurrentChannel(channel: String) {
        currentSelectedChannel = channel
        requestModelBuild()
    }

    fun setActBanner(act: ActOperationData) {
        this.act = act
        // Without products the banner is only stored and appears at the build triggered by
        // setProducts.
        if (skus == null) {
            return
        }
        requestModelBuild()
    }

    fun getCurrentChannel(): PaymentChannel? {
        // Null when nothing is selected or no channel has that name. With duplicate names, the
        // first match is returned.
        return paymentChannels?.firstOrNull { it.channelName == currentSelectedChannel }
    }

    fun setOnBannerItemVisibleChangeListener(block: BannerVisibleListener?) {
        this.bannerItemVisibleChangeListener = block
    }

    fun setOnEpoxyItemClickedListener(block: ModelEventListener?) {
        this.epoxyOnItemClickListener = block
    }
}
