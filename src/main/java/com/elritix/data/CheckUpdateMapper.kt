/*
 * Builds an AppVersionInfo from a network AppVersionModel, copying only content, version code,
 * version name and title, all unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.AppVersionModel
import app.model.AppVersionInfo

internal object CheckUpdateMapper : Function1<AppVersionModel, AppVersionInfo> {
    override fun invoke(checkUpdate: AppVersionModel): AppVersionInfo = AppVersionInfo(
        content = checkUpdate.content,
        versionCode = checkUpdate.versionCode,
        versionName = checkUpdate.versionName,
        title = checkUpdate.title
    )
}
