/*
 * Declares a consumer of InvitationAwardModel values that returns nothing and holds a private
 * WalletDataRepository.
 */
package com.elritix.data

import com.elritix.data.network.model.InvitationAwardModel

class InvitationAwardHandler(private val repository: WalletDataRepository) :
    (InvitationAwardModel) -> Unit {

    override fun invoke(it: InvitationAwardModel) {
        throw NullPointerException()
    }
}
