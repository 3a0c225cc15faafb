package com.elritix.data

import app.model.BookCover
import app.model.BookTopicList
import app.model.TopicBook
import app.model.EndPageBook
import app.model.EndPageChapterContent
import app.model.Genre
import app.model.GenreGroup
import app.model.GenreListData
import app.model2.BookEntity
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookTopicListModel
import com.elritix.data.network.model.BookTopicModel
import com.elritix.data.network.model.TopicBookModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.EndPageChapterContentModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SplashModel
import com.elritix.data.network.model.StoreRecommendModel
import kotlin.reflect.v_2

// What the recommend repository stores and hands out.

/** Keeps the splash recommendation of the day (splash_recommend). */
fun AppStore.saveSplash(splash: SplashModel) {
    cache.putCacheString("splash_recommend", network.api.serializer.adapter(SplashModel::class.java).toJson(splash))
}

/** The starter books of a new shelf, as book rows. */
fun List<BookModel>.initBookshelfMapper(): List<BookEntity> = map { it.toEntity() }

/** Whether the signed-in user's shelf holds no book yet. */
fun AppStore.isBookshelfEmpty(): Boolean =
    database.appDatabase.bookShelfDao().getShelfBooks(userId()).none { it.bookId > 0 }

/** Puts the starter books on the user's shelf (top level, no folder). */
fun AppStore.saveBookshelf(books: List<BookEntity>) {
    books.forEach { database.addToBookShelf(it, userId(), "") }
}

/** The genre page: each group with its genres. */
fun NewGenreListModel.newGenreMapper() = GenreListData(
    list.map { group ->
        GenreGroup(group.title, group.item.map { Genre(it.targetClassId, it.name, it.imageUrl, it.classType, it.section) })
    }
)

/** A topic with its books. */
fun BookTopicListModel.bookTopicListMapper() =
    BookTopicList(bookSelection?.let { with(v_2) { it.mapBookTopic } }, ArrayList(bookList.map { it.toTopicBook() }))

/** A topic's book as the topic screen shows it; counts the topic list doesn't carry stay 0. */
fun TopicBookModel.toTopicBook() = TopicBook(
    id, topicId, bookId, bookName, classId, bookIntro, bookShortIntro, sequence, label, name, className, subclassName,
    status, wordCount, cover?.let { BookCover(it.vert) }, 0, 0, 0, 0
)

fun List<BookTopicModel>.bookTopicMapper() = map { with(v_2) { it.mapBookTopic } }

fun List<BookTopicModel>.bookDetailBookTopicMapper() = bookTopicMapper()

fun StoreRecommendModel.bookStoreMoreMapper() = with(v_2) { mapStoreRecommend }

fun RecommendModel.recommendMapper() = with(v_2) { mapRecommend }

fun RecommendModel.bookHotListMapper() = recommendMapper()

/** A genre list page with its paging (the genre list reads next_id as the next page). */
fun PaginationModel<SearchBookModel>.genreListMapper() = app.model.Pagination(data.map { it.toSearchBook() }, total, next, nextToken)

/** The end-page book; its chapters stay models until endPageBooksTransformer. */
fun EndPageBookModel.endPageBooksMapper() = EndPageBook(
    bookId, wordCount, label, status, subclassId, authorName, shortIntro, sectionId, lastChapterId, lastChapterTitle, name,
    bookAddonIcon, intro, subclassName, readNumber, cover?.let { BookCover(it.vert) }, totalRows, posId,
    continueChapterId, badgeText, recommendText, ArrayList<Any>(chapters), vipBookLabel
)

/** The end-page book with its opening chapters as chapter contents. */
fun EndPageBook.endPageBooksTransformer() = copy(
    chapters = ArrayList<Any>(chapters.map {
        if (it is EndPageChapterContentModel) EndPageChapterContent(it.id, it.title, it.content) else it
    })
)

/** Books recommended for a page (fetchByType hands out the module's books). */
@JvmName("bookListRecommendMapper")
fun List<BookModel>.recommendMapper() = map { it.toDomain() }
