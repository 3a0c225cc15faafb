/*
 * Casts its input to Throwable and returns what the book selection observer's static
 * mapErrorToState builds from it.
 */
package com.evbetor.app.ui.booktopic;

import functions.ItemResultMapper;

public final class BookTopicErrorMapper implements ItemResultMapper {
    @Override
    public final Object apply(Object obj) {
        Throwable e = (Throwable) obj;
        return BookTopicViewModel$observerBookSelection$disposable$1.mapErrorToState(e);
    }
}
