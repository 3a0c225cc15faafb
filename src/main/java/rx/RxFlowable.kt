package rx

/** The Rx Flowable under the name the code uses (RxFlowable.create(source, strategy)). */
typealias RxFlowable<T> = io.reactivex.Flowable<T>
