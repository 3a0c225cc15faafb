/*
 * Builds the Epoxy models for a payment dialog: an optional channel carousel, an optional SKU
 * title with a horizontal SKU scroller, and then a fuel bag item for the selected SKU. setProducts
 * stores the channels and SKUs, picks a default SKU and requests a rebuild. updateCurrentChannel
 * and updateCurrentSku change the selection and rebuild. Taps on channels, SKUs and the fuel bag
 * go through onItemClicked to the registered ModelEventListener as integer event keys with a
 * payload.
 */
package com.evbetor.app.ui.payment.dialog

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.evbetor.app.ui.payment.PaymentItemDecoration
import com.evbetor.app.ui.payment.billing.SkuWrapper
import com.evbetor.app.ui.payment.epoxy_models.PaymentChannelItem
import com.evbetor.app.ui.payment.epoxy_models.PaymentChannelTitleItem
import com.evbetor.app.ui.payment.epoxy_models.PaymentFuelBagSkuItemModel
import com.evbetor.app.ui.payment.epoxy_models.PaymentHorizontalScrollerModel
import com.evbetor.app.ui.payment.epoxy_models.PaymentSkuDialogItemModel
import com.evbetor.app.ui.payment.epoxy_models.PaymentSkuListTitleModel
import com.mirotro.academy.R
import com.torletor.app.ui.model_helpers.ModelEventListener
import com.evbetor.app.ui.payment.epoxy_helpers.carouselNoSnapBuilder
import app.model.PaymentChannel

class PaymentDialogController : EpoxyController() {

    private var epoxyOnItemClickListener: ModelEventListener? = null
    private var paymentChannels: List<PaymentChannel>? = null
    /**
     * Index into skus of the selected product. It is read as skus[currentSelectedSku], so it must
     * stay within skus.indices; updateCurrentSku does not check this.
     */
    private var currentSelectedSku = 0
    /**
     * Compared with channelName to mark the selected carousel item. It is also part of each SKU
     * model id, so changing the channel gives the SKU models new ids.
     */
    var currentSelectedChannel: String? = null
    private var skus: List<SkuWrapper> = emptyList()

    override fun buildModels() {
        // Building stops unless both lists have entries. This also protects the
        // skus[currentSelectedSku] lookup at the end from an empty list.
        if (skus.isEmpty() || paymentChannels.isNullOrEmpty()) return
        paymentChannels?.let { channels ->
            if (channels.size > 1) {
                PaymentChannelTitleItem().id("paymentChannelTitleItem").addTo(this)

                GroupModel_()
                    .id("paymentChannelsList")
                    .layout(R.layout.nested_scroll_host_group)
                    .apply {
                        carouselNoSnapBuilder {
                            id("carouselNoSnap")
                            prepareCarousel()
                            itemDecoration(PaymentItemDecoration(channels, 1))
                            // Each item id joins the index and the channel name, so ids stay
                            // distinct even when two channels share a name.
                            channels.forEachIndexed { index, channel ->
                                add(
                                    PaymentChannelItem()
                                        .id("paymentChannelItem $index ${channel.channelName}")
                                        .channel(channel)
                                        .selected(this@PaymentDialogController.currentSelectedChannel == channel.channelName)
                                        .single(channels.size == 1)
                                        .onClick { this@PaymentDialogController.onItemClicked(EVENT_PAYMENT_CHANNEL_CLICK, it.channelName) }
                                )
                            }
                        }
                    }
                    .addTo(this)
            }
        }
        if (skus.size > 1) {
            PaymentSkuListTitleModel()
                .id("paymentSkuListTitleDialogItem")
                .apply {
                    // Finds the highest percent. For example, percents 10, 30, 30 give total 30
                    // and take the new-user flag of the first 30, because the strict > keeps ties
                    // from replacing it. If no percent is above 0, the title gets 0 and false.
                    var totalFirst = false
                    var total = 0
                    skus.forEach { sku ->
                        val newUser = sku.product.isNewUserEvent
                        val percent = sku.product.percent
                        if (percent > total) {
                            totalFirst = newUser
                            total = percent
                        }
                    }
                    first(totalFirst)
                    upPercent(total)
                }.addTo(this)

            // The scroller is built only when there is more than one SKU to pick from.
            PaymentHorizontalScrollerModel()
                .id("paymentHorizontalScroller")
                .selectPos(currentSelectedSku)
                .models(skus.mapIndexed { curIndex, sku ->
                    PaymentSkuDialogItemModel()
                        .id("paymentSkuItem ${sku.product.id} $currentSelectedChannel")
                        .product(sku)
                        .realIndex(curIndex)
                        .selectPos(currentSelectedSku)
                        .listener { onItemClicked(36, it) }
                })
                .addTo(this)
        }

        // The fuel bag item is built whenever the early return did not fire, and it shows the
        // selected SKU.
        PaymentFuelBagSkuItemModel()
            .id("paymentFuelBagSkuItem")
            .product(skus[currentSelectedSku])
            .clickListener(DialogClickListener(this, 1))
            .addTo(this)
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: ModelEventListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setProducts(channels: List<PaymentChannel>, list: List<SkuWrapper>) {
        skus = list
        paymentChannels = channels
        // Runs before the rebuild so the first build already shows the default selection. If no
        // rule matches, the previous index stays.
        computeSelectPos()
        requestModelBuild()
    }

    fun updateCurrentChannel(channel: String) {
        currentSelectedChannel = channel
        // Resetting to 0 first makes 0 the fallback when computeSelectPos finds no match.
        currentSelectedSku = 0
        computeSelectPos()
        requestModelBuild()
    }

    fun updateCurrentSku(currentSku: Int) {
        currentSelectedSku = currentSku
        requestModelBuild()
    }

    // Reports a click on the currently selected fuel bag product.
    internal fun onFuelBagClicked() {
        onItemClicked(13, skus[currentSelectedSku])
    }

    // Prefers the product with the lowest positive premium number, otherwise the one marked as default.
    private fun computeSelectPos() {
        // Numbers of 0 or less map to Int.MAX_VALUE so they never win. For example, premiums 0, 5,
        // 3 give index 2. If every number is 0 or less, the first SKU is returned, and the check
        // below turns that into -1.
        val lowPremiumNum = skus.minByOrNull {
            val premiumNum = it.product.prizePremiumNum
            if (premiumNum <= 0) Int.MAX_VALUE else premiumNum
        }

        val lowPremiumNumIndex = if ((lowPremiumNum?.product?.prizePremiumNum ?: 0) > 0 && lowPremiumNum != null) skus
            .indexOf(lowPremiumNum) else -1
        // When no SKU is the default, indexOf(null) gives -1, and the range check below rejects
        // it.
        val newSelectIndex = if (lowPremiumNumIndex < 0) skus.indexOf(skus.firstOrNull {
            it.product.defaultSelected
        }) else lowPremiumNumIndex

        if (newSelectIndex in skus.indices) {
            currentSelectedSku = newSelectIndex
        }
    }

    private fun onItemClicked(eventKey: Int, data: Any? = null, ext: String? = null) {
        // Does nothing when no listener has been set.
        epoxyOnItemClickListener?.onModelEvent(eventKey, data, null)
    }



    companion object {
        /** A channel row was tapped; the event carries the channel's name. */
        private const val EVENT_PAYMENT_CHANNEL_CLICK = 15
    }
}
