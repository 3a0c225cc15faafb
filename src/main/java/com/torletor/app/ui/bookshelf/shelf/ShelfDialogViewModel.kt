/*
 * Holds the two repositories and the source type for the shelf dialog, plus two PublishSubjects
 * that the callback classes in this package write to. bookExtensionSubject receives pairs from
 * RequestBookAndExtensionHandler. deleteSubject receives true from ViewModelCompleteAction and
 * false from DeleteBookErrorHandler.
 */
package com.torletor.app.ui.bookshelf.shelf

import androidx.work.impl.d_2

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository

import extension.BookExtensionPair
import io.reactivex.subjects.PublishSubject

class ShelfDialogViewModel constructor(
    val bookRepository: BookShelfDataRepository,
    val repository: BookDataRepository,
    val sourceType: Int
) : DisposingViewModel(3) {

    init {
        // An extra subject is created here and not kept.
        PublishSubject.create<BookExtensionPair>()
    }

    val bookExtensionSubject: PublishSubject<BookExtensionPair> = PublishSubject.create()
    /**
     * A PublishSubject keeps no past value, so a delete result emitted before anyone subscribes is
     * lost.
     */
    val deleteSubject: PublishSubject<Boolean> = PublishSubject.create()
}
