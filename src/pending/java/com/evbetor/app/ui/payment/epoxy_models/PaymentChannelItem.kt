package com.evbetor.app.ui.payment.epoxy_models

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.GeneratedModel
import com.bumptech.glide.Glide
import com.mirotro.academy.R
import image.ImageOptions
import kotlin.jvm.internal.Lambda
import app.model.PaymentChannel

/**
 * One payment channel row. Set paymentChannel before binding, or requirePaymentChannel throws.
 */
class PaymentChannelItem : EpoxyModelWithHolder<PaymentChannelHolder>(), GeneratedModel<PaymentChannelHolder> {

    @JvmField
    var paymentChannel: PaymentChannel? = null
    @JvmField
    var selected: Boolean = false
    @JvmField
    var onlyOneChannel: Boolean = false
    @JvmField
    var lambda: Lambda<*>? = null

    /**
     * Throws UninitializedPropertyAccessException on null, like a lateinit read.
     */
    fun requirePaymentChannel(): PaymentChannel {
        return paymentChannel
            ?: throw UninitializedPropertyAccessException("lateinit property paymentChannel has not been initialized")
    }

    override fun a(position: Int, holder: PaymentChannelHolder) {
        y(position, "The model was changed during the bind call.")
    }

    override fun b(position: Int, holder: PaymentChannelHolder) {
        y(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun c(controller: EpoxyController) {
        controller.addInternal(this)
        d(controller)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentChannelItem) return false
        if (!super.equals(other)) return false
        // lambda is compared with equals, so a new lambda instance on every build makes the model
        // unequal and forces a rebind.
        if (lambda != other.lambda) return false
        if (paymentChannel != other.paymentChannel) return false
        if (selected != other.selected) return false
        return onlyOneChannel == other.onlyOneChannel
    }

    override fun g(holder: PaymentChannelHolder) {
        holder.bind.run {
            channelName.text = requirePaymentChannel().channelName
            tvChannelExtraDiscount.apply {
                // Hidden when the badge text is blank, including whitespace only.
                isVisible = !requirePaymentChannel().badgeText.isBlank()
                text = requirePaymentChannel().badgeText
            }
            // Three channel codes use bundled icons. Any other code loads paymentLogo through
            // Glide with the default image options.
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
                        .I(ImageOptions.defaultOptions())
                        .into(channelIcon)
                }
            }

            val bgResource = if (selected) {
                R.drawable.bg_payment_item_channel_selected
            } else R.drawable.bg_payment_item_channel_unselected

            clContainer.setBackgroundResource(bgResource)

            // The checkmark stays hidden when there is only one channel, even if it is selected.
            ivSelected.isVisible = selected && !onlyOneChannel

            card.setOnClickListener {
                // Only a one-argument function is invoked, and other values are skipped. Generic
                // types are erased, so this cast does not check the parameter type.
                @Suppress("UNCHECKED_CAST")
                (lambda as? Function1<PaymentChannel, Unit>)?.invoke(requirePaymentChannel())
            }
        }
    }

    /**
     * Covers the same fields as equals, so equal models hash equal.
     */
    override fun hashCode(): Int {
        val result = (super.hashCode() * 28629151 + (lambda?.hashCode() ?: 0)) * 31
        return ((result + (paymentChannel?.hashCode() ?: 0)) * 31 + (if (selected) 1 else 0)) * 31 +
                (if (onlyOneChannel) 1 else 0)
    }

    override fun k(): Int = R.layout.payment_item_channel

    override fun t(
        percentVisibleHeight: Float, percentVisibleWidth: Float,
        visibleHeight: Int, visibleWidth: Int, holder: PaymentChannelHolder
    ) {
    }

    override fun toString(): String {
        return "PaymentChannelItem_{paymentChannel=" + paymentChannel + ", selected=" + selected +
                ", onlyOneChannel=" + onlyOneChannel + "}" + super.toString()
    }

    override fun u(visibilityState: Int, holder: PaymentChannelHolder) {
    }

    override fun x(holder: PaymentChannelHolder) {
    }

    override fun z(parent: ViewGroup): PaymentChannelHolder =
        PaymentChannelHolder()

}
