package model

import app.model2.User

/** The coins the user holds: free (premium vouchers) and paid. */
data class Balance(val free: Int, val paid: Int) {
    constructor(user: User) : this(user.premium, user.coin)
}
