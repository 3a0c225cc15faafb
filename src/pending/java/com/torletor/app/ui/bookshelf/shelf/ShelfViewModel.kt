package com.torletor.app.ui.bookshelf.shelf

import androidx.credentials.v_2
import com.evbetor.app.ad.AdUtils
import com.qiyukf.nimlib.session.z_2
import com.elritix.data.BenefitsRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.operators.flowable.r_2
import io.reactivex.internal.operators.flowable.t0_2
import uf.RxSchedulers

/**
 * Holds subjects for the shelf, grades, user and operations. loadData starts the subscriptions
 * that feed them.
 */
class ShelfViewModel(
    val userRepository: UserDataRepository,
    val bookRepository: BookShelfDataRepository,
    val benefitRepo: BenefitsRepository
) : com.bumptech.glide.load.engine.bitmap_recycle.a_2(3) {
    val bookshelfSubject = AdUtils.createSubject("create(...)")
    val gradeSubject = AdUtils.createSubject("create(...)")
    val userSubject = AdUtils.createSubject("create(...)")
    val actionSubject = androidx.work.impl.d_2.i("create(...)")
    val actOperationSubject = AdUtils.createSubject("create(...)")

    val pendingSubject = androidx.work.impl.d_2.i("create(...)")
    val pendingBooks = ArrayList<Any?>()
    val selectedBooks = ArrayList<Any?>()

    var initialized = false

    /**
     * Reads the shelf sorted by time, runs a side step bound to this view model, maps it, then
     * runs a second side step. Subscribing with RequestMax asks for unbounded items.
     */
    fun requestBookshelf() {
        val shelf: t0_2 = bookRepository.getBookShelfSortByTime()
        val emptyConsumer = io.reactivex.internal.functions.b_2.d
        val emptyAction = io.reactivex.internal.functions.b_2.c
        val withBooks = r_2(
            shelf,
            RxFunctionAdapter(19, `ShelfViewModel$requestBookshelf$subscribe$1`(this)),
            emptyConsumer,
            emptyAction
        )
        val mapped = t0_2(
            withBooks,
            RxFunctionAdapter(20, `ShelfViewModel$requestBookshelf$subscribe$2`.INSTANCE),
            1
        )
        val sorted = r_2(
            mapped,
            RxFunctionAdapter(21, `ShelfViewModel$requestBookshelf$subscribe$3`(this)),
            emptyConsumer,
            emptyAction
        )
        b(
            sorted.g(
                RxFunctionAdapter(22, `ShelfViewModel$requestBookshelf$subscribe$4`.INSTANCE),
                RxFunctionAdapter(23, `ShelfViewModel$requestBookshelf$subscribe$5`.INSTANCE),
                FlowableInternalHelper.RequestMax.INSTANCE
            )
        )
    }

    fun loadData() {
        val store = v_2.b
        // Grade books are only requested when the balance is above zero. A zero or negative
        // balance skips them.
        if (store.getBalance() > 0) {
            val gradeBooks = bookRepository.getShelfGradeBook().h(RxSchedulers.defaultScheduler)
            val guarded = io.reactivex.internal.operators.single.c_2(gradeBooks, z_2(4), null, 1)
            val onGradeBooks = RxFunctionAdapter(18, `ShelfViewModel$requestBookGradeBook$subscribe$2`(this))
            b(io.reactivex.internal.operators.single.e_2(guarded, onGradeBooks, 1).e())
        }

        // Every call to loadData subscribes anew to each source and passes each disposable to b.
        requestBookshelf()

        val emptyConsumer = io.reactivex.internal.functions.b_2.d
        val emptyAction = io.reactivex.internal.functions.b_2.c
        val user = userRepository.observeUser()
        val onUser = RxFunctionAdapter(16, `ShelfViewModel$requestUserInfo$disposable$1`(this))
        // Only the value handler does work here. The other hooks are the empty consumer and empty
        // action.
        b(r_2(user, onUser, emptyConsumer, emptyAction).f())

        val actOperation = benefitRepo.requestActOperation(18)
        val onActOperation = RxFunctionAdapter(17, `ShelfViewModel$requestActOperation$disposable$1`(this))
        b(r_2(actOperation, onActOperation, emptyConsumer, emptyAction).f())
    }
}
