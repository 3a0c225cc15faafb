/*
 * Ignores the id list it receives and removes only the first stored bookshelf operation, doing
 * nothing when ops is empty.
 */
package com.evbetor.app.data.job

import app.model.BookshelfOperation
import com.elritix.data.BookDataRepository as BookRepository

internal class BookshelfPullJobRunJobThrowable3(
  private val ops: List<BookshelfOperation>,
  private val repository: BookRepository
) : (List<Int>) -> Unit {
  override fun invoke(list: List<Int>) {
    if (ops.isNotEmpty()) {
      repository.removeBookshelfOperation(ops.first().id.toInt())
    }
  }
}
