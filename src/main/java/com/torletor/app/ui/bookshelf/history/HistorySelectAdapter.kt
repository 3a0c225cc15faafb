/*
 * Binds reading-history books into shelf rows and adds a multi-select edit mode on top of them.
 * Selection is stored as book ids in checkedIds. toggleSelection and clearSelection change that
 * set, publish the new count on countSubject and the set on selectionSubject, then ask for a
 * CHECKED partial rebind. convertPayloads uses PayLoadType payloads to refresh only the checkbox
 * and shadow. convert and the NONE branch draw the whole row: name, cover, chapter text, state
 * text and a progress bar.
 */
package com.torletor.app.ui.bookshelf.history

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.collection.ArraySet

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.ad.AdUtils
import com.mirotro.academy.R

import app.model.BookInfo

import image.ImageOptions

import util.StringUtils

import strings.BeanStringFormatter

class HistorySelectAdapter : BaseQuickAdapter<BookInfo, BaseViewHolder>(ArrayList()) {
    /**
     * These are the payloads passed to the notifyItem calls, and convertPayloads casts every
     * payload to this type.
     */
    enum class PayLoadType {
        EDIT_MODE, CHECKED, NONE
    }

    val countSubject = io.reactivex.subjects.PublishSubject.create<Int>()
    /**
     * Emits the checkedIds instance itself, not a copy, so a subscriber that keeps it sees later
     * toggles.
     */
    val selectionSubject = io.reactivex.subjects.PublishSubject.create<ArraySet<Int>>()
    /**
     * Only convert and convertPayloads read this flag, so after changing it the visible rows keep
     * their old shadow until an EDIT_MODE rebind.
     */
    var editMode: Boolean = false
    /**
     * Holds book ids, not adapter positions, so a selection stays with the same books if rows
     * move.
     */
    val checkedIds = ArraySet<Int>()

    fun clearSelection() {
        checkedIds.clear()
        countSubject.onNext(0)
        selectionSubject.onNext(checkedIds)
        notifyItemRangeChanged(0, data.size, PayLoadType.CHECKED)
    }

    /**
     * Position is an adapter position, so the header count is subtracted before indexing mData.
     * Example: with checkedIds {3, 7}, toggling the row for book 7 removes it, countSubject emits
     * 1 and selectionSubject emits {3}.
     */
    fun toggleSelection(position: Int) {
        val item = mData[position - headerLayoutCount]
        val id = item.book.id
        if (checkedIds.contains(id)) {
            checkedIds.remove(item.book.id)
        } else {
            checkedIds.add(item.book.id)
        }
        countSubject.onNext(checkedIds.size)
        selectionSubject.onNext(checkedIds)
        notifyItemChanged(position, PayLoadType.CHECKED)
    }

    /**
     * This is the full bind. The NONE branch of convertPayloads repeats these steps, so any change
     * here must be made there too.
     */
    override fun convert(holder: BaseViewHolder, item: BookInfo) {
        holder.setVisible(R.id.item_manager_shadow, editMode)
            .setChecked(R.id.item_manager_checkbox, checkedIds.contains(item.book.id))
            .setText(R.id.item_read_log_name, StringUtils.nullToEmpty(item.book.name))

        val cover = holder.getView<ImageView>(R.id.item_shelf_cover)
        // Skip loading the cover once the hosting activity is going away
        if (!(mContext is Activity) || ((mContext as Activity).isFinishing.not() && !(mContext as Activity).isDestroyed)) {
            Glide.with(mContext)
                .load(item.book.cover!!.vert)
                .apply(RequestOptions().placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.place_holder_cover))
                .transition(ImageOptions.defaultOptions())
                .into(cover)
        }

        val chapterTitle = item.extension.chapterTitle
        // With no chapter title the row shows the no-progress hint; otherwise the title is
        // formatted into read_progress_chapter.
        val chapterInfo = if (TextUtils.isEmpty(chapterTitle)) mContext.getString(R.string.read_no_progress_hint)
        else BeanStringFormatter.format(arrayOf<Any?>(chapterTitle), 1, mContext.getString(R.string.read_progress_chapter), "format(...)")
        holder.setText(R.id.item_shelf_chapter, StringUtils.nullToEmpty(chapterInfo))

