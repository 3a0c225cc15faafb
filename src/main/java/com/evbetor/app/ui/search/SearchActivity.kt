/*
 * Runs the book search screen, where text in the search field takes one of two paths: non-blank
 * text typed by the user fills a recommendation list, while submitted, history or deep-link
 * keywords open a result fragment. Text changes are observed reactively. The flags
 * suppressTextChange and searchEnabled let text set by code skip the recommendation list and open
 * results instead, and the debounced subscriber resets the flags once typing settles. Book-name
 * results from the view model fill recommendAdapter, capped at five rows. Every subscription goes
 * into the inherited disposables, which are cleared in onDestroy.
 */
package com.evbetor.app.ui.search

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.credentials.v_2
import androidx.recyclerview.widget.LinearLayoutManager
import com.evbetor.app.BaseActivity
import com.evbetor.app.data.AppPreferences
import com.evbetor.app.ui.search.result.SearchResultFragment
import com.evbetor.app.util.SoftInputHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R
import com.mirotro.academy.R.id as ViewId
import app.ui.binding.SearchActivityBinding
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.widget.editorActions
import java.util.concurrent.TimeUnit
import observables.TextViewObservables
import schedulers.UiSchedulers
import util.StringUtils as TextConverter
import views.ContextDrawables
import com.appsflyer.R.id as AppsFlyerId

@SensorsDataIgnoreTrackAppViewScreen
class SearchActivity : BaseActivity() {

    /**
     * Built lazily so that onCreate has already read sectionId from preferences; it is first
     * touched after that read, in the result subscription.
     */
    val viewModel: SearchViewModel
            by lazy { SearchViewModel(v_2.g0(), sectionId) }
    val recommendAdapter = SearchSystemRecommendAdapter()

    /**
     * Filled from the bookName intent extra in onCreate; when non-empty it replaces the search
     * field's hint.
     */
    var bookName: String? = ""

    /**
     * Read from the section_id preference, defaulting to 1, and passed to the view model.
     */
    var sectionId = 1
    lateinit var binding: SearchActivityBinding

    /**
     * Holds the last result fragment this activity added, so showSearchResult can push a new
     * keyword into it while it is visible.
     */
    var searchResultFragment: SearchResultFragment? = null

    // Set when the text is filled in by code: the next text change opens the result page directly
    var suppressTextChange = false
    /**
     * Cleared by onHistoryEvent and set back to true, with suppressTextChange also cleared, by the
     * first debounced text event that follows.
     */
    var searchEnabled = true

    /**
     * Setting suppressTextChange before the text makes the resulting change open results instead
     * of recommendations; the cursor goes to the end, so keyword "abc" gives selection 3.
     */
    fun onHistoryEvent(event: HistoryEvent) {
        suppressTextChange = true
        searchEnabled = false
        binding.searchView.setText(event.keyword)
        binding.searchView.setSelection(event.keyword.length)
        viewModel.saveSearchHistory(event.keyword)
    }

    /**
     * Clears old rows and inflates a fresh header showing the keyword, then asks the view model to
     * search by name; those results come back through the bookSearchResult subscription in
     * onCreate. A click on the header passes the keyword to ActionClickListener.
     */
    fun showSystemRecommend(msg: String) {
        binding.container2.visibility = View.VISIBLE
        recommendAdapter.setNewData(null)
        recommendAdapter.keyword = msg
        recommendAdapter.notifyDataSetChanged()
        val itemRecommendBinding = LayoutInflater.from(this).inflate(
            R.layout.item_search_system_recommend, binding.booksList.parent as ViewGroup, false
        )
        val obj: TextView = itemRecommendBinding.findViewById<View>(ViewId.recommend_book) as AppCompatTextView
        obj.setTextColor(Color.parseColor("#FFEB5567"))
        obj.text = msg
        // Each call inflates a new header, so any existing one is removed first to keep at most
        // one.
        if (recommendAdapter.headerLayoutCount != 0) {
            recommendAdapter.removeAllHeaderView()
            recommendAdapter.addHeaderView(itemRecommendBinding)
        } else {
            recommendAdapter.addHeaderView(itemRecommendBinding)
        }
        viewModel.searchBookByName(msg)
        recommendAdapter.headerLayout.setOnClickListener(
            com.evbetor.app.ui.bookdetail.epoxy_models.ActionClickListener(
                this, 3, msg
            )
        )
    }

