/*
 * Error callback for tag submission: it maps the throwable through ErrorMapper and emits an ERROR
 * ResourceResult with its description on the view model's subject.
 */
package com.evbetor.app.ui.bookdetail

import com.evbetor.app.domain.ResourceState
import resource.ResourceResult
import errors.ErrorMapper

internal class BookTagViewModelSubmitTagDispose1(private val viewModel:BookTagViewModel) : (Throwable?) -> Unit{
    override fun invoke(throwable: Throwable?) {
        viewModel.subject.onNext(ResourceResult(ResourceState.ERROR, ErrorMapper.map(throwable!!).desc))
    }

}
