package com.torletor.app.ads

import android.content.Intent
import android.net.Uri
import androidx.credentials.v_2
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import com.evbetor.app.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 25, ads: the placements the server configures for a signed-out reader (ads.unlogin_list_new,
 * through AdsConfigRepository.fetchAdsConfig and the ads_config table) reach the ad manager the ad
 * screens ask; once signed in, the home screen's start fetches the reader's own placements
 * (ads.list_new) and a placement loads its ad through the ads SDK.
 */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class AdsTest {

    @Test
    fun placementsReachTheAdManagerSignedOutThenSignedIn() {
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
        // The rewarded placements are for signed-in readers only.
        assertNull(manager.getAdConfig("reward_video"))
        assertNull(manager.getAdConfig("welfare_task"))

        // Signed in, the home screen (which starts the ad manager) fetches the reader's placements.
        AppTest.signIn("ads@example.com")
        val app = RuntimeEnvironment.getApplication()
        val home = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/home")).setClass(app, MainActivity::class.java)
        Robolectric.buildActivity(MainActivity::class.java, home).setup()
        for (i in 0 until 40) {
            AppTest.settle()
            if (manager.getAdConfig("welfare_task") != null) break
        }
        assertEquals("stub-welfare-task", manager.getAdConfig("welfare_task")!!.placementId)
        // The welfare task asks for its rewarded ad: the SDK (stand-in: no fill) is asked for that unit.
        assertFalse(manager.isAdReady("welfare_task"))
        AppTest.settle()
        assertEquals(LoadingState.FAILED, manager.stateCache["stub-welfare-task"]!!.state)
    }
}
