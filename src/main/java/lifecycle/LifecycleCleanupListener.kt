package lifecycle

import androidx.lifecycle.Lifecycle
import app.util4.DataHolder
import com.bumptech.glide.manager.LifecycleListener

/** Drops a lifecycle's request manager from the holder's map once the lifecycle is destroyed. */
class LifecycleCleanupListener(private val holder: DataHolder, private val lifecycle: Lifecycle) : LifecycleListener {
    override fun onStart() {}

    override fun onStop() {}

    override fun onDestroy() {
        (holder.target as HashMap<*, *>).remove(lifecycle)
    }
}
