package com.evbetor.app.view.manager

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.credentials.v_2
import app.ui.dialogs.WelfareDialogFragment
import com.evbetor.app.AppTest
import com.evbetor.app.ui.MainActivity
import com.mirotro.academy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import com.evbetor.app.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Job 2: server popups: the "APP" foreground popup (popup.all) shows when the user comes back to the app, once, and shelves its book; the store's page-enter popup shows on entering the store; the activity popups (popup.list) show on the store. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class ServerPopupTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Leaves the app and comes back to [screen] a second later; the popup shown then (waited for [tries] times), if any. */
    private fun leaveAndReturn(screen: ActivityController<MainActivity>, tries: Int): DialogType6? {
        screen.pause().stop()
        AppTest.settle(Duration.ofSeconds(1))
        screen.start().resume()
        var popup: DialogType6? = null
        for (i in 0 until tries) {
            AppTest.settle()
            popup = screen.get().supportFragmentManager.findFragmentByTag("DialogType6") as DialogType6?
            if (popup?.bookListAdapter?.data?.isNotEmpty() == true) break
        }
        return popup
    }

    @Test
    fun foregroundPopupShowsItsBooksOnReturnOnce() {
        val home = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/home")).setClass(app, MainActivity::class.java)
        val screen = Robolectric.buildActivity(MainActivity::class.java, home).setup()
        AppTest.settle()
        val popup = leaveAndReturn(screen, 40)
        assertEquals("APP", popup!!.title)
        assertEquals(105, popup.bookListAdapter!!.data.single().id)
        // Its book goes on the shelf, and the book's add button follows (reads as added, disabled).
        val add = AppTest.waitFor { popup.dialog!!.findViewById<TextView>(R.id.btn_add_library)?.takeIf { !it.isEnabled } }
        assertEquals(app.getString(R.string.read_has_joined_shelf), add.text.toString())
        assertEquals(listOf(105), v_2.p().getBookLibrary().blockingFirst().map { it.id })

        // The server marks it as shown once (is_loop 1): the next return shows nothing.
        popup.dismiss()
        AppTest.settle(Duration.ofSeconds(1))
        assertNull(leaveAndReturn(screen, 4))
    }

    @Test
    fun popupRestoredAfterRecreationCloses() {
        val home = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/home")).setClass(app, MainActivity::class.java)
        val screen = Robolectric.buildActivity(MainActivity::class.java, home).setup()
        AppTest.settle()
        leaveAndReturn(screen, 40)!!
        // Turning the phone recreates the screen; the restored popup has no action to show and closes.
        screen.recreate()
        AppTest.settle()
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("DialogType6"))
    }

    @Test
    fun storeShowsTheFetchedActivityPopup() {
        // What the act fetcher job (ActFetcherJob, scheduled by the splash) runs: popup.list into the database.
        v_2.c().fetchPopupActs().blockingGet()
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/store")).setClass(app, MainActivity::class.java)
        val screen = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        // Robolectric answers the store's first lookup before the window shows (the store then skips
        // it); the next return to the store looks again.
        AppTest.settle()
        screen.pause().resume()
        var popup: WelfareDialogFragment? = null
        for (i in 0 until 40) {
            AppTest.settle()
            popup = screen.get().supportFragmentManager.findFragmentByTag("welfare_dialog") as WelfareDialogFragment?
            if (popup != null) break
            // On a slow machine the store's page-enter popup can hold up that look too: return again.
            if (i % 10 == 9) screen.pause().resume()
        }
        assertEquals("Welcome gift", popup!!.welfare.title)
    }

    @Test
    fun storeEnterPopupShowsOnEnteringTheStore() {
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/store")).setClass(app, MainActivity::class.java)
        Robolectric.buildActivity(MainActivity::class.java, link).setup()
        var title: TextView? = null
        for (i in 0 until 40) {
            AppTest.settle()
            title = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(R.id.user_action_title)
            if (title != null) break
        }
        assertEquals("Spring reading week", title!!.text.toString())
    }
}