        val bookInfo = item.book
        // Status 2 passes false to setGone for item_shelf_update and uses item_shelf_state2. Any
        // other status passes hasUpdate and uses item_shelf_state. Both texts take chapterCount as
        // their one argument.
        if (bookInfo.status == 2) {
            holder.setGone(R.id.item_shelf_update, false)
            holder.setText(R.id.item_shelf_state, AdUtils.formatMessage(arrayOf<Any?>(bookInfo.chapterCount), 1,
                    mContext.getString(R.string.item_shelf_state2), "format(...)"))
        } else {
            holder.setGone(R.id.item_shelf_update, bookInfo.hasUpdate)
            holder.setText(R.id.item_shelf_state, AdUtils.formatMessage(arrayOf<Any?>(bookInfo.chapterCount), 1,
                    mContext.getString(R.string.item_shelf_state), "format(...)"))
        }
        val chapterCount = bookInfo.chapterCount
        val progress = holder.getView<ProgressBar>(R.id.item_read_progress)
        progress.max = chapterCount
        // The current chapter counts as read, so indexPosition is shifted by one: with 120
        // chapters and indexPosition 9, the bar shows 10 of 120. With no chapter title it shows 0.
        progress.progress = if (TextUtils.isEmpty(chapterTitle)) 0 else item.extension.indexPosition + 1
    }


    /**
     * Several payloads can arrive together, and each is applied in order. A payload that is not a
     * PayLoadType makes the cast throw.
     */
    override fun convertPayloads(holder: BaseViewHolder, item: BookInfo?, payloads: MutableList<Any>) {
        super.convertPayloads(holder, item, payloads)
        payloads.forEach {
            when (it as PayLoadType) {
                PayLoadType.EDIT_MODE -> holder.setVisible(R.id.item_manager_shadow, editMode)
                    .setChecked(R.id.item_manager_checkbox, checkedIds.contains(item?.book?.id))

                // Only the checkbox changes here, so covers are not reloaded on each selection
                // tap.
                PayLoadType.CHECKED -> holder.setChecked(R.id.item_manager_checkbox, checkedIds.contains(item?.book?.id))

                else -> {
                    // A null item skips the rebind entirely.
                    item?.run {
                        holder.setVisible(R.id.item_manager_shadow, editMode)
                            .setChecked(R.id.item_manager_checkbox, checkedIds.contains(book.id))
                            .setText(R.id.item_read_log_name, StringUtils.nullToEmpty(book.name))

                        val cover = holder.getView<ImageView>(R.id.item_shelf_cover)
                        if (!(mContext is Activity) || ((mContext as Activity).isFinishing.not() && !(mContext as Activity).isDestroyed)) {
                            Glide.with(mContext)
                                .load(book.cover!!.vert)
                                .apply(RequestOptions().placeholder(R.drawable.place_holder_cover)
                                    .error(R.drawable.place_holder_cover))
                                .transition(ImageOptions.defaultOptions())
                                .into(cover)
                        }

                        val chapterTitle = extension.chapterTitle
                        val chapterInfo = if (TextUtils.isEmpty(chapterTitle)) mContext.getString(R.string.read_no_progress_hint)
                        else BeanStringFormatter.format(arrayOf<Any?>(chapterTitle), 1, mContext.getString(R.string.read_progress_chapter), "format(...)")
                        holder.setText(R.id.item_shelf_chapter, StringUtils.nullToEmpty(chapterInfo))

                        if (book.status == 2) {
                            holder.setGone(R.id.item_shelf_update, false)
                            holder.setText(R.id.item_shelf_state, AdUtils.formatMessage(arrayOf<Any?>(book.chapterCount), 1,
                                    mContext.getString(R.string.item_shelf_state2), "format(...)"))
                        } else {
                            holder.setGone(R.id.item_shelf_update, book.hasUpdate)
                            holder.setText(R.id.item_shelf_state, AdUtils.formatMessage(arrayOf<Any?>(book.chapterCount), 1,
                                    mContext.getString(R.string.item_shelf_state), "format(...)"))
                        }
                        val chapterCount = book.chapterCount
                        val progress = holder.getView<ProgressBar>(R.id.item_read_progress)
                        progress.max = chapterCount
                        progress.progress = if (TextUtils.isEmpty(chapterTitle)) 0 else extension.indexPosition + 1
                    }
                }
            }
        }
    }

    /**
     * Shifts by headerLayoutCount so that header rows do not offset data lookups.
     */
    override fun getItem(position: Int): BookInfo = mData[position - headerLayoutCount]

    override fun getItemId(position: Int): Long = mData[position].book.id.toLong()

    /**
     * Every view type inflates item_shelf_log.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            createBaseViewHolder(parent, R.layout.item_shelf_log)

    override fun setNewData(newData: MutableList<BookInfo>?) {
        // Keeps the passed list itself as mData, or a fresh empty list for null, then redraws
        // every row without diffing.
        mData = newData ?: ArrayList()
        notifyDataSetChanged()
    }
}
