/*
 * Fetches one page of premium details from the repository for a given offset and publishes the
 * outcome on mPremiumList. Each emitted list is wrapped in a Resource2, and ErrorMapper turns any
 * upstream error into an ERROR Resource2 with a fixed message, so subscribers receive failures as
 * values rather than as a terminated stream. Each load's subscription is kept in mDisposables
 * until onCleared disposes it.
 */
package com.evbetor.app.ui.payment.premium

import com.core.domain.model.PremiumDetail
import com.core.domain.repository.PremiumRepository
import com.core.domain.repository.listPremiumList
import com.evbetor.app.domain.ResourceState
import com.reader.app.resource.Resource2
import com.evbetor.app.ui.BaseViewModel
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function

class PremiumViewModel(
    private val repository: PremiumRepository
) : BaseViewModel() {

    private val mDisposables = CompositeDisposable()
    /**
     * Holds the latest result and replays it to each new subscriber; it stays empty until the
     * first load emits.
     */
    val mPremiumList: BehaviorSubject<Resource2<List<PremiumDetail>>> = BehaviorSubject.create()

    fun loadPremiumList(offset: Int) {
        val disposable = repository.listPremiumList(offset)
            .map(ListMapper.LIST_MAPPER)
            .onErrorReturn(ErrorMapper.ERROR_MAPPER)
            .subscribe(
                {
                    mPremiumList.onNext(it)
                },
                {
                    it.printStackTrace()
                }
            )

        mDisposables.add(disposable)
    }

    override fun onCleared() {
        // Disposes any load still in flight before the base class finishes clearing.
        mDisposables.clear()
        super.onCleared()
    }

    internal class ListMapper : Function<List<PremiumDetail>, Resource2<List<PremiumDetail>>> {
        @Throws(Exception::class)
        override fun apply(list: List<PremiumDetail>): Resource2<List<PremiumDetail>> {
            return Resource2(list)
        }

        companion object {
            val LIST_MAPPER = ListMapper()
        }
    }

    internal class ErrorMapper : Function<Throwable, Resource2<List<PremiumDetail>>> {
        @Throws(Exception::class)
        override fun apply(it: Throwable): Resource2<List<PremiumDetail>> {
            return Resource2(ResourceState.ERROR, "获取失败")
        }

        companion object {
            val ERROR_MAPPER = ErrorMapper()
        }
    }
}
