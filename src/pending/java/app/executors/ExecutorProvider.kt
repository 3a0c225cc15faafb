package app.executors

import app.util4.q_2
import y9.d_2
import y9.n_2

import kotlinx.coroutines.b0_2

import java.util.concurrent.Executor

class ExecutorProvider(val providerId: Int) : d_2 {
    /**
     *
     * @param componentContainer The given component Container
     */
    override fun e(componentContainer: q_2): Any? {
        // Ids 0, 1 and 2 pick x9.a_2, x9.c_2 and x9.b_2. Any other id, including 3, uses x9.d_2.
        // The cast throws if the container returns something that is not an Executor.
        return when (providerId) {
            0 -> b0_2.j(componentContainer.e(n_2(x9.a_2::class.java, Executor::class.java)) as Executor)
            1 -> b0_2.j(componentContainer.e(n_2(x9.c_2::class.java, Executor::class.java)) as Executor)
            2 -> b0_2.j(componentContainer.e(n_2(x9.b_2::class.java, Executor::class.java)) as Executor)
            else -> b0_2.j(componentContainer.e(n_2(x9.d_2::class.java, Executor::class.java)) as Executor)
        }
    }

    /**
     * Each constant's id selects a branch above, so changing an id changes which qualified
     * Executor it wraps.
     */
    companion object {
        @JvmField
        val BLOCKING_EXECUTOR = ExecutorProvider(0)
        @JvmField
        val LITE_EXECUTOR = ExecutorProvider(1)
        @JvmField
        val BACKGROUND_EXECUTOR = ExecutorProvider(2)
        @JvmField
        val UI_EXECUTOR = ExecutorProvider(3)
    }
}
