/*
 * Success callback for comment submission: pushes a ResourceResult with a fixed pending-review
 * message onto the view model's subject.
 */
package com.evbetor.app.ui.bookdetail

import app.model.Message2
import resource.ResourceResult

internal class CommentEditViewModelSubmitCommentDispose3(
  private val viewModel: CommentEditViewModel
) : Function1<Message2, Unit> {
  override fun invoke(p1: Message2) {
    viewModel.subject.onNext(ResourceResult("发布成功,请等待审核"))
  }
}
