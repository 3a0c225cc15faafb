/*
 * Predicate that is true only for a non-empty id set; an empty set gives false.
 */
package com.evbetor.app.data.job

internal object BookHistoryPullJobRunJobThrowable4 : (Set<Int>) -> Boolean {
  override fun invoke(it: Set<Int>): Boolean = it.isNotEmpty()
}
