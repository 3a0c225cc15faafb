/*
 * Casts each incoming item to Throwable and returns whatever mapError produces for it.
 */
package com.torletor.app.ui.actioncenter;

import functions.ItemResultMapper;

public final class ThrowableMapper implements ItemResultMapper {
    @Override
    public final Object apply(Object obj) {
        Throwable throwable = (Throwable) obj;
        return ActCenterViewModel$bindRequest$disposable$1.mapError(throwable);
    }
}
