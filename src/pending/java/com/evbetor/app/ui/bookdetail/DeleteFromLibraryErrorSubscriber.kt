package com.evbetor.app.ui.bookdetail

import errors.ErrorDescriptions
import rc.Resource
import com.evbetor.app.domain.ResourceState

/**
 * Publishes a failed delete-from-library as an Error resource with the error code, a description
 * and null data.
 */
internal class DeleteFromLibraryErrorSubscriber(private val model: BookDetailViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        model.deleteFromLibraryResultSubject.onNext(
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
