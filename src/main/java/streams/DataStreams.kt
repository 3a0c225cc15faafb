package streams

// The Rx types under the names the genre source uses.

/** A Flowable source: subscribe is called with the emitter of each new subscriber. */
typealias ItemSubscribe<T> = io.reactivex.FlowableOnSubscribe<T>

typealias ItemEmitter<T> = io.reactivex.FlowableEmitter<T>

typealias SingleStream<T> = io.reactivex.Single<T>
