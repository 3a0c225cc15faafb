package com.torletor.app.ui.bookshelf.manager

import b2.b.c0.a
import com.elritix.data.BookDataRepository

/** The read log screen's manager over the book repository; its subscriptions end with the view. */
class ViewManagerView(val repository: BookDataRepository) {
    val disposables = a()
}
