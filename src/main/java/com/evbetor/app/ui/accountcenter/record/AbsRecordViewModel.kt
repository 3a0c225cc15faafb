/*
 * Holds the state and subjects for the record screens and runs three repository queries: chapter
 * subscription details, cost books and reward logs. Each request wraps the repository's Single in
 * a MaybeFilterSingle with a filter wrapper. It then subscribes with success and error wrappers
 * and passes the disposable to b(). The subjects are the streams the views observe;
 * AbsRecordFragment subscribes to statusSubject.
 */
package com.evbetor.app.ui.accountcenter.record

import androidx.work.impl.d_2
import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.evbetor.app.FunctionWrapper
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.util.AppUtils
import com.elritix.data.AccountDataRepository
import com.chad.library.adapter.base.entity.SectionEntity

class AbsRecordViewModel(@JvmField val repository: AccountDataRepository) : DisposingViewModel(3) {

    /**
     * A LinkedHashSet keeps months in insertion order and ignores duplicates.
     */
    @JvmField val selectedMonths = LinkedHashSet<String>()
    @JvmField val loadingSubject: io.reactivex.subjects.PublishSubject<Any> = AdUtils.createSubject("create(...)")
    @JvmField val costBookSubject: io.reactivex.subjects.PublishSubject<Any> = AdUtils.createSubject("create(...)")
    @JvmField val rewardSubject: io.reactivex.subjects.PublishSubject<Any> = AdUtils.createSubject("create(...)")
    @JvmField val dataSubject = d_2.i("create(...)")
    @JvmField val statusSubject: io.reactivex.subjects.PublishSubject<Any> = AdUtils.createSubject("create(...)")

    // Seconds timestamp to "yyyy-MM", or "本月" for the current month
    fun formatMonthLabel(timestamp: Long): String {
        // The input is in seconds, so it is multiplied by 1000 to get the milliseconds formatDate
        // receives. For example, 1000 seconds becomes 1000000 ms.
        val yearMonth = kotlin.reflect.v_2.formatDate(timestamp * 1000L, "yyyy-MM")
        val currentYearMonth = kotlin.reflect.v_2.formatDate(System.currentTimeMillis(), "yyyy-MM")
        // A timestamp in the current month yields "本月". Any other yields its own "yyyy-MM" string,
        // so each past month gets a distinct label.
        return if (AppUtils.areEqual(yearMonth, currentYearMonth)) "本月" else yearMonth
    }

    fun requestChapterSubscribeData(offset: Int, limit: Int) {
        // The repository takes limit before offset, the reverse of this method's parameters.
        b(
            io.reactivex.internal.operators.maybe.MaybeFilterSingle(
                repository.listCostBookDetail(limit, offset),
                FunctionWrapper(23, `AbsRecordViewModel$requestChapterSubscribeData$chapterSubscribe$1`(this))
            ).subscribe(
                FunctionWrapper(24, `AbsRecordViewModel$requestChapterSubscribeData$chapterSubscribe$2`(this)),
                FunctionWrapper(25, `AbsRecordViewModel$requestChapterSubscribeData$chapterSubscribe$3`(this))
            )
        )
    }

    fun requestCostBook(limit: Int) {
        // Unlike the chapter query, this request takes only a limit and no offset.
        b(
            io.reactivex.internal.operators.maybe.MaybeFilterSingle(
                repository.listCostBooks(limit),
                FunctionWrapper(17, `AbsRecordViewModel$requestCostBook$subscribe$1`(this))
            ).subscribe(
                FunctionWrapper(18, `AbsRecordViewModel$requestCostBook$subscribe$2`(this)),
                FunctionWrapper(19, `AbsRecordViewModel$requestCostBook$subscribe$3`(this))
            )
        )
    }

    fun requestRewardData(limit: Int) {
        b(
            io.reactivex.internal.operators.maybe.MaybeFilterSingle(
                repository.listRewardLog(limit),
                FunctionWrapper(20, `AbsRecordViewModel$requestRewardData$reward$1`(this))
            ).subscribe(
                FunctionWrapper(21, `AbsRecordViewModel$requestRewardData$reward$2`(this)),
                FunctionWrapper(22, `AbsRecordViewModel$requestRewardData$reward$3`(this))
            )
        )
    }

    /** One row of a record list: a month header, or an entry (t) under it. */
    class Record : SectionEntity<Any> {
        /**
         * Builds a month header row whose text is the given string.
         */
        constructor(isHeader: Boolean, header: String) : super(isHeader, header)
        /**
         * Builds an entry row that carries the record object t.
         */
        constructor(t: Any) : super(t)
    }
}
