package com.evbetor.app.ui.reader.dialog

/** Told when a reward gift was sent, with the gift's drawable to animate. */
interface RewardGiftListener {
    fun onGiftSent(drawableRes: Int)
}
