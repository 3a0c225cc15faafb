/*
 * Error callback that forwards the error to the emitter only when the tab list it was built with
 * is null or empty, and otherwise completes the stream normally.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel

internal class RankDataRepositoryListRankingTabWithCache12(val ranktablist: RankingTabListModel, val emitter: io.reactivex.FlowableEmitter<RankingTabListModel>) : (Throwable?) -> Unit {
    override fun invoke(result: Throwable?) {
        if (ranktablist.tabs.isNullOrEmpty()) {
            emitter.onError(result!!)
        } else {
            emitter.onComplete()
        }
    }
}
