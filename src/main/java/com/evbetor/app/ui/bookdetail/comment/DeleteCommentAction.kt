package com.evbetor.app.ui.bookdetail.comment

import com.google.firebase.messaging.FallbackFunction
import sc.ExtensionType
import sc.Resource

class DeleteCommentAction(
    private val fragment: DetailCommentListFragment,
    private val position: Int,
    private val commentId: Int
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // Position and id travel with the result, so deleteSubject listeners know which row it
        // concerns. Failures are also mapped by FallbackFunction(28) and emitted.
        viewModel.addDisposable(viewModel.commentRepo.deleteComment(commentId)
            .map { Resource(ExtensionType.SUCCESS, Triple(position, commentId, it)) }
            .onErrorReturn { FallbackFunction(28).apply(it) as Resource<Triple<Int, Int, String>> }
            .doOnSuccess { viewModel.deleteSubject.onNext(it) }
            .subscribe())
    }
}
