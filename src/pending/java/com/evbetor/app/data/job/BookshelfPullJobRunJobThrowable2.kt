package com.evbetor.app.data.job

import ke.BookRepository
import lf.BookListResult
import m4.StringUtils

internal class BookshelfPullJobRunJobThrowable2(
  private val repository: BookRepository
) : (Set<Int>) -> BookListResult {
  /**
   * Fetching goes through StringUtils; array order follows set iteration order.
   */
  override fun invoke(it: Set<Int>): BookListResult = StringUtils.fetchBooks(repository, it.toIntArray())
}
