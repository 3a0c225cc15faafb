/*
 * Drives an in-app update through the Play Core AppUpdateManager for one MainActivity. updateApp
 * fetches the current update info, picks one action on the main thread, and registers an
 * InAppUpdateListener that calls back into the abstract onUpdateDownloaded. The manager is created
 * lazily on first use, so no manager exists until updateApp or onDestroy first touches it. The
 * listener added in updateApp is removed only in onDestroy, the ON_DESTROY handler.
 */
package com.evbetor.app.ui

import androidx.credentials.v_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.gms.tasks.TaskExecutors

private const val UPDATE_REQUEST_CODE = 1001

abstract class InAppUpdateLifecycle(private val activity: MainActivity) : LifecycleObserver {

    private val appUpdateManager by lazy {
        AppUpdateManagerFactory.create(activity)
    }

    private val updateListener = InAppUpdateListener(this)

    val settings = v_2.o0()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    /**
     * The caller's updateType is used only by the first case. The other start path always asks for
     * a flexible flow.
     */
    fun updateApp(updateType: Int) {

        appUpdateManager.appUpdateInfo.addOnSuccessListener(
            TaskExecutors.MAIN_THREAD
        ) { appUpdateInfo ->
            when {
                // Cases are tried in order. Availability 3 restarts the flow even when the install
                // status is 11. Status 11 reaches completeUpdate only when availability is not 3,
                // because the flexible case below excludes status 11.
                appUpdateInfo.updateAvailability() == 3 -> {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        updateType,
                        activity,
                        UPDATE_REQUEST_CODE
                    )
                }
                //download update
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) && appUpdateInfo.installStatus() != 11 -> {

                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        // or AppUpdateType.IMMEDIATE for immediate updates.
                        AppUpdateType.FLEXIBLE,
                        // The current activity making the update request.
                        activity,
                        // Include a request code to later monitor this update request.
                        UPDATE_REQUEST_CODE
                    )
                }

                //install update
                appUpdateInfo.installStatus() == 11 -> {
                    appUpdateManager.completeUpdate()
                }

                else -> {
                }
            }
        }

        // The listener is added on every call, and onDestroy removes it.
        appUpdateManager.registerListener(updateListener)


    }

    abstract fun onUpdateDownloaded()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        appUpdateManager.unregisterListener(updateListener)
    }
}
