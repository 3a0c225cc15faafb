package retrofit2

import java.util.concurrent.Executor

/** Retrofit's call that hands results to the callback executor [a] (its own class is not public); [b] the call it wraps. */
class l_2(@JvmField val a: Executor, @JvmField val b: Call<Any?>) : Call<Any?> by b
