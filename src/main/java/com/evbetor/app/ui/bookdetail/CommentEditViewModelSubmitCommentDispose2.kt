/*
 * Error callback for comment submission: maps the throwable through ErrorMapper and pushes an
 * ERROR ResourceResult carrying the mapped description onto the view model's subject.
 */
package com.evbetor.app.ui.bookdetail

import com.evbetor.app.domain.ResourceState
import errors.ErrorMapper
import resource.ResourceResult

internal class CommentEditViewModelSubmitCommentDispose2(
  private val viewModel: CommentEditViewModel
) : Function1<Throwable, Unit> {
  override fun invoke(throwable: Throwable) {
    viewModel.subject.onNext(
      ResourceResult(
        ResourceState.ERROR,
        ErrorMapper.map(throwable).desc
      )
    )
  }
}
