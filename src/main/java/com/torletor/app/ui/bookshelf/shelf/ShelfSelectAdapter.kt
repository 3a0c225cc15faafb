/*
 * Binds bookshelf rows into a grid and tracks which books are selected in edit mode. Full binds go
 * through convert, which treats a row whose book id is -1 as a row showing the recommend action.
 * Every other row is a normal book with a checkbox, an update marker or badge, a cover and read
 * progress. Partial refreshes arrive as integer payloads handled by convertPayloads:
 * PAYLOAD_SELECT comes from the selection methods and PAYLOAD_UPDATE from ShelfDiffCallback.
 * Selection lives in selectedIds, and each change is pushed to two subjects: one for the count and
 * one for the set itself.
 */
package com.torletor.app.ui.bookshelf.shelf

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.collection.ArraySet

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.ad.AdUtils
import com.mirotro.academy.R
import com.torletor.app.ui.widget.BadgeTextView

import image.ImageOptions
import io.reactivex.subjects.PublishSubject
import app.model.ExtendBookShelf
import util.StringUtils

/**
 * 1、普通书籍：书籍名称、标签，是否需要阅读进度+阅读进度，后端更新状态
 * 2、添加按钮：无
 */
class ShelfSelectAdapter : BaseQuickAdapter<ExtendBookShelf, BaseViewHolder>(ArrayList()) {

    /**
     * Read by convert and by the PAYLOAD_MANAGER payload. Assigning it alone redraws nothing; rows
     * show the new value only when rebound.
     */
    var editMode: Boolean = false

    /**
     * Emits the selection size after every toggle, and 0 on clear.
     */
    val selectedCountSubject: PublishSubject<Int> = AdUtils.createSubject("create(...)")
    /**
     * Emits the live selectedIds set itself, so a subscriber that keeps it sees later changes.
     */
    val selectedIdsSubject: PublishSubject<ArraySet<Int>> = AdUtils.createSubject("create(...)")
    /**
     * Holds the bookShelf.id values of selected rows; these ids, not positions, stay valid when
     * rows move.
     */
    val selectedIds: ArraySet<Int> = ArraySet(0)

    fun clearSelection() {
        selectedIds.clear()
        selectedCountSubject.onNext(0)
        selectedIdsSubject.onNext(selectedIds)
        // Sending PAYLOAD_SELECT to every row refreshes only the checkboxes and leaves the covers
        // untouched.
        notifyItemRangeChanged(0, itemCount, PAYLOAD_SELECT)
    }

    /**
     * Flips one row's id in or out of the set. Example: with {5}, toggling the row with id 5
     * leaves {} and emits 0; toggling it again gives {5} and emits 1. Only that position is
     * redrawn.
     */
    fun toggleSelection(position: Int) {
        val bookShelf = mData[position].bookShelf
        if (selectedIds.contains(bookShelf.id)) {
            selectedIds.remove(bookShelf.id)
        } else {
            selectedIds.add(bookShelf.id)
        }
        selectedCountSubject.onNext(selectedIds.size)
        selectedIdsSubject.onNext(selectedIds)
        notifyItemChanged(position, PAYLOAD_SELECT)
    }

