package com.evbetor.app.ui.bookdetail

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.credentials.v_2
import com.evbetor.app.AppTest
import com.mirotro.academy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Book detail: the NAVIGATION link /book/{id} shows the stand-in's book; a signed-in reader adds it to the shelf. */
@RunWith(com.evbetor.app.AppRunner::class)
@Config(application = AppTest.App::class)
class BookDetailTest {

    @Test
    fun bookLinkShowsBookAndAddsItToShelf() {
        val app = RuntimeEnvironment.getApplication()
        v_2.m().loginWithFacebook("tbook-detail").subscribe({}, { it.printStackTrace() })
        AppTest.settle()
        // Robolectric hands bound clients the service's binder only when told which (a device names the component).
        val service = Robolectric.buildService(com.evbetor.app.service.BookDownloadService::class.java).create().get()
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, com.evbetor.app.service.BookDownloadService::class.java), service.onBind(Intent()))
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/book/101"))
            .addCategory(Intent.CATEGORY_DEFAULT).setPackage(app.packageName)
        assertEquals(BookDetailActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, link.setClass(app, BookDetailActivity::class.java))
            .setup().get()
        AppTest.settle()
        val list = activity.findViewById<ViewGroup>(R.id.book_detail_list)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertTrue(texts(list).contains("The Lighthouse Keeper's Daughter"))

        val add = activity.findViewById<TextView>(R.id.book_detail_add)
        add.performClick()
        AppTest.settle()
        assertEquals(activity.getString(R.string.detail_already_detail), add.text.toString())
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
