/*
 * Lifecycle observer whose create and destroy run on the observed owner's ON_CREATE and ON_DESTROY
 * events.
 */
package group.deny.rxplaybilling

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal class BillingLifecycle : LifecycleObserver {

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun create() {
    TODO()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun destroy() {
    TODO()
  }
}
