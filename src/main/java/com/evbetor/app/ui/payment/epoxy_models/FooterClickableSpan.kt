/*
 * A ColorClickableSpan that, when tapped, opens Unicorn's service activity. The title and the
 * ConsultSource fields are app strings resolved through the footer view's context.
 */
package com.evbetor.app.ui.payment.epoxy_models

import android.graphics.Color
import android.view.View
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.mirotro.academy.R
import span.ColorClickableSpan

class FooterClickableSpan(val footer: PaymentFooter, color: Int) :
    ColorClickableSpan(Color.LTGRAY, color, true) {
    override fun onClick(widget: View) {
        Unicorn.openServiceActivity(
            footer.context, footer.context.getString(R.string.title_service_online), ConsultSource(
                footer.context.getString(R.string.app_name),
                footer.context.getString(R.string.app_name), "test"
            )
        )
    }
}
