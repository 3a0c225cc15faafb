/*
 * Wraps a page of books: an empty page becomes COMPLETE with a fixed message, any other page a
 * plain result with the books.
 */
package com.evbetor.app.ui.bookrecommend.boutique

import com.evbetor.app.domain.ResourceState
import app.model.BoutiqueBook
import resource.ResourceResult

object BoutiqueBindRequestSubscribe4 : Function1<List<BoutiqueBook>, ResourceResult<List<BoutiqueBook>>> {
    override fun invoke(books: List<BoutiqueBook>): ResourceResult<List<BoutiqueBook>> = if (books.isEmpty()) {
        ResourceResult(ResourceState.COMPLETE, "已全部加载", books)
    } else {
        ResourceResult(books)
    }
}
