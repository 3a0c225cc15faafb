package com.evbetor.app.ui.pay

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import common.domain.data.model.CouponInfo
import i.m.a.c.e.m.v.AppHelpers

/** The coupons the recharge-success dialog offers (its tailor branch): each row shows the coupon's title. */
class CouponAdapter : BaseQuickAdapter<CouponInfo, BaseViewHolder>(R.layout.cqsc_item_coupon2) {
    override fun convert(helper: BaseViewHolder, item: CouponInfo) {
        helper.setText(R.id.coupon_name, AppHelpers.K2(item.title))
    }
}
