package com.torletor.app.ui.welfare

import com.core.common.resource.Resource
import com.core.common.resource.ResourceStatus
import com.feature.app.ui.welfare.model.MissionPage
import com.support.android.common.util.extension.helper.toApiError

/**
 * Any failure becomes an Error resource with the API error code and description and no page data.
 */
object ErrorMapper : io.reactivex.functions.Function<Throwable, Resource<MissionPage>> {
    override fun apply(t: Throwable): Resource<MissionPage> {
        return Resource(ResourceStatus.Error(t.toApiError().code, t.toApiError().desc))
    }
}
