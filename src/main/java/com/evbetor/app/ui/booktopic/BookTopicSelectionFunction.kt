/*
 * Turns a load offset into one topic-page request for the view model's stage. The returned list is
 * mapped to a result, and any error is mapped to an error result carrying a code and description,
 * so failures arrive as values.
 */
package com.evbetor.app.ui.booktopic

import errors.ErrorMapper
import io.reactivex.Single
import model.BookTopic

class BookTopicSelectionFunction(
  private val viewModel: BookTopicViewModel
) : (Int) -> Single<BookTopicResult> {
  override fun invoke(offset: Int): Single<BookTopicResult> {
    val mapper: (List<BookTopic>) -> BookTopicResult = BookTopicOffsetMapper(offset)
    return viewModel.repository.getBookTopic(offset, viewModel.stage)
      .map(mapper)
      .onErrorReturn { error ->
        BookTopicError(
          ErrorMapper.resolve(error).code,
          ErrorMapper.resolve(error).desc
        )
      }
  }
}
