package com.evbetor.app

import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.view.View
import android.widget.ImageView
import androidx.credentials.v_2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.evbetor.app.event.MainHomeEvent
import com.evbetor.app.ui.MainActivity
import com.evbetor.app.ui.splash.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.HeaderValues
import com.mirotro.academy.R
import com.torletor.app.ui.accountcernter.AccountCenterFragment
import com.torletor.app.ui.bookshelf.BookShelfFragment
import com.torletor.app.ui.bookstores.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The start, from the launcher: splash, the first start's language choice, the NAVIGATION link to
 * /home, the home screen and its three tabs, against the REST server stand-in (stubs/server) on
 * loopback.
 */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class StartTest {

    @Test
    fun launcherOpensHomeAndItsTabs() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(launch, 0)!!.activityInfo.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch.setClass(app, SplashActivity::class.java))
            .setup().get()

        // The splash enters the app after 2 s; a first start asks for the language first.
        AppTest.settle(Duration.ofSeconds(3))
        val language = splash.supportFragmentManager.findFragmentByTag("SelectLanguageDialogTorleTor") as DialogFragment
        language.requireView().findViewById<View>(R.id.dialog_sl_btn).performClick()
        AppTest.settle()
        assertTrue(splash.isFinishing)

        // The splash hands over by the app's NAVIGATION link, which the manifest gives to MainActivity.
        val home = shadowOf(splash).nextStartedActivity
        assertEquals("elritix.intent.action.NAVIGATION", home.action)
        assertEquals("reader://app/home", home.dataString)
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(home, 0)!!.activityInfo.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(home).setClass(app, MainActivity::class.java))
            .setup().get()
        AppTest.settle()
        // The web pages get the client's User-Agent whole in the "ua" cookie.
        val cookies = CookieManager.getInstance().getCookie("https://rest.reader.example/").split("; ")
        assertEquals(HeaderValues.b, Uri.decode(cookies.first { it.startsWith("ua=") }.removePrefix("ua=")))

        val tabs = main.findViewById<BottomNavigationView>(R.id.main_home_navigation)
        assertEquals(3, tabs.menu.size())
        // /home opens on the store tab.
        assertTrue(shown(main, "store") is HomeFragment)
        tabs.selectedItemId = R.id.main_nav_bookshelf
        AppTest.settle()
        assertTrue(shown(main, "bookshelf") is BookShelfFragment)
        tabs.selectedItemId = R.id.main_nav_user
        AppTest.settle()
        assertTrue(shown(main, "user") is AccountCenterFragment)
        tabs.selectedItemId = R.id.main_nav_store
        AppTest.settle()
        assertTrue(shown(main, "store") is HomeFragment)
    }

    @Test
    fun laterStartShowsTheCachedSplashAd() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
        // First start: language chosen; SplashActWorker fetches the splash operation and caches it with its image.
        val first = Robolectric.buildActivity(SplashActivity::class.java, Intent(launch)).setup().get()
        AppTest.settle(Duration.ofSeconds(3))
        (first.supportFragmentManager.findFragmentByTag("SelectLanguageDialogTorleTor") as DialogFragment)
            .requireView().findViewById<View>(R.id.dialog_sl_btn).performClick()
        AppTest.waitFor { v_2.store.cache.getString("act_splash:" + v_2.H()).ifBlank { null } }

        // The next start still enters as before ("first_into" is cleared only as it enters the app).
        val second = Robolectric.buildActivity(SplashActivity::class.java, Intent(launch)).setup().get()
        AppTest.settle(Duration.ofSeconds(3))
        assertTrue(second.isFinishing)

        // From then on the splash shows the cached operation (the server's popup at position 17) and its image.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(launch)).setup().get()
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.splash_ad_viewport).visibility)
        val image = splash.findViewById<ImageView>(R.id.splash_subject_image)
        AppTest.waitFor { image.drawable }
        val act = image.getTag(R.id.splash_subject_image) as model.ActOperation
        assertEquals("Spring reading week", act.title)

        // A tap on it opens home with the operation's link, which home then opens (in the browser).
        image.performClick()
        assertTrue(splash.isFinishing)
        val home = shadowOf(splash).nextStartedActivity
        assertEquals(act.url, home.getStringExtra("splash_act"))
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        AppTest.settle()
        val page = shadowOf(main).nextStartedActivity
        assertTrue(page.dataString!!.startsWith(act.url))
    }

    @Test
    fun homeKeepsOneLanguageObserverAcrossResumes() {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(MainActivity::class.java,
            Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/home")).setClass(app, MainActivity::class.java)).setup()
        val once = observers(MainHomeEvent::class.java)
        home.pause().stop().restart().start().resume()
        home.pause().resume()
        assertEquals(once, observers(MainHomeEvent::class.java))
    }

    /** How many observers the event bus holds for [event]. */
    private fun observers(event: Class<*>) = com.jeremyliao.liveeventbus.core.Console.getInfo()
        .substringAfter("Event name: " + event.name + "\n").substringAfter("ObserverCount:").substringBefore("\n").trim().toInt()

    /** The tab's fragment when it is on screen. */
    private fun shown(activity: MainActivity, tag: String): Fragment? =
        activity.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isResumed && it.view?.isShown == true }
}
