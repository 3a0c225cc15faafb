package com.elritix.data.network.model

/** A plain list of books, as RemoteProvider hands out batch and recommended books. */
typealias BookListModel = List<BookModel>
