/*
 * Maps a Throwable to a result through EndPageViewModel2$fetchEndPageBook$disposable$1.mapError.
 * Input of any other type throws ClassCastException at the cast.
 */
package com.evbetor.app.ui.reader.endpage;

import functions.ItemResultMapper;

public final class EndPageErrorMapper implements ItemResultMapper {
    @Override
    public final Object apply(Object obj) {
        return EndPageViewModel2$fetchEndPageBook$disposable$1.mapError((Throwable) obj);
    }
}
