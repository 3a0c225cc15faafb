/*
 * Success callback for tag submission that emits a SUCCESS ResourceResult carrying the Message2
 * description on the view model's subject.
 */
package com.evbetor.app.ui.bookdetail

import com.evbetor.app.domain.ResourceState
import app.model.Message2
import resource.ResourceResult

internal class BookTagViewModelSubmitTagDispose2(private val viewModel:BookTagViewModel):(Message2) -> Unit{
    override fun invoke(result: Message2) {
        viewModel.subject.onNext(ResourceResult(ResourceState.SUCCESS, result.desc))
    }
}
