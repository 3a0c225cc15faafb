package app.reader.subscribe

import app.model.ChapterSubscribeInfo
import app.model.UserInfo
import io.reactivex.functions.Consumer

/**
 * The subscribe sheet's two streams: kind 0 the user's balance, any other kind the chapter's
 * price. The balance is shown against the price once both have arrived.
 */
class SubscribeConsumer(val dialog: SubscribeDialog, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind == 0) {
            dialog.balanceInfo = value as UserInfo
            dialog.priceInfo?.let { dialog.bindBalance(it) }
        } else {
            val info = value as ChapterSubscribeInfo
            if (dialog.hasBalance) {
                dialog.bindBalance(info)
            } else {
                dialog.priceInfo = info
            }
        }
    }
}
