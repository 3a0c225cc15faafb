package com.evbetor.app.data.job

import ke.BookRepository
import lf.BookListResult

internal class BookHistoryPullJobRunJobThrowable5(
  private val repository: BookRepository
) : (Set<Int>) -> BookListResult {
  /**
   * Array order follows the set's iteration order; second argument is false.
   */
  override fun invoke(it: Set<Int>): BookListResult = repository.getBooks(it.toIntArray(), false)
}
