package com.evbetor.app.ui.bookdetail.index

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

/** Chapter index: the book detail's catalogue entry opens the index, which lists the book's chapters from the stand-in. */
@RunWith(com.evbetor.app.AppRunner::class)
@Config(application = AppTest.App::class)
class BookIndexTest {

    @Test
    fun indexListsTheChapters() {
        val app = RuntimeEnvironment.getApplication()
        v_2.m().loginWithFacebook("tbook-index").subscribe({}, { it.printStackTrace() })
        AppTest.settle()
        // Robolectric hands bound clients the service's binder only when told which (a device names the component).
        val service = Robolectric.buildService(BookDownloadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BookDownloadService::class.java), service.onBind(Intent()))
        // The extras BookDetailActionListener puts on its catalogue tap.
        val open = Intent(app, BookIndexActivity::class.java).putExtra("book_id", 102).putExtra("book_name", "Iron Valley")
            .putExtra("book_type", "Fantasy").putExtra("book_num_chapter", "6")
        val index = Robolectric.buildActivity(BookIndexActivity::class.java, open).setup().get()
        // The catalogue comes from the stand-in through the database: give a slow machine time.
        repeat(6) { AppTest.settle() }
        val list = index.findViewById<ViewGroup>(R.id.book_index_list)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertTrue(texts(list).containsAll(listOf("The Silent Bell", "Down the Shaft")))
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
