/*
 * Maps each Int to a fresh getUserDiscountDetailInfo request and ignores the Int's value. Success
 * becomes DiscountUserSuccess, and any error becomes DiscountUserError, so the returned Single
 * never errors.
 */
package com.evbetor.app.ui.discount.user

import errors.ErrorMapper
import io.reactivex.SingleSource

class ObserverDataMapper(
        private val viewModel: DiscountUserViewModel
) : (Int) -> SingleSource<DiscountUserType> {

    override fun invoke(p1: Int): SingleSource<DiscountUserType> {
        return viewModel.repository.getUserDiscountDetailInfo()
                .map<DiscountUserType> { DiscountUserSuccess(it) }
                .onErrorReturn {
                    DiscountUserError(ErrorMapper.resolve(it).code, ErrorMapper.resolve(it).desc)
                }
    }
}
