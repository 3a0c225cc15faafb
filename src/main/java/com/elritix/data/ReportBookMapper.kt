/*
 * Wraps the toRegisterCode extension as a stateless function object usable as a mapping lambda.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel
import mapper.toRegisterCode
import model.RegisterCode

object ReportBookMapper : (MessageModel) -> RegisterCode {
    override fun invoke(it: MessageModel): RegisterCode {
        return it.toRegisterCode()
    }
}
