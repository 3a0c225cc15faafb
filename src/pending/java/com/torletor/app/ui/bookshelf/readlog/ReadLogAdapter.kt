package com.torletor.app.ui.bookshelf.readlog

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatHintHelper
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.ui.accountcenter.record.subscribe.GlideUtils
import com.torletor.app.R
import loader.ImageLoader
import model.BookshelfItem
import n.c_2
import options.ImageOptions

/**
 * Binds bookshelf entries into rows with an edit mode in which each row shows a checkbox whose
 * state comes from a set of selected book ids.
 */
open class ReadLogAdapter(data: List<BookshelfItem>?) :
    BaseQuickAdapter<BookshelfItem, BaseViewHolder>(data) {
    /**
     * Returned for every position by getDefItemViewType, and onBindViewHolder binds only types 0,
     * 1 and 2, so the default of 2 makes every data row bind.
     */
    var defaultItemViewType = 2
    internal var editMode = false
    /**
     * Keyed by book id rather than position, so setNewData leaves the selection in place and only
     * clearSelection empties it.
     */
    internal val selectedIds: MutableSet<Int> = c_2<Int>(0)

    /**
     * A full redraw is needed because any visible checkbox may have been checked.
     */
    fun clearSelection() {
        selectedIds.clear()
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: BookshelfItem) {
        val cbBook = helper.getView<AppCompatCheckBox>(R.id.book_checkbox)
        if (editMode) {
            cbBook.visibility = View.VISIBLE
            helper.setVisible(R.id.book_select_mask, true)
                .setChecked(R.id.book_checkbox, selectedIds.contains(item.book.id))
        } else {
            cbBook.visibility = View.GONE
            // With false, the mask goes GONE, so leaving edit mode also removes its space in the
            // row.
            helper.setGone(R.id.book_select_mask, false)
        }

        helper.setText(
            R.id.tv_book_title,
            AppCompatHintHelper.k(item.book.title)
        )
        val coverView = helper.getView<ImageView>(R.id.iv_book_cover)
        val context = mContext
        // Contexts that are not an Activity never count as destroyed, so they always load the
        // cover.
        var destroyed = false
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) {
                destroyed = true
            }
        }
        // The cover is only loaded while the hosting activity is still alive.
        if (!destroyed) {
            val request = ImageLoader.with(mContext).q(item.book.cover.url)
                    .P((GlideUtils.getCornersPlaceholder(R.drawable.shape_placeholder) as RequestOptions).error(R.drawable.default_cover))
            request.b0(ImageOptions.defaultTransition())
            request.J(coverView)
        }
        helper.setText(
            R.id.tv_update_chapter,
            AppCompatHintHelper.k(if (TextUtils.isEmpty(item.chapters.chapterName))
                mContext.getString(R.string.bookshelf_no_chapter_hint)
            else
                String.format(
                    mContext.getString(R.string.bookshelf_update_up),
                    item.chapters.chapterName
                ))
        )
        // Status 2 hides the update count and shows the finish text with chapterTotal; any other
        // status shows the update count only when newCh is true.
        if (item.book.status == 2) {
            helper.setGone(R.id.tv_update_count, false)
            helper.setText(
                R.id.tv_read_progress,
                AppCompatHintHelper.k(String.format(mContext.getString(R.string.book_finish), item.book.chapterTotal))
            )
        } else {
            helper.setGone(R.id.tv_update_count, item.book.newCh)
            helper.setText(
                R.id.tv_read_progress,
                AppCompatHintHelper.k(String.format(
                    mContext.getString(R.string.all_have_update),
                    item.book.chapterTotal
                ))
            )
        }
        // Progress is the 1-based chapter index against chapterTotal: index 4 of 20 gives 5/20,
        // and an empty chapter name gives 0.
        val progressBar = helper.getView<ProgressBar>(R.id.progress)
        progressBar.max = item.book.chapterTotal
        progressBar.progress =
            if (item.chapters.chapterName.isNotEmpty()) item.chapters.chapterIndex + 1 else 0
    }

    /**
     * Adapter positions include header rows, so one header maps position 3 to mData[2].
     */
    override fun getItem(pos: Int): BookshelfItem? {
        return mData[pos - headerLayoutCount]
    }

    /**
     * Takes an adapter position, which getItem shifts by the header count, and flips that book id
     * in or out of the set.
     */
    fun toggleSelection(position: Int) {
        val item = getItem(position)
        if (selectedIds.contains(item!!.book.id)) {
            selectedIds.remove(item.book.id)
        } else {
            selectedIds.add(item.book.id)
        }
        // Passing a payload routes the rebind through the payload overload of onBindViewHolder,
        // which still rebinds the whole row through convert.
        notifyItemChanged(position, position)
    }

    public override fun getDefItemViewType(position: Int): Int {
        return defaultItemViewType
    }

    /**
     * The row id is the book id.
     */
    override fun getItemId(position: Int): Long {
        return mData[position].book.id.toLong()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(parent, R.layout.fragment_afragment_book)
    }

    /**
     * Null becomes an empty list, and other lists are copied, so later changes to the caller's
     * list do not reach the adapter.
     */
    override fun setNewData(data: List<BookshelfItem>?) {
        mData = if (data == null) {
            ArrayList()
        } else {
            ArrayList(data)
        }
        notifyDataSetChanged()
    }

    /**
     * Payloads are ignored, and rows of types other than 0, 1 and 2 are left unbound here.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: List<Any>) {
        val type = getItemViewType(position)
        if (type == 0 || type == 1 || type == 2) {
            val item = getItem(position)
            convert(holder, item!!)
        }
    }


    init {
        // Allocated and never stored.
        c_2<Int>(0)
    }
}
