package com.evbetor.app.ui.accountcenter.record

import app.model.CostDetail
import app.model.RewardLog
import com.evbetor.app.common.config.PageState
import exception.resolveException

/*
 * The steps of AbsRecordViewModel's three record requests, under the names its calls give them:
 * $1 filters a page (an empty page reports EMPTY and goes no further), $2 publishes a page, $3
 * reports a failure (ERROR, and its message on dataSubject).
 */

/** Passes a non-empty page; an empty one reports EMPTY. */
internal fun AbsRecordViewModel.pageNotEmpty(page: Any?): Boolean {
    val list = page as List<*>
    if (list.isEmpty()) statusSubject.onNext(PageState.EMPTY)
    return list.isNotEmpty()
}

internal fun AbsRecordViewModel.reportError(error: Any?) {
    statusSubject.onNext(PageState.ERROR)
    dataSubject.onNext(resolveException(error as Throwable).desc)
}

/** Each entry under a month header; a month's header is added the first time the month shows. */
internal fun AbsRecordViewModel.withMonthHeaders(page: List<*>, time: (Any?) -> Long): List<AbsRecordViewModel.Record> {
    val records = ArrayList<AbsRecordViewModel.Record>()
    for (entry in page) {
        val month = formatMonthLabel(time(entry))
        if (selectedMonths.add(month)) records.add(AbsRecordViewModel.Record(true, month))
        records.add(AbsRecordViewModel.Record(entry!!))
    }
    return records
}

class `AbsRecordViewModel$requestChapterSubscribeData$chapterSubscribe$1`(val vm: AbsRecordViewModel) : (Any?) -> Any? {
    override fun invoke(page: Any?): Any? = vm.pageNotEmpty(page)
}

/** Chapter purchases of one book, under month headers, on costBookSubject. */
class `AbsRecordViewModel$requestChapterSubscribeData$chapterSubscribe$2`(val vm: AbsRecordViewModel) : (Any?) -> Any? {
    override fun invoke(page: Any?): Any? {
        vm.costBookSubject.onNext(vm.withMonthHeaders(page as List<*>) { (it as CostDetail).costTime.toLong() })
        vm.statusSubject.onNext(PageState.COMPLETE)
        return Unit
    }
}

class `AbsRecordViewModel$requestChapterSubscribeData$chapterSubscribe$3`(val vm: AbsRecordViewModel) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? = vm.reportError(error)
}

class `AbsRecordViewModel$requestCostBook$subscribe$1`(val vm: AbsRecordViewModel) : (Any?) -> Any? {
    override fun invoke(page: Any?): Any? = vm.pageNotEmpty(page)
}

/** A page of subscribed books, as it came, on rewardSubject. */
class `AbsRecordViewModel$requestCostBook$subscribe$2`(val vm: AbsRecordViewModel) : (Any?) -> Any? {
    override fun invoke(page: Any?): Any? {
        vm.rewardSubject.onNext(page!!)
        vm.statusSubject.onNext(PageState.COMPLETE)
        return Unit
    }
}

class `AbsRecordViewModel$requestCostBook$subscribe$3`(val vm: AbsRecordViewModel) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? = vm.reportError(error)
}

class `AbsRecordViewModel$requestRewardData$reward$1`(val vm: AbsRecordViewModel) : (Any?) -> Any? {
    override fun invoke(page: Any?): Any? = vm.pageNotEmpty(page)
}

/** Rewards given, under month headers, on rewardSubject. */
class `AbsRecordViewModel$requestRewardData$reward$2`(val vm: AbsRecordViewModel) : (Any?) -> Any? {
    override fun invoke(page: Any?): Any? {
        vm.rewardSubject.onNext(vm.withMonthHeaders(page as List<*>) { (it as RewardLog).time.toLong() })
        vm.statusSubject.onNext(PageState.COMPLETE)
        return Unit
    }
}

class `AbsRecordViewModel$requestRewardData$reward$3`(val vm: AbsRecordViewModel) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? = vm.reportError(error)
}

/** Shows the record list's state on its status layout: 0 loading, 1 empty, 2 error, 3 content. */
class `AbsRecordFragment$ensureSubscriber$mStatus$1`(val fragment: AbsRecordFragment) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        fragment.mAdapter.loadMoreComplete()
        val status = fragment.binding!!.recordStatus
        when (state as PageState) {
            PageState.LOADING -> status.setStatus(0)
            PageState.COMPLETE -> status.setStatus(3)
            PageState.EMPTY -> if (fragment.mAdapter.data.isEmpty()) status.setStatus(1) else fragment.mAdapter.setEnableLoadMore(false)
            PageState.ERROR -> if (fragment.mAdapter.data.isEmpty()) status.setStatus(2)
        }
        return Unit
    }
}
