/*
 * Payment hint footer that inflates its tips layout into itself on first use of binding.
 * applyLinkSpan turns the end of the contact text into a clickable link, with touches routed
 * through a link touch handler.
 */
package com.evbetor.app.ui.payment.epoxy_models

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.binding.PaymentHintBinding
import com.mirotro.academy.R
import link.LinkTouchHandler

class PaymentFooter constructor(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        PaymentHintBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_google_play_tips, this, false).also { addView(it) })
    }

    fun applyLinkSpan() {
        val contact = binding.rootView.findViewById<TextView>(R.id.payment_hint_contact)
        val spannable = SpannableString(contact.text)
        // The span set next needs the contact text to have at least five characters, or setSpan
        // throws. For a 20-character text it covers indices 15 to 18, leaving the last character
        // outside the link.
        val linkColor = ContextCompat.getColor(context, R.color.colorLink)
        // Link span over the tail of the contact text
        spannable.setSpan(FooterClickableSpan(this, linkColor), spannable.length - 5, spannable.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        contact.text = spannable
        val linkHelper = LinkTouchHandler(contact)
        // Every touch on the contact view goes to LinkTouchHandler, and its boolean result decides
        // whether the touch is consumed.
        contact.setOnTouchListener { v, event ->
            linkHelper.onTouch(v, event)
        }
    }
}
