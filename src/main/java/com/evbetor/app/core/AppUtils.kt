package com.evbetor.app.core

import androidx.credentials.v_2
import com.elritix.data.PurchaseDataRepository

/** The repositories the billing screens take, from the app's service locator (v_2). */
object AppUtils {
    @JvmStatic
    fun billRepository(): PurchaseDataRepository = v_2.a0()
}
