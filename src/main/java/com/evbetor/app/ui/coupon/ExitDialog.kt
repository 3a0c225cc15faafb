package com.evbetor.app.ui.coupon

/** The exit confirmation: [CouponDialog] built with a theme (its mode 1). */
typealias ExitDialog = CouponDialog
