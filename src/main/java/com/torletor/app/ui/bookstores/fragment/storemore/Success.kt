/*
 * Loaded-page marker; an empty first page becomes EMPTY instead of this.
 */
package com.torletor.app.ui.bookstores.fragment.storemore

import app.model.StoreRecommend

data class Success(val item: StoreRecommend) : StoreMoreMarker()