    /**
     * A visible result fragment gets the keyword in place. A non-empty keyword adds a fragment,
     * carrying it in args_keyword, only if none exists under the tag. An empty keyword pops the
     * back stack instead, dismissing the results.
     */
    fun showSearchResult(sequence: CharSequence) {
        binding.container2.visibility = View.GONE
        val queryFragment = searchResultFragment
        if (queryFragment != null && queryFragment.isVisible) {
            queryFragment.setKeyword(sequence.toString())
        }
        if (sequence.isNotEmpty()) {
            // A result fragment is already present and may have taken the keyword above, so no
            // second one is added.
            if (supportFragmentManager.findFragmentByTag("com.evbetor.app.ui.search.result.SearchResultFragment") != null) {
                return
            }
            val beginTransaction = supportFragmentManager.beginTransaction()
            val keyword = sequence.toString()
            val fragment = SearchResultFragment()
            val bundle = Bundle(1)
            bundle.putString("args_keyword", keyword)
            fragment.arguments = bundle
            searchResultFragment = fragment
            beginTransaction.add(
                AppsFlyerId.container, fragment, "com.evbetor.app.ui.search.result.SearchResultFragment"
            )
            // Putting it on the back stack lets both Back and the empty-keyword popBackStack
            // remove it.
            beginTransaction.addToBackStack("com.evbetor.app.ui.search.result.SearchResultFragment")
            beginTransaction.commit()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * On a finger lift while the field has focus, focus is cleared unless the view under the touch
     * is the field or the cancel button, so tapping elsewhere ends editing.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP && binding.searchView.isFocused) {
            val decorView = window.decorView as ViewGroup
            val touchTarget = ContextDrawables.findViewAt(
                decorView, ev.x.toInt(), ev.y.toInt()
            )
            if (touchTarget != binding.searchView && touchTarget != binding.searchCancel) {
                binding.searchView.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onResume() {
        super.onResume()
        // Brings the keyboard back when returning while the field still has focus.
        if (binding.searchView.isFocused) {
            SoftInputHelper.setSoftInputShown(
                binding.searchView, true
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Emptying the field after the default back handling sends an empty text change, which
        // clears suppressTextChange and calls showSearchResult with an empty string.
        binding.searchView.setText("")
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = SearchActivityBinding.bind(layoutInflater.inflate(R.layout.cqsc_activity_search, null, false))
        setContentView(binding.root)
        binding.searchView.hint = TextConverter.convert(
            getString(R.string.bookcase_search)
        )
        sectionId = AppPreferences.mPreferences.getInt(
            "section_id", 1
        )
        // The toolbar and the cancel button share one listener type, told apart by the numbers 0
        // and 1.
        binding.toolbar.setNavigationOnClickListener(
            SearchBarClickListener(this, 0)
        )

        binding.searchCancel.setOnClickListener(
            SearchBarClickListener(this, 1)
        )

        // doOnNext runs on every change before the debounce. Empty text clears the flag and pops
        // results. With the flag set, non-blank text opens results and clears it, while blank text
        // leaves it set. Otherwise non-blank text shows recommendations, and " abc " is trimmed to
        // "abc".
        val subscribe = TextViewObservables.textChanges(binding.searchView)
            .doOnNext { charSequence ->
                if (charSequence.isNotEmpty()) {
                    // Blank means every character is at or below the space code, such as spaces or
                    // tabs.
                    val isBlank = charSequence.toString().trim { it <= ' ' }.isEmpty()
                    if (suppressTextChange) {
                        if (!isBlank) {
                            showSearchResult(charSequence.toString().trim { it <= ' ' })
                            suppressTextChange = false
                        }
                        return@doOnNext
                    }
                    if (!isBlank) {
                        showSystemRecommend(charSequence.toString().trim { it <= ' ' })
                    }
                } else {
                    suppressTextChange = false
                    showSearchResult("")
                }
            }
            .debounce(500L, TimeUnit.MILLISECONDS, UiSchedulers.mainThread())
            .subscribe {
                // Reached only after 500 ms without a change, so the flags set by onHistoryEvent
                // hold until typing settles.
                if (!searchEnabled) {
                    searchEnabled = true
                    suppressTextChange = false
                }
            }
        disposables.add(subscribe)
        // The predicate accepts every editor action, so each action submits the current text and
        // drops focus.
        val subscribe2 = binding.searchView.editorActions { true }.doOnNext {
            binding.searchView.text.toString()
            showSearchResult(binding.searchView.text)
            binding.searchView.clearFocus()
        }.subscribe()
        disposables.add(subscribe2)
        binding.searchView.onFocusChangeListener = SearchFocusListener(this)
        // Reattaches a hint fragment that the fragment manager kept, for example after recreation,
        // instead of adding a second one.
        val findFragmentByTag = supportFragmentManager.findFragmentByTag("com.evbetor.app.ui.search.SearchHintFragment")
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (findFragmentByTag != null) {
            fragmentTransaction.attach(findFragmentByTag)
        } else {
            fragmentTransaction.add(
                AppsFlyerId.container, SearchHintFragment(), "com.evbetor.app.ui.search.SearchHintFragment"
            )
        }
        fragmentTransaction.commit()

        val searchResultByBookName = viewModel.bookSearchResult.hide()
            .observeOn(UiSchedulers.mainThread())
            .doOnNext { first ->
                val second = first.second
                // Only the pair's second part, the list, is used; eight results would show rows 0
                // to 4.
                if (second.isEmpty()) {
                    recommendAdapter.setNewData(ArrayList())
                } else if (second.size > 5) {
                    recommendAdapter.setNewData(second.subList(0, 5))
                } else {
                    recommendAdapter.setNewData(second)
                }
            }
            .doOnError { }
        disposables.add(searchResultByBookName.subscribe())

        // A data URI with a keyword parameter pre-fills the field; the flag is set only for a
        // non-blank keyword, so that text change opens results at once.
        val data = intent.data
        if (data != null) {
            val keyword = data.getQueryParameter("keyword")
            if (keyword != null) {
                suppressTextChange = keyword.trim { it <= ' ' }.isNotEmpty()
                binding.searchView.setText(keyword)
            }
        }

        bookName = intent.getStringExtra("bookName")
        if (!TextUtils.isEmpty(bookName)) {
            binding.searchView.hint = bookName
        }
        binding.booksList.layoutManager = LinearLayoutManager(this)
        binding.booksList.adapter = recommendAdapter
        binding.booksList.addOnItemTouchListener(
            com.evbetor.app.ui.accountcenter.record.subscribe.RecordItemClickListener(
                this, 4
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the disposables stops the text, editor and result streams.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home button reuses onBackPressed, which also empties the field; the selection is
            // then reported to the analytics helper.
            onBackPressed()
        }
        val onOptionsItemSelected = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return onOptionsItemSelected
    }

    /** A keyword to search, for the result list that is resumed. */
    data class SearchEvent(val keyword: String)

    /**
     * A single-instance enum: setKeyword overwrites the shared keyword and returns the same
     * instance, so every holder sees the latest value.
     */
    enum class HistoryEvent {
        EVENT;

        var keyword: String = ""
            private set

        fun setKeyword(str: CharSequence): HistoryEvent {
            keyword = str.toString()
            return this
        }
    }
}
