/*
 * Function object that pushes each list of strings it receives onto the view model's searchSubject
 * through onNext.
 */
package com.evbetor.app.ui.search

internal class SearchHintViewModelAttachHistory1
internal constructor(
    private val viewModel: SearchViewModelBase) : (List<String>) -> Unit {

    override fun invoke(strings: List<String>) = viewModel.searchSubject.onNext(strings)
}
