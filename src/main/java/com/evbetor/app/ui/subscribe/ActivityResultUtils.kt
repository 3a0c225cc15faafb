package com.evbetor.app.ui.subscribe

import androidx.fragment.app.Fragment
import com.torletor.app.ui.google.PayActivity

/** Screens the subscribe dialogs open for a result. */
object ActivityResultUtils {
    /** Opens the top-up screen, which returns to the fragment (onActivityResult with requestCode) when done. */
    @JvmStatic
    fun preCharge(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(PayActivity.createIntent(fragment.requireContext(), true, -1), requestCode)
    }
}
