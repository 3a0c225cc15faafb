package app.task

import com.bumptech.glide.load.engine.bitmap_recycle.a_2

/**
 * The clean-up DispatchRunnable kind 25 runs on its own thread for a base view model: drops the
 * subscriptions it keeps (a_2.e()). No code in the tree posts kind 25.
 */
internal fun a_2.s() = e()
