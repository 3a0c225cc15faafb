package com.evbetor.app.ui.bookdetail

import errors.ErrorDescriptions
import rc.Resource
import com.evbetor.app.domain.ResourceState

/**
 * Publishes a failed add-to-library as an Error resource with the error code, a description and
 * null data.
 */
internal class AddToLibraryErrorSubscriber(private val model: BookDetailViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        model.addToLibraryResultSubject.onNext(
            Resource(
                ResourceState.Error(
                    com.google.android.play.core.appupdate.d_2.G(error).code,
                    ErrorDescriptions.describe(error, "desc")
                ),
                null
            )
        )
    }
}
