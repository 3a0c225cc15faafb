/*
 * Epoxy model for the header above the channel list. Its one flag picks between the
 * payment_channel_single and payment_channel_choice strings, and its close button is always
 * hidden. The setter calls onMutation, and equals and hashCode cover only that flag, so the header
 * rebinds only when it changes.
 */
package com.evbetor.app.ui.payment.epoxy_models

import android.view.ViewParent
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.mirotro.academy.R

class PaymentChannelTitleItem : EpoxyModelWithHolder<PaymentChannelTitleHolder>(),
    GeneratedModel<PaymentChannelTitleHolder> {

    /**
     * Stays false unless single(true) was called, which gives the payment_channel_choice string by
     * default.
     */
    @JvmField
    var singleChannel: Boolean = false

    override fun handlePostBind(holder: PaymentChannelTitleHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: PaymentChannelTitleHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    fun single(single: Boolean): PaymentChannelTitleItem {
        onMutation()
        singleChannel = single
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentChannelTitleItem) return false
        if (!super.equals(other)) return false
        return singleChannel == other.singleChannel
    }

    override fun bind(holder: PaymentChannelTitleHolder) {
        holder.bind.run {
            tvTitle.text = if (singleChannel) rootView.context.getString(R.string.payment_channel_single)
            else rootView.context.getString(R.string.payment_channel_choice)

            // Every bind hides the close button and gives it an empty listener, so even a recycled
            // view neither shows it nor reacts to taps.
            channelTitleClose.run {
                isVisible = false
                setOnClickListener { }
            }
        }
    }

    /**
     * Only singleChannel varies the hash, consistent with equals.
     */
    override fun hashCode(): Int {
        return (super.hashCode() * 887503681 + (if (singleChannel) 1 else 0)) * 31
    }

    override fun getDefaultLayout(): Int = R.layout.payment_item_channel_title

    override fun onVisibilityChanged(
        percentVisibleHeight: Float, percentVisibleWidth: Float,
        visibleHeight: Int, visibleWidth: Int, holder: PaymentChannelTitleHolder
    ) {
    }

    /**
     * dialogSwitch has no field and is always printed as false.
     */
    override fun toString(): String {
        return "PaymentChannelTitleItem_{singleChannel=" + singleChannel + ", dialogSwitch=false}" + super.toString()
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: PaymentChannelTitleHolder) {
    }

    override fun unbind(holder: PaymentChannelTitleHolder) {
    }

    override fun createNewHolder(parent: ViewParent): PaymentChannelTitleHolder =
        PaymentChannelTitleHolder()
}
