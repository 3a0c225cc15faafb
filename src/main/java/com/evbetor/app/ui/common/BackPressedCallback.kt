/*
 * Sends the system back action into the fragment's web view history, and finishes the host
 * activity once no earlier page remains.
 */
package com.evbetor.app.ui.common

import androidx.activity.OnBackPressedCallback

class BackPressedCallback(val fragment: ExternalWebFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        with(fragment) {
            if (binding!!.webView.canGoBack()) {
                binding!!.webView.goBack()
            } else {
                activity?.finish()
            }
        }
    }
}
