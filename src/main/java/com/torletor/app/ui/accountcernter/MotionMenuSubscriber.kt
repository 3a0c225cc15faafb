/*
 * Splits the motion menu list into up and down groups and hands each group to its adapter. Each
 * card and its divider line are shown only when that group has items.
 */
package com.torletor.app.ui.accountcernter

import android.view.View
import app.model.MotionMenu

class MotionMenuSubscriber(private val fragment: AccountCenterFragment) : (List<MotionMenu>) -> Unit {
    override fun invoke(menu: List<MotionMenu>) {
        val binding = fragment.binding
        val upMenu = ArrayList<MotionMenu>()
        val downMenu = ArrayList<MotionMenu>()

        menu.forEach {
            // Only an exact "up" position goes up; every other value, null included, goes to the
            // down group.
            if (it.position == "up") {
                upMenu.add(it)
            } else {
                downMenu.add(it)
            }
        }
        (fragment.motionMenuUpAdapter.value as AccountCenterFragment.MotionMenuAdapter).setNewData(upMenu)
        (fragment.motionMenuDownAdapter.value as AccountCenterFragment.MotionMenuAdapter).setNewData(downMenu)

        // An empty input list hides all four views.
        binding.motionMenuUpCard.visibility = if (upMenu.isNotEmpty()) View.VISIBLE else View.GONE
        binding.lineMenuUp.visibility = if (upMenu.isNotEmpty()) View.VISIBLE else View.GONE
        binding.motionMenuDownCard.visibility = if (downMenu.isNotEmpty()) View.VISIBLE else View.GONE
        binding.lineMenuDown.visibility = if (downMenu.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
