/*
 * Shows each end-page chapter as a row with title and content, passing both through
 * StringUtils.toMsgUpdate, and uses the chapter's id as the item id.
 */
package com.evbetor.app.ui.reader.endpage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import group.deny.reader.widget.PlainTextView
import app.model.EndPageChapterContent
import util.StringUtils

class EndPageContentListAdapter(layoutResId: Int) : BaseQuickAdapter<EndPageChapterContent, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: EndPageChapterContent) {
        helper.setText(R.id.end_page_book_chapter, StringUtils.toMsgUpdate(item.title))
            .getView<PlainTextView>(R.id.end_page_book_desc)
            .setText(StringUtils.toMsgUpdate(item.content))
    }

    override fun getItemId(position: Int): Long {
        // Adapter positions count header views first, so the header count is subtracted: with one
        // header, position 3 maps to data index 2.
        return getData()[position - headerLayoutCount].id.toLong()
    }
}
