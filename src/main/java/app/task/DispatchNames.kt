package app.task

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel

/**
 * The clean-up DispatchRunnable kind 25 runs on its own thread for a base view model: drops the
 * subscriptions it keeps (DisposingViewModel.e()). No code in the tree posts kind 25.
 */
internal fun DisposingViewModel.s() = e()
