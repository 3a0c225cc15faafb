package com.evbetor.app.ui.booktopic

/**
 * One result of a topic page request: BookTopicSuccess, BookTopicError or a BookTopicState.
 */
abstract class BookTopicResult
