/*
 * Reports a failed add-to-library request to observers of the book detail view model as a failure
 * resource.
 */
package com.evbetor.app.ui.bookdetail

import sc.ComponentResource
import sc.ResultFail

internal class AddToLibraryErrorSubscriber(private val model: BookDetailViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The code and desc are both read from G(error), and the second resource argument is null
        // on failure.
        model.addLibraryResult.onNext(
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
