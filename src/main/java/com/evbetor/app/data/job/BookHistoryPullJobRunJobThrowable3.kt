/*
 * Clears the repository's history whenever it is invoked; the id set passed in is ignored.
 */
package com.evbetor.app.data.job

import com.elritix.data.BookDataRepository as BookRepository

internal class BookHistoryPullJobRunJobThrowable3(
  private val repository: BookRepository
) : (Set<Int>) -> Unit {
  override fun invoke(set: Set<Int>) {
    repository.clearHistory()
  }
}
