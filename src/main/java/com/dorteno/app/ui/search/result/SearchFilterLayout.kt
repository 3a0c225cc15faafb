/*
 * Shows a search filter panel with three single-choice rows (tag, status, sort), built by setData
 * from SearchFilterData. Each row gets an extra first entry that means "no filter". Item clicks
 * record pending choices. Submit copies the pending choices into the applied ones, hides the panel
 * and tells the submit listener whether anything differs. Tapping the root view cancels: it drops
 * the pending choices and re-highlights each row from its applied value. Reset clears the pending
 * choices and the highlights and sets a flag, so the next submit reports a change.
 */
package com.dorteno.app.ui.search.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.forEach
import androidx.core.view.forEachIndexed
import app.model.SearchFilterData
import app.model.SortItem
import app.model.StatusItem
import app.model.TagItem
import app.ui.binding.FilterBinding
import app.ui.binding.SimpleTextBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.mirotro.academy.R
import elritix.io.component.widget.FlowLayout

class SearchFilterLayout(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        /**
         * Index 0 is both the position of each row's added first entry and the id stored on the
         * status and sort first entries, so it stands for "no filter" in both roles.
         */
        private const val INDEX_ZERO = 0
    }

    /**
     * Label of the added first entry in the tag and status rows; onTagClick and clearFilter
     * compare item text against it.
     */
    private val mFilterAll by lazy { context.getString(R.string.search_filter_all) }
    private val mFilterDefault by lazy { context.getString(R.string.search_filter_default) }
    private val mLayoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * Set by reset only when some filter was applied, and ORed into submit's change flag so that a
     * reset is reported even when pending and applied end up equal; submit clears it.
     */
    private var changed: Boolean = false

    /** Set when the panel is closed without submitting; cleared when it is shown again. */
    var isDismissed: Boolean = false

    /**
     * Choices made since the panel was last submitted or cancelled, as (id, label). A value of
     * null means no choice, or the first entry was picked.
     */
    var pendingTag: Pair<Int, String>? = null
    var pendingStatus: Pair<Int, String>? = null
    var pendingSort: Pair<Int, String>? = null

    /**
     * Values last handed to the submit listener; cancel uses their labels to restore the row
     * highlights.
     */
    var appliedTag: Pair<Int, String>? = null
    var appliedStatus: Pair<Int, String>? = null
    var appliedSort: Pair<Int, String>? = null

    private val mBinding: FilterBinding

    init {
        // The layout is inflated without attaching and then added by hand, so the binding gets the
        // inflated root itself.
        mBinding = FilterBinding.bind(mLayoutInflater.inflate(R.layout.search_filter_layout, this, false)
            .also {
                addView(it)
            })
        mBinding.tagFlow.setItemClickListener { _, itemView, _ -> onTagClick(itemView) }
        mBinding.statusFlow.setItemClickListener { _, itemView, _ -> onStatusClick(itemView) }
        mBinding.sortFlow.setItemClickListener { _, itemView, _ -> onSortClick(itemView) }
        mBinding.filterSubmit.setOnClickListener { view ->
            visibility = View.GONE
            // For example, an applied tag of (0, "A") against a pending null yields true. This is
            // a local variable that shadows the field, which is why the field is reached through
            // this.changed.
            val changed = appliedTag != pendingTag
                    || appliedStatus != pendingStatus
                    || appliedSort != pendingSort
                    || this.changed
            this.changed = false
            // Pending values are copied as they stand, so a row that was not tapped since the last
            // submit passes null here.
            appliedTag = pendingTag
            appliedStatus = pendingStatus
            appliedSort = pendingSort
            pendingTag = null
            pendingStatus = null
            pendingSort = null
            submitListener?.invoke(changed, appliedTag, appliedStatus, appliedSort)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mBinding.filterReset.setOnClickListener(::reset)
        mBinding.rootView.setOnClickListener(::cancel)
    }

    private fun cancel(view: View) {
        pendingTag = null
        pendingStatus = null
        pendingSort = null
        // Each item is highlighted when its text equals the applied label. With nothing applied,
        // only the first entry is highlighted.
        mBinding.tagFlow.forEachIndexed { index, child ->
            child as TextView
            child.isSelected = appliedTag?.let {
                child.text == it.second
            } ?: (index == INDEX_ZERO)
        }
        mBinding.statusFlow.forEachIndexed { index, child ->
            child as TextView
            child.isSelected = appliedStatus?.let {
                child.text == it.second
            } ?: (index == INDEX_ZERO)
        }
        mBinding.sortFlow.forEachIndexed { index, child ->
            child as TextView
            child.isSelected = appliedSort?.let {
                child.text == it.second
            } ?: (index == INDEX_ZERO)
        }
        visibility = View.GONE
        isDismissed = true
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Tapping the item that is already selected clears the pending tag and re-highlights the "all"
     * entry, leaving the applied value alone. Otherwise the row becomes single-select. The pair's
     * id is always 0 here, and picking "all" yields null.
     */
    private fun onTagClick(view: View) {
        pendingTag = if (view.isSelected) {
            null.also {
                clearFilter(1, false)
            }
        } else {
            clearSelection(mBinding.tagFlow)
            view.isSelected = true
            (view as TextView).run {
                Pair(INDEX_ZERO, text.toString()).takeIf {
                    it.second != mFilterAll
                }
            }
        }
    }

    private fun reset(view: View) {
        // When nothing is applied, this does nothing beyond tracking the click, and the panel
        // stays open either way.
        if (appliedTag != null || appliedStatus != null || appliedSort != null) {
            changed = true
            // clear pending
            pendingTag = null
            pendingStatus = null
            pendingSort = null
            mBinding.tagFlow.forEachIndexed { index, child ->
                child.isSelected = index == INDEX_ZERO
            }
            mBinding.statusFlow.forEachIndexed { index, child ->
                child.isSelected = index == INDEX_ZERO
            }
            mBinding.sortFlow.forEachIndexed { index, child ->
                child.isSelected = index == INDEX_ZERO
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The id comes from the view's Int tag set in setData; id 0 (the first entry) maps to null.
     */
    private fun onStatusClick(view: View) {
        pendingStatus = if (view.isSelected) {
            null.also {
                clearFilter(2, false)
            }
        } else {
            clearSelection(mBinding.statusFlow)
            view.isSelected = true
            (view as TextView).run {
                (tag as Int).takeIf { it != INDEX_ZERO }?.let { Pair(it, text.toString()) }
            }
        }
    }

    /**
     * Works like onStatusClick, but for the sort row.
     */
    private fun onSortClick(view: View) {
        pendingSort = if (view.isSelected) {
            null.also {
                clearFilter(3, false)
            }
        } else {
            clearSelection(mBinding.sortFlow)
            view.isSelected = true
            (view as TextView).run {
                (tag as Int).takeIf { it != INDEX_ZERO }?.let { Pair(it, text.toString()) }
            }
        }
    }

    /**
     * Every child is cast to TextView, so a row must hold only TextViews.
     */
    private fun clearSelection(layout: FlowLayout) {
        (0 until layout.childCount).forEach {
            (layout.getChildAt(it) as TextView).isSelected = false
        }
    }

    /**
     * Index 1, 2 or 3 picks the tag, status or sort row; any other value changes nothing. With
     * apply true, the row's applied value is also cleared. Any item whose text equals either the
     * "all" or the "default" label is highlighted, which can be more than one item.
     */
    fun clearFilter(index: Int, apply: Boolean) {
        val group: ViewGroup? = when (index) {
            1 -> {
                if (apply) appliedTag = null
                mBinding.tagFlow
            }
            2 -> {
                if (apply) appliedStatus = null
                mBinding.statusFlow
            }
            3 -> {
                if (apply) appliedSort = null
                mBinding.sortFlow
            }
            else -> null
        }
        group?.forEach { child ->
            child as TextView
            child.isSelected = child.text == mFilterAll || child.text == mFilterDefault
        }
    }

    /**
     * Receives the change flag and then the applied tag, status and sort.
     */
    private var submitListener: ((Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit)? = null

    /**
     * Clears the applied values but not the pending ones or the reset flag, then rebuilds each row
     * with its added first entry selected.
     */
    fun setData(filterData: SearchFilterData) {
        appliedTag = null
        appliedStatus = null
        appliedSort = null
        mBinding.tagFlow.removeAllViews()
        filterData.tags
            .toMutableList()
            .apply {
                add(INDEX_ZERO, TagItem(mFilterAll, INDEX_ZERO))
            }
            .forEachIndexed { index, tagItem ->
                val b = SimpleTextBinding.bind(
                    mLayoutInflater.inflate(
                        R.layout.item_filter_search,
                        null,
                        false
                    )
                ).apply {
                    rootView.apply {
                        text = tagItem.tagName
                        // Tag items store their name as the view tag, while status and sort items
                        // store an Int id that their click handlers cast.
                        tag = tagItem.tagName
                        if (index == INDEX_ZERO) {
                            isSelected = true
                        }
                    }
                }
                mBinding.tagFlow.addView(b.rootView)
            }
        mBinding.statusFlow.removeAllViews()
        filterData.statuses
            .toMutableList()
            .apply {
                add(INDEX_ZERO, StatusItem(INDEX_ZERO, mFilterAll))
            }
            .forEachIndexed { index, status ->
                val b = SimpleTextBinding.bind(
                    mLayoutInflater.inflate(
                        R.layout.item_filter_search,
                        null,
                        false
                    )
                ).apply {
                    rootView.apply {
                        text = status.statusName
                        tag = status.statusId
                        if (index == INDEX_ZERO) {
                            isSelected = true
                        }
                    }
                }
                mBinding.statusFlow.addView(b.rootView)
            }
        mBinding.sortFlow.removeAllViews()
        filterData.sorts
            .toMutableList()
            .apply {
                // The sort row's first entry uses the "default" label for both its fields.
                add(INDEX_ZERO, SortItem(INDEX_ZERO, mFilterDefault, mFilterDefault))
            }
            .forEachIndexed { index, sort ->
                val b = SimpleTextBinding.bind(
                    mLayoutInflater.inflate(
                        R.layout.item_filter_search,
                        null,
                        false
                    )
                ).apply {
                    rootView.apply {
                        text = sort.name
                        tag = sort.id
                        if (index == INDEX_ZERO) {
                            isSelected = true
                        }
                    }
                }
                mBinding.sortFlow.addView(b.rootView)
            }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnSubmitListener(listener: (Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit) {
        submitListener = listener
    }
}
