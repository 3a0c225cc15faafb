/*
 * Dispatches a click on the integer action code to one of three responses on the fragment or
 * dialog held as target.
 */
package com.evbetor.app.ui.coupon

import android.view.View
import androidx.core.app.ActivityCompat

class CouponClickListener(val target: View.OnCreateContextMenuListener, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // The casts are unchecked: codes 0 and 1 need a CouponListFragment as target, and any
            // other code needs a CouponDialog.
            0 -> (target as CouponListFragment).run {
                ActivityCompat.finishAfterTransition(requireActivity())
            }
            1 -> (target as CouponListFragment).run {
                mViewStatus.setStatus(0)
                mViewModel.requestByType()
            }
            else -> (target as CouponDialog).run {
                dismiss()
            }
        }
    }
}
