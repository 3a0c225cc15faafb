package com.elritix.data

import com.evbetor.app.ad.AdUtils
import com.elritix.data.network.model.CloudBookDataModel
import app.model2.BookEntity
import functions.ItemResultMapper
import functions.RxConsumer
import model.Book
import app.model.ChapterDetail
import app.model.ChapterUnlock
import app.model.ComplaintChapter
import model.DomainResult
import app.model.Message2
import app.model.TaskFinishInfo
import rx.BookListResult
import rx.ChapterResult

/**
 * One object serves as both a consumer and a mapper. type only decides which class apply casts the
 * result to.
 */
class FunctionWrapper(val type: Int, val function: (Any?) -> Any?) :
    RxConsumer<Any>,
    ItemResultMapper<Any, Any> {

    override fun accept(it: Any?) {
        // Every branch, including else, invokes function the same way, so type has no effect here.
        when (type) {
            0 -> function.invoke(it)
            2 -> function.invoke(it)
            4 -> function.invoke(it)
            6 -> function.invoke(it)
            10 -> function.invoke(it)
            15 -> function.invoke(it)
            21 -> function.invoke(it)
            23 -> function.invoke(it)
            else -> function.invoke(it)
        }
    }

    /**
     * The cast is chosen by type. A result of another class throws ClassCastException inside the
     * Rx chain. Any type not listed is cast to Message2.
     */
    override fun apply(it: Any): Any = when (type) {
        1 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as ChapterUnlock
        3 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as ChapterDetail
        5 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as ChapterDetail
        7 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as ChapterDetail
        8 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as TaskFinishInfo
        9 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as Set<*>
        11 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as DomainResult
        12 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as ComplaintChapter
        13 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as BookListResult
        14 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as BookListResult
        16 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as ChapterResult
        17 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as CloudBookDataModel
        18 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as ChapterResult
        19 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as List<*>
        20 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as List<*>
        22 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as List<*>
        24 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as BookEntity
        25 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as BookListResult
        26 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as Book
        27 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as Book
        else -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as Message2
    }
}
