/*
 * Merges check-in, mission and lottery results into a single MissionPage, as an RxJava
 * three-source combiner such as zip would take.
 */
package com.torletor.app.ui.welfare

import app.model.Benefits as Mission
import app.model.Recommend as Lottery
import app.model.WelfareSign as CheckIn
import mission.MissionPage

object MissionCombiner : io.reactivex.functions.Function3<CheckIn, Mission, Lottery, MissionPage> {
    override fun apply(checkIn: CheckIn, mission: Mission, data: Lottery): MissionPage {
        return MissionPage(checkIn, mission, data)
    }
}
