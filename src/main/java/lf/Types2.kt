package lf

// More Rx base types under the shrunk names the code uses.

/** The Single base type. */
typealias y_2<T> = io.reactivex.Single<T>

/** A Flowable source: [b] is called with the emitter of each new subscriber. */
interface h_2<T> : io.reactivex.FlowableOnSubscribe<T> {
    fun b(emitter: io.reactivex.FlowableEmitter<T>)

    override fun subscribe(emitter: io.reactivex.FlowableEmitter<T>) {
        b(emitter)
    }
}
