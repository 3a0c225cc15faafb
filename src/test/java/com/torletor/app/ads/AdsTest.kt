package com.torletor.app.ads

import androidx.credentials.v_2
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Job 25, ads: the placements the server configures for a signed-out reader (ads.unlogin_list_new,
 * through AdsConfigRepository.fetchAdsConfig and the ads_config table) reach the ad manager the ad
 * screens ask.
 */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class AdsTest {

    @Test
    fun signedOutPlacementsReachTheAdManager() {
        v_2.i().fetchAdsConfig().blockingGet()
        val manager = AdsCacheManager.instance
        manager.fetchAdConfig()
        for (i in 0 until 40) {
            AppTest.settle()
            if (manager.getAdConfig("reader_interstitial") != null) break
        }
        val interstitial = manager.getAdConfig("reader_interstitial")!!
        assertEquals("stub-interstitial", interstitial.placementId)
        assertEquals(300, interstitial.showInterval)
        // The rewarded video is for signed-in readers only.
        assertNull(manager.getAdConfig("reward_video"))
    }
}
