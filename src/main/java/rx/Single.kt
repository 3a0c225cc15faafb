package rx

/** The RxJava Single under the name some data sources import it by. */
typealias Single<T> = io.reactivex.Single<T>
