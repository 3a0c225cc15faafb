/*
 * Holds one snapshot of the check-in week and derives from it the signed count, today's index and
 * a three-way today status, which MissionCheckInItem reads to render.
 */
package com.torletor.app.ui.welfare.domain

import app.model.WelfareSignList
import com.evbetor.app.util.AppUtils

data class CheckInGroup(
    val welfareList: List<WelfareSignList>,
    val todayPremium: String,
    val tomorrowPremium: String,
    val todayDate: String,
    val checkInAdValid: Boolean,
    val watchedCheckInAdVouchers: Int,
) {
    val signedCount: Int = welfareList.count { it.status == "signed" }
    /**
     * todayStatus indexes the list with this value, so construction relies on findIndex returning
     * a valid index for the entry dated todayDate.
     */
    val todayPosition: Int = AppUtils.findIndex(welfareList) { it.date == todayDate }
    /**
     * 0 means today is not signed, 1 signed with the check-in ad still valid, and 2 signed without
     * it; "signed" with checkInAdValid false gives 2.
     */
    val todayStatus: Int = when {
        welfareList[todayPosition].status == "signed" -> if (checkInAdValid) 1 else 2
        else -> 0
    }

    /**
     * Compares todayStatus instead of checkInAdValid and leaves out watchedCheckInAdVouchers;
     * hashCode mixes the same five values.
     */
    override fun equals(other: Any?): Boolean {
        if (other is CheckInGroup) {
            return other.welfareList == welfareList && other.todayStatus == todayStatus &&
                other.todayPremium == todayPremium && other.tomorrowPremium == tomorrowPremium &&
                other.todayDate == todayDate
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = welfareList.hashCode()
        result = 31 * result + todayPremium.hashCode()
        result = 31 * result + tomorrowPremium.hashCode()
        result = 31 * result + todayDate.hashCode()
        result = 31 * result + todayStatus
        return result
    }
}
