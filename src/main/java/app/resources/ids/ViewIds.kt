package app.resources.ids

import com.mirotro.academy.R

/** The view ids the pay-channel dialogs look up (pay_channel_chose), under the names they use. */
object ViewIds {
    @JvmField val payGoogleView = R.id.payGoogleView
    @JvmField val payHuaweiView = R.id.payHuaweiView
    @JvmField val payGoogleRightImg = R.id.payGoogleRightImg
    @JvmField val payHuaweiRightImg = R.id.payHuaweiRightImg
    @JvmField val pay_channel_chose_close = R.id.pay_channel_chose_close
}
