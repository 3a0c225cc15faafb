package com.evbetor.app

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evbetor.app.service.BookDownloadService
import com.evbetor.app.ui.MainActivity
import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.ui.authorization.email.EmailLoginActivity
import com.evbetor.app.ui.bookdetail.BookDetailActivity
import com.evbetor.app.ui.search.SearchActivity
import com.evbetor.app.ui.splash.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mirotro.academy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The way in from the launcher on a phone of 360 by 740 dp, by touch alone: each control on the way has a size,
 * lies on the screen and takes the touch that opens what comes next.
 */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class, qualifiers = "w360dp-h740dp")
class LayoutWalkTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun controlsFromTheStartAreShownAndTakeATouch() {
        val service = Intent(app, BookDownloadService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.component,
            Robolectric.setupService(BookDownloadService::class.java).onBind(service))
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        AppTest.settle(Duration.ofSeconds(3))
        val language = splash.supportFragmentManager.findFragmentByTag("SelectLanguageDialogTorleTor") as DialogFragment
        touch(language.requireView().findViewById(R.id.dialog_sl_btn))
        val main = next(splash, MainActivity::class.java)
        AppTest.settle(Duration.ofSeconds(2))

        // Store tab: the search bar, then a book of the first page.
        shown(main.findViewById(R.id.main_home_navigation))
        touch(main.findViewById(R.id.ll_search))
        shown(next(main, SearchActivity::class.java).findViewById(R.id.search_view))
        touch(onScreen(main.window.decorView, R.id.store_item_book_cover))
        val book = next(main, BookDetailActivity::class.java)
        AppTest.settle(Duration.ofSeconds(2))
        for (id in intArrayOf(R.id.book_detail_cover, R.id.book_detail_title, R.id.book_detail_download, R.id.book_detail_add, R.id.book_detail_read))
            shown(book.findViewById(id))

        // Bookshelf tab, then the user tab: a guest's header opens the sign-in, whose email way opens its screen.
        val tabs = main.findViewById<BottomNavigationView>(R.id.main_home_navigation)
        touch(tabs.findViewById(R.id.main_nav_bookshelf))
        assertEquals(R.id.main_nav_bookshelf, tabs.selectedItemId)
        touch(main.findViewById(R.id.book_shelf_search))
        next(main, SearchActivity::class.java)
        touch(tabs.findViewById(R.id.main_nav_user))
        assertEquals(R.id.main_nav_user, tabs.selectedItemId)
        touch(main.findViewById(R.id.account_center_header_view))
        val login = next(main, LoginActivity::class.java)
        touch(login.findViewById(R.id.login_email))
        next(login, EmailLoginActivity::class.java)
    }

    /** The screen [from] started last, which must be [screen], opened as the app would. */
    private fun <T : Activity> next(from: Activity, screen: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent?.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        return Robolectric.buildActivity(screen, Intent(intent).setClass(app, screen)).setup().get()
    }

    /** The first view with [id] whose left edge lies on the screen (lists and pages hold several). */
    private fun onScreen(root: View, id: Int): View {
        val found = ArrayList<View>()
        fun walk(v: View) {
            if (v.id == id && v.isShown) found.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found.first { IntArray(2).also { at -> it.getLocationInWindow(at) }[0] in 0 until root.width }
    }

    /** [v] is shown with a size, inside its window. */
    private fun shown(v: View): View {
        val name = v.resources.getResourceEntryName(v.id)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        assertTrue("$name is not shown", v.isShown)
        assertTrue("$name is 0 px", v.width > 0 && v.height > 0)
        assertTrue("$name lies off the screen at ${at.toList()}",
            at[0] >= 0 && at[1] >= 0 && at[0] + v.width <= v.rootView.width && at[1] + v.height <= v.rootView.height)
        return v
    }

    /** A finger's tap on the middle of [v], which is first scrolled into sight as a person would. */
    private fun touch(v: View) {
        v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
        AppTest.settle()
        shown(v)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val time = SystemClock.uptimeMillis()
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppTest.settle(Duration.ofSeconds(1))
    }
}
