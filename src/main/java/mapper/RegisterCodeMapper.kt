package mapper

import com.elritix.data.network.model.MessageModel
import model.RegisterCode

/** The reply's code and message text. */
fun MessageModel.toRegisterCode(): RegisterCode = RegisterCode(code, desc)
