package com.evbetor.app.data.job

/**
 * For pulling bookshelf from cloud
 */
internal object BookshelfPullJobRunJobThrowable1 : (Set<Int>) -> Boolean {
  /**
   * True only when at least one id is present.
   */
  override fun invoke(it: Set<Int>): Boolean = it.isNotEmpty()
}
