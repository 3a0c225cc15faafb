/*
 * One click listener whose kind chooses among three uses, each casting target, payload and extra
 * to the types that branch needs. Kind 0 tries to route a popup's deep link. It opens the login
 * screen when routing fails and dismisses the dialog when it succeeds. Kind 1 passes all four
 * values to a static helper. Any other kind switches ranking tabs in a RankingListFragment. Each
 * branch except kind 1 ends by recording the click.
 */
package com.evbetor.app

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.view.manager.DialogController
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.domain.model.RankingSelect
import com.mirotro.academy.R
import com.torletor.app.ui.ranking.RankingListFragment
import app.model.ActionDetail
import app.model.RankingTitle
import app.deeplink.DeepLinkRouter

class SwitchClickListener(
    val target: Any,
    val kind: Int,
    val payload: Any,
    val extra: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as BaseActivity
                val detail = payload as ActionDetail
                // route returns false when the link was not handled; that path opens login with
                // source page "other", and the dialog stays open.
                if (!DeepLinkRouter().route(activity, detail.link, "popup")) {
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("source_page", "other")
                    activity.startActivity(intent)
                } else {
                    (extra as DialogController).dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> com.qiyukf.unicorn.ui.viewholder.b_2.c(
                target as com.qiyukf.unicorn.ui.viewholder.b_2,
                payload as com.qiyukf.unicorn.h.a.d.c_2.b_2,
                extra as com.qiyukf.unicorn.h.a.d.c_2.a_2,
                view
            )
            else -> {
                // The cast is unchecked; an element of the wrong type fails only when it is read
                // below.
                @Suppress("UNCHECKED_CAST")
                val list = payload as List<RankingSelect>
                val fragment = extra as RankingListFragment
                val group = target as LinearLayout
                // Select the clicked ranking, reload its data and highlight the matching tab
                group.children.forEachIndexed { index, child ->
                    val textView = child as TextView
                    // The size check skips children that have no matching entry. Example: with
                    // three entries and a click on the second child, index 1 copies rankId,
                    // rankTitle and dataType from list[1].
                    if (view == textView && index < list.size) {
                        fragment.rankId = list[index].rankId
                        fragment.rankTitle = list[index].rankTitle
                        fragment.dataType = list[index].dataType
                        fragment.controller?.setRightTitleView(
                            RankingTitle(fragment.rankTab.rankTypeTitle, list[index].rankTitle)
                        )
                        // Clears the old list before requesting page 1, so stale rows do not show
                        // during the load.
                        fragment.controller?.setData(fragment.rankId, emptyList())
                        fragment.requestRankingList(1)
                    }
                    // Every child is recoloured, so only the clicked tab is accent-coloured and
                    // the rest revert to the default colour.
                    textView.setTextColor(
                        if (view == textView) ContextCompat.getColor(fragment.requireContext(), R.color.colorAccent)
                        else ContextCompat.getColor(fragment.requireContext(), R.color.color_333333)
                    )
                    // Inside the loop, so dismiss runs once for each child.
                    fragment.popWindow.dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
