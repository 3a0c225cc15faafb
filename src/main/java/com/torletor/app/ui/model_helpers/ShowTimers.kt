package com.torletor.app.ui.model_helpers

import group.deny.app.analytics.AnalyticsTracker
import io.reactivex.functions.Consumer
import org.json.JSONObject

/**
 * The exposure timers of SensorsAnalyticsViewModel: each runs when its item stayed visible for the
 * timer's second, marks the id as shown (so it is reported once), drops its timer and reports the
 * exposure.
 */
class BookShowTimer(
    val sensorData: ItemSensorData,
    val page: String,
    val viewModel: SensorsAnalyticsViewModel,
    val bookId: String,
) : Consumer<Long> {
    override fun accept(t: Long) {
        viewModel.shownBookIds.add(bookId)
        viewModel.bookTimers.remove(bookId)
        val json = JSONObject()
        json.put("book_id", bookId)
        json.put("page", page)
        json.put("index_in_group", sensorData.indexInGroup)
        json.put("index_in_page", sensorData.indexInPage)
        sensorData.recommendId?.let { json.put("recommend_id", it) }
        sensorData.recommendIndex?.let { json.put("recommend_index", it) }
        sensorData.rankingType?.let { json.put("ranking_type", it) }
        sensorData.rankId?.let { json.put("rank_id", it) }
        sensorData.rankingScope?.let { json.put("ranking_scope", it) }
        AnalyticsTracker.track("book_show", json)
    }
}

class RecommendShowTimer(
    val recommendId: String,
    val page: String,
    val pageNo: Int,
    val viewModel: SensorsAnalyticsViewModel,
) : Consumer<Long> {
    override fun accept(t: Long) {
        viewModel.shownRecommendIds.add(recommendId)
        viewModel.recommendTimers.remove(recommendId)
        val json = JSONObject()
        json.put("recommend_id", recommendId)
        json.put("page", page)
        json.put("page_no", pageNo)
        AnalyticsTracker.track("recommend_show", json)
    }
}

/** url carries the message's book id, if any; isRead whether it has an image; enablePin whether it is folded. */
class MessageShowTimer(
    val messageId: String,
    val messageType: String,
    val url: String?,
    val isRead: Boolean,
    val enablePin: Boolean,
    val viewModel: SensorsAnalyticsViewModel,
) : Consumer<Long> {
    override fun accept(t: Long) {
        viewModel.shownMessageIds.add(messageId)
        viewModel.messageTimers.remove(messageId)
        val json = JSONObject()
        json.put("msg_id", messageId)
        json.put("type", messageType)
        if (url != null) json.put("book_id", url)
        json.put("has_image", isRead)
        json.put("is_fold", enablePin)
        AnalyticsTracker.track("message_show", json)
    }
}
