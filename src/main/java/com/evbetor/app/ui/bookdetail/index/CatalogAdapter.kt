/*
 * Binds chapters to list rows, giving each row's title a colour and showing or hiding its lock
 * icon from the chapter and the adapter's fields. A row is inflated only when no view comes for
 * reuse, and its CatalogHolder rides in the view's tag. Changes to those fields show only when
 * rows are bound again.
 */
package com.evbetor.app.ui.bookdetail.index

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.mirotro.academy.R
import app.model.Chapter
import util.StringUtils

class CatalogAdapter(private val context: Context, val data: ArrayList<Chapter>) :
    BaseAdapter() {

    /**
     * Ids of chapters whose lock stays hidden even when vip is 1.
     */
    val shownVipIds = mutableSetOf<Int>()
    var selectedChapterId = 0
    var hideLocks = false
    /** The book's serial status as the catalog screen last read it. */
    var bookStatus = 0

    override fun getItem(position: Int): Any = data[position]
    override fun getItemId(position: Int): Long = data[position].id.toLong()
    override fun getCount(): Int = data.size

    override fun getView(i: Int, v: View?, parent: ViewGroup?): View {
        val view = v ?: let {
            LayoutInflater.from(context).inflate(R.layout.item_book_index, parent, false).also {
                it.tag = CatalogHolder(it)
            }
        }
        val chapter = data[i]
        val holder = view.tag as CatalogHolder
        holder.run {
            nameText.text = StringUtils.format(chapter.title)
            if (chapter.dirty) {
                nameText.setTextColor(Color.parseColor("#333333"))
            } else {
                nameText.setTextColor(Color.parseColor("#999999"))
            }
            // Checked after the dirty colour so the selected chapter's highlight wins; every
            // branch sets a value, so reused rows keep no stale look.
            if (chapter.id == selectedChapterId) {
                nameText.setTextColor(Color.parseColor("#FF6D7E"))
            }
            if (chapter.vip == 1 && !shownVipIds.contains(chapter.id) && !hideLocks) {
                vipLockIcon.visibility = View.VISIBLE
            } else {
                vipLockIcon.visibility = View.GONE
            }
        }
        return view
    }
}
