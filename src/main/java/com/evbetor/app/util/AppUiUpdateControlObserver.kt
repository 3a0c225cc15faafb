/*
 * Open, empty lifecycle observer meant for subclasses to extend.
 */
package com.evbetor.app.util

import androidx.lifecycle.LifecycleObserver

open class AppUiUpdateControlObserver: LifecycleObserver {


}
