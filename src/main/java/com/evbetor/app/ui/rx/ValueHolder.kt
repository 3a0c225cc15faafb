package com.evbetor.app.ui.rx

import io.reactivex.subjects.BehaviorSubject

/** A value that can be watched: subject holds the latest value (initial first) and replays it to each subscriber. */
class ValueHolder<T : Any>(initial: T) {
    val subject: BehaviorSubject<T> = BehaviorSubject.createDefault(initial)
}
