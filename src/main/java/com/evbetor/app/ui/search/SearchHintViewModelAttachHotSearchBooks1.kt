/*
 * Function object that forwards each HotBookSearch it receives to the view model's resultSubject
 * with onNext, so that subject's subscribers get it.
 */
package com.evbetor.app.ui.search

import app.model.HotBookSearch

internal class SearchHintViewModelAttachHotSearchBooks1
internal constructor(
    private val viewModel: SearchViewModelBase) : (HotBookSearch) -> Unit {

    override fun invoke(hotBookSearch: HotBookSearch) = viewModel.resultSubject.onNext(hotBookSearch)
}
