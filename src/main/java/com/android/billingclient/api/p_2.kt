package com.android.billingclient.api

import util.StringUtils

/** App text helper merged under a Play Billing name by the shrinker (not Billing): j gives UI text as shown. */
object p_2 {
    @JvmStatic
    fun j(text: String?): String = StringUtils.localize(text)
}
