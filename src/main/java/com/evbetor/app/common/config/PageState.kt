package com.evbetor.app.common.config

/** What a paged list shows: loading, its content, nothing found, or an error. */
enum class PageState {
    LOADING,
    COMPLETE,
    EMPTY,
    ERROR
}
