package com.torletor.app.ui.bookshelf.shelf

import androidx.work.impl.d_2

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository

import extension.BookExtensionPair
import io.reactivex.subjects.c_2
import io.reactivex.subjects.f

class ShelfDialogViewModel constructor(
    val bookRepository: BookShelfDataRepository,
    val repository: BookDataRepository,
    val sourceType: Int
) : DisposingViewModel(3) {

    init {
        // An extra subject is created here and not kept.
        c_2<BookExtensionPair>()
    }

    /**
     * Fed by RequestBookAndExtensionHandler.
     */
    val bookExtensionSubject: c_2<BookExtensionPair> = c_2()
    /**
     * Carries the delete result: true on completion, false on any error.
     */
    val deleteSubject: f<Boolean> = f.create()
}
