/*
 * Produces an InvitationAwardResult from its no-argument constructor and reads no field of the
 * incoming InvitationAwardModel.
 */
package com.elritix.data

import model.InvitationAwardResult
import com.elritix.data.network.model.InvitationAwardModel

object InvitationAwardMapper : (InvitationAwardModel) -> InvitationAwardResult {
    override fun invoke(it: InvitationAwardModel): InvitationAwardResult {
        return InvitationAwardResult()
    }
}
