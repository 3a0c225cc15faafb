/*
 * Turns an ActListPage into a result pair: an empty list gives LoadState.EMPTY with no page, and
 * any other page gives ExtensionType.SUCCESS with the page itself.
 */
package com.torletor.app.ui.actioncenter

import app.model.ActListPage
import sc.BookExtensionPair
import sc.ExtensionType
import state.LoadState

internal object BindRequestClassifier :
    (ActListPage) -> BookExtensionPair<ActListPage> {
    override fun invoke(it: ActListPage): BookExtensionPair<ActListPage> {
        return if (it.list.isEmpty()) {
            BookExtensionPair(
                LoadState.EMPTY,
                null
            )
        } else {
            BookExtensionPair(
                ExtensionType.SUCCESS,
                it
            )
        }
    }
}
