/*
 * Sends a web error report through the account repository and publishes the mapped outcome on
 * resultSubject. Each subscription is kept in a CompositeDisposable that is cleared with the view
 * model.
 */
package com.evbetor.app.ui.common

import androidx.credentials.v_2
import androidx.lifecycle.ViewModel
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.ui.comment.CallbackWrapper
import com.evbetor.app.ui.comment.ResultMapper
import com.elritix.data.AccountDataRepository
import io.reactivex.disposables.CompositeDisposable
import java.io.File

class ReportWebViewViewModel : ViewModel() {

    val disposables = CompositeDisposable()

    val resultSubject = AdUtils.createSubject<sc.BookExtensionPair<app.model.Message2>>("create(...)")

    val repository = AccountDataRepository(v_2.store, 2)

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Each call starts a new request. The response's code and desc are copied into a Message2
     * wrapped by ReportChapterIssuesMapper, and results reach observers only through
     * resultSubject.
     */
    fun reportChapterIssues(file: File?, content: String, reason: String?) {
        val request = repository.reportWebError(file, content, reason)
        // Build the report pipeline and publish its outcome to resultSubject
        val converted = io.reactivex.internal.operators.single.f(
            request,
            CallbackWrapper(6) { response: Any? -> ReportChapterIssuesMapper((response as app.model.Message).let { app.model.Message2(it.code, it.desc) }) },
            2,
        )
        val recovered = io.reactivex.internal.operators.single.c_2(converted, ResultMapper(2), null, 1)
        val published = io.reactivex.internal.operators.single.e_2(
            recovered,
            CallbackWrapper(7) { result: Any? -> resultSubject.onNext(result as sc.BookExtensionPair<app.model.Message2>) },
            1,
        )
        val disposable = published.e()
        // Adding the handle here ties the request to the view model's lifetime, so onCleared stops
        // pending reports.
        disposables.add(disposable)
    }
}
