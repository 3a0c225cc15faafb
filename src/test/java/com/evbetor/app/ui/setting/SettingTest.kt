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
import org.robolectric.shadows.ShadowAlertDialog
import com.evbetor.app.common.config.FlipAnimation

/** Settings, opened by the app's /settings link. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class SettingTest {

    @Test
    fun settingsShowCachesAndClearThem() {
        val app = RuntimeEnvironment.getApplication()
        // setPackage limits resolution to this app, so another package's handler for the same
        // action and URI cannot be picked.
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/settings")).setPackage(app.packageName)
        // resolveActivity returns null when no manifest entry matches the action and URI, so the
        // !! fails the test if the intent filter stops matching.
        assertEquals(SettingActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // The copy gets an explicit class while still carrying the link's action and data, and
        // link itself stays as it was resolved.
        val page = Robolectric.buildActivity(SettingActivity::class.java, Intent(link).setClass(app, SettingActivity::class.java)).setup().get()
        AppTest.settle()
        assertTrue(page.findViewById<TextView>(R.id.setting_book_cache_size).text.isNotEmpty())
        // Clearing asks for confirmation first, and nothing is confirmed here, so this only checks
        // that the click leaves the screen open.
        page.findViewById<android.view.View>(R.id.setting_clear_book_cache).performClick()
        AppTest.settle()
        assertTrue(!page.isFinishing)
    }

    @Test
    fun clearedBookCacheIsGoneAndUpdateCheckShowsTheServersVersion() {
        val app = RuntimeEnvironment.getApplication()
        // A chapter kept for offline reading, in the app's chapter store.
        com.elritix.data.cache.CacheClient.openChapterStore(105).encode("1", "chapter text ".repeat(200))
        val page = AppTest.open("/settings", SettingActivity::class.java)
        val size = page.findViewById<TextView>(R.id.setting_book_cache_size)
        // The lambda yields null while the label is empty or reads 0B, so the wait ends only once
        // the size of the chapter written above is shown.
        AppTest.waitFor { size.text.toString().takeIf { it.isNotEmpty() && it != "0B" } }
        page.findViewById<android.view.View>(R.id.setting_clear_book_cache).performClick()
        AppTest.settle()
        // The positive button of the newest alert dialog is the confirmation that actually clears
        // the cache.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppTest.waitFor { size.text.toString().takeIf { it == "0KB" } }
        // The chapter store keeps its files under filesDir/mmkv, and orEmpty turns a null list for
        // a missing directory into no entries.
        val store = java.io.File(app.filesDir, "mmkv")
        assertTrue(store.list().orEmpty().none { it.startsWith("book:") })

        // The update check: the server's version is newer than this build, so its dialog opens.
        page.findViewById<android.view.View>(R.id.setting_update).performClick()
        // The dialog fragment is added asynchronously, so it is taken only once its view exists;
        // otherwise requireView below would throw.
        val dialog = AppTest.waitFor { page.supportFragmentManager.fragments.filterIsInstance<NewVersionDialogFragment>().firstOrNull()?.takeIf { it.view != null } }
        assertEquals("This is the latest version of the app.", dialog.requireView().findViewById<TextView>(R.id.new_version_content).text.toString())
        // "Update" sends the user to the app's store page and closes the dialog.
        dialog.requireView().findViewById<android.view.View>(R.id.new_version_update).performClick()
        AppTest.settle()
        // nextStartedActivity returns the latest intent the activity started, and its data must be
        // the store details URL carrying this build's package id.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, shadowOf(page).nextStartedActivity.dataString)
        assertTrue(page.supportFragmentManager.fragments.none { it is NewVersionDialogFragment })

        // The image cache (Glide's disk cache) is cleared too.
        val images = java.io.File(app.cacheDir, "image_manager_disk_cache")
        // mkdirs creates the cache directory if needed, and the 4096-byte file gives the image
        // cache a nonzero size to clear.
        java.io.File(images.apply { mkdirs() }, "cover.0").writeBytes(ByteArray(4096))
        page.findViewById<android.view.View>(R.id.setting_clear_image_cache).performClick()
        AppTest.settle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppTest.settle()
        // The label is checked right after settling, while the file deletion is waited for
        // separately because it can finish later.
        assertEquals("0KB", page.findViewById<TextView>(R.id.setting_image_cache_size).text.toString())
        AppTest.waitFor { images.list().orEmpty().takeIf { it.isEmpty() } }
    }

    @Test
    fun autoSubscribeSwitchedOffInSettingsIsKept() {
        AppTest.signIn("auto.off@example.com")
        AppTest.waitFor { androidx.credentials.v_2.store.token }
        androidx.credentials.v_2.q().addToDefaultLibrary(101).blockingAwait()
        // The reader's "buy the next chapters automatically" switch, on for this book.
        group.deny.app.reader.BookReaderViewModel(101, 0).emitAutoBuy(true)
        val settings = AppTest.open("/settings", SettingActivity::class.java)
        settings.findViewById<android.view.View>(R.id.setting_subscribe).performClick()
        val page = Robolectric.buildActivity(SubscribeSettingActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // The list is measured and laid out by hand at 1080x1920 so the RecyclerView creates its
        // first row, and the wait ends once that row exists and the adapter holds only book 101.
        val row = AppTest.waitFor { page.recyclerView.measure(0, 0); page.recyclerView.layout(0, 0, 1080, 1920); page.recyclerView.getChildAt(0)?.takeIf { page.adapter.data.map { it.id } == listOf(101) } }
        val switch = row.findViewById<android.widget.CompoundButton>(R.id.auto_subscribe_switch)
        assertTrue(switch.isChecked)
        switch.performClick()
        AppTest.waitFor { androidx.credentials.v_2.p().getAutoSubscribe().blockingFirst().takeIf { it.isEmpty() } }
        // A second, freshly built SubscribeSettingActivity shows no books, so turning the switch
        // off was stored and not just held in the first screen.
        val again = Robolectric.buildActivity(SubscribeSettingActivity::class.java, android.content.Intent(settings, SubscribeSettingActivity::class.java)).setup().get()
        AppTest.settle()
        assertEquals(0, again.adapter.data.size)
    }

    @Test
    fun flipModeChosenIsKept() {
        val app = RuntimeEnvironment.getApplication()
        val page = AppTest.open("/settings", SettingActivity::class.java)
        AppTest.settle()
        page.findViewById<android.view.View>(R.id.setting_flip_animation).performClick()
        AppTest.settle()
        // Picking the translation option makes the value label read that mode's description
        // string.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.flip_animation_translation).performClick()
        AppTest.settle()
        val label = app.getString(FlipAnimation.TRANSLATION.desc)
        assertEquals(label, page.findViewById<TextView>(R.id.setting_flip_value).text.toString())

        // A new settings screen shows the same label, so the choice outlives the first activity.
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
        // Eight taps on the logo are what open the network tester, which is then built only to
        // check that it starts.
        repeat(8) { logo.performClick() }
        AppTest.settle()
        val tester = shadowOf(aboutPage).nextStartedActivity
        assertEquals(NetworkTesterActivity::class.java.name, tester.component!!.className)
        Robolectric.buildActivity(NetworkTesterActivity::class.java, tester).setup()
    }
}
