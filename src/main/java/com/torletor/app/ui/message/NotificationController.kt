/*
 * Turns an in-memory list of messages into an Epoxy list made of a header row, one row per message
 * and an optional load-more footer. Callers supply data through setData or addData and change it
 * with refresh, refreshAll, delete and deleteData. Each of these edits totalNotifications and then
 * asks Epoxy to rebuild. buildModels reads that list, the three load-more flags and showReadAll.
 * Row clicks, actions, expand taps, visibility changes and the header's read-all tap go to the
 * nullable listener properties, so an event whose listener is unset does nothing.
 */
package com.torletor.app.ui.message

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.torletor.app.ui.bookstore.pages.epoxy_models.LoadMoreEndedItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.LoadMoreFailedItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.LoadMoreViewItemModel
import app.model.DlMessage as Message
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

/**
 * type is passed to the header and forms part of its model id, so controllers with different type
 * values give their headers distinct ids.
 */
class NotificationController(val type: Int) : EpoxyController() {

    private var showReadAll = false

    fun setShowReadAll(showReadAll: Boolean) {
        // Returning early on an unchanged value avoids a needless rebuild.
        if (this.showReadAll == showReadAll) return
        this.showReadAll = showReadAll
        requestModelBuild()
    }

    /**
     * Backing list for every row after the header. Its order is both the display order and the
     * order the same-day check walks.
     */
    private val totalNotifications = mutableListOf<Message>()

    var clickMessageListener: ((Message) -> Unit)? = null

    var actionListener: ((Message, View) -> Unit)? = null

    var expandListener: ((Message) -> Unit)? = null

    var messageItemVisibleChangeListener: ((Message, Boolean) -> Unit)? = null

    var readAllListener: (() -> Unit)? = null

    private var showLoadMore: Boolean = false
    /**
     * Clears the failed flag so the spinner can show again after a retry. The ended flag is left
     * alone and still wins in buildModels.
     */
    fun showLoadMore() {
        showLoadMore = true
        showLoadMoreFailed = false
        requestModelBuild()
    }

