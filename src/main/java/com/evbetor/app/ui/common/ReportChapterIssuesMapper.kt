package com.evbetor.app.ui.common

import app.model.Message2
import sc.BookExtensionPair
import sc.ExtensionType

/**
 * Wraps the response of a submitted chapter report as a successful result.
 */
object ReportChapterIssuesMapper : (Message2) -> BookExtensionPair<Message2> {
  /**
   * Every response is marked SUCCESS; the message itself passes through unchanged.
   */
  override fun invoke(it: Message2): BookExtensionPair<Message2> {
    return BookExtensionPair(ExtensionType.SUCCESS, it)
  }
}
