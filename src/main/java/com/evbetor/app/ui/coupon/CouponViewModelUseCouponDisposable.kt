/*
 * Exposes the data property of CouponPopupState as a reflective property reference, whose get
 * casts the receiver and reads that property.
 */
package com.evbetor.app.ui.coupon

import kotlin.jvm.internal.PropertyReference1Impl
import model.CouponPopupState

object CouponViewModelUseCouponDisposable : PropertyReference1Impl(CouponPopupState::class.java, "data", "getData()Lcom/elritix/domain/model/CouponPopupInfo;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CouponPopupState).data
    }
}
