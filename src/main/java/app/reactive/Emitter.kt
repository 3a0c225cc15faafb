package app.reactive

/** The emitter of a Flowable source (onNext, onError, onComplete). */
typealias Emitter<T> = io.reactivex.FlowableEmitter<T>
