/*
 * Two field-less DiscountUserType constants, DEFAULT and SELECTED, distinct only as separate
 * instances.
 */
package com.evbetor.app.ui.discount.user;

public final class DiscountUserState extends DiscountUserType {
    public static final DiscountUserState DEFAULT = new DiscountUserState();
    public static final DiscountUserState SELECTED = new DiscountUserState();
}
