package lf

// The Rx base types under the names the code uses.

typealias Single<T> = io.reactivex.Single<T>

typealias Completable = io.reactivex.Completable

typealias Flowable<T> = io.reactivex.Flowable<T>

typealias EventObserver<T> = io.reactivex.Observer<T>


