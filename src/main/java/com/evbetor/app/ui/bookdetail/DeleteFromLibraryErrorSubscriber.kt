/*
 * Reports a failed delete-from-library request to observers of the book detail view model as a
 * failure resource.
 */
package com.evbetor.app.ui.bookdetail

import sc.ComponentResource
import sc.ResultFail

internal class DeleteFromLibraryErrorSubscriber(private val model: BookDetailViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Emits on deleteLibraryResult rather than addLibraryResult; code and desc come from
        // G(error), and the second argument is null.
        model.deleteLibraryResult.onNext(
            ComponentResource(
                ResultFail(
                    com.google.android.play.core.appupdate.d_2.G(error).code,
                    com.google.android.play.core.appupdate.d_2.G(error).desc
                ),
                null
            )
        )
    }
}
