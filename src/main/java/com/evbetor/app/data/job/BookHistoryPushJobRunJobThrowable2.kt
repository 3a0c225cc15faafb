/*
 * Ignores the received Message2 and clears the repository's history; it uploads nothing itself.
 */
package com.evbetor.app.data.job

import app.model.Message2
import com.elritix.data.BookDataRepository as BookRepository

/**
 * Upload local history to cloud
 */
internal class BookHistoryPushJobRunJobThrowable2(
  private val repository: BookRepository
) : (Message2) -> Unit {
  override fun invoke(it: Message2) {
    repository.clearHistory()
  }
}
