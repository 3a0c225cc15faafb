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
import org.robolectric.annotation.Config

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
}
