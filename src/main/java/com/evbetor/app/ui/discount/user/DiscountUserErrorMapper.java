/*
 * Turns a Throwable into a DiscountUserError, taking the code and the description from two
 * separate ErrorMapper.resolve calls on it.
 */
package com.evbetor.app.ui.discount.user;

import functions.ItemResultMapper;

public final class DiscountUserErrorMapper implements ItemResultMapper {
    @Override
    public final Object apply(Object obj) {
        Throwable e = (Throwable) obj;
        return new DiscountUserError(errors.ErrorMapper.resolve(e).getCode(), errors.ErrorMapper.resolve(e).getDesc());
    }
}
