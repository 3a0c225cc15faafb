/*
 * Loads the activity list page for nextToken from the view model's repository and classifies it
 * with BindRequestClassifier. Failures do not end the Single. Instead they come back as an
 * ErrorInfo built from the code and desc that d_2.G gives for the throwable, paired with no page.
 */
package com.torletor.app.ui.actioncenter

import com.google.android.play.core.appupdate.d_2
import app.model.ActListPage
import io.reactivex.Single
import sc.BookExtensionPair
import sc.ErrorInfo

internal class BindRequestDisposableMapper(
    private val viewModel: ActCenterViewModel
) : (String) -> Single<BookExtensionPair<ActListPage>> {
    override fun invoke(nextToken: String): Single<BookExtensionPair<ActListPage>> {
        return viewModel.repository.getActList(nextToken)
            .map { page: ActListPage -> BindRequestClassifier(page) }
            .onErrorReturn { throwable: Throwable ->
                val errorCode = d_2.G(throwable).code
                val errorMsg = d_2.G(throwable).desc
                BookExtensionPair(ErrorInfo(errorCode, errorMsg), null)
            }
    }
}
