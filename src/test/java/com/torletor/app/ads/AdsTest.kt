package com.torletor.app.ads

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.credentials.v_2
import app.model.H5PageConfig
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import com.evbetor.app.ad.H5ConfigManager
import com.evbetor.app.ui.MainActivity
import com.mirotro.academy.R
import com.torletor.app.ui.welfare.SignSuccessDialog
import com.torletor.app.ui.welfare.WelfareActivity
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 25, ads: the placements the server configures for a signed-out reader (ads.unlogin_list_new,
 * through AdsConfigRepository.fetchAdsConfig and the ads_config table) reach the ad manager the ad
 * screens ask; once signed in, the home screen's start fetches the reader's own placements
 * (ads.list_new); on the welfare page the check-in dialog's video offer plays the check_in ad
 * (ads SDK stand-in) and the reward is claimed from the server (ads.finish_new) and shown; a video
 * past the daily limit shows no bonus.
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
        assertEquals("stub-check-in", AppTest.waitFor { manager.getAdConfig("check_in") }.placementId)

        // Welfare: check in, then take the check-in dialog's "watch a video" offer; the SDK (stand-in)
        // loads the check_in ad, plays it and reports the reward, which the app claims (ads.finish_new).
        val page = Robolectric.buildActivity(WelfareActivity::class.java, Intent(app, WelfareActivity::class.java)).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.benefits_list_view)
        AppTest.waitFor { lay(list); list.findViewById<View>(R.id.view_sign_state) }.performClick()
        val signed = AppTest.waitFor { ShadowDialog.getLatestDialog() as? SignSuccessDialog }
        assertEquals(View.VISIBLE, signed.mPositiveAD.visibility)
        // The video button reads the placement's title, which names the vouchers the video credits.
        assertEquals("Watch a video for +10 vouchers", signed.mPositiveAD.text.toString())
        val before = balance()
        signed.mPositiveAD.performClick()
        val gift = AppTest.waitFor { ShadowDialog.getLatestDialog() as? UserEarnedRewardDialog }
        assertEquals("Bonus +10 coins", gift.mBinding.rewardCoin.text.toString())
        assertEquals(before + 10, balance())

        // The page opened again offers another check-in video (the checked-in row's button); past the
        // placement's daily limit the server refuses its reward, so no bonus shows or is credited.
        val again = Robolectric.buildActivity(WelfareActivity::class.java, Intent(app, WelfareActivity::class.java)).setup().get()
        val row = again.findViewById<RecyclerView>(R.id.benefits_list_view)
        val video = AppTest.waitFor { lay(row); row.findViewById<View>(R.id.view_sign_state)?.takeIf { manager.isAdReady("check_in") } }
        assertTrue(row.findViewById<View>(R.id.sign_state).isEnabled)
        // Its label names the vouchers the video credits, though the ad loaded before the page opened.
        assertEquals("Watch a video for +10 vouchers", row.findViewById<android.widget.TextView>(R.id.sign_state).text.toString())
        video.performClick()
        AppTest.settle()
        assertSame(gift, ShadowDialog.getLatestDialog())
        assertEquals(before + 10, balance())
    }

    @Test
    fun h5PagesShownOutAreRefilledWhenTheirWindowEnds() {
        val h5 = H5ConfigManager
        h5.checkConfigValid()
        // A page shown its 2 times (showNum 0 of displayNum 2); without a config its window has ended.
        h5.configList.apply { clear(); add(H5PageConfig(7, "https://m.web.example/h5", 0, 2, 5, 0, 0, 0, emptyList<Any>())) }
        h5.configCache = null
        assertEquals(7, h5.nextConfig()!!.id)
        assertEquals(2, h5.configList[0].showNum)
    }

    private fun balance() = v_2.p().store.network.api.api.getBalance().subscribeOn(Schedulers.io()).blockingGet().premium

    private fun lay(list: View) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }
}
