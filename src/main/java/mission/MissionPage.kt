package mission

import app.model.Benefits
import app.model.Recommend
import app.model.WelfareSign

/** The welfare page: the check-in calendar, the mission lists and the recommended books. */
data class MissionPage(
    val checkIn: WelfareSign,
    val benefits: Benefits,
    val recommend: Recommend
)
