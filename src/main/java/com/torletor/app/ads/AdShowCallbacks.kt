package com.torletor.app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * The full-screen callback of an ad the delegate shows: when the ad closes, a reward that arrived
 * meanwhile is handed to the host; when it cannot show, the host hears that the page's ad failed.
 */
class AdFullScreenCallback(private val page: String, private val fragment: AdsDelegateFragment) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        fragment.onAdDismissed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        fragment.onAdFailedToShow(page)
    }
}

/** Told when the user earned the shown ad's reward: the delegate asks the server for it. */
class AdRewardListener(private val page: String, private val fragment: AdsDelegateFragment) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        fragment.onRewardEarned(page)
    }
}
