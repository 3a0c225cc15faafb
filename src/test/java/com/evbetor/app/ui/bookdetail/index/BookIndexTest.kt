/*
 * Robolectric tests of the chapter index screen. Each test signs in, gives Robolectric
 * BookDownloadService's binder for that component, and then opens BookIndexActivity with the
 * extras the book detail sends. The first test lays out the list and looks for chapter titles in
 * its text. The second taps download, confirms the dialog and waits until the button reads
 * download_complete, then checks the cached chapter ids and the progress notification. The binder
 * must be registered before the activity is set up, or any bindService call during setup would get
 * no binder.
 */
package com.evbetor.app.ui.bookdetail.index

import android.content.ComponentName
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.credentials.v_2
import com.evbetor.app.AppTest
import com.evbetor.app.service.BookDownloadService
import com.mirotro.academy.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Chapter index: the book detail's catalogue entry opens the index, which lists the book's chapters from the stand-in. */
@RunWith(com.evbetor.app.AppRunner::class)
@Config(application = AppTest.App::class)
class BookIndexTest {

    @Test
    fun indexListsTheChapters() {
        val app = RuntimeEnvironment.getApplication()
        // The call is asynchronous and its subscription only prints errors; the settle() that
        // follows is what lets the sign-in finish before the service and the activity start.
        v_2.m().loginWithFacebook("tbook-index").subscribe({}, { it.printStackTrace() })
        AppTest.settle()
        // Robolectric hands bound clients the service's binder only when told which (a device names the component).
        val service = Robolectric.buildService(BookDownloadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BookDownloadService::class.java), service.onBind(Intent()))
        // The extras BookDetailActionListener puts on its catalogue tap.
        val open = Intent(app, BookIndexActivity::class.java).putExtra("book_id", 102).putExtra("book_name", "Iron Valley")
            .putExtra("book_type", "Fantasy").putExtra("book_num_chapter", "6")
        // setup() runs the activity through create, start, resume and visible, so any binding or
        // loading it begins in those callbacks has already started here.
        val index = Robolectric.buildActivity(BookIndexActivity::class.java, open).setup().get()
        // The catalogue comes from the stand-in through the database: give a slow machine time.
        repeat(6) { AppTest.settle() }
        val list = index.findViewById<ViewGroup>(R.id.book_index_list)
        // measure(0, 0) passes UNSPECIFIED specs; layout then gives the list a 1080x1920 box so
        // its rows can be placed and their text walked.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertTrue(texts(list).containsAll(listOf("The Silent Bell", "Down the Shaft")))
    }

    @Test
    fun downloadFromTheIndexCachesTheChaptersWithAProgressNotification() {
        val app = RuntimeEnvironment.getApplication()
        AppTest.signIn("indexdl@example.com")
        val service = Robolectric.buildService(BookDownloadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BookDownloadService::class.java), service.onBind(Intent()))
        val open = Intent(app, BookIndexActivity::class.java).putExtra("book_id", 101).putExtra("book_name", "The Lighthouse Keeper's Daughter")
            .putExtra("book_type", "Romance").putExtra("book_num_chapter", "6")
        val index = Robolectric.buildActivity(BookIndexActivity::class.java, open).setup().get()
        AppTest.waitFor { index.book }
        val button = index.findViewById<TextView>(R.id.book_index_download)
        button.performClick()
        // waitFor's result is used as the dialog itself, so the safe cast returning null keeps it
        // waiting until an AlertDialog has been shown.
        val ask = AppTest.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The lambda gives null rather than false while the text still differs, which is how this
        // waitFor keeps polling.
        AppTest.waitFor { if (button.text.toString() == index.getString(R.string.download_complete)) true else null }
        // blockingFirst takes only the first emission, so all three ids must already be cached by
        // the time the button text changed.
        assertTrue(v_2.p().getCachedChapterIds(101).blockingFirst().containsAll(listOf(10101, 10102, 10103)))
        val note = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
        assertTrue(shadowOf(note).contentTitle.toString().startsWith("The Lighthouse Keeper's Daughter"))
    }

    /**
     * Collects texts depth first, in child order; the TextView case is tested first, and any other
     * view, or an empty group, adds nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
