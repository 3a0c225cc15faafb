/*
 * Converts a network AppVersionNewModel into an AppVersionNew by copying eight fields one to one,
 * including the download URL, forced-update flag and version code, with no checks or conversions
 * of values.
 */
package com.elritix.data

import com.elritix.data.network.model.AppVersionNewModel
import model.AppVersionNew

internal object CheckUpdateNewMapper : Function1<AppVersionNewModel, AppVersionNew> {
    override fun invoke(checkUpdate: AppVersionNewModel): AppVersionNew = AppVersionNew(
        content = checkUpdate.content,
        downloadUrl = checkUpdate.downloadUrl,
        forcedUpdate = checkUpdate.forcedUpdate,
        siteName = checkUpdate.siteName,
        title = checkUpdate.title,
        updateVersion = checkUpdate.updateVersion,
        version = checkUpdate.version,
        versionCode = checkUpdate.versionCode
    )
}
