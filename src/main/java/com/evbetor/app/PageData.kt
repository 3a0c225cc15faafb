package com.evbetor.app

import model.EventDetail

/** The user-action events fetched for one page, keyed by event type. */
data class PageData(
    val page: String,
    val events: Map<String, EventDetail>
)
