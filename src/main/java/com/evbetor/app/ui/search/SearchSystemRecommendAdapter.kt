/*
 * Binds each SearchBook name into recommend_book and colours the first case-sensitive occurrence
 * of keyword.
 */
package com.evbetor.app.ui.search

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import app.model.SearchBook

/**
 * 搜索页系统推荐的Adapter
 */
class SearchSystemRecommendAdapter : BaseQuickAdapter<SearchBook, BaseViewHolder>(R.layout.item_search_system_recommend) {

    var keyword: String = ""

    override fun convert(helper: BaseViewHolder, item: SearchBook) {
        // With ignoreCase false the match is case-sensitive, so "road" does not match "Road".
        val pos = item.name.indexOf(keyword, 0, false)
        val start = pos
        val keywordLength = keyword.length
        val end = start + keywordLength
        val itemString = item.name
        val style = SpannableStringBuilder(itemString)
        val span = ForegroundColorSpan(Color.parseColor("#FFEB5567"))
        // The span is applied only when the keyword was found and is not blank. For the name "Star
        // Road" and keyword "Road", pos is 5 and characters 5 to 9 are coloured.
        if (pos >= 0 && keyword.trim().isNotEmpty()) {
            style.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        helper.setText(R.id.recommend_book, style)
    }

}
