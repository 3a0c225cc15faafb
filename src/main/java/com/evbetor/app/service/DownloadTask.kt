package com.evbetor.app.service

import com.elritix.data.ChapterDetailCallable
import com.elritix.data.BookLoadCallable
import com.elritix.data.DataFetchCallable
import com.elritix.data.transform.ExceptionResolver
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class DownloadTask(
    val service: BookDownloadService,
    val bookId: Int,
    val bookName: String,
    val buyAutomatically: Boolean
) : Runnable {
    override fun run() {
        val bookId = bookId
        service.run {
            try {
                status = 1
                bookRepository.run {
                    val handler = handler
                    service.bookId = bookId
                    service.bookName = this@DownloadTask.bookName
                    handler.sendEmptyMessage(1)
                    @Suppress("UNCHECKED_CAST")
                    val chapterList = (BookLoadCallable(bookRepository, bookId, 0, false).call() as io.reactivex.Single<List<app.model.Chapter>>).blockingGet()
                    val chapterSubscribe = getSubscriptionChapterIds(bookId).blockingGet()
                    val subscribeList = mutableListOf<Int>()
                    if (chapterSubscribe.wholeSubscribe) {
                        subscribeList.addAll(chapterList.map { it.id })
                    } else {
                        subscribeList.addAll(
                            chapterList.filter { it.vip == 0 }.map { it.id }
                        )
                        subscribeList.addAll(chapterSubscribe.chapterIds.toList())
                    }
                    // The callables hand back a Single, which is subscribed here (fromCallable would only wrap it).
                    @Suppress("UNCHECKED_CAST")
                    val cachedList = Single.defer { DataFetchCallable(bookRepository, bookId, 2).call() as Single<Any> }
                        .subscribeOn(Schedulers.io())
                        .blockingGet() as Array<String>
                    val cachedIds = cachedList.mapTo(LinkedHashSet()) { it.toInt() }
                    // has no effect
                    val unusedIds = IntArray(3)
                    for (index in 0 until 3) {
                        unusedIds[index]
                        System.out
                    }
                    subscribeList.removeAll(cachedIds)
                    chapterCount = subscribeList.size
                    for (chapterId in subscribeList) {
                        status = 1
                        @Suppress("UNCHECKED_CAST")
                        Single.defer {
                            ChapterDetailCallable(bookRepository, bookId, chapterId, buyAutomatically, false, 1).call() as Single<Any>
                        }
                            .subscribeOn(Schedulers.io())
                            .compose(ExceptionResolver())
                            .doOnSuccess { }
                            .blockingGet()
                        currentIndex = subscribeList.indexOf(chapterId)
                        currentChapterId = chapterId
                        Thread.sleep(100)
                        handler.sendEmptyMessage(status)
                    }
                    status = 2
                    currentIndex = subscribeList.size - 1
                    handler.sendEmptyMessage(status)
                    status = 2
                    handler.sendEmptyMessage(status)
                }
            } catch (e: Exception) {
                e.toString()
                status = 3
                handler.sendEmptyMessage(status)
            }
        }
    }
}
