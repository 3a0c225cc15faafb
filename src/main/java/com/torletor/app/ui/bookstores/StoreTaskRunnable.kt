package com.torletor.app.ui.bookstores

import functions.RxAction

/**
 * Type 0 runs the store DAO statement for the current user. Any other type pushes true to the
 * owner's searchResultSubject.
 */
class StoreTaskRunnable(val owner: BookStoreViewModel, val type: Int) : RxAction {
    override fun run() {
        when(type) {
            0 -> {
                // Clears the shelf's update marks of the current user's books.
                owner.userSettings.clearShelfUpdateMarks()
            }
            else -> {
                val it = owner.searchResultSubject
                it.onNext(true);
            }
        }

    }

}
