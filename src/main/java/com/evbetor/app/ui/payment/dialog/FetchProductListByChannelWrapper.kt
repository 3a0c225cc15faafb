/*
 * Tags a mapped SkuWrapper list as SUCCESS, producing the pair type that the success handler
 * forwards to the selection stream.
 */
package com.evbetor.app.ui.payment.dialog

import com.evbetor.app.ui.payment.billing.SkuWrapper
import sc.BookExtensionPair
import sc.GenreLoadingState
import sc.Resource
import sc.SuccessState

object FetchProductListByChannelWrapper : Function1<List<SkuWrapper>, BookExtensionPair<List<SkuWrapper>>> {
    override fun invoke(it: List<SkuWrapper>): BookExtensionPair<List<SkuWrapper>> {
        return BookExtensionPair(GenreLoadingState.SUCCESS, it)
    }
}
