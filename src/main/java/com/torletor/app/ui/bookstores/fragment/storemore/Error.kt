/*
 * Failed page-load result holding the mapped error code and description.
 */
package com.torletor.app.ui.bookstores.fragment.storemore

data class Error(val code: Int, val message: String) : StoreMoreMarker()
