package com.elritix.data

import app.model.Message
import app.model2.User
import com.elritix.data.database.LocalProvider
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.EmailCheckModel
import com.elritix.data.network.model.MessageModel

/** Stores the signed-in user with the token the server gave; the store follows the token from there. */
fun LocalProvider.saveAuth(auth: AuthModel) = saveUser(auth.user.toUser(auth.token))

/** The signed-in user. */
fun AuthModel.toDomain(): User = user.toUser(token)

/** The server's answer: code and description. */
fun MessageModel.toDomain(): Message = Message(code, desc)

/** Whether the address is taken, with the server's answer. */
fun EmailCheckModel.toDomain(): EmailCheckModel = this