    private var showLoadMoreFailed: Boolean = false
    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        requestModelBuild()
    }

    private var showLoadMoreEnded: Boolean = false
    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        requestModelBuild()
    }

    /**
     * Does not request a rebuild itself, so callers must trigger one, as addData does right after.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreFailed = false
        showLoadMoreEnded = false
    }

    private fun onItemVisibleChangeListener(message: Message, isVisible: Boolean) {
        messageItemVisibleChangeListener?.invoke(message, isVisible)
    }

    /**
     * Replaces the whole list, but only a non-empty list requests a rebuild.
     */
    fun setData(notifications: List<Message>) {
        totalNotifications.clear()
        totalNotifications.addAll(notifications)
        if (totalNotifications.isNotEmpty()) {
            requestModelBuild()
        }
    }

    /**
     * Appends a page and clears all load-more flags, so no footer shows until one of the show
     * methods is called again.
     */
    fun addData(notifications: List<Message>) {
        totalNotifications.addAll(notifications)
        resetLoadMoreState()
        requestModelBuild()
    }

    fun refresh(messageId: Int) {
        // Only the first message with this id is marked read (readStatus 1). An unknown id changes
        // nothing and skips the rebuild.
        val index = totalNotifications.indexOfFirst { it.id == messageId }
        if (index > -1) {
            val message = totalNotifications[index]
            totalNotifications[index] = message.copy(readStatus = 1)
            requestModelBuild()
        }
    }

    fun refreshAll() {
        totalNotifications.forEachIndexed { index, message ->
            totalNotifications[index] = message.copy(readStatus = 1)
        }
        requestModelBuild()
    }

    fun delete(messageId: Int) {
        totalNotifications.removeAll { it.id == messageId }
        requestModelBuild()
    }

    /**
     * The ids go into a set, so duplicates count once. The result is the number of messages left.
     * For example, with five messages holding ids 2 and 4 once each, passing [2, 2, 4] removes two
     * and returns 3.
     */
    fun deleteData(ids: IntArray): Int {
        val idsSet = ids.toSet()
        val deleteList = mutableListOf<Message>()
        totalNotifications.forEach { message ->
            val id = message.id
            if (idsSet.contains(id)) deleteList.add(message)
        }
        totalNotifications.removeAll(deleteList)
        requestModelBuild()
        return totalNotifications.size
    }

    override fun buildModels() {
        // With no messages even the header is skipped, so the list shows nothing.
        if (totalNotifications.isEmpty()) return

        notificationTopItem {
            id("notificationBookItem $type")
            type(type)
            showReadAll(showReadAll)
            listener { readAllListener?.invoke() }
        }

        totalNotifications.forEachIndexed { index, message ->
            val id = message.id
            // Same day: less than a day apart and on the same day of the month
            var isSameDay = false
            if (index > 0) {
                val last = totalNotifications[index - 1]
                // createTime is in seconds, and multiplying by 1000 gives the milliseconds
                // Calendar expects.
                val lastCreateTime = last.createTime * 1000L
                val createTime = message.createTime * 1000L
                // Only neighbours under 24 hours apart are compared, so an equal day-of-month then
                // means the same calendar date. For example, createTime values 1000 and 4600 are
                // 3,600,000 ms apart, which passes this check.
                if (abs(lastCreateTime - createTime) < 24 * 60 * 60 * 1000) {
                    // Both calendars use the default time zone, so the day boundary follows the
                    // device's zone.
                    val lastCalendar = Calendar.getInstance(Locale.CHINA).apply {
                        this.timeInMillis = lastCreateTime
                    }
                    val calendar = Calendar.getInstance(Locale.CHINA).apply {
                        this.timeInMillis = createTime
                    }
                    isSameDay = (lastCalendar[Calendar.DAY_OF_MONTH] == calendar[Calendar.DAY_OF_MONTH])
                }
            }
            when {
                (message.book?.id ?: 0) != 0 -> {
                    notificationBookItem {
                        // Each row id joins a per-kind prefix with the message id, and Epoxy uses
                        // it to match rows across rebuilds.
                        id("notificationBookItem $id")
                        message(message)
                        sameDay(isSameDay)
                        listener { m -> clickMessageListener?.invoke(m) }
                        actionListener { m, v -> actionListener?.invoke(m, v) }
                        expandCollapseListener { m -> expandListener?.invoke(m) }
                        visibleChangeListener { isVisible, m ->
                            onItemVisibleChangeListener(m, isVisible)
                        }
                        // Full-visibility events are accepted but ignored.
                        fullVisibleChangeListener { _, _ -> }
                    }
                }
                message.image.isNotEmpty() -> {
                    notificationActiveItem {
                        id("notificationActiveItem $id")
                        message(message)
                        sameDay(isSameDay)
                        listener { m -> clickMessageListener?.invoke(m) }
                        actionListener { m, v -> actionListener?.invoke(m, v) }
                        expandCollapseListener { m -> expandListener?.invoke(m) }
                        visibleChangeListener { isVisible, m -> onItemVisibleChangeListener(m, isVisible) }
                        fullVisibleChangeListener { _, _ -> }
                    }
                }
                else -> {
                    notificationItem {
                        id("notificationItem $id")
                        message(message)
                        sameDay(isSameDay)
                        listener { m -> clickMessageListener?.invoke(m) }
                        actionListener { m, v -> actionListener?.invoke(m, v) }
                        visibleChangeListener { isVisible, m -> onItemVisibleChangeListener(m, isVisible) }
                        fullVisibleChangeListener { _, _ -> }
                    }
                }
            }
        }
        when {
            // At most one footer is added: ended takes priority over failed, and failed over the
            // loading spinner.
            showLoadMoreEnded -> {
                LoadMoreEndedItemModel().id("loadMoreEndedItem").addTo(this)
            }
            showLoadMoreFailed -> {
                LoadMoreFailedItemModel().id("loadMoreFailedItem").addTo(this)
            }
            showLoadMore -> {
                LoadMoreViewItemModel().id("loadMoreViewItem").addTo(this)
            }
        }
    }

    /**
     * Indexes the message list directly and returns null for positions outside 0 to size minus 1
     * instead of throwing.
     */
    fun getItemDate(position: Int): Message? {
        return if (position < 0 || position >= totalNotifications.size) null else totalNotifications[position]
    }

    fun getTotalItemCount(): Int {
        return totalNotifications.size
    }

}
