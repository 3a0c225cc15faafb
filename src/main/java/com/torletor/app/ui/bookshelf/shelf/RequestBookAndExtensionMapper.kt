/*
 * Stateless singleton that wraps a BookInfo in a BookExtensionPair tagged ExtensionType.BOOK, so a
 * stream of books can feed the pair subject.
 */
package com.torletor.app.ui.bookshelf.shelf

import extension.BookExtensionPair
import sc.ExtensionType
import app.model.BookInfo

import kotlin.jvm.functions.Function1

internal object RequestBookAndExtensionMapper : Function1<BookInfo, BookExtensionPair> {

    override fun invoke(it: BookInfo) = BookExtensionPair(ExtensionType.BOOK, it)
}
