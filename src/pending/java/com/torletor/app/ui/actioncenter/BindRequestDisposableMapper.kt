package com.torletor.app.ui.actioncenter

import com.evbetor.app.ad.AdUtils
import io.reactivex.internal.operators.single.f
import app.model.ActListPage
import result.BookListResult
import state.BookExtensionPair
import state.ErrorInfo

internal class BindRequestDisposableMapper(
    private val viewModel: ActCenterViewModel
) : (String) -> BookListResult {
    override fun invoke(nextToken: String): BookListResult {
        // Each fetched page is mapped through BindRequestClassifier.
        val mapped = f(
            viewModel.repository.getActList(nextToken),
            { page: ActListPage -> BindRequestClassifier(page) },
            2
        )
        return io.reactivex.internal.operators.single.c_2(
            mapped,
            { throwable: Throwable ->
                val errorCode = AdUtils.getErrorCode(throwable, "it", throwable)
                val errorMsg = AdUtils.getErrorDesc("desc", throwable)
                BookExtensionPair(ErrorInfo(errorCode, errorMsg), null)
            },
            null,
            1
        )
    }
}
