package ch

// The Flowable source and its emitter under the shrunk names the account list source uses.

typealias b_2<T> = io.reactivex.FlowableOnSubscribe<T>

typealias c_2<T> = io.reactivex.FlowableEmitter<T>
