package com.evbetor.app.ui.search

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirotro.academy.R
import elritix.io.component.widget.FlowLayout
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The search page shown before a keyword is submitted: the search history and the hot keywords as
 * chips, and the hot books. A tapped keyword goes to SearchActivity as a history event, a tapped
 * book to its detail.
 */
class SearchHintFragment : Fragment() {

    lateinit var mHistoryArea: View
    lateinit var mHistoryContainer: FlowLayout
    lateinit var mRecommendList: RecyclerView
    lateinit var llSearchHotContainer: LinearLayout
    lateinit var mHotContainer: FlowLayout
    lateinit var mRecommendListTitle: TextView
    lateinit var mHotSearchMore: View
    lateinit var mIvDelHistory: AppCompatImageView

    /** The hot keywords in chip order: a chip's index picks its keyword. */
    var displayedKeywords: List<String> = emptyList()

    /** Every hot keyword loaded; at first only the leading ones are shown, "more" shows them all. */
    var hotSearchKeywords: List<String> = emptyList()

    /** The section the hot books are listed under, as the click tracking reports it. */
    var sectionId = 0

    val viewModel by lazy { SearchViewModelBase(v_2.g0(), v_2.k0(), 8) }

    private val hotBookAdapter = HotSearchBookAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.search_hint_frag, container, false)
        SearchHintFragment_ViewBinding(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemClickListener = SearchHintItemClickListener(this)
        mHotContainer.setItemClickListener(itemClickListener)
        mRecommendList.layoutManager = LinearLayoutManager(requireContext())
        mRecommendList.adapter = hotBookAdapter
        hotBookAdapter.setOnItemClickListener(itemClickListener)
        mIvDelHistory.setOnClickListener(SearchClickListener(this, 0))
        mHotSearchMore.setOnClickListener(SearchClickListener(this, 1))
        mHistoryArea.visibility = View.GONE

        viewModel.b(viewModel.searchSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { history ->
            mHistoryContainer.removeAllViews()
            history.forEachIndexed { index, keyword ->
                mHistoryContainer.addView(chip(keyword).apply {
                    setOnClickListener(KeywordOrDislikeClickListener(this@SearchHintFragment, history, index))
                })
            }
            mHistoryArea.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
        })
        viewModel.b(viewModel.hintSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { hotWords ->
            hotSearchKeywords = hotWords.words.map { it.toString() }
            showHotWords(hotSearchKeywords.take(HOT_WORDS_SHOWN))
            mHotSearchMore.visibility = if (hotSearchKeywords.size > HOT_WORDS_SHOWN) View.VISIBLE else View.GONE
        })
        viewModel.b(viewModel.resultSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { hot ->
            sectionId = hot.posId
            hotBookAdapter.setNewData(hot.books.filterNotNull())
            val visibility = if (hot.books.isEmpty()) View.GONE else View.VISIBLE
            mRecommendListTitle.visibility = visibility
            mRecommendList.visibility = visibility
        })
        viewModel.attachHistory()
        viewModel.hotWords()
        viewModel.attachHotSearchBooks(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.e()
    }

    /** Shows [keywords] as the hot keyword chips. */
    fun showHotWords(keywords: List<String>) {
        displayedKeywords = keywords
        mHotContainer.removeAllViews()
        displayedKeywords.forEach { mHotContainer.addView(chip(it)) }
        llSearchHotContainer.visibility = if (displayedKeywords.isEmpty()) View.GONE else View.VISIBLE
        if (keywords.size == hotSearchKeywords.size) mHotSearchMore.visibility = View.GONE
    }

    /** One keyword chip of the history or hot keyword rows. */
    private fun chip(keyword: String): TextView = TextView(requireContext()).apply {
        text = keyword
        setTextColor(Color.parseColor("#333333"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        val padH = (12 * resources.displayMetrics.density).toInt()
        val padV = (6 * resources.displayMetrics.density).toInt()
        setPadding(padH, padV, padH, padV)
        setBackgroundColor(Color.parseColor("#F5F5F5"))
    }

    companion object {
        /** How many hot keywords show before "more" is tapped. */
        const val HOT_WORDS_SHOWN = 10
    }
}
