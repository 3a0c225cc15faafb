package app.executors

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified

import kotlinx.coroutines.asCoroutineDispatcher

import java.util.concurrent.Executor

class ExecutorProvider(val providerId: Int) : ComponentFactory<Any?> {
    /**
     *
     * @param componentContainer The given component Container
     */
    override fun create(componentContainer: ComponentContainer): Any? {
        // Ids 0, 1 and 2 pick the Blocking, Lightweight and Background executors. Any other id,
        // including 3, uses the UiThread one. The cast throws if the container returns something
        // that is not an Executor.
        return when (providerId) {
            0 -> (componentContainer.get(Qualified.qualified(Blocking::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            1 -> (componentContainer.get(Qualified.qualified(Lightweight::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            2 -> (componentContainer.get(Qualified.qualified(Background::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            else -> (componentContainer.get(Qualified.qualified(UiThread::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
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
