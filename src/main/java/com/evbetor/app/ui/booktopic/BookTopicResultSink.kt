/*
 * Forwards each load result to the view model's selection stream.
 */
package com.evbetor.app.ui.booktopic

class BookTopicResultSink(private val viewModel: BookTopicViewModel) : (BookTopicResult) -> Unit {
	override fun invoke(result: BookTopicResult) = viewModel.selectionSubject.onNext(result)
}
