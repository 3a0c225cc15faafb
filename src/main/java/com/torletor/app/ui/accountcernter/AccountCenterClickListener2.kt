/*
 * Routes taps in the account center to deep links, always with the source "mine". List items that
 * are MotionMenu entries open their deepLink, and selected actions open an ActOperation url. When
 * DeepLinkRouter.openWithDefaultSource returns false, each path instead calls SignInNavigation.i
 * with the fragment's context and the same source. The fragment is used only for its context, so
 * it must be attached when a click arrives, or requireContext throws.
 */
package com.torletor.app.ui.accountcernter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.measurement.internal.SignInNavigation
import com.evbetor.app.ui.authorization.LoginActivity
import model.ActOperation
import app.model.MotionMenu
import app.deeplink.DeepLinkRouter
import util.StringUtils
import app.ui.widget.ActionListener

class AccountCenterClickListener2(
    val fragment: AccountCenterFragment,
    val type: Int
) :
    BaseQuickAdapter.OnItemClickListener, ActionListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Both branches run the same steps, so type does not change what a tap does; items that
        // are not MotionMenu are ignored.
        when (type) {
            0 -> {
                val item = adapter.data[position]
                if (item is MotionMenu) {
                    // 跳转到某地
                    val deeplink = item.deepLink
                    if (!DeepLinkRouter.openWithDefaultSource(fragment.requireContext(),
                            deeplink,
                            "mine"
                        ))
                    {
                        LoginActivity.NO_REQUEST
                        SignInNavigation.i(fragment.requireContext(), "mine")
                    }

                }
            }
            else -> {
                val item = adapter.data[position]
                if (item is MotionMenu) {
                    // 跳转到某地
                    val deeplink = item.deepLink
                    if (!DeepLinkRouter.openWithDefaultSource(fragment.requireContext(),
                            deeplink,
                            "mine"
                        ))
                    {
                        LoginActivity.NO_REQUEST
                        SignInNavigation.i(fragment.requireContext(), "mine")
                    }

                }
            }
        }
    }

    override fun onActionSelected(checkId: Int, item: Any?) {
        // The cast throws if item is not an ActOperation; a url that StringUtils.isValid rejects
        // leads to no navigation and no fallback.
        val deeplink = (item as ActOperation).url

        if (StringUtils.isValid(deeplink)) {
            if (!DeepLinkRouter.openWithDefaultSource(fragment.requireContext(),
                    deeplink,
                    "mine"
                ))
            {
                LoginActivity.NO_REQUEST
                SignInNavigation.i(fragment.requireContext(), "mine")
            }

        }
    }


}
