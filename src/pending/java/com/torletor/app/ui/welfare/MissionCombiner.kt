package com.torletor.app.ui.welfare

import com.data.source.model.CheckIn
import com.data.source.model.Lottery
import com.data.source.model.Mission
import com.feature.app.ui.welfare.model.MissionPage

/**
 * Arguments arrive in zip's source order: check-in, missions, lottery. Reordering the sources
 * breaks the types.
 */
object MissionCombiner : io.reactivex.functions.Function3<CheckIn, Mission, Lottery, MissionPage> {
    override fun apply(checkIn: CheckIn, mission: Mission, data: Lottery): MissionPage {
        return MissionPage(checkIn, mission, data)
    }
}
