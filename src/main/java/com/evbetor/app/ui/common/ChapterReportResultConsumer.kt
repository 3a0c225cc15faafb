package com.evbetor.app.ui.common

import app.model.Message2
import sc.BookExtensionPair

/**
 * Forwards a report result to the view model's result stream.
 */
class ChapterReportResultConsumer(
  private val viewModel: ReportWebViewViewModel
) : (BookExtensionPair<Message2>) -> Unit {
  /**
   * Feeds resultSubject, which the report dialog observes; SUCCESS there dismisses it.
   */
  override fun invoke(p1: BookExtensionPair<Message2>) {
    viewModel.resultSubject.onNext(p1)
  }
}
