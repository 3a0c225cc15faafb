/*
 * Epoxy model for one payment-channel row, bound through PaymentChannelHolder. The fluent setters
 * store the channel, selection state, single-channel flag and click callback, each after
 * onMutation. bind then fills the row from those fields. equals and hashCode include the callback,
 * so passing a different lambda object makes Epoxy treat the model as changed and rebind it.
 */
package com.evbetor.app.ui.payment.epoxy_models

import android.view.ViewParent
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.bumptech.glide.Glide
import com.mirotro.academy.R
import image.ImageOptions
import app.model.PaymentChannel

class PaymentChannelItem : EpoxyModelWithHolder<PaymentChannelHolder>(), GeneratedModel<PaymentChannelHolder> {

    /**
     * Stays null until channel() is called; it is read only through requirePaymentChannel.
     */
    @JvmField
    var paymentChannel: PaymentChannel? = null
    @JvmField
    var selected: Boolean = false
    @JvmField
    var onlyOneChannel: Boolean = false
    /**
     * Holds the onClick callback as an untyped Function; the card's click listener casts it back.
     */
    @JvmField
    var lambda: Function<*>? = null

    /**
     * Throws UninitializedPropertyAccessException when channel() was never called. addTo does not
     * check this, so the failure appears at bind or click time.
     */
    fun requirePaymentChannel(): PaymentChannel {
        return paymentChannel
            ?: throw UninitializedPropertyAccessException("lateinit property paymentChannel has not been initialized")
    }

    override fun handlePostBind(holder: PaymentChannelHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: PaymentChannelHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    fun channel(channel: PaymentChannel): PaymentChannelItem {
        onMutation()
        paymentChannel = channel
        return this
    }

    fun single(single: Boolean): PaymentChannelItem {
        onMutation()
        onlyOneChannel = single
        return this
    }

    fun selected(selected: Boolean): PaymentChannelItem {
        onMutation()
        this.selected = selected
        return this
    }

    fun onClick(onClick: (PaymentChannel) -> Unit): PaymentChannelItem {
        onMutation()
        lambda = onClick
        return this
    }

    override fun id(id: CharSequence?): PaymentChannelItem {
        super.id(id)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentChannelItem) return false
        if (!super.equals(other)) return false
        if (lambda != other.lambda) return false
        if (paymentChannel != other.paymentChannel) return false
        if (selected != other.selected) return false
        return onlyOneChannel == other.onlyOneChannel
    }

    override fun bind(holder: PaymentChannelHolder) {
        holder.bind.run {
            channelName.text = requirePaymentChannel().channelName
            extraDiscount.apply {
                // The badge shows only when badgeText has non-whitespace characters. Its text is
                // set even while hidden.
                isVisible = !requirePaymentChannel().badgeText.isBlank()
                text = requirePaymentChannel().badgeText
            }
            // Three channel codes map to bundled drawables. Any other code loads paymentLogo into
            // the same ImageView through Glide.
            when (requirePaymentChannel().channelCode) {
                "googleplay" -> {
                    channelIcon.setImageResource(R.drawable.ic_payment_channel_googleplay)
                }
                "huawei" -> {
                    channelIcon.setImageResource(R.drawable.ic_payment_channnel_huawei)
                }
                "paypal" -> {
                    channelIcon.setImageResource(R.drawable.ic_payment_channnel_paypal)
                }
                else -> {
                    Glide.with(channelIcon).load(requirePaymentChannel().paymentLogo)
                        .transition(ImageOptions.defaultOptions())
                        .into(channelIcon)
                }
            }

            val bgResource = if (selected) {
                R.drawable.bg_payment_item_channel_selected
            } else R.drawable.bg_payment_item_channel_unselected

            clContainer.setBackgroundResource(bgResource)

            // The check mark needs selected and more than one channel. Selected with
            // onlyOneChannel true still hides it.
            selectedIcon.isVisible = selected && !onlyOneChannel

            // The channel is read when the card is tapped, not when it is bound. as? yields null
            // when lambda is null or not a one-argument function, and then the tap does nothing.
            card.setOnClickListener {
                @Suppress("UNCHECKED_CAST")
                (lambda as? Function1<PaymentChannel, Unit>)?.invoke(requirePaymentChannel())
            }
        }
    }

    /**
     * Mixes the same four fields that equals compares, so equal models hash alike.
     */
    override fun hashCode(): Int {
        val result = (super.hashCode() * 28629151 + (lambda?.hashCode() ?: 0)) * 31
        return ((result + (paymentChannel?.hashCode() ?: 0)) * 31 + (if (selected) 1 else 0)) * 31 +
                (if (onlyOneChannel) 1 else 0)
    }

    override fun getDefaultLayout(): Int = R.layout.payment_item_channel

    override fun onVisibilityChanged(
        percentVisibleHeight: Float, percentVisibleWidth: Float,
        visibleHeight: Int, visibleWidth: Int, holder: PaymentChannelHolder
    ) {
    }

    override fun toString(): String {
        return "PaymentChannelItem_{paymentChannel=" + paymentChannel + ", selected=" + selected +
                ", onlyOneChannel=" + onlyOneChannel + "}" + super.toString()
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: PaymentChannelHolder) {
    }

    /**
     * Nothing is reset here; the next bind overwrites every view it touches.
     */
    override fun unbind(holder: PaymentChannelHolder) {
    }

    /**
     * Starts empty; Epoxy calls bindView on it before bind reads holder.bind.
     */
    override fun createNewHolder(parent: ViewParent): PaymentChannelHolder =
        PaymentChannelHolder()

}
