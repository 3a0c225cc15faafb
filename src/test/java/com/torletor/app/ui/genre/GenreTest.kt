/*
 * Robolectric tests open the genre screens by their app links through AppTest.open and check which
 * book ids each screen lists. shownBooks walks a screen's whole view tree, gathers the SearchBook
 * items held by every BaseQuickAdapter found there, and hands their ids to AppTest.waitFor. The
 * tap test calls a genre model's listener directly, reads the activity it started from
 * Robolectric's shadow, and builds that intent into a live GenreMoreActivity.
 */
package com.torletor.app.ui.genre

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.model.SearchBook
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import com.torletor.app.ui.genre.epoxy_models.GenreNewItemModel
import com.torletor.app.ui.genre.list.GenreListActivity
import com.torletor.app.ui.genre.list.search.GenreSearchListActivity
import com.torletor.app.ui.genre.more.GenreMoreActivity
import com.torletor.app.ui.genre.more.GenreMoreFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 6: the genres (tag groups) and a genre's books, a genre's list by its link, the completed books. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class GenreTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The book list the screen shows (its BaseQuickAdapter list). */
    private fun shownBooks(screen: AppCompatActivity): List<Int> = AppTest.waitFor {
        // Recursive: a view adds itself if it is a RecyclerView, then the lists found under each
        // child, so nested lists are also reached; a leaf view adds nothing more.
        fun lists(v: View): List<RecyclerView> =
            (if (v is RecyclerView) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        // Adapters of other kinds and items that are not SearchBook are dropped; an empty result
        // becomes null, so nothing listed yet never counts as an answer.
        lists(screen.window.decorView).mapNotNull { it.adapter as? BaseQuickAdapter<*, *> }
            .flatMap { it.data }.filterIsInstance<SearchBook>().map { it.id }.takeIf { it.isNotEmpty() }
    }

    @Test
    fun genreLinkShowsTheGenresAndAGenreTapShowsItsBooks() {
        val screen = AppTest.open("/genre?section=1", GenreActivity::class.java)
        // single() fails the test if no GenreFragment or more than one is attached.
        val genres = screen.supportFragmentManager.fragments.filterIsInstance<GenreFragment>().single()
        val data = AppTest.waitFor { genres.getController().currentData }
        // The girls' section: its classes, then its books' tags.
        assertEquals(listOf("Romance", "Drama"), data.groups[0].genres.map { it.name })
        // Tapping Romance opens its books.
        val romance = genres.getController().adapter.copyOfModels.filterIsInstance<GenreNewItemModel>().first { it.genre.name == "Romance" }
        // Invoking the listener stands in for a tap; the activity it starts is only recorded by
        // Robolectric, not launched.
        romance.listener.invoke(romance.genre)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(GenreMoreActivity::class.java.name, next.component!!.className)
        // Building the recorded intent carries its extras into GenreMoreActivity, as a real launch
        // would.
        val more = Robolectric.buildActivity(GenreMoreActivity::class.java, next).setup().get()
        val books = more.supportFragmentManager.fragments.filterIsInstance<GenreMoreFragment>().single()
        // Ids are sorted because only which books load is checked, not their order.
        assertEquals(listOf(101, 105), AppTest.waitFor { books.controller.currentData?.takeIf { it.isNotEmpty() } }.map { it.id }.sorted())
        // The books show, not the loading view over them.
        assertEquals(3, books.binding!!.genreListStatus.status)
    }

    @Test
    fun genreDetailLinkListsTheGenresBooks() {
        val screen = AppTest.open("/genre/detail/1?class_id=1&class_type=1&class_name=Romance", GenreListActivity::class.java)
        assertEquals(listOf(101, 105), shownBooks(screen).sorted())
        // A boys' genre lists its books in the link's section.
        assertEquals(listOf(102), shownBooks(AppTest.open("/genre/detail/3?class_id=3&class_type=1&class_name=Fantasy&section=2", GenreListActivity::class.java)))
    }

    @Test
    fun doneLinkListsTheCompletedBooks() {
        val screen = AppTest.open("/done?section=1", GenreSearchListActivity::class.java)
        // Sorted for the same reason: the completed list's order is not asserted.
        assertEquals(listOf(101, 103), shownBooks(screen).sorted())
    }
}
