package com.evbetor.app.ui

/**
 * The home screen's in-app update: [startUpdate] runs the Play update flow of the given type and
 * a downloaded update is offered in a snackbar.
 */
class UpdateHelper(activity: MainActivity) : InAppUpdateLifecycle(activity) {

    private val snackbar = AppUpdateSnackbar(activity)

    fun startUpdate(updateType: Int) {
        updateApp(updateType)
    }

    override fun onUpdateDownloaded() {
        snackbar.onUpdateDownloaded()
    }
}
