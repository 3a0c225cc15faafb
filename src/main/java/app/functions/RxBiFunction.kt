package app.functions

/** A two-argument RxJava function over untyped values. */
interface RxBiFunction : io.reactivex.functions.BiFunction<Any, Any, Any>
