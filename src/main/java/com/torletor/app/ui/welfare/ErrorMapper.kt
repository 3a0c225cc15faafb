/*
 * Converts any error from a mission-page stream into a Resource that holds an ErrorInfo and no
 * page.
 */
package com.torletor.app.ui.welfare

import com.google.android.play.core.appupdate.d_2
import mission.MissionPage
import sc.BookExtensionPair as Resource
import sc.ErrorInfo

object ErrorMapper : io.reactivex.functions.Function<Throwable, Resource<MissionPage>> {
    override fun apply(t: Throwable): Resource<MissionPage> {
        // Calls d_2.G twice on the same throwable to read its code and desc.
        return Resource(ErrorInfo(d_2.G(t).code, d_2.G(t).desc), null)
    }
}
