/*
 * Handles taps on child views inside a coupon row. The row's BenefitsCard is read from the
 * fragment's adapter data. The tapped view's id then chooses between toggling the card's expand
 * flag, opening its action link, or asking the view model to use the coupon.
 */
package com.evbetor.app.ui.coupon

import android.view.View
import app.deeplink.DeepLinkRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.android.gms.measurement.internal.SignInNavigation
import app.model.BenefitsCard
import com.mirotro.academy.R

class CouponItemClickListener(val fragment: CouponListFragment) : OnItemChildClickListener() {
    override fun onSimpleItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        with(fragment) {
            // Assumes every item at position is a Record whose t is a BenefitsCard; the adapter
            // parameter is ignored in favour of fragment.adapter.
            val benefitsCard = (fragment.adapter.data[position] as CouponViewModel.Record).t as BenefitsCard
            when (view?.id) {
                R.id.coupon_instructions_group -> {
                    // Flipping the flag alone changes nothing on screen; notifyItemChanged rebinds
                    // just this row.
                    benefitsCard.expireFlag = !benefitsCard.expireFlag
                    fragment.adapter.notifyItemChanged(position)
                }

                R.id.action_using -> {
                    val request = DeepLinkRouter().openWithDefaultSource(
                        requireContext(),
                        benefitsCard.action
                    )
                    if (!request) {
                        // Link could not be opened: fall back to the login screen
                        SignInNavigation.j(requireContext())
                    }
                }

                R.id.action_use -> {
                    mViewModel.useCoupon(benefitsCard.prizeId)
                }
            }
        }
    }

}
