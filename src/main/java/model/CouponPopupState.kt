package model

/** The coupon popup's state as the coupon screen's property reference reads it: its popup [data]. */
class CouponPopupState(val data: CouponPopupInfo)
