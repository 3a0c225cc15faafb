package com.evbetor.app.ui.payment.log

import android.content.Intent
import android.net.Uri
import com.evbetor.app.AppTest
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 18: the recharge record (/log/pay), signed in against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppTest.App::class)
class RecordsTest {

    @Test
    fun rechargeRecordOpensFromItsLink() {
        val app = RuntimeEnvironment.getApplication()
        val auth = AppConfig.provide()
        auth.sendNoLoginCode("records@example.com", "register").blockingGet()
        auth.checkEmailCodeLogin("records@example.com", "register", AppTest.standIn().mailedCode("records@example.com")).blockingGet()
        auth.registerEmail("records@example.com", "secret1", "records").blockingGet()
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/log/pay")).setPackage(app.packageName)
        assertEquals(PaymentActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val page = Robolectric.buildActivity(PaymentActivity::class.java, Intent(link).setClass(app, PaymentActivity::class.java)).setup().get()
        AppTest.settle()
        val log = page.supportFragmentManager.findFragmentByTag(PaymentLogFragment::class.java.simpleName)!!
        assertTrue(log.isResumed)
    }
}
