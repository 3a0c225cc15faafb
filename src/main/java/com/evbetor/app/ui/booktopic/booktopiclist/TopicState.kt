package com.evbetor.app.ui.booktopic.booktopiclist

/**
 * One state of the topic book list: SuccessState, ErrorState or an EmptyState.
 */
abstract class TopicState
