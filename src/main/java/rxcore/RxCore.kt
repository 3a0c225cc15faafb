package rxcore

// The Rx base types under the names the store's cached sources use.

/** A Flowable source: subscribe is called with the emitter of each new subscriber. */
typealias RxSubscribe<T> = io.reactivex.FlowableOnSubscribe<T>

typealias RxEmitter<T> = io.reactivex.FlowableEmitter<T>

typealias RxSingle<T> = io.reactivex.Single<T>
