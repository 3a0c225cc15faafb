/*
 * Runs one ReaderActivity action chosen by mode: 0 clears keepScreenOn, 1 finishes the activity, 2
 * sets the pending report flag, emits auto-buy and shows status 3, and any other value requests
 * the subscribe ids.
 */
package group.deny.app.reader

import com.evbetor.app.util.AppUtils

class ReaderTask(val activity: ReaderActivity, val mode: Int) : Runnable {

    override fun run() {
        val act = activity
        when (mode) {
            0 -> {
                act.mReaderView.keepScreenOn = false
            }

            1 -> {
                act.finish()
            }

            2 -> {
                act.isReportPending = true
                act.mViewModel.emitAutoBuy(true)
                act.mStatusLayout.setStatus(3)
                act.hideLoading(false)
            }

            else -> {
                // The returned subscription is passed to b, and each emission calls
                // observeSubscribeIds.
                act.mViewModel.b(act.mViewModel.requestSubscribeIds().subscribe { _ -> act.mViewModel.observeSubscribeIds() })
                if (act.isControllerHidden()) {
                    AppUtils.autoHideNavigationBar(act.window.decorView)
                }
            }
        }
    }
}
