/*
 * Converts a book among three forms: the network BookModel, the stored BookEntity row and the
 * domain model.Book, plus an app.model.Book for shelf screens built positionally from a row.
 * Fields mostly copy across under new names: intro becomes caption, tag becomes bookTag, and
 * voteCount becomes voteNumber. A few change type. entireSubscribe is an Int on the network and
 * domain side and a Boolean in the row; nonzero is true, and it is written back as 1 or 0.
 * ageClass is a String in the network model and the row but an Int in the domain, parsed with a 0
 * fallback. The cover's vert is rewrapped as BookBadge or Image. A fetched book's lastChapterTime
 * fills all three update times of its row.
 */
package com.elritix.data

import app.model.Image
import app.model2.BookBadge
import app.model2.BookEntity
import com.elritix.data.network.model.BookModel
import model.Book

// A book between the network model, the stored row (book table) and the domain form.

/** The row a fetched book is stored as. Its update times are the last chapter's (seconds). */
fun BookModel.toEntity(): BookEntity = BookEntity(
    bookId = bookId,
    name = name,
    chapterCount = chapterCount,
    authorName = authorName,
    authorId = authorId,
    cover = cover?.let { BookBadge(it.vert) },
    caption = intro,
    shortCaption = shortIntro,
    category = category,
    subcategory = subcategory,
    lastChapterId = lastChapterId,
    lastChapterTitle = lastChapterTitle,
    chapterUpdateTime = lastChapterTime,
    voteNumber = voteCount,
    readNumber = readCount,
    status = status,
    label = label,
    tags = tags,
    wordCount = wordCount,
    sectionId = sectionId,
    entireSubscribe = entireSubscribe != 0,
    bookUpdateTime = lastChapterTime,
    chapterLatestUpdate = lastChapterTime,
    evaluation = evaluation,
    bookUpdateState = false,
    score = score,
    bookTag = tag,
    createTime = createTime,
    copyright = copyright,
    isOriginal = isOriginal,
    ageClass = ageClass,
    authorHomeLink = author?.homeLink ?: "",
    vipBookLabel = vipBookLabel
)

/** The domain book of a fetched one. */
fun BookModel.toDomain(): Book = Book(
    id = bookId,
    sectionId = sectionId,
    authorId = authorId,
    name = name,
    authorName = authorName,
    label = label,
    intro = intro,
    shortIntro = shortIntro,
    tags = tags,
    updateTime = lastChapterTime,
    chapterCount = chapterCount,
    lastChapterId = lastChapterId,
    lastChapterTitle = lastChapterTitle,
    wordCount = wordCount,
    status = status,
    category = category,
    subcategory = subcategory,
    entireSubscribe = entireSubscribe,
    voteNumber = voteCount,
    readNumber = readCount,
    lastUpdateTitle = lastChapterTitle,
    evaluation = evaluation,
    cover = cover?.let { Image(it.vert) },
    lastReadTime = 0L,
    selected = false,
    score = score,
    tag = tag,
    createTime = createTime,
    copyright = copyright,
    isOriginal = isOriginal,
    ageClass = ageClass.toIntOrNull() ?: 0,
    authorHomeLink = author?.homeLink ?: "",
    vipBookLabel = vipBookLabel,
    traceId = traceId
)

/** The domain book of a stored row. */
/**
 * A stored book as the shelf and history screens show it (app.model.Book). The row keeps no
 * subtitle, evaluation count or author avatar, so those are empty; readTime comes from the
 * reading progress.
 */
fun BookEntity.toShelfBook(readTime: Long): app.model.Book = app.model.Book(
    bookId, name, chapterCount, authorName, authorId, cover, caption, shortCaption, category, subcategory,
    lastChapterId, lastChapterTitle, chapterUpdateTime, voteNumber, readNumber, status, label, bookTag,
    wordCount, sectionId, if (entireSubscribe) 1 else 0, bookUpdateTime, readTime, "", false, score,
    evaluation, 0, tags, ageClass.toIntOrNull() ?: 0, copyright, "", isOriginal
)

/**
 * Fields the row does not hold get fixed values: lastReadTime 0, selected false and traceId empty.
 * lastUpdateTitle repeats lastChapterTitle. updateTime comes from chapterUpdateTime, not
 * bookUpdateTime. A row with chapterUpdateTime 100 and bookUpdateTime 200 gives updateTime 100,
 * and saving that book back through Book.toEntity sets chapterUpdateTime, bookUpdateTime and
 * chapterLatestUpdate all to 100 and bookUpdateState to false. ageClass "12" becomes 12, while ""
 * or any non-number becomes 0, which Book.toEntity writes back as "0". entireSubscribe true
 * becomes 1 and false becomes 0.
 */
fun BookEntity.toDomain(): Book = Book(
    id = bookId,
    sectionId = sectionId,
    authorId = authorId,
    name = name,
    authorName = authorName,
    label = label,
    intro = caption,
    shortIntro = shortCaption,
    tags = tags,
    updateTime = chapterUpdateTime,
    chapterCount = chapterCount,
    lastChapterId = lastChapterId,
    lastChapterTitle = lastChapterTitle,
    wordCount = wordCount,
    status = status,
    category = category,
    subcategory = subcategory,
    entireSubscribe = if (entireSubscribe) 1 else 0,
    voteNumber = voteNumber,
    readNumber = readNumber,
    lastUpdateTitle = lastChapterTitle,
    evaluation = evaluation,
    cover = cover?.let { Image(it.vert) },
    lastReadTime = 0L,
    selected = false,
    score = score,
    tag = bookTag,
    createTime = createTime,
    copyright = copyright,
    isOriginal = isOriginal,
    ageClass = ageClass.toIntOrNull() ?: 0,
    authorHomeLink = authorHomeLink,
    vipBookLabel = vipBookLabel,
    traceId = ""
)

/** The row of a domain book (the shelf stores the book with it). */
fun Book.toEntity(): BookEntity = BookEntity(
    bookId = id,
    name = name,
    chapterCount = chapterCount,
    authorName = authorName,
    authorId = authorId,
    cover = cover?.let { BookBadge(it.vert) },
    caption = intro,
    shortCaption = shortIntro,
    category = category,
    subcategory = subcategory,
    lastChapterId = lastChapterId,
    lastChapterTitle = lastChapterTitle,
    chapterUpdateTime = updateTime,
    voteNumber = voteNumber,
    readNumber = readNumber,
    status = status,
    label = label,
    tags = tags,
    wordCount = wordCount,
    sectionId = sectionId,
    entireSubscribe = entireSubscribe != 0,
    bookUpdateTime = updateTime,
    chapterLatestUpdate = updateTime,
    evaluation = evaluation,
    bookUpdateState = false,
    score = score,
    bookTag = tag,
    createTime = createTime,
    copyright = copyright,
    isOriginal = isOriginal,
    ageClass = ageClass.toString(),
    authorHomeLink = authorHomeLink,
    vipBookLabel = vipBookLabel
)
