package com.evbetor.app.ui.booktopic.booktopiclist

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The empty list state (EMPTY is this object), the loading state, and the scheduler the list
 * states are delivered on.
 */
object EmptyState : TopicState() {
    val EMPTY: TopicState get() = this
    val LOADING: TopicState = object : TopicState() {}
    val scheduler: Scheduler get() = AndroidSchedulers.mainThread()

    override fun toString(): String = "Empty"
}
