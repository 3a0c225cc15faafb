package com.evbetor.app.ui.setting

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import com.mirotro.academy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.evbetor.app.common.config.FlipAnimation

/** Settings, opened by the app's /settings link. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class SettingTest {

    @Test
    fun settingsShowCachesAndClearThem() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/settings")).setPackage(app.packageName)
        assertEquals(SettingActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val page = Robolectric.buildActivity(SettingActivity::class.java, Intent(link).setClass(app, SettingActivity::class.java)).setup().get()
        AppTest.settle()
        assertTrue(page.findViewById<TextView>(R.id.setting_book_cache_size).text.isNotEmpty())
        page.findViewById<android.view.View>(R.id.setting_clear_book_cache).performClick()
        AppTest.settle()
        assertTrue(!page.isFinishing)
    }

    @Test
    fun flipModeChosenIsKept() {
        val app = RuntimeEnvironment.getApplication()
        val page = AppTest.open("/settings", SettingActivity::class.java)
        AppTest.settle()
        page.findViewById<android.view.View>(R.id.setting_flip_animation).performClick()
        AppTest.settle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.flip_animation_translation).performClick()
        AppTest.settle()
        val label = app.getString(FlipAnimation.TRANSLATION.desc)
        assertEquals(label, page.findViewById<TextView>(R.id.setting_flip_value).text.toString())

        val again = AppTest.open("/settings", SettingActivity::class.java)
        assertEquals(label, again.findViewById<TextView>(R.id.setting_flip_value).text.toString())
    }

    @Test
    fun aboutOpensAndItsLogoLeadsToTheNetworkTester() {
        val page = AppTest.open("/settings", SettingActivity::class.java)
        AppTest.settle()
        page.findViewById<android.view.View>(R.id.setting_about).performClick()
        val about = shadowOf(page).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, about.component!!.className)
        val aboutPage = Robolectric.buildActivity(AboutActivity::class.java, about).setup().get()
        AppTest.settle()
        val logo = aboutPage.findViewById<android.view.View>(R.id.about_logo)
        repeat(8) { logo.performClick() }
        AppTest.settle()
        val tester = shadowOf(aboutPage).nextStartedActivity
        assertEquals(NetworkTesterActivity::class.java.name, tester.component!!.className)
        Robolectric.buildActivity(NetworkTesterActivity::class.java, tester).setup()
    }
}
