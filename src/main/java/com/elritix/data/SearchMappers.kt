package com.elritix.data

import com.elritix.data.network.model.SearchBookModel
import kotlin.reflect.v_2

// A search hit as the search repository hands it out (book.toSearchBook() / book.toBook()).

fun SearchBookModel.toSearchBook() = with(v_2) { mapSearchBook }

fun SearchBookModel.toBook() = toSearchBook()
