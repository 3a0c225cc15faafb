/*
 * Robolectric tests of the search screen: opening it from a NAVIGATION link or AppTest.open with a
 * keyword, retyping a keyword that matches nothing, tapping a hot word, and reusing a history
 * entry. Each test settles the looper before it opens the screen. The tests then check the keyword
 * of the SearchResultFragment, looked up by its full class name, and the texts its list binds.
 * AppTest.waitFor is given blocks that return null until their condition holds, and the test uses
 * the non-null result it returns.
 */
package com.evbetor.app.ui.search

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.evbetor.app.widget.NewStatusLayout
import elritix.io.component.widget.FlowLayout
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
import java.time.Duration

/** Search: the NAVIGATION link /search?keyword= opens the result page listing the stand-in's matches. */
@RunWith(com.evbetor.app.AppRunner::class)
@Config(application = AppTest.App::class)
class SearchTest {

    @Test
    fun keywordLinkListsMatchingBooks() {
        val app = RuntimeEnvironment.getApplication()
        // Lets pending app work finish before the link is resolved and the activity started.
        AppTest.settle()
        // A hot word of the other (boys') section: the search spans both sections.
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/search?keyword=detective"))
            .addCategory(Intent.CATEGORY_DEFAULT).setPackage(app.packageName)
        // The manifest must send the NAVIGATION action and this URI to SearchActivity.
        assertEquals(SearchActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // setClass makes the intent explicit, keeping the link's action, category and data.
        val activity = Robolectric.buildActivity(SearchActivity::class.java, link.setClass(app, SearchActivity::class.java))
            .setup().get()
        AppTest.settle()

        // This tag is the full class name, unlike the simple-name tag used by the payment log.
        val result = activity.supportFragmentManager
            .findFragmentByTag(SearchResultFragment::class.java.name) as SearchResultFragment
        assertEquals("detective", result.keyword)
        val list = result.requireView().findViewById<ViewGroup>(R.id.search_result_list)
        // measure(0, 0) passes UNSPECIFIED for both sizes; the layout then gives the list a
        // 1080x1920 frame so its rows bind.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        AppTest.settle()
        assertTrue(texts(list).contains("The Clockwork Detective"))
    }

    @Test
    fun keywordWithNoMatchShowsTheEmptyState() {
        AppTest.settle()
        val activity = AppTest.open("/search?keyword=Lighthouse", SearchActivity::class.java)
        val list = activity.findViewById<ViewGroup>(R.id.search_result_list)
        // takeIf returns null until the Lighthouse title is bound, so waitFor keeps laying the
        // list out and retrying.
        AppTest.waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 1920); texts(list).takeIf { "The Lighthouse Keeper's Daughter" in it } }

        val field = activity.findViewById<EditText>(R.id.search_view)
        field.setText("qqzzxnomatch")
        // Submits the new text through the keyboard's search action, the same path as pressing
        // search on the keyboard.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val status = activity.findViewById<NewStatusLayout>(R.id.search_result_status)
        // Waits for the status layout to reach EMPTY, and then checks that the result list is
        // hidden.
        AppTest.waitFor { status.state.takeIf { it == NewStatusLayout.State.EMPTY } }
        assertTrue(!list.isShown)
    }

    @Test
    fun tappedHotWordIsSearched() {
        AppTest.settle()
        val activity = AppTest.open("/search", SearchActivity::class.java)
        val hot = activity.findViewById<FlowLayout>(R.id.hot_container)
        // Each round settles for 20 ms. The wait ends only when the container has chips and has
        // been laid out, so the chip's position is valid.
        AppTest.waitFor { AppTest.settle(Duration.ofMillis(20)); hot.takeIf { it.childCount > 0 && it.width > 0 } }
        val chip = hot.getChildAt(0) as TextView
        val word = chip.text.toString()
        val t = SystemClock.uptimeMillis()
        // left and top are relative to the hot container, which is the frame that
        // hot.dispatchTouchEvent expects.
        val x = chip.left + chip.width / 2f
        val y = chip.top + chip.height / 2f
        hot.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event comes 50 ms after the down event at the same point, which makes it a tap.
        hot.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppTest.settle(Duration.ofMillis(500))

        // The tapped word is copied into the search field.
        assertEquals(word, activity.findViewById<EditText>(R.id.search_view).text.toString())
        val result = AppTest.waitFor {
            activity.supportFragmentManager.findFragmentByTag(SearchResultFragment::class.java.name) as SearchResultFragment?
        }
        assertEquals(word, result.keyword)
    }

    @Test
    fun searchedKeywordIsKeptInTheHistory() {
        val app = RuntimeEnvironment.getApplication()
        AppTest.settle()
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/search?keyword=Detective")).setPackage(app.packageName)
        val first = Robolectric.buildActivity(SearchActivity::class.java, link.setClass(app, SearchActivity::class.java)).setup()
        AppTest.settle()
        // The first activity is destroyed before the second opens, so "Detective" must be read
        // back from the saved history rather than from live state.
        first.pause().stop().destroy()

        val activity = AppTest.open("/search", SearchActivity::class.java)
        val history = activity.findViewById<FlowLayout>(R.id.history_container)
        // find returns null until a chip with the exact text "Detective" is bound.
        val chip = AppTest.waitFor { (0 until history.childCount).map { history.getChildAt(it) as TextView }.find { it.text == "Detective" } }
        // performClick calls the click listener directly; unlike the touch events in the hot-word
        // test, it needs no position.
        chip.performClick()
        AppTest.settle()
        assertEquals("Detective", activity.findViewById<EditText>(R.id.search_view).text.toString())
        val result = AppTest.waitFor {
            activity.supportFragmentManager.findFragmentByTag(SearchResultFragment::class.java.name) as SearchResultFragment?
        }
        assertEquals("Detective", result.keyword)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
