package com.evbetor.app.data.job

import app.model.Message2
import ke.BookRepository
import lf.BookListResult

/**
 * For pulling history from cloud
 */
internal class BookHistoryPullJobRunJobThrowable2(
  private val repository: BookRepository
) : (Message2) -> BookListResult {
  /**
   * Ignores the message and always pulls the full read history.
   */
  override fun invoke(it: Message2): BookListResult = repository.pullReadHistory()
}