    override fun convert(helper: BaseViewHolder, item: ExtendBookShelf) {
        val bookShelf = item.bookShelf
        val id = bookShelf.id
        val cover = bookShelf.cover
        val badgeColor = bookShelf.badgeColor
        val badgeText = bookShelf.badgeText
        val name = bookShelf.name
        // The row with id -1 has no checkbox shadow, update marker or progress. It shows the
        // recommend action view and registers its click as a child click.
        if (id == -1) {
            helper.setVisible(
                R.id.item_manager_shadow,
                false
            )
                .setText(R.id.item_shelf_name, StringUtils.formatText(name))
                .setVisible(R.id.item_shelf_update, false)
                .setVisible(R.id.item_read_progress, false)
                .setGone(R.id.iv_recommend_action, true)
                .addOnClickListener(R.id.iv_recommend_action)
                .setVisible(R.id.item_shelf_badge, badgeText.isNotEmpty())
                .setText(R.id.item_shelf_badge, badgeText)
            helper.getView<BadgeTextView>(R.id.item_shelf_badge).apply {
                // The color is set only for a non-empty value; a malformed value makes
                // Color.parseColor throw.
                if (badgeColor.isNotEmpty()) setColor(Color.parseColor(badgeColor))
            }
            val coverView = helper.getView<ImageView>(R.id.item_shelf_cover)
            with(mContext) {
                when (this) {
                    is Activity -> {
                        // Returning here leaves the cover unloaded when the activity is finishing
                        // or destroyed.
                        if (isFinishing || isDestroyed) {
                            return
                        }
                    }
                }
            }
            // cover is read null-safely here, so a missing cover loads a null model and ends on
            // the placeholder drawable.
            Glide.with(helper.itemView)
                .load(cover?.vert)
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.place_holder_cover)
                .transition(ImageOptions.defaultTransition())
                .into(coverView)
        } else {
            // Normal rows need a non-null cover, since the loads below use cover!!.
            helper.setGone(R.id.iv_recommend_action, false)
                .setVisible(R.id.item_manager_shadow, editMode)
                .setChecked(R.id.item_manager_checkbox, selectedIds.contains(id))
                .setText(R.id.item_shelf_name, StringUtils.formatText(name))
            // The update marker and the badge are never shown together; hasUpdate wins.
            if (bookShelf.hasUpdate) {
                helper.setVisible(R.id.item_shelf_update, true)
                    .setVisible(R.id.item_shelf_badge, false)
            } else {
                helper.setVisible(R.id.item_shelf_update, false)
                    .setVisible(R.id.item_shelf_badge, badgeText.isNotEmpty())
                    .setText(R.id.item_shelf_badge, badgeText)
                helper.getView<BadgeTextView>(R.id.item_shelf_badge).apply {
                    if (badgeColor.isNotEmpty()) setColor(Color.parseColor(badgeColor))
                }
            }
            val coverView = helper.getView<ImageView>(R.id.item_shelf_cover)

            // A finishing activity skips only the cover load; the progress is still updated.
            with(mContext) {
                when (this) {
                    is Activity -> {
                        if (!isFinishing && !isDestroyed) {
                            Glide.with(helper.itemView)
                                .load(cover!!.vert)
                                .placeholder(R.drawable.place_holder_cover)
                                .error(R.drawable.place_holder_cover)
                                .transition(ImageOptions.defaultTransition())
                                .into(coverView)
                        }
                    }
                    else -> {
                        Glide.with(helper.itemView)
                            .load(cover!!.vert)
                            .placeholder(R.drawable.place_holder_cover)
                            .error(R.drawable.place_holder_cover)
                            .transition(ImageOptions.defaultTransition())
                            .into(coverView)
                    }
                }
            }
            // Example: chapterCount 20 and indexPosition 4 show 5 of 20.
            val progress = helper.getView<ProgressBar>(R.id.item_read_progress)
            progress.max = bookShelf.chapterCount
            progress.progress = item.indexPosition + 1
        }
    }

    /**
     * Applies each payload in order. Only the three Int constants are acted on; any other value is
     * ignored. PAYLOAD_MANAGER refreshes the shadow and the checkbox, PAYLOAD_SELECT only the
     * checkbox, and PAYLOAD_UPDATE repeats convert's choice between the update marker and the
     * badge.
     */
    override fun convertPayloads(
        helper: BaseViewHolder,
        item: ExtendBookShelf,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, item, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is Int -> when (payload) {
                    PAYLOAD_MANAGER -> helper.setVisible(R.id.item_manager_shadow, editMode)
                        .setChecked(
                            R.id.item_manager_checkbox,
                            selectedIds.contains(item.bookShelf.id)
                        )
                    PAYLOAD_SELECT -> helper.setChecked(
                        R.id.item_manager_checkbox,
                        selectedIds.contains(item.bookShelf.id)
                    )
                    PAYLOAD_UPDATE -> {
                        val bookShelf = item.bookShelf
                        if (bookShelf.hasUpdate) {
                            helper.setVisible(R.id.item_shelf_update, true)
                                .setVisible(R.id.item_shelf_badge, false)
                        } else {
                            helper.setVisible(R.id.item_shelf_update, false)
                                .setVisible(R.id.item_shelf_badge, bookShelf.badgeText.isNotEmpty())
                                .setText(R.id.item_shelf_badge, bookShelf.badgeText)
                            helper.getView<BadgeTextView>(R.id.item_shelf_badge).apply {
                                val badgeColor = bookShelf.badgeColor
                                if (badgeColor.isNotEmpty()) setColor(Color.parseColor(badgeColor))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Indexes mData directly, so an out-of-range position throws.
     */
    override fun getItem(position: Int): ExtendBookShelf {
        return mData[position]
    }

    /**
     * stringId must parse as a Long, or toLong throws NumberFormatException.
     */
    override fun getItemId(position: Int): Long {
        return mData[position].bookShelf.stringId.toLong()
    }

    /**
     * Every view type inflates the same grid item layout.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(parent, R.layout.ts_item_shelf_grid)
    }

    /**
     * A null list becomes an empty one. The given list is assigned as is, not copied, and the
     * whole grid is redrawn. selectedIds is not cleared here.
     */
    override fun setNewData(data: MutableList<ExtendBookShelf>?) {
        mData = data ?: ArrayList()
        notifyDataSetChanged()
    }

    /**
     * Distinct payload codes: ShelfDiffCallback sends PAYLOAD_UPDATE and the selection methods
     * send PAYLOAD_SELECT.
     */
    companion object {
        const val PAYLOAD_MANAGER = 1
        const val PAYLOAD_SELECT = 2
        const val PAYLOAD_UPDATE = 3
    }
}
