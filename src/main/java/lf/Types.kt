package lf

// The Rx base types under the names the code uses.

typealias b0_2<T> = io.reactivex.SingleSource<T>

typealias d_2 = io.reactivex.CompletableSource

typealias a_2 = io.reactivex.Completable

typealias Single<T> = io.reactivex.Single<T>

typealias Completable = io.reactivex.Completable

typealias Flowable<T> = io.reactivex.Flowable<T>

typealias EventObserver<T> = io.reactivex.Observer<T>


