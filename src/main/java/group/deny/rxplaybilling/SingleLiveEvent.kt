package group.deny.rxplaybilling

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * This LiveData only calls the observer if there's an explicit call to setValue().
 */
internal class SingleLiveEvent<T> : MutableLiveData<T>() {

  private val pending = AtomicBoolean(false)

  @MainThread
  override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
    hasActiveObservers()
    super.observe(owner, Observer {
      // One flag is shared by all observers, so only the first to run after a set receives the
      // value, and re-delivery on resubscribe is dropped.
      if (pending.compareAndSet(true, false)) {
        observer.onChanged(it)
      }
    })
  }

  @MainThread
  override fun setValue(t: T?) {
    // Set before super.setValue, which notifies observers synchronously.
    pending.set(true)
    super.setValue(t)
  }
}
