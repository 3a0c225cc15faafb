package model

/** The coupon pop-up of the server (CouponPopupInfoModel): texts, end time and the link its button opens. */
data class CouponPopupInfo(
    val title: String,
    val desc: String,
    val endTime: Int,
    val buttonText: String,
    val link: String
)
