/*
 * One class fills three callback roles: an Rx consumer, an Rx mapper and a list load-more
 * listener. accept and apply cast target to a one-argument function, while onLoadMoreRequested
 * casts it to ActionCenterFragment. If target does not match the role in use, the cast throws
 * ClassCastException.
 */
package com.torletor.app.ui.actioncenter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evbetor.app.ad.AdUtils
import functions.ItemResultMapper
import functions.RxConsumer

// kind selects which of the callback roles this instance plays
class ActionCenterCallback(val target: Any, val kind: Int) : RxConsumer<Any?>, ItemResultMapper<Any?, Any?>, BaseQuickAdapter.RequestLoadMoreListener {
    @Suppress("UNCHECKED_CAST")
    override fun accept(p0: Any?){
        // All three branches make the same call, so kind does not change what accept does.
        when(kind){
            2 -> {
                (target as Function1<Any?, Any?>).invoke(p0)
            }
            3 -> {
                (target as Function1<Any?, Any?>).invoke(p0)
            }
            else -> {
                (target as Function1<Any?, Any?>).invoke(p0)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any?): Any? {
        return when (kind) {
            // Kind 0 calls target directly, and any other kind routes the call through
            // AdUtils.invokeFunction.
            0 -> (target as Function1<Any?, Any?>).invoke(p0)
            else -> AdUtils.invokeFunction(target as Function1<Any?, Any?>, "\$tmp0", p0 as Any, "p0", p0)
        }
    }

    override fun onLoadMoreRequested() {
        val fragment = target as ActionCenterFragment
        val offset = fragment.offset
        // The offset is the nextOffset saved from the last page, so this asks for the page that
        // follows the shown items.
        fragment.viewModel.offsetSubject.onNext(offset)
    }
}
