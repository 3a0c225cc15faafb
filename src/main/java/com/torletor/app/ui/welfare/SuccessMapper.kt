/*
 * Wraps a built MissionPage in a Resource, with ExtensionType in the slot where ErrorMapper puts
 * ErrorInfo.
 */
package com.torletor.app.ui.welfare

import mission.MissionPage
import sc.BookExtensionPair as Resource
import sc.ExtensionType

object SuccessMapper : io.reactivex.functions.Function<MissionPage, Resource<MissionPage>> {
    override fun apply(t: MissionPage): Resource<MissionPage> {
        return Resource(ExtensionType, t)
    }
}
