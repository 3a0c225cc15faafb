package com.evbetor.app.data.job

import com.elritix.data.BookDataRepository as BookRepository
import io.reactivex.Single

internal class BookshelfPullJobRunJobThrowable2(
  private val repository: BookRepository
) : (Set<Int>) -> Single<*> {
  /**
   * Fetching goes through getBookBatchShelf; array order follows set iteration order.
   */
  override fun invoke(it: Set<Int>): Single<*> = repository.getBookBatchShelf(it.toIntArray(), false)
}
