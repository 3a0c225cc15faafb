/*
 * Wraps one untyped function so a single object can serve as both an Rx consumer and an item
 * mapper. The integer type only affects apply, where it picks the class the result is cast to.
 * accept hands the value to function and drops what it returns. apply passes function and the
 * input to AdUtils.checkAndInvoke and casts the return to the class tied to type. So each type
 * must be paired with a function whose result really has that class.
 */
package com.elritix.data

import com.evbetor.app.ad.AdUtils
import app.model2.BookEntity
import functions.ItemResultMapper
import functions.RxConsumer
import model.Book
import app.model.ChapterDetail
import app.model.ChapterUnlock
import app.model.ComplaintChapter
import app.model.Message2
import app.model.TaskFinishInfo

/**
 * type is fixed at construction, so an instance keeps one cast for its whole life; function takes
 * and returns Any?, and the cast in apply is the only point where the result type is checked.
 */
class FunctionWrapper(val type: Int, val function: (Any?) -> Any?) :
    RxConsumer<Any>,
    ItemResultMapper<Any, Any> {

    /**
     * Every branch, and the else, calls function with the value and discards its result, so type
     * has no effect on what accept does.
     */
    override fun accept(it: Any?) {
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
     * Rx chain. Any type not listed is cast to Message2. The shrunk result classes of the source
     * steps are Rx's SingleSource; those of 11 and 17 are not known and stay uncast.
     */
    override fun apply(it: Any): Any = when (type) {
        1 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as ChapterUnlock
        3 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as ChapterDetail
        5 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as ChapterDetail
        7 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as ChapterDetail
        8 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as TaskFinishInfo
        // For type 9 the result must be a Set; a function returning a List here fails the cast,
        // while types 19, 20 and 22 expect a List and would fail on a Set.
        9 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as Set<*>
        11 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as Any
        12 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as ComplaintChapter
        13 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as io.reactivex.SingleSource<*>
        14 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as io.reactivex.SingleSource<*>
        16 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as io.reactivex.SingleSource<*>
        17 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as Any
        18 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as io.reactivex.SingleSource<*>
        19 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as List<*>
        20 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as List<*>
        22 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as List<*>
        24 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as BookEntity
        25 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as io.reactivex.SingleSource<*>
        26 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as Book
        27 -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as Book
        else -> AdUtils.checkAndInvoke(function, "\$tmp0", it, "p0", it) as Message2
    }
}
