/*
 * Turns the book repository's network models into the app's types, mostly by passing fields
 * straight through in constructor order. The few changes are small: isGive becomes a Boolean,
 * covers are rewrapped as BookCover from their vert, and a missing topic header is filled with
 * zeros and empty strings. Read-log items go through v_2's mapReadLogItem while the page keeps
 * total, next and nextToken, and the free-limit time goes from seconds to milliseconds. None of
 * these functions keeps state.
 */
package com.elritix.data

import app.model.BatchSubscribeCount
import app.model.BatchSubscribeInfo
import app.model.BookCover
import app.model.ChapterSubscribeInfo
import app.model.CloudShelf
import app.model.ReadLog
import app.model.YlTopicBookInfo
import app.model.YlTopicData
import app.model.YlTopicHeadInfo
import com.elritix.data.network.model.BatchSubscribeCountModel
import com.elritix.data.network.model.BatchSubscribeInfoModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterSubscribeInfoModel
import com.elritix.data.network.model.CloudShelfModel
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.YlTopicDataModel
import domain.BookSubscription
import kotlin.reflect.v_2

// The book repository's answers as the screens take them (model.toDomain()).

fun BatchSubscribeCountModel.toDomain() =
    BatchSubscribeCount(ArrayList(data.map { app.model.BatchSubscribeItem(it.count, it.discount, it.discountDesc) }), total)

/** price is the price before the discount, discountPrice the price to pay. */
fun BatchSubscribeInfoModel.toDomain() = BatchSubscribeInfo(
    startChapterTitle, endChapterTitle, count, originPrice, realPrice, dedicatedPremium, discount, discountRelief
)

/** The page's read-log entries, newest first as the server sends them. */
fun PaginationModel<ReadLogItemModel>.toDomain() = PaginationModel(data.map { with(v_2) { it.mapReadLogItem } }, total, next, nextToken)

/**
 * Only isGive == 1 gives true; 0, 2 or any other value gives false. A null cover stays null.
 */
fun CloudShelfModel.toDomain() = CloudShelf(
    bookId, favTime, bookName, bookUpdate, lastChapterId, lastChapterTitle, cover?.let { BookCover(it.vert) }, isGive == 1
)

/**
 * The arguments are positional, so reordering two same-typed ReadLog parameters would still
 * compile and swap their values.
 */
fun ReadLogModel.toDomain() = ReadLog(bookId, chapterId, chapterTitle, position, readTime)

fun ChapterSubscribeInfoModel.toDomain() = ChapterSubscribeInfo(
    id, title, realPrice, content, readTips, type, isNewBook, originPrice, discountPrice, dedicatedPremium, discount,
    discountRelief
)

fun BookSubscriptionModel.toDomain() = BookSubscription(chapterIds, freeLimitTime, wholeSubscrpition)

fun YlTopicDataModel.toDomain() = YlTopicData(
    topic_info.let {
        // topic_info may be null; the header is still built, with id 0 and empty strings, so
        // YlTopicData always gets a head.
        YlTopicHeadInfo(
            it?.id ?: 0, it?.topic_name ?: "", it?.short_name ?: "", it?.intro ?: "", it?.short_intro ?: "",
            it?.add_time ?: "", it?.section_id ?: 0, it?.update_time ?: "", it?.top_cover ?: ""
        )
    },
    ArrayList<Any>(book_list.map {
        // Each book's cover becomes a BookCover from its vert, or null when book_cover is null.
        YlTopicBookInfo(
            it.book_id, it.book_name, it.topic_book_name, it.class_id, it.topic_book_intro, it.topic_book_short_intro,
            it.topic_label, it.class_name, it.subclass_name, it.book_cover?.let { cover -> BookCover(cover.vert) },
            it.bookStatus, it.bookWords
        )
    })
)

/** The book's limited-free state as the reader prompts it: isFree is the prompt type, the time left (limit_time, seconds) in ms. */
fun com.elritix.data.network.model.BookFreeInfoModel.toDomain() = app.model.PromptData(isFree, limitTime * 1000L)
