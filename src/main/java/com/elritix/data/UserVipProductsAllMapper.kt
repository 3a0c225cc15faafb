/*
 * Builds the full UserVIPInfoDetail from its network model: the converted recharge list, plus a
 * PrivilegeInfo assembled from three converted sub-lists and scalar fields copied as they are.
 * Each list is mapped in order and wrapped in a new ArrayList, so empty inputs give empty mutable
 * lists.
 */
package com.elritix.data

import model.BookCover
import model.FirstBuy
import model.MemberPrivilege
import model.PremiumBook
import model.PrivilegeInfo
import model.UserVIPInfoDetail
import com.elritix.data.network.model.UserVIPInfoDetailModel
import kotlin.reflect.v_2

object UserVipProductsAllMapper : (UserVIPInfoDetailModel) -> UserVIPInfoDetail {
    override fun invoke(it: UserVIPInfoDetailModel): UserVIPInfoDetail {
        // Each recharge entry goes through the mapUserVipRecharge extension brought into scope by
        // with(v_2), the same conversion UserVipProductsMapper uses.
        return UserVIPInfoDetail(
            rechargeList = ArrayList(it.rechargeList.map { with(v_2) { it.mapUserVipRecharge } }),
            privilegeInfo = PrivilegeInfo(
                firstBuy = ArrayList(it.privilegeInfo.firstBuy.map {
                    // FirstBuy and PremiumBook take positional arguments, so this order must
                    // follow their constructors' parameter order.
                    FirstBuy(
                        it.title,
                        it.icon,
                        it.subscript
                    )
                }),
                firstBuyStatus = it.privilegeInfo.firstBuyStatus,
                premiumBook = ArrayList(it.privilegeInfo.premiumBook.map {
                    // A null bookCover stays null; otherwise only its vert value is carried into a
                    // new BookCover.
                    PremiumBook(
                        it.bookCover?.let { BookCover(it.vert) },
                        it.bookId,
                        it.bookName,
                        it.premium,
                        it.status
                    )
                }),
                memberPrivilege = ArrayList(it.privilegeInfo.memberPrivilege.map { MemberPrivilege(it.desc, it.icon) }),
                premiumBookH5 = it.privilegeInfo.premiumBookH5,
                dedicatedPremium = it.privilegeInfo.dedicatedPremium,
                monthDedicatedPremium = it.privilegeInfo.monthDedicatedPremium
            )
        )
    }
}
