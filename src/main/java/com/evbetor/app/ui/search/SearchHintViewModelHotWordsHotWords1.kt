/*
 * Function object that passes each HotSearchWords value on to the view model's hintSubject through
 * onNext, reaching that subject's subscribers.
 */
package com.evbetor.app.ui.search

import app.model.HotSearchWords

internal class SearchHintViewModelHotWordsHotWords1
internal constructor(
    private val viewModel: SearchViewModelBase) : (HotSearchWords) -> Unit {

    override fun invoke(hotSearchWords: HotSearchWords) = viewModel.hintSubject.onNext(hotSearchWords)
}
