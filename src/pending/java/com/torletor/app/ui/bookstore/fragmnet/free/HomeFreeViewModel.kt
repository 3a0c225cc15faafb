package com.torletor.app.ui.bookstore.fragmnet.free

import androidx.credentials.v_2
import androidx.lifecycle.ViewModel
import ch.b_2
import com.evbetor.app.ad.AdUtils
import com.qiyukf.nimlib.session.z_2
import com.elritix.data.SearchRepository
import com.elritix.data.StoreDataRepository
import com.torletor.app.ui.bookstore.fragmnet.ConsumerFunction
import app.codec.o_2
import io.reactivex.disposables.a_2
import io.reactivex.internal.operators.flowable.e0_2
import io.reactivex.internal.operators.flowable.r_2
import io.reactivex.internal.operators.flowable.t0_2
import io.reactivex.internal.operators.single.c_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.f

class HomeFreeViewModel : ViewModel() {
    /**
     * Page sent with each load-more request; nothing in this class changes it, so callers must
     * advance it.
     */
    var page = 0
    private val disposables = a_2()
    private val repository: StoreDataRepository = v_2.k0()
    private val remoteRepository: SearchRepository = v_2.g0()
    /**
     * Receives the combined home result from requestFreeHome.
     */
    val subject: io.reactivex.subjects.f<Any>
    /**
     * Receives each load-more result from requestFreeMoreBook.
     */
    val requestSubject: io.reactivex.subjects.c_2<Any>

    /**
     * Parsed with toInt on every load-more request, so it must stay an integer string such as "1".
     */
    var sectionType: String

    init {
        v_2.r0()
        subject = io.reactivex.subjects.f()
        requestSubject = AdUtils.createSubject("create(...)")
        sectionType = "1"
    }


    override fun onCleared() {
        disposables.e()
    }


    /**
     * Requests sections "1" and "2"; subject gets a value only when both requests return.
     */
    fun requestFreeHome() {
        val firstSection = repository.getFreeHome2("1")
        val secondSection = repository.getFreeHome2("2")

        // Both sections are zipped into a single emission
        val zipper = o_2(z_2(9), 8)
        val sources = arrayOf<b_2<*>>(firstSection, secondSection)
        val bufferSize = lf.f.a
        io.reactivex.internal.functions.b_2.c(bufferSize, "bufferSize")
        val zipped = e0_2(sources, zipper, bufferSize, 1)

        val mapped = t0_2(zipped, ConsumerFunction(8) { it }, 0)

        val disposable = r_2(
            mapped,
            ConsumerFunction(9) { subject.onNext(it) },
            io.reactivex.internal.functions.b_2.d,
            io.reactivex.internal.functions.b_2.c
        ).f()

        disposables.b(disposable)
    }

    /**
     * A non-numeric sectionType makes toInt throw NumberFormatException before any request starts.
     */
    fun requestFreeMoreBook() {
        val request = remoteRepository.searchFreeBookLimit(sectionType.toInt(), page)
        val mapped = f(request, ConsumerFunction(10) { it }, 2)
        val fallback = c_2(mapped, z_2(10), null, 1)
        val disposable = e_2(fallback, ConsumerFunction(11) { requestSubject.onNext(it) }, 1).e()
        disposables.b(disposable)
    }


}
