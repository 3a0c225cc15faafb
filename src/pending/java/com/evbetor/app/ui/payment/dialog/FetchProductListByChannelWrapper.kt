package com.evbetor.app.ui.payment.dialog

import com.evbetor.app.ui.payment.billing.PaymentProductItem
import resource.Resource
import resource.ResourceState2

/**
 * Always Success. Errors go to FetchProductListByChannelErrorHandler instead.
 */
object FetchProductListByChannelWrapper : Function1<List<PaymentProductItem>, Resource<List<PaymentProductItem>>> {
    override fun invoke(it: List<PaymentProductItem>): Resource<List<PaymentProductItem>> {
        return Resource(ResourceState2.Success, it)
    }
}
