/*
 * Turns any failure into an ERROR result with a fixed message and no data set; the throwable
 * itself is dropped.
 */
package com.evbetor.app.ui.bookrecommend.boutique

import com.evbetor.app.domain.ResourceState
import app.model.BoutiqueBook
import resource.ResourceResult

object BoutiqueBindRequestSubscribe5 : Function1<Throwable, ResourceResult<List<BoutiqueBook>>> {
    override fun invoke(error: Throwable): ResourceResult<List<BoutiqueBook>> = ResourceResult(
        state = ResourceState.ERROR,
        msg = "获取精选书籍失败"
    )
}
