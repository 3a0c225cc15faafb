/*
 * Casts its input to Throwable and returns the topic observer's mapErrorToState result; input that
 * is not a Throwable throws ClassCastException.
 */
package com.evbetor.app.ui.booktopic.booktopiclist;

import functions.ItemResultMapper;

public final class TopicListErrorMapper implements ItemResultMapper {
    @Override
    public final Object apply(Object obj) {
        Throwable e = (Throwable) obj;
        return TopicViewModel$observerTopic$disposable$1.mapErrorToState(e);
    }
}
