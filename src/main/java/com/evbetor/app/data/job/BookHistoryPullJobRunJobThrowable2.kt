/*
 * Adapts a Message2 into the repository's cloud history pull, ignoring the message and returning
 * that Single.
 */
package com.evbetor.app.data.job

import app.model.Message2
import com.elritix.data.BookDataRepository as BookRepository
import io.reactivex.Single

/**
 * For pulling history from cloud
 */
internal class BookHistoryPullJobRunJobThrowable2(
  private val repository: BookRepository
) : (Message2) -> Single<*> {
  override fun invoke(it: Message2): Single<*> = repository.pullCloudHistory()
}
