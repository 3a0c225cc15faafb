package com.torletor.app.ui.bookstore.fragmnet.free

import androidx.credentials.v_2
import androidx.lifecycle.ViewModel
import app.model.Recommend
import com.evbetor.app.ad.AdUtils
import com.elritix.data.SearchRepository
import com.elritix.data.StoreDataRepository
import com.torletor.app.ui.bookstore.fragmnet.HomeFreePage
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import resource.CompleteState
import sc.ErrorState
import sc.LoadingState
import sc.SuccessState

/** A state of the free page (LoadingState, SuccessState, CompleteState or an ErrorState) with its data, if any. */
data class FreeState(val state: Any, val data: Any? = null)

class HomeFreeViewModel : ViewModel() {
    /**
     * Page sent with each load-more request; nothing in this class changes it, so callers must
     * advance it.
     */
    var page = 0
    private val disposables = CompositeDisposable()
    private val repository: StoreDataRepository = v_2.k0()
    private val remoteRepository: SearchRepository = v_2.g0()
    /**
     * Receives the state of each load-more request from requestFreeMoreBook, with its books.
     */
    val subject: PublishSubject<FreeState>

    /**
     * Receives the state of the home request and, on success, the HomeFreePage.
     */
    val statusSubject: PublishSubject<FreeState>
    /**
     * Receives each load-more result from requestFreeMoreBook.
     */
    val requestSubject: io.reactivex.subjects.PublishSubject<Any>

    /**
     * Parsed with toInt on every load-more request, so it must stay an integer string such as "1".
     */
    var sectionId: String

    init {
        v_2.r0()
        subject = PublishSubject.create()
        statusSubject = PublishSubject.create()
        requestSubject = AdUtils.createSubject("create(...)")
        sectionId = "1"
    }


    override fun onCleared() {
        disposables.dispose()
    }


    /**
     * Requests sections "1" (girl) and "2" (boy); statusSubject gets the page only when both
     * requests return, or the error.
     */
    fun requestFreeHome() {
        statusSubject.onNext(FreeState(LoadingState))
        val firstSection = repository.getFreeHome2("1")
        val secondSection = repository.getFreeHome2("2")

        // Both sections are zipped into a single emission
        val disposable = Flowable.zip(firstSection, secondSection,
            BiFunction<Any, Any, HomeFreePage> { girl, boy -> HomeFreePage(boy = boy as Recommend, girl = girl as Recommend) })
            .subscribe(
                { statusSubject.onNext(FreeState(SuccessState, it)) },
                { statusSubject.onNext(FreeState(ErrorState(-1, it.message ?: ""))) }
            )

        disposables.add(disposable)
    }

    /**
     * A non-numeric sectionId makes toInt throw NumberFormatException before any request starts.
     * An empty page completes the list.
     */
    fun requestFreeMoreBook() {
        val disposable = remoteRepository.searchFreeBookLimit(sectionId.toInt(), page)
            .subscribe(
                { books: List<*> ->
                    requestSubject.onNext(books)
                    subject.onNext(if (books.isEmpty()) FreeState(CompleteState) else FreeState(SuccessState, books))
                },
                { subject.onNext(FreeState(ErrorState(-1, it.message ?: ""))) }
            )
        disposables.add(disposable)
    }
}
