/*
 * Forwards each set of cached chapter ids, unchanged, to the view model's cachedChapterIdsSubject.
 */
package com.evbetor.app.ui.bookdetail.index

import io.reactivex.functions.Consumer

internal class CachedChapterIdsConsumer(
    private val viewModel: CatalogViewModel
) : Consumer<Set<String>> {

    override fun accept(chapterIds: Set<String>) {
        viewModel.cachedChapterIdsSubject.onNext(chapterIds)
    }
}
