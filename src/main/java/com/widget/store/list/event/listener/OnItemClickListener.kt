package com.widget.store.list.event.listener

/** A tap on a store row: type tells the kind of row (1 a book, 3 a navigation entry), position its adapter position. */
fun interface OnItemClickListener {
    fun onItemClick(type: Int, position: Int)
}
