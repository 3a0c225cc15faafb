/*
 * Stores a new nick by inserting a copy of the logged-in user's record; with no logged-in user
 * nothing is written.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import qf.Action

class NickUpdateRunnable(
    @JvmField val owner: UserDataRepository,
    @JvmField val nick: String,
) : Action {
    override fun run() {
        val database = owner.store.database
        val dao = (database.provider.db as AppDatabase).userDao()
        dao.getLoggedInUser()?.let {
            dao.insertUser(it.copy(nick = nick))
        }
    }
}
