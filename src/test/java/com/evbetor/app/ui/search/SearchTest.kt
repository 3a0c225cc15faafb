package com.evbetor.app.ui.search

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evbetor.app.AppTest
import com.evbetor.app.ui.search.result.SearchResultFragment
import com.mirotro.academy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Search: the NAVIGATION link /search?keyword= opens the result page listing the stand-in's matches. */
@RunWith(com.evbetor.app.AppRunner::class)
@Config(application = AppTest.App::class)
class SearchTest {

    @Test
    fun keywordLinkListsMatchingBooks() {
        val app = RuntimeEnvironment.getApplication()
        AppTest.settle()
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/search?keyword=Lighthouse"))
            .addCategory(Intent.CATEGORY_DEFAULT).setPackage(app.packageName)
        assertEquals(SearchActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(SearchActivity::class.java, link.setClass(app, SearchActivity::class.java))
            .setup().get()
        AppTest.settle()

        val result = activity.supportFragmentManager
            .findFragmentByTag(SearchResultFragment::class.java.name) as SearchResultFragment
        assertEquals("Lighthouse", result.keyword)
        val list = result.requireView().findViewById<ViewGroup>(R.id.search_result_list)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        AppTest.settle()
        assertTrue(texts(list).contains("The Lighthouse Keeper's Daughter"))
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
