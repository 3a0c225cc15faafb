package model

import app.model.Book

/** A configured popup: its id, type, click area (id and description), title and the books it shows. */
data class PopupData(
    val id: Int,
    val type: String,
    val clickAreaId: String,
    val clickAreaDesc: String,
    val title: String,
    val books: List<Book>,
)
