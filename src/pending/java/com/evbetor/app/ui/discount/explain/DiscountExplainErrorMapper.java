/*
 * Casts its input to Throwable and returns the data observer's mapError result; input that is not
 * a Throwable throws ClassCastException.
 */
package com.evbetor.app.ui.discount.explain;

import functions.ItemResultMapper;

public final class DiscountExplainErrorMapper implements ItemResultMapper {
    @Override
    public final Object apply(Object obj) {
        Throwable e = (Throwable) obj;
        return DiscountExplainViewModel$observerData$disposable$1.mapError(e);
    }
}
