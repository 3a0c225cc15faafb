/*
 * Runs the book download service in-process. The test signs in, builds the service with
 * Robolectric and binds to get its DownloadBinder. It then listens to book 101, starts that book's
 * download and polls until the service leaves its running states. Afterwards it reads the chapter
 * cache through v_2.p(). Finally it follows the notification's content intent into
 * BookDetailActivity, binding the same binder so the page reaches this service.
 */
package com.evbetor.app.service

import android.content.ComponentName
import android.content.Intent
import androidx.credentials.v_2
import com.evbetor.app.AppTest
import com.evbetor.app.ui.bookdetail.BookDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Book download service: a bound client starts a book's download; its free chapters end up cached; its notification opens the book. */
@RunWith(com.evbetor.app.AppRunner::class)
@Config(application = AppTest.App::class)
class BookDownloadServiceTest {

    @Test
    fun downloadCachesTheFreeChapters() {
        val app = RuntimeEnvironment.getApplication()
        // Failures are only printed; the settle that follows lets the sign-in finish before the
        // service starts.
        v_2.m().loginWithFacebook("tbook-download").subscribe({}, { it.printStackTrace() })
        AppTest.settle()
        val service = Robolectric.buildService(BookDownloadService::class.java).create().get()
        val binder = service.onBind(Intent(app, BookDownloadService::class.java)) as DownloadBinder
        // A screen showing the book listens to its download (the notification follows the listened download).
        binder.addListener(101, object : ServiceCallback { override fun onStart() {}; override fun onProgress(total: Int, current: Int, new: Int) {} })
        binder.startDownload(101, "The Lighthouse Keeper's Daughter", false)
        // Settles up to 40 rounds while the service status is neither 2 nor 3. The loop keeps
        // counting after that but stops settling.
        repeat(40) { if (service.status != 2 && service.status != 3) AppTest.settle() }
        // The download of book 101 is expected to end in status 2, not 3.
        assertEquals(2, binder.getStatus(101))

        // blockingFirst takes the first emitted set of cached chapter ids. The three chapters of
        // book 101 must all be in it.
        val cached = v_2.p().getCachedChapterIds(101).blockingFirst()
        assertTrue(cached.containsAll(listOf(10101, 10102, 10103)))

        // The finished download's notification opens the book's page.
        val tap = shadowOf(shadowOf(service.notificationManager).getNotification(service.notificationId).contentIntent).savedIntent
        assertEquals(BookDetailActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)
        // Without this mapping, the page's bindService would get no binder from Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BookDownloadService::class.java), binder)
        val page = Robolectric.buildActivity(BookDetailActivity::class.java, tap.setClass(app, BookDetailActivity::class.java)).setup().get()
        // waitFor keeps polling until the page has loaded its book, then the book's id is checked.
        assertEquals(101, AppTest.waitFor { page.book }.id)
    }
}
