package com.evbetor.app.ui.bookdetail.comment

import com.google.firebase.messaging.FallbackFunction
import sc.ExtensionType
import sc.Resource

class ReportCommentAction(private val fragment: DetailCommentListFragment, private val commentId: Int) :
    (Int) -> Unit {
    override fun invoke(type: Int) {
        val viewModel = fragment.viewModel
        // Errors are turned into a Resource by FallbackFunction(27) rather than failing, so reportSubject
        // receives failures as well as successes.
        viewModel.addDisposable(viewModel.reportRepo.reportComment(commentId, type)
            .map<Resource<Any?>> { Resource(ExtensionType.SUCCESS, it) }
            .onErrorReturn { FallbackFunction(27).apply(it) as Resource<Any?> }
            .doOnSuccess { viewModel.reportSubject.onNext(it) }
            .subscribe())
    }
}
