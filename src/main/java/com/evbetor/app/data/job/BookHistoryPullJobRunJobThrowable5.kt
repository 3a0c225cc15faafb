/*
 * Maps an id set to the repository's batch shelf fetch, passing the ids as an array in set
 * iteration order, with false.
 */
package com.evbetor.app.data.job

import com.elritix.data.BookDataRepository as BookRepository
import io.reactivex.Single

internal class BookHistoryPullJobRunJobThrowable5(
  private val repository: BookRepository
) : (Set<Int>) -> Single<*> {
  override fun invoke(it: Set<Int>): Single<*> = repository.getBookBatchShelf(it.toIntArray(), false)
}
