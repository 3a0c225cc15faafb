/*
 * Wraps every version info in a BookExtensionPair tagged ExtensionType.SUCCESS. This mapper never
 * produces any other type.
 */
package com.evbetor.app.ui.setting

import app.model.AppVersionInfo
import sc.BookExtensionPair
import sc.ExtensionType

object VersionUpdateMapper : (AppVersionInfo) -> BookExtensionPair<AppVersionInfo> {
    override fun invoke(p1: AppVersionInfo): BookExtensionPair<AppVersionInfo> {
        return BookExtensionPair( ExtensionType.SUCCESS, p1)
    }
}
