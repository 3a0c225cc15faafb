package com.torletor.app.ui.welfare

import com.core.common.resource.Resource
import com.core.common.resource.ResourceStatus
import com.feature.app.ui.welfare.model.MissionPage

/**
 * Wraps the combined page as Success so success and failure share one Resource type.
 */
object SuccessMapper : io.reactivex.functions.Function<MissionPage, Resource<MissionPage>> {
    override fun apply(t: MissionPage): Resource<MissionPage> {
        return Resource(ResourceStatus.Success, t)
    }
}
